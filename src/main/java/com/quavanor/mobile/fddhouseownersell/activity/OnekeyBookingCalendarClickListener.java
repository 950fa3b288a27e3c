/*
 * Opens the app's viewing calendar, filtered to processing status, when the completion dialog's
 * positive button is tapped.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OnekeyBookingCalendarClickListener implements View.OnClickListener {
    final BookingFinishCallback parent;

    OnekeyBookingCalendarClickListener(BookingFinishCallback callback) {
        this.parent = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            // The URI is opened with the activity as context; any exception, such as no handler
            // for the scheme, is only printed and the tap does nothing further.
            Toolkit.openUriExternally(Uri.parse("fdd-customer://calendar?status=processing"), (Context) this.parent.activity.getActivity2());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
