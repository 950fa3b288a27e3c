/*
 * Two-button confirm dialog whose title and button labels are set by its callers. Either button
 * dismisses the dialog first and then tells the listener which button was tapped. The listener
 * also receives the request code given at construction and the tag set through setTag, so one
 * listener can tell several dialogs apart.
 */
package com.prinonia.mobile.customer.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prinonia.mobile.customer.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 对话框
 */
public class CommonDialog extends AbstractCustomDialog implements View.OnClickListener {

    private TextView mTitleView;
    private Button mPositiveButton;
    private Button mNegativeButton;

    private OnMyDialogClickListener onMyDialogClickListener;
    /**
     * Defaults to 0 in the one-argument constructor and is only passed back to the listener.
     */
    private int requestCode = 0;
    /**
     * Any caller data, handed back unchanged with each click callback. It is null until setTag is
     * called.
     */
    private Object mTag;

    public interface OnMyDialogClickListener {
        void onClickOk(int requestCode, Object tag);

        void onClickCancel(int requestCode, Object tag);
    }

    public int getLayoutId() {
        return R.layout.xf_dlg_common;
    }

    public CommonDialog(Context context) {
        this(context, 0);
    }

    public CommonDialog(Context context, int requestCode) {
        this(context, requestCode, null);
    }

    /**
     * The layout is inflated and bound in the constructor, so setTitle and the button setters work
     * before show().
     */
    public CommonDialog(Context context, int requestCode, OnMyDialogClickListener onMyDialogClickListener) {
        super(context,R.style.EditDialog);
        this.requestCode = requestCode;
        this.onMyDialogClickListener = onMyDialogClickListener;
        setCanceledOnTouchOutside(false);
        setContentView(getLayoutInflater().inflate(getLayoutId(), null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTitleView = (TextView) findViewById(R.id.title);
        mPositiveButton = (Button) findViewById(R.id.btn_ok);
        mNegativeButton = (Button) findViewById(R.id.btn_cancel);
        mNegativeButton.setOnClickListener(this);
        mPositiveButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Dismiss runs before the callback, so a listener that opens another dialog does so after this
     * one has closed. With no listener, a click only closes the dialog. The two buttons are told
     * apart by view id.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.dismiss();
        if (onMyDialogClickListener != null) {
            if (v.getId() == R.id.btn_cancel) {
                onMyDialogClickListener.onClickCancel(requestCode, mTag);
            } else if (v.getId() == R.id.btn_ok) {
                onMyDialogClickListener.onClickOk(requestCode, mTag);
            }
        }
    }

    /**
     * Both setTitle overloads write into the layout's own title view instead of the window title.
     */
    @Override
    public void setTitle(int resId) {
        mTitleView.setText(resId);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setPositiveButton(CharSequence text) {
        mPositiveButton.setText(text);
    }

    public void setNegativeButton(CharSequence text) {
        mNegativeButton.setText(text);
    }

    public void setOnMyDialogClickListener(OnMyDialogClickListener onMyDialogClickListener) {
        this.onMyDialogClickListener = onMyDialogClickListener;
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        this.mTag = tag;
    }

}
