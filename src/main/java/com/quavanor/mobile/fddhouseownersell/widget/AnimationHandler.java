package com.quavanor.mobile.fddhouseownersell.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the animation step that UISwitchButton.postAnimation sends as the message object.
 */
class AnimationHandler extends Handler {
    final UISwitchButton button;

    AnimationHandler(UISwitchButton button) {
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof Runnable) {
            ((Runnable) msg.obj).run();
        }
    }
}
