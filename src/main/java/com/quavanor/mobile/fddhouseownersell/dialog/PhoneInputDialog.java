/*
 * Confirmation dialog that shows a title and a phone number with cancel and OK buttons. The layout
 * is built in the constructor, so setTitle and setPhone can be called before show. A click closes
 * the dialog and reports which button was pressed to an optional PhoneDialogCallback, together
 * with the actionId given at construction.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class PhoneInputDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Both methods receive the dialog's actionId, so one callback can serve several dialogs.
     */
    public interface PhoneDialogCallback {
        void onCancel(int actionId);
        void onConfirm(int actionId);
    }

    private TextView titleView;

    private TextView phoneView;

    /**
     * Defaults to 0 through the shorter constructors.
     */
    private int actionId = 0;

    private PhoneDialogCallback callback;

    private Object tag;

    public PhoneInputDialog(Context ctx) {
        this(ctx, 0);
    }

    public PhoneInputDialog(Context ctx, int actionId) {
        this(ctx, actionId, null);
    }

    public PhoneInputDialog(Context ctx, int actionId, PhoneDialogCallback cb) {
        super(ctx, R.style.EditDialog);

        this.actionId = actionId;
        this.callback = cb;

        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);

        LayoutInflater inflater = getLayoutInflater();
        setContentView(inflater.inflate(getLayoutId(), null),
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        titleView = (TextView) findViewById(R.id.tv_title);
        phoneView = (TextView) findViewById(R.id.tv_tel);

        View v = findViewById(R.id.btn_cancel);
        v.setOnClickListener(this);
        v = findViewById(R.id.btn_ok);
        v.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_alert_enter_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Overridden to write into the layout's own title view instead of the window title; usable
     * right after construction.
     */
    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setPhone(CharSequence phone) {
        phoneView.setText(phone);
    }

    public void setCallback(PhoneDialogCallback cb) {
        this.callback = cb;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The dialog closes before the callback is notified; with no callback set, a click only
        // closes it.
        dismiss();
        if (callback != null) {
            if (v.getId() == R.id.btn_cancel) {
                callback.onCancel(actionId);
            } else if (v.getId() == R.id.btn_ok){
                callback.onConfirm(actionId);
            }
        }
    }
}
