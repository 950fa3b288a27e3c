/*
 * Flips the selected state of the given text view on each click, so that view works as an on/off
 * toggle whose state is read back through isSelected.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ToggleSelectedListener implements View.OnClickListener {
	final BuyerBookingDetailsActivity activity;
	final TextView targetView;
	ToggleSelectedListener(BuyerBookingDetailsActivity activity_, TextView v) {
		activity = activity_;
		targetView = v;
	}
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        targetView.setSelected(!targetView.isSelected());        
    }
    
}
