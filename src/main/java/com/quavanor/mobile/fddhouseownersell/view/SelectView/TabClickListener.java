/*
 * Handles a click on one tab of a SelectTabView. It flips the tab's highlight and un-highlights
 * the previously clicked tab. It records the index from the text view's tag and lets the view
 * open, swap or close popups.
 */
package com.quavanor.mobile.fddhouseownersell.view.SelectView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

class TabClickListener implements View.OnClickListener {

    final SelectTabView tabView;
    final LinearLayout tabLayout;

    TabClickListener(SelectTabView tabView, LinearLayout tabLayout) {
        this.tabView = tabView;
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(View v) {
        // 执行代码前的埋点代码。
        NBSEventTrace.onClickEvent(v);
        TextView tg = (TextView) tabLayout.findViewById(R.id.tg_select);
        tg.setSelected(!tg.isSelected());
        if (tabView.selectedTextView != null && tabView.selectedTextView != tg) {
            tabView.selectedTextView.setSelected(false);
        }
        tabView.selectedTextView = tg;

        tabView.selectedIndex = (Integer) tabView.selectedTextView.getTag();
        tabView.toggleTabPopup();
        // Only a click that leaves the tab selected reaches the button listener.
        if (tabView.buttonClickListener != null && tg.isSelected()) {
            tabView.buttonClickListener.onButtonClick(tabView.selectedIndex);
        }

        // The analytics id comes from the clicked tab's Integer tag; with three tabs and two ids,
        // tab 2 sends no event.
        if (v.getTag() instanceof Integer && tabView.eventIds != null) {
            int pos = (Integer) v.getTag();
            if (tabView.eventIds.length > pos) {
                MobclickAgent.onEvent(tabView.getContext(), tabView.eventIds[pos]);
            }
        }
    }
}
