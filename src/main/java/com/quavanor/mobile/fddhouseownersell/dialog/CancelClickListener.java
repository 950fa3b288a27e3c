/*
 * Click listener for the DirectionDialog cancel button: passes the click to NBSEventTrace, then
 * dismisses the dialog without reporting any direction.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelClickListener implements View.OnClickListener {

    final DirectionDialog dialog;

    CancelClickListener(DirectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        dialog.dismiss();
    }
}
