/*
 * Handles a click on one tab of a SelectTabGroup. It flips the tab's highlight and un-highlights
 * the previously clicked tab. It stores the tab index and lets the group open, swap or close
 * popups, then notifies the button listener and logs an analytics event.
 */
package com.quavanor.mobile.fddhouseownersell.view.SelectView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

class GroupTabClickListener implements View.OnClickListener {

    final SelectTabGroup groupView;
    final LinearLayout tabLayout;

    GroupTabClickListener(SelectTabGroup groupView, LinearLayout tabLayout) {
        this.groupView = groupView;
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(View v) {
        // 执行代码前的埋点代码。
        NBSEventTrace.onClickEvent(v);
        TextView tg = (TextView) tabLayout.findViewById(R.id.tg_select);
        tg.setSelected(!tg.isSelected());
        if (groupView.selectedTextView != null && groupView.selectedTextView != tg) {
            groupView.selectedTextView.setSelected(false);
        }
        groupView.selectedTextView = tg;

        // The index comes from the text view's tag, so it must be read after selectedTextView is
        // set; toggleTabPopup relies on both.
        groupView.selectedIndex = (Integer) groupView.selectedTextView.getTag();
        groupView.toggleTabPopup();
        // The button listener hears only clicks that leave the tab selected, not ones that close
        // it.
        if (groupView.buttonClickListener != null && tg.isSelected()) {
            groupView.buttonClickListener.onButtonClick(groupView.selectedIndex);
        }

        if (v.getTag() instanceof Integer && groupView.eventIds != null) {
            int pos = (Integer) v.getTag();
            if (groupView.eventIds.length > pos) {
                MobclickAgent.onEvent(groupView.getContext(), groupView.eventIds[pos]);
            }
        }
    }
}
