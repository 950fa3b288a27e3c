/*
 * Handles the result of a free-call request. On success it raises the application's refreshing
 * flag, shows a centered custom toast, registers the given foreground listener and starts a
 * 30-second CallCommentTimer with the same ids; the listener and the timer then decide when
 * CallCommentDialog opens. On failure, code 41001 opens a ShareToUnlockDialog that keeps this
 * object as its parent for the activity. Any other non-empty code shows a failure toast with
 * detail, or "错误:" plus the code. resetState also dismisses the loading dialog.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.dialog.LoadingDialog;
import com.quavanor.mobile.fddhouseownersell.vo.FreeCallVo;

final class FreeCallResultListener extends Toolkit.EmptyApiCallback<FreeCallVo> {

    final LoadingDialog dialog;
    final FragmentActivity activity;
    /**
     * Registered on success and later removed by whichever of itself or the timer launches the
     * dialog.
     */
    final AppForegroundMonitor.ForegroundListener callback;
    final long houseId, calleeId, appointmentId;
    final int type;

    FreeCallResultListener(
            LoadingDialog dialog, FragmentActivity activity, AppForegroundMonitor.ForegroundListener callback, long houseId, long calleeId, int type, long appointmentId) {
        this.dialog = dialog;
        this.activity = activity;
        this.callback = callback;
        this.houseId = houseId;
        this.calleeId = calleeId;
        this.type = type;
        this.appointmentId = appointmentId;
    }


    @Override
    public void resetState() {
        super.resetState();
        Toolkit.dismissDialog(dialog);
    }

    public void onCallAccepted(final FreeCallVo vo, String success, String detail) {
        super.onSuccess(vo, success, detail);
        // Must be set before the listener and timer act, because both launch the dialog only while
        // this flag is true.
        CustomerApplication.getInstance().setRefreshing(true);
        try {
            View v = View.inflate(activity,
                    R.layout.toast_window_success, null);
            ((TextView) v.findViewById(R.id.toast_window_success_text))
                    .setText("小安收到您的呼叫请求啦\n来电随后到,表走开欧~");
            Toast t = new Toast(activity);
            t.setView(v);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A failed registration is only logged; the timer still starts, so the dialog can
            // still open if the app is enabled when it finishes.
            AppForegroundMonitor.getInstance().addListener(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 30000 ms in total with 1000 ms ticks; ticks do nothing, so only the 30-second delay
        // matters.
        new CallCommentTimer(30000, 1000, appointmentId, type, calleeId, houseId, callback).start();
    }

    public void handleFailure(FreeCallVo vo, String code, String detail) {
        super.onFailure(vo, code, detail);
        // A null or empty code shows nothing beyond what the base class onFailure does.
        if (!TextUtils.isEmpty(code)) {
            // not enough free call times, handled in dialog
            if (code.equalsIgnoreCase("41001")) {
                String msg = TextUtils.isEmpty(detail)
                        ? "今天的免费通话次数用光啦\n推荐一下就能当天随便聊，赶紧的~"
                        : detail;
                String title = "";

                // The dialog gets this listener as parent so its confirm button can reach the
                // activity.
                ShareToUnlockDialog dialog =
                        new ShareToUnlockDialog(this, title, msg, "取消", "分享到朋友圈");
                dialog.show(activity.getSupportFragmentManager(), "share_to_unlock_call");
            } else {
                try {
                    View v = View.inflate(activity, R.layout.toast_window_failure, null);
                    String msg = "错误:" + code;
                    // The server detail, when present, replaces the code-based message.
                    if (!TextUtils.isEmpty(detail)) {
                        msg = detail;
                    }
                    ((TextView) v.findViewById(R.id.toast_window_failure_text)).setText(msg);
                    Toast t = new Toast(activity);
                    t.setView(v);
                    t.setGravity(Gravity.CENTER, 0, 0);
                    t.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFailure(FreeCallVo response, String code, String detail) {
        handleFailure(response, code, detail);
    }

    @Override
    public void onSuccess(FreeCallVo response, String code, String detail) {
        onCallAccepted(response, code, detail);
    }
}
