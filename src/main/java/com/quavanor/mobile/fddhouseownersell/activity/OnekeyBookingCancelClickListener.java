/*
 * Closes the finish screen when the completion dialog's back button is tapped, reaching the
 * activity through the BookingFinishCallback that built the dialog.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OnekeyBookingCancelClickListener implements View.OnClickListener {
    final BookingFinishCallback parent;

    OnekeyBookingCancelClickListener(BookingFinishCallback callback) {
        this.parent = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.parent.activity.getActivity2().finish();
    }
}
