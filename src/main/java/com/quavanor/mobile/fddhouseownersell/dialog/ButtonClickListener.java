/*
 * Routes clicks on a TwoButtonDialog's two buttons to its abstract cancel and confirm hooks, after
 * reporting the click to NBSEventTrace.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ButtonClickListener implements android.view.View.OnClickListener{
    final TwoButtonDialog dialog;

    ButtonClickListener(TwoButtonDialog dialog){
        this.dialog= dialog;
    }

    @Override
    public void onClick(View view){
        NBSEventTrace.onClickEvent(view);
        // The clicked view is matched by identity against the dialog's own button fields, and any
        // other view is ignored.
        if (view== dialog.cancelButton){
            dialog.onCancelClick();
        }else if (view == dialog.confirmButton){
            dialog.onConfirmClick();
        }
    }
}
