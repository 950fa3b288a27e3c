/*
 * Wraps an optional long-click listener: it is called when present, and false is returned whatever
 * it returns, so the long click is always reported as not consumed.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.view.View;

class CollapsibleLongClickListener implements View.OnLongClickListener {

    final CollapsibleTextView view;
    final View.OnLongClickListener listener;

    CollapsibleLongClickListener(CollapsibleTextView view, View.OnLongClickListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public boolean onLongClick(View v) {
        if (listener != null) {
            listener.onLongClick(v);
        }
        return false;
    }
}
