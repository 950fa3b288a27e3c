/*
 * DialogFragment showing a title, a text field and two buttons, all configured through a
 * Serializable Builder. Builder.build() stores the builder in the fragment arguments under
 * "builder", and onCreateView reads it back to fill texts, colors and hint and to wire both
 * buttons. The left button hands the current text, even if empty, to its callback and dismisses.
 * The right button refuses empty text with a toast and stays open; otherwise it calls its callback
 * and dismisses.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanor.mobile.fddhouseownersell.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.Serializable;

public class CommentEditDialog extends DialogFragment implements View.OnClickListener{

    /**
     * Read from the arguments in onCreateView, then used again by onClick for the callbacks and
     * the empty-input toast.
     */
    Builder builder;

    EditText editText;


    /**
     * 此处可以设置dialog显示的样式
     *
     * @return Dialog
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Runs before super.onCreateDialog so the style and theme are already set when the base
        // class builds the Dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.base_dialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Expects the fragment to come from Builder.build(); without that argument bundle
        // getArguments() returns null and this line throws.
        builder = (Builder) getArguments().getSerializable("builder");
        View rootView = inflater.inflate(R.layout.dialog_comment_edit, container, false);
        TextView tv_top = (TextView) rootView.findViewById(R.id.tv_top);
        TextView tv_left = (TextView) rootView.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) rootView.findViewById(R.id.tv_right);
        editText = (EditText) rootView.findViewById(R.id.et);

        tv_top.setText(builder.title);
        tv_left.setText(builder.leftText);
        tv_right.setText(builder.rightText);
        // Colors are color int values, not resource ids; a side never passed to setLeft or
        // setRight keeps 0, which is fully transparent.
        tv_left.setTextColor(builder.leftColor);
        tv_right.setTextColor(builder.rightColor);
        editText.setHint(builder.hint);


        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.tv_left:
                String s = editText.getText().toString();
                if (builder.leftCallback != null) {
                    builder.leftCallback.onInput(s);
                }
                dismiss();
                break;
            case R.id.tv_right:
                s = editText.getText().toString();
                // Only a zero-length string is refused, so a single space passes; returning early
                // keeps the dialog open for another try.
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(getActivity(), builder.emptyToast, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (builder.rightCallback != null) {
                    builder.rightCallback.onInput(s);
                }
                dismiss();
                break;
        }
    }

    public static class Builder implements Serializable {
        String title;
        String hint;
        String emptyToast;

        String leftText;
        int leftColor;
        InputCallback leftCallback;

        String rightText;
        int rightColor;
        InputCallback rightCallback;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setEmptyToast(String emptyToast) {
            this.emptyToast = emptyToast;
            return this;
        }

        /**
         * Text, color and callback for one button are set together; the callback may be null, in
         * which case the button only dismisses.
         */
        public Builder setLeft(String leftText, int leftColor, InputCallback leftCallback) {
            this.leftText = leftText;
            this.leftColor = leftColor;
            this.leftCallback = leftCallback;
            return this;
        }

        public Builder setRight(String rightText, int rightColor, InputCallback rightCallback) {
            this.rightText = rightText;
            this.rightColor = rightColor;
            this.rightCallback = rightCallback;
            return this;
        }

        /**
         * Each call returns a new fragment carrying this builder under the key "builder", which
         * onCreateView reads.
         */
        public CommentEditDialog build() {
            CommentEditDialog cd = new CommentEditDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("builder", this);
            cd.setArguments(bundle);
            return cd;
        }
    }

    public interface InputCallback {
        void onInput(String s);
    }

}
