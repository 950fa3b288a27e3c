/*
 * Click handler for the unevaluated-listings alert's positive button: it records the click for
 * tracing and routes a calendar URI, filtered to completed status, through the main tab activity's
 * handleUri.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CalendarClickListener implements View.OnClickListener {

    final UnReadCallback parent;

    CalendarClickListener(UnReadCallback unReadCallback) {
        parent = unReadCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Uri uri = Uri.parse("fdd-customer://calendar?status=completed");
        parent.activity.handleUri(uri);

    }
}
