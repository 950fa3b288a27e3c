/*
 * Bottom-anchored dialog with take, browse and cancel buttons; a take or browse choice is
 * forwarded to an OnChooseListener, then the dialog closes. The caller creates it, attaches a
 * listener through the chainable setListener and shows it. onCreate applies the style, and
 * onCreateView sizes the window and wires the buttons. Every button path, and onStop, ends in
 * dismissAllowingStateLoss.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.quavanor.mobile.fddhouseownersell.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 文件选择弹窗。
 */
public class ChooseDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Called when the user picks one of the two non-cancel buttons; the call runs before the
     * dialog is dismissed.
     */
    public interface OnChooseListener {
        void onTakePhoto();
        void onBrowseFile();
    }

    /**
     * Optional; when null, the take and browse buttons only close the dialog. A plain field, so an
     * instance the framework recreates has no listener until setListener is called again.
     */
    private OnChooseListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_bottom);
    }

    /**
     * Returns this so the call can sit between construction and show in one chain.
     */
    public ChooseDialogFragment setListener(OnChooseListener listener) {
        this.listener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_choose_dialog, container, false);
        Window window = getDialog().getWindow();
        // Copies the current window attributes first so that only width, height and gravity
        // change, giving a full-width sheet pinned to the bottom edge at the height of its
        // content.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(window.getAttributes());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        v.findViewById(R.id.take).setOnClickListener(this);
        v.findViewById(R.id.browse).setOnClickListener(this);
        v.findViewById(R.id.cancel).setOnClickListener(this);
        return v;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the dialog whenever the fragment stops, so it never survives a trip to the
        // background; the state-loss variant avoids the exception a plain dismiss throws once
        // state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the instrumentation hook before it is handled.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.take:
                if (null != listener) {
                    listener.onTakePhoto();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.browse:
                if (null != listener) {
                    listener.onBrowseFile();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.cancel:
                dismissAllowingStateLoss();
                break;
        }
    }
}
