/*
 * Click handler that only dismisses MapMainFragment's dialog, changing no city or map state.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 关闭popup
 */
class PopupDismissListener implements View.OnClickListener {
    final MapMainFragment fragment;

    PopupDismissListener(MapMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        fragment.dialog.dismiss();
    }
}
