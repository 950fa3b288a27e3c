// Stand-in for the Getui push SDK: no push service, so no registration happens and the client id stays null.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** No device is registered with a push service, so there is no client id. */
    public String getClientid(Context context) {
        return null;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        // Always false; Getui returns true once feedback is sent.
        return false;
    }
}
