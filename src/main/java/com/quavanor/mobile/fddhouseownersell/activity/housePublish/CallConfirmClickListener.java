/*
 * Dials the stored phone number on click, after reporting the click to the NBS event tracer. The
 * context comes from the parent listener's activity, or from its album when the activity is null.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CallConfirmClickListener implements View.OnClickListener {

    final CallClickListener parent;
    final String phone;

    CallConfirmClickListener(CallClickListener parent, String phone) {
        this.parent = parent;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AppUtils.dialPhone((parent.activity != null ? parent.activity : parent.album).getApplicationContext(), phone);
    }
}
