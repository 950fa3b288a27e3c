/*
 * Click handler that closes the filter window's metro popup, after first passing the click to the
 * NBSEventTrace tracker.
 */
package com.quavanor.mobile.fddhouseownersell.view.SelectView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FilterCloseClickListener implements View.OnClickListener {

    final FilterPopWindow filterWindow;

    FilterCloseClickListener(FilterPopWindow filterWindow) {
        this.filterWindow = filterWindow;
    }

    @Override
    public void onClick(View v) {
        // 执行代码前的埋点代码。
        NBSEventTrace.onClickEvent(v);
        // Nothing happens when no metro popup was created.
        if (filterWindow.metroPopup != null) {
            filterWindow.metroPopup.dismiss();
        }
    }
}
