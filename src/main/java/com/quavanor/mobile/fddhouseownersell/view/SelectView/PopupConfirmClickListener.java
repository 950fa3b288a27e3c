/*
 * Confirm button of a SelectViewPopupWindow: takes the item adapter's checked menus as the result,
 * makes each adapter's saved positions its pending ones, tells the select listener and closes the
 * popup.
 */
package com.quavanor.mobile.fddhouseownersell.view.SelectView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PopupConfirmClickListener implements View.OnClickListener {

    final SelectViewPopupWindow popup;

    PopupConfirmClickListener(SelectViewPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Cleared first so the result holds only the current picks, not ones from an earlier
        // confirm.
        popup.selectedItems.clear();
        popup.selectedItems.addAll(popup.itemAdapter.getSelectedMenus());
        if (popup.menuAdapter != null) {
            popup.menuAdapter.pendingPositions = popup.menuAdapter.savedPositions;
        }
        if (popup.subMenuAdapter != null) {
            popup.subMenuAdapter.pendingPositions = popup.subMenuAdapter.savedPositions;
        }
        if (popup.itemAdapter != null) {
            popup.itemAdapter.pendingPositions = popup.itemAdapter.savedPositions;
        }
        if (popup.selectListener != null) {
            popup.selectListener.onSelect(popup.selectedItems);
        }
        // Closed last, after the listener already has the result.
        popup.dismiss();
    }
}
