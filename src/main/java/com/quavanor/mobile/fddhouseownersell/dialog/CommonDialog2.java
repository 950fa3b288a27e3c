/*
 * Full-screen confirm dialog with a title and cancel/OK buttons. The optional ConfirmCallback
 * receives the position given at construction, so one callback can tell apart dialogs opened for
 * different items. Views are looked up in the constructor, which works because BaseDialog has
 * already set the content view.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class CommonDialog2 extends BaseDialog implements View.OnClickListener {

    private TextView titleView;
    private ConfirmCallback callback;
    private Object tag;
    /**
     * Stays 0 when the one-argument constructor is used.
     */
    private int position = 0;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common;
    }

    public CommonDialog2(Context context) {
        this(context, 0);
    }

    public CommonDialog2(Context context, int position) {
        this(context, position, null);
    }

    public CommonDialog2(Context context, int position, ConfirmCallback callback) {
        super(context, R.style.fullScreenDialog);
        this.position = position;
        this.callback = callback;
        setCanceledOnTouchOutside(false);
        titleView = (TextView) findViewById(R.id.title);

        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Both overloads write into the layout's title TextView rather than the window title.
     */
    @Override
    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Every click dismisses first, then notifies: btn_cancel calls onCancel and btn_ok calls
        // onConfirm, both with position. With no callback the click only closes the dialog.
        dismiss();
        if (callback != null) {
            if (v.getId() == R.id.btn_cancel) {
                callback.onCancel(position);
            } else if (v.getId() == R.id.btn_ok) {
                callback.onConfirm(position);
            }
        }
    }

    public interface ConfirmCallback {
        void onConfirm(int position);

        void onCancel(int position);
    }
}
