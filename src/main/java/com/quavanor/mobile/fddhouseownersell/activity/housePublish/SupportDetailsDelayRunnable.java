package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

/**
 * Resubmits details.images when run, as the retry of an images upload.
 */
class SupportDetailsDelayRunnable implements Runnable {

    final ActivityHousePublishSupportDetails details;

    SupportDetailsDelayRunnable(ActivityHousePublishSupportDetails details) {
        this.details = details;
    }

    @Override
    public void run() {
        details.submitImages(details.images);
    }
}
