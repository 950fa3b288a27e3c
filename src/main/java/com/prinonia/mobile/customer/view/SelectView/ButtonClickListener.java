/*
 * Click handler shared by one tab's toggle layout and its label. It flips the label's selected
 * state, deselects the previously selected label, and records the label and its position on the
 * ExpandTabView. It then lets that view open or close popups, and notifies the button listener
 * only when the tab has just become selected.
 */
package com.prinonia.mobile.customer.view.SelectView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinonia.mobile.customer.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ButtonClickListener implements View.OnClickListener {

    final ExpandTabView expandTabView;
    final LinearLayout layout;

    ButtonClickListener(ExpandTabView expandTabView, LinearLayout layout) {
        this.expandTabView = expandTabView;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        TextView button = (TextView) layout.findViewById(R.id.tg_select);
        button.setSelected(!button.isSelected());
        //得到上次点击的Button，设置成非选中状态
        if (expandTabView.selectedButton != null && expandTabView.selectedButton != button) {
            expandTabView.selectedButton.setSelected(false);
        }
        expandTabView.selectedButton = button;

        // The tag is the Integer index set in ExpandTabView.setValue; a label without that tag
        // would make this cast or unboxing throw.
        expandTabView.selectPosition = (Integer) expandTabView.selectedButton.getTag();

        // startAnimation reads selectedButton and selectPosition, so both must be assigned before
        // this call.
        expandTabView.startAnimation();

        if (expandTabView.mOnButtonClickListener != null && button.isSelected()) {
            expandTabView.mOnButtonClickListener.onClick(expandTabView.selectPosition);
        }

    }
}
