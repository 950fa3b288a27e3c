/*
 * Forwards each click on its view to ShareTestActivity.showShareDialog after reporting the click
 * to NBSEventTrace.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShareTestClickListener implements View.OnClickListener {

    ShareTestClickListener(final ShareTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.showShareDialog();
    }

    final ShareTestActivity activity;
}
