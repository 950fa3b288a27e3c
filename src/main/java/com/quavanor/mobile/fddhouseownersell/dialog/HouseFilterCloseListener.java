/*
 * Cancel button handler for HouseFilterDialog. It runs the caller's close callback, if any, and
 * then closes the dialog without writing the current selections to the cache.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 筛选取消按钮监听器
 */
class HouseFilterCloseListener implements View.OnClickListener {

    final HouseFilterDialog dialog;

    HouseFilterCloseListener(HouseFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (dialog.closeListener != null) {
            dialog.closeListener.onClick(v);
        }
        dialog.dismissAllowingStateLoss();
    }

}
