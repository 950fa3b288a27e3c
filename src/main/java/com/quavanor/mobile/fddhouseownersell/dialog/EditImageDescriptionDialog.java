/*
 * Abstract dialog fragment for editing an image description. The input starts with the text passed
 * to the constructor. Confirm calls onConfirm and then closes the dialog through
 * ImageDescriptionClickListener; cancel only closes it. Because the text exists only as a field,
 * an instance rebuilt from saved state closes itself in onCreate.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;

public abstract class EditImageDescriptionDialog extends DialogFragment {

    //描述内容
    public EditText descriptionInput;
    //确认按钮
    TextView enterView;
    //取消按钮
    TextView cancelView;

    /**
     * One shared listener for both buttons; it compares the clicked view with enterView and
     * cancelView, which buildView sets.
     */
    private View.OnClickListener clickListener = new ImageDescriptionClickListener(this);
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
        // Set before the base class builds the Dialog, so that Dialog uses the base_dialog theme
        // with no title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.base_dialog);
        return super.onCreateDialog(savedInstanceState);
    }

    //带内容文变的弹窗构造函数
    public EditImageDescriptionDialog(String text) {
        this.text = text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return buildView(inflater);
    }

    private View buildView(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout parameters are not tied to the
        // container.
        View view = inflater.inflate(R.layout.dialog_image_description, null);
        descriptionInput = (EditText) view.findViewById(R.id.et_image_description);
        // The subclass reads the edited value back from descriptionInput in onConfirm.
        descriptionInput.setText(text);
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
