/*
 * Forwards every click to HouseListFragment3.handleClick, after reporting it to NBSEventTrace so
 * the click is traced before the fragment handles it.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DelegatingClickListener implements View.OnClickListener {

    final HouseListFragment3 fragment;

    DelegatingClickListener(final HouseListFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.fragment.handleClick(v);
    }
}
