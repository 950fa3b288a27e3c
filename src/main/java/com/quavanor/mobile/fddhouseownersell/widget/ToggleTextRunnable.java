/*
 * Switches a CollapsibleTextView between its two display states. From state 2 it limits the
 * content to CollapsibleTextView.maxLines and shows the expand text; from state 1 it lifts the
 * line limit and shows the collapse text, hiding the toggle when hideToggle is set. Any other
 * state leaves the view unchanged.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.view.View;

class ToggleTextRunnable implements Runnable {
    final CollapsibleTextView view;

    ToggleTextRunnable(CollapsibleTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // state 2：已展开，收起到maxLines；state 1：已收起，全部展开
        if (view.state == 2) {
            view.contentView.setMaxLines(CollapsibleTextView.maxLines);
            view.toggleView.setVisibility(View.VISIBLE);
            view.toggleView.setText(view.expandText);
            view.toggleView.setTextColor(0xFFF25824);
            view.state = 1;
        } else if (view.state == 1) {
            view.contentView.setMaxLines(Integer.MAX_VALUE);
            view.toggleView.setVisibility(View.VISIBLE);
            view.toggleView.setText(view.collapseText);
            view.toggleView.setTextColor(0xFFF25824);
            view.state = 2;

            // Overrides the VISIBLE set above, so only hideToggle decides whether the expanded
            // view keeps its toggle.
            if (view.hideToggle)
                view.toggleView.setVisibility(View.GONE);
            else
                view.toggleView.setVisibility(View.VISIBLE);
        }
    }
}
