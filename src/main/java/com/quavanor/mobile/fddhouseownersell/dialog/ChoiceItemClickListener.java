/*
 * Lets a tap anywhere on a choice row check that row's radio button through the group, so the
 * group's change listener runs as for a direct check.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ChoiceItemClickListener implements View.OnClickListener {

    final ChoiceDialog dialog;
    final RadioGroup group;

    ChoiceItemClickListener(ChoiceDialog dialog, RadioGroup radioGroup) {
        this.dialog = dialog;
        this.group = radioGroup;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        try {
            final int maxIndex = group.getChildCount() - 1;
            // The tag is the row's position set in addChoices; values outside 0 to child count
            // minus one are ignored, e.g. tag 5 with 4 rows.
            final int index = (Integer) view.getTag();
            if (index <= maxIndex && index >= 0) {
                final LinearLayout ll = (LinearLayout) view;
                // Expects the RadioButton to be the row's first child; any cast or tag failure
                // lands in the catch and is reported.
                RadioButton rb = (RadioButton) ll.getChildAt(0);
                if (!rb.isChecked()) {
                    group.check(index);
                }
            }
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }
}
