/*
 * Runnable that shows its stored message as a toast through the owning LoggingService, whose
 * postLog posts it to the shared handler.
 */
package com.quavanor.mobile.fddhouseownersell.service;

import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;

class ServiceRunnable implements Runnable {
    final LoggingService service;
    final String message;

    ServiceRunnable(LoggingService service, String message) {
        this.service = service;
        this.message = message;
    }

    public void run() {
        AppUtils.showToast(service.getService(), message);
    }
}
