/*
 * Abstract dialog fragment that shows a title and an editable text, both filled from the
 * constructor; the subclass reads descriptionInput when onConfirm runs. The title and text live
 * only in fields, so onCreate closes any instance that the system rebuilds from saved state. Both
 * buttons share one EditDescriptionClickListener. Confirm does not close this dialog, so onConfirm
 * must dismiss it when it should go away.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;

public abstract class EditDescriptionDialog extends DialogFragment {

    private Spanned title;
    //描述内容
    public EditText descriptionInput;
    //标题
    private TextView titleView;
    //确认按钮
    TextView enterView;
    //取消按钮
    TextView cancelView;

    /**
     * One listener serves both buttons and tells them apart by comparing the clicked view with
     * enterView and cancelView.
     */
    private View.OnClickListener clickListener = new EditDescriptionClickListener(this);
    private String text;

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
        // The style is set before the base class creates the Dialog, so the theme and the missing
        // title bar apply to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.base_dialog);
        return super.onCreateDialog(savedInstanceState);
    }

    //带标题和内容文变的弹窗构造函数
    public EditDescriptionDialog(Spanned title, String text) {
        this.title = title;
        this.text = text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return buildView(inflater);
    }

    private View buildView(LayoutInflater inflater) {
        // Inflated with no parent, so the fragment's container plays no part in the root's layout
        // parameters.
        View view = inflater.inflate(R.layout.dialog_group_send, null);
        descriptionInput = (EditText) view.findViewById(R.id.et_description);
        // A null text leaves the input empty.
        descriptionInput.setText(text);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setText(title);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        enterView = (TextView) view.findViewById(R.id.tv_enter);
        //设置监听器
        enterView.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);
        return view;
    }

    /**
     * 点击确认按钮时调用
     */
    public abstract void onConfirm();
}
