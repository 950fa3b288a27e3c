/*
 * Click handler that flips the selected state of the given text view each time it is clicked,
 * after tracing the click, so two clicks return it to where it started.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ToggleSelectedListener implements View.OnClickListener {
    final ScheduleDetailListFragment fragment;
    final TextView toggleView;

    ToggleSelectedListener(ScheduleDetailListFragment fragment, TextView toggleView) {
        this.fragment = fragment;
        this.toggleView = toggleView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        toggleView.setSelected(!this.toggleView.isSelected());
    }
}
