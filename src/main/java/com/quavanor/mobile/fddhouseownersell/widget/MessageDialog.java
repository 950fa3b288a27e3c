/*
 * A title-less dialog built from a progress layout, showing a progress bar and a settable message
 * in a window half the screen width square at 0.7 alpha. It passes no touch input to its content,
 * and tapping outside does not cancel it. The back key follows default Dialog handling and then
 * notifies an optional listener.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;

public class MessageDialog extends Dialog {

    ProgressBar progressBar;
    TextView messageView;
    OnBackPressedListener backPressedListener;

    public MessageDialog(Context context) {
        super(context, R.style.FddProgressDialog);
        initView();
    }


    protected MessageDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }


    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    /**
     * 初始化资源
     */
    private void initView() {
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fdd_progress_dialog);

        // Looked up by the framework ids progress and message, so the layout must use them;
        // otherwise findViewById returns null and setMessage fails.
        progressBar = (ProgressBar) this.findViewById(android.R.id.progress);

        messageView = (TextView) this.findViewById(android.R.id.message);

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.7f;// 设置透明度
        // Both sides are half the screen width in pixels, e.g. 540 × 540 on a screen 1080 px wide.
        lp.width = dm.widthPixels / 2;
        lp.height = lp.width;

        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super means no touch reaches the dialog's views.
        return false;
    }

    /**
     * 设置消息内容
     *
     * @param message 消息内容
     */
    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /**
     * 设置消息内容
     *
     * @param messageResId 消息内容的资源id
     */
    public void setMessageResId(int messageResId) {
        messageView.setText(messageResId);
    }

    @Override
    public void onBackPressed() {
        // The default handling cancels the dialog when it is cancelable, before the listener runs.
        super.onBackPressed();

        if (backPressedListener != null) {
            backPressedListener.onBackPressed2();
        }
    }

    public void setOnBackPressedListener(OnBackPressedListener backPressedListener) {
        this.backPressedListener = backPressedListener;
    }

    /**
     * Called after the default back handling has run.
     */
    public interface OnBackPressedListener {
        void onBackPressed2();
    }
}
