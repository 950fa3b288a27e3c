package com.quavanor.xllc.ddqb.storage2;

/**
 * Callback interface to SD card handler
 */

public interface SdCardCallback {
    /**
     * Called with the result when the SD card operation succeeds; the payload type is not fixed.
     */
    void onSucessInSDCard(Object obj);
    void onFailedInSDCard();
}
