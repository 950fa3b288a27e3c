/*
 * Click handler for indicator tabs. Each tab's tag is a Holder giving a range of pager pages. If
 * the pager's current page lies outside that range, the pager jumps to the range's first page, and
 * then the clicked tab is highlighted by its index.
 */
package com.prinonia.mobile.customer.view;

import android.view.View;

import com.prinonia.mobile.customer.ui.ImageViewGallery;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TabClickListener implements View.OnClickListener {

    final TabPageIndicator tabIndicator;

    TabClickListener(TabPageIndicator tabIndicator) {
        this.tabIndicator = tabIndicator;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        TabPageIndicator.TabView tabView = (TabPageIndicator.TabView) v;
        ImageViewGallery.Holder holder = (ImageViewGallery.Holder) v.getTag();
        // Example: a Holder spanning pages 5 to 9 moves the pager from page 2 to page 5, but
        // leaves it on page 7.
        if(tabIndicator.viewPager.getCurrentItem()<holder.firstIndex||tabIndicator.viewPager.getCurrentItem()>holder.lastIndex){
            tabIndicator.viewPager.setCurrentItem(holder.firstIndex);
        }
        tabIndicator.setCurrentItem(tabView.getIndex());
    }

}
