package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

/**
 * Builds the photo layout from details.images when run.
 */
class SupportDetailsDelayRunnable implements Runnable {

    final ActivityHousePublishSupportDetails details;

    SupportDetailsDelayRunnable(ActivityHousePublishSupportDetails details) {
        this.details = details;
    }

    @Override
    public void run() {
        details.buildPhotosLayout(details.images);
    }
}
