/*
 * Loading overlay shown as a support dialog fragment. The static show helpers reuse a fragment
 * already registered under the tag or add a new one. A request tag can be linked so that
 * dismissing or cancelling the dialog cancels requests under that tag in the application's request
 * queue.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;

public class LoadingDialog extends DialogFragment {

    /**
     * Fragment tag used when the caller gives none, so untagged show calls share one instance.
     */
    private static final String TAG = "ProgressDialog";

    /**
     * False makes the dialog close itself right after its view is created, through a posted
     * LoadingDismissTask; the show helpers set it to true.
     */
    private boolean persistent = false;

    private String requestTag = null;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.default_dialog_theme);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        cancelRequests();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        cancelRequests();
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    /**
     * Nothing is cancelled when no tag was linked; null and empty tags are treated alike.
     */
    private void cancelRequests() {
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
    }

    public void setRequestTag(String tag) {
        this.requestTag = tag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_loading_3, container);
        if (!persistent) {
            view.post(new LoadingDismissTask(this));
        }
        return view;
    }

    /**
     * 显示加载对话框
     */
    public synchronized static LoadingDialog show(FragmentManager fragmentManager) {
        return showWithTag(fragmentManager, null);
    }

    /**
     * 显示加载对话框
     */
    public synchronized static LoadingDialog showWithTag(FragmentManager fragmentManager, String tag) {
        // Stays null if the fragment manager call throws before the dialog is created; failures
        // are logged, not rethrown.
        LoadingDialog dialog = null;
        try {
            if (TextUtils.isEmpty(tag)) tag = TAG;
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            // Reusing the fragment found under the tag avoids stacking several loading dialogs,
            // and show is skipped if that fragment is already added.
            if (fragment instanceof LoadingDialog) {
                dialog = (LoadingDialog) fragment;
            } else {
                dialog = new LoadingDialog();
            }
            dialog.setPersistent(true);
            if (!dialog.isAdded()) {
                dialog.show(fragmentManager, tag);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return dialog;
    }

    /**
     * 将请求标签与当前Dialog关联
     */
    public static void applyRequestTag(String requestTag, LoadingDialog loadingDialog) {
        // The instanceof check also filters out null, so a null result from a failed show is
        // simply ignored.
        if (loadingDialog instanceof LoadingDialog) {
            loadingDialog.setRequestTag(requestTag);
        }
    }

}
