/*
 * Handler bound to the main looper, so messages sent from any thread show their toast on the UI
 * thread. Only what == 1 is handled, with obj shown as text. A null obj or any other code is
 * ignored.
 */
package com.quavanor.xllc.ddqb.ui.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quavanor.xllc.ddqb.util.ToastUtils;

/**
 * 页面消息处理，消息1为提示文字(msg.obj)
 */
class MessageHandler extends Handler {

    final BaseActivity2 activity;

    MessageHandler(BaseActivity2 activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    ToastUtils.showShortToast(activity, msg.obj.toString());
                }
                break;
        }
    }
}
