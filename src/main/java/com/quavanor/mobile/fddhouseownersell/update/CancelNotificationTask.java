/*
 * Runnable that removes the update service's notification through its notificationManager field,
 * which must be set before this runs.
 */
package com.quavanor.mobile.fddhouseownersell.update;

class CancelNotificationTask implements Runnable {
    final UpdateService service;

    CancelNotificationTask(UpdateService updateService) {
        this.service = updateService;
    }

    @Override
    public void run() {
        // removes the service's notification with id 274
        service.notificationManager.cancel(274);
    }
}
