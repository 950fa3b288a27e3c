/*
 * Closes the filter window's metro popup whenever the app moves to the foreground or to the
 * background.
 */
package com.quavanor.mobile.fddhouseownersell.view.SelectView;

import com.quavanor.mobile.fddhouseownersell.utils.AppForegroundMonitor;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;

class FilterPopupCallback implements AppForegroundMonitor.ForegroundListener {

    final FilterPopWindow filterWindow;

    FilterPopupCallback(FilterPopWindow filterWindow) {
        this.filterWindow = filterWindow;
    }

    @Override
    public void onForeground() {
        // Any exception from dismiss is reported through Logger rather than thrown back to the
        // monitor; the background path below does the same.
        try {
            if (filterWindow.metroPopup != null)
                filterWindow.metroPopup.dismiss();
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }

    @Override
    public void onBackground() {
        try {
            if (filterWindow.metroPopup != null)
                filterWindow.metroPopup.dismiss();
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }
}
