/*
 * Flips the selected state of the given TextView on each click, so its state-dependent drawables
 * and colours follow. The clicked view itself changes only if it is that TextView.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ToggleSelectedClickListener implements View.OnClickListener {

    ToggleSelectedClickListener(final SellerBookingDetailsActivity activity, final TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        textView.setSelected(!textView.isSelected());
    }

    final SellerBookingDetailsActivity activity;
    final TextView textView;
}
