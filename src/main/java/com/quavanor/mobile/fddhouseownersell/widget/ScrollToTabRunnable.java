/*
 * When run, scrolls the TabPageIndicator so that tabView sits in the middle of it. It then sets
 * the indicator's scrollRunnable to null, also when there is no view to scroll to.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.view.View;

/**
 * Smoothly scrolls the indicator so the given tab sits in the middle, then forgets itself.
 */
class ScrollToTabRunnable implements Runnable {
    final TabPageIndicator indicator;
    final View tabView;

    ScrollToTabRunnable(TabPageIndicator indicator, View tabView) {
        this.indicator = indicator;
        this.tabView = tabView;
    }

    @Override
    public void run() {
        // A tab index out of range gives no view; there is nothing to scroll to.
        if (tabView != null) {
            // Subtracts half of the free width from the tab's left edge. A 100 px tab at left 500
            // in a 400 px indicator gives 500 - 150 = 350, which puts the tab's 500 to 600 in the
            // middle of the visible 350 to 750.
            int scrollPos = tabView.getLeft() - (indicator.getWidth() - tabView.getWidth()) / 2;
            indicator.smoothScrollTo(scrollPos, 0);
        }
        indicator.scrollRunnable = null;
    }
}
