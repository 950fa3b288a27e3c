/*
 * Runnable that calls startUpdate on its UpdateService, so starting the update can be posted or
 * scheduled.
 */
package com.quavanor.mobile.fddhouseownersell.update;

class ServiceStartTask implements Runnable {
    final UpdateService service;

    ServiceStartTask(UpdateService updateService) {
        this.service = updateService;
    }

    @Override
    public void run() {
        service.startUpdate();
    }
}
