/*
 * Loading dialog built in code: a centered spinner above the text "加载中..." on a translucent black
 * panel. Its show and dismiss overrides skip the call when the activity is finishing or the dialog
 * is already in the wanted state, so callers may call them repeatedly. The five alias methods all
 * map to these two.
 */
package com.quavanor.xllc.ddqb.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框，cancelable 决定能否用返回键取消
 */
public class LoadingDialog extends Dialog {

    private final Activity activity;

    public LoadingDialog(Activity activity, boolean cancelable) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 20 dp to pixels with the screen density, e.g. 40 px at density 2.0.
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.argb(200, 0, 0, 0));
        layout.addView(new ProgressBar(activity));
        TextView message = new TextView(activity);
        message.setText("加载中...");
        message.setTextColor(Color.WHITE);
        layout.addView(message);
        setContentView(layout);
        if (getWindow() != null) {
            // A transparent window background leaves only the panel visible, without the default
            // dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * 页面已关闭时不再显示
     */
    @Override
    public void show() {
        // It is skipped while the activity is finishing, so no window is attached to a page that
        // is closing.
        if (!activity.isFinishing() && !isShowing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

    public void showLoading() {
        show();
    }

    public void showDialog() {
        show();
    }

    public void dismissLoading() {
        dismiss();
    }

    public void hideLoading() {
        dismiss();
    }

    public void dismissDialog() {
        dismiss();
    }
}
