/*
 * Routes clicks from the two buttons of EditDescriptionDialog. Confirm calls onConfirm and leaves
 * the dialog open, cancel closes it, and any other view is ignored.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EditDescriptionClickListener implements View.OnClickListener {

    final EditDescriptionDialog dialog;

    EditDescriptionClickListener(EditDescriptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Views are matched by identity, so enterView and cancelView must already be assigned by
        // buildView.
        if (v == dialog.enterView) {
            dialog.onConfirm();
        } else if (v == dialog.cancelView) {
            dialog.dismissAllowingStateLoss();
        }
    }

}
