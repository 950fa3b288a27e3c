/*
 * Routes clicks from the two buttons of EditImageDescriptionDialog: confirm calls onConfirm and
 * then closes the dialog, and cancel only closes it.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ImageDescriptionClickListener implements View.OnClickListener {

    final EditImageDescriptionDialog dialog;

    ImageDescriptionClickListener(EditImageDescriptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v == dialog.enterView) {
            dialog.onConfirm();
            // Runs after onConfirm, so onConfirm can still read descriptionInput before the dialog
            // goes away.
            dialog.dismissAllowingStateLoss();
        } else if (v == dialog.cancelView) {
            dialog.dismissAllowingStateLoss();
        }
    }

}
