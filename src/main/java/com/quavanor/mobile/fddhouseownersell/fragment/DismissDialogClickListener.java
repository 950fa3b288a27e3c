/*
 * Closes MainMenuFragment's alert dialog and clears the fragment's reference to it. Any exception
 * from dismissing, including a NullPointerException when no dialog is set, is logged instead of
 * thrown. The field is cleared only when dismiss succeeds.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissDialogClickListener implements View.OnClickListener {
    final MainMenuFragment fragment;

    DismissDialogClickListener(MainMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            fragment.alertDialog.dismiss();
            fragment.alertDialog = null;
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
