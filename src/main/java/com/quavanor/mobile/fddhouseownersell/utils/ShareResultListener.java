/*
 * Callback for a share request whose response has no body. Success shows a centered custom toast
 * inflated from toast_window_success. Failure and network errors pass messages to
 * BaseActivity2.showToast by casting the stored context; any other context type throws
 * ClassCastException, which is caught and only logged.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;

final class ShareResultListener extends Toolkit.EmptyApiCallback<Void> {
    /**
     * Used both as a Toast context and, through a cast, as a BaseActivity2.
     */
    final Context context;

    ShareResultListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Void response, String success, String detail) {
        // Delegates so the success toast can also be triggered directly through onShareSucceed.
        onShareSucceed(response, success, detail);
    }

    public void onShareSucceed(Void response, String success, String detail) {
        try {
            View v = View.inflate(context, R.layout.toast_window_success, null);
            ((TextView) v.findViewById(R.id.toast_window_success_text)).setText("分享成功，恭喜您\n获得当日无限畅聊权限~");
            Toast t = new Toast(context);
            t.setView(v);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showErrorOnActivity(Void response, String success, String detail) {
        // Only the detail text is shown; the code and response are ignored.
        try {
            ((BaseActivity2) context).showToast(detail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Void response, String success, String detail) {
        // Routed through showErrorOnActivity, so a failure needs the context to be a BaseActivity2
        // for anything to appear.
        showErrorOnActivity(response, success, detail);
    }

    @Override
    public void onError(VolleyError error) {
        // Network errors show a fixed message instead of anything from the VolleyError.
        try {
            ((BaseActivity2) context).showToast("网络连接错误");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
