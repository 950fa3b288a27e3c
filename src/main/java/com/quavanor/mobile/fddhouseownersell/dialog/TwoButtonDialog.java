/*
 * Abstract base for dialog fragments with a title, a message and up to two buttons. Text is passed
 * to the constructor and optional button colours to setters, and all of them are applied once when
 * the view is inflated; each view is made visible only when its text is non-empty.
 * ButtonClickListener routes clicks on the visible buttons to the subclass's onCancelClick and
 * onConfirmClick.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.StringUtils;

/**
 * 两个按钮的Dialog基类
 */
public abstract class TwoButtonDialog extends DialogFragment {

    /**
     * Package-visible so ButtonClickListener can compare the clicked view with these buttons.
     */
    TextView cancelButton;

    TextView confirmButton;


    private TextView titleView, contentView;
    private ImageView divider;
    private String title;
    private String content;
    private String cancelText;
    private String confirmText;
    /**
     * 0 means keep the layout's colour; any other value is used as the text colour.
     */
    private int cancelTextColor = 0;
    private int confirmTextColor = 0;

    public TwoButtonDialog() {
    }

    /**
     * Values live only in fields, not in fragment arguments, so they are lost when the fragment is
     * recreated through the empty constructor; such a dialog closes (onCreate).
     */
    public TwoButtonDialog(String title, String content, String cancelText, String confirmText) {
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    /**
     * A dialog that the system re-creates has lost its values and its caller, so it closes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style is set before the dialog is built, so the fragment's window has no title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.base_dialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater);
        return view;
    }

    private View inflateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_common_1, null);
        titleView = (TextView) view.findViewById(R.id.dialog_title);

        confirmButton = (TextView) view.findViewById(R.id.tv_enter);
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        contentView = (TextView) view.findViewById(R.id.dialog_context);
        divider = (ImageView) view.findViewById(R.id.middle_line);
        // Colours are read only here, so the setters take effect only if called before the view is
        // created.
        if (cancelTextColor != 0) {
            cancelButton.setTextColor(cancelTextColor);
        }
        if (confirmTextColor != 0) {
            confirmButton.setTextColor(confirmTextColor);
        }

        if (!StringUtils.isEmptyOrNullString(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        if (!StringUtils.isEmptyOrNullString(content)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }

        // A button with empty text gets no listener and keeps the visibility the layout gives it.
        if (!StringUtils.isEmptyOrNullString(cancelText)) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelText);
            cancelButton.setOnClickListener(clickListener);
        }

        if (!StringUtils.isEmptyOrNullString(confirmText)) {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(confirmText);
            confirmButton.setOnClickListener(clickListener);
        }

        // The divider between the buttons is hidden once either button is GONE. For example, if
        // only confirmText is set and the cancel button is GONE in the layout, the divider
        // disappears.
        if (cancelButton.getVisibility() == View.GONE || confirmButton.getVisibility() == View.GONE) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * A field initialiser runs at construction, so this listener exists before onCreateView even
     * though it is declared below inflateView.
     */
    private View.OnClickListener clickListener = new ButtonClickListener(this);

    /**
     * 设置取消按钮文字颜色
     *
     * @param cancelTextColor 颜色值
     */
    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    /**
     * 设置确定按钮文字颜色
     *
     * @param confirmTextColor 颜色值
     */
    public void setConfirmTextColor(int confirmTextColor) {
        this.confirmTextColor = confirmTextColor;
    }

    /**
     * 点击取消按钮
     */
    protected abstract void onCancelClick();


    /**
     * 点击确定按钮
     */
    protected abstract void onConfirmClick();
}
