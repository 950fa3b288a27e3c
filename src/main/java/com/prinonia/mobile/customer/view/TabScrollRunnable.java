/*
 * Deferred step that scrolls a TabPageIndicator so one tab sits centered, then clears the
 * indicator's pending-runnable field so it is not re-posted on reattach.
 */
package com.prinonia.mobile.customer.view;

import android.view.View;

class TabScrollRunnable implements Runnable {

    final TabPageIndicator indicator;
    final View tabView;

    TabScrollRunnable(TabPageIndicator indicator, View tabView) {
        this.indicator = indicator;
        this.tabView = tabView;
    }

    @Override
    public void run() {
        // 将选中的tab滚动到中间位置
        final int scrollPos = tabView.getLeft() - (indicator.getWidth() - tabView.getWidth()) / 2;
        indicator.smoothScrollTo(scrollPos, 0);
        indicator.mTabSelector = null;
    }

}
