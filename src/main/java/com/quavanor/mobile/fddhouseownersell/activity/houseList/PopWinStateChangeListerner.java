/*
 * Folds the two BasePopupWindow callbacks into one abstract method, so a subclass handles opening
 * and closing in one place.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

import com.quavanor.mobile.fddhouseownersell.view.SelectView.BasePopupWindow;

/**
 * Popup state listener that reports both states through one method: true when a filter popup
 * opens, false when it closes.
 */
abstract class PopWinStateChangeListerner implements BasePopupWindow.OnPopupStateListener {

    /**
     * Gets true from onShow and false from onDismiss, once per event.
     */
    public abstract void content(boolean unfolded);

    @Override
    public void onShow() {
        content(true);
    }

    @Override
    public void onDismiss() {
        content(false);
    }
}
