/*
 * Keeps exactly one of the three room-count radio buttons of EvaluateDialog checked and shows
 * otherEdit only when the third one is chosen. Each button stores its index in the tag
 * R.raw.tag_0, and that index becomes a one-bit mask.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.view.View;
import android.widget.CompoundButton;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.ValueParser;

/**
 * 房间数量keyValue监听器
 */
class RoomCountCheckListener implements CompoundButton.OnCheckedChangeListener {

    final EvaluateDialog dialog;

    /**
     * Mask of the button last chosen; 0 before any choice.
     */
    private int lastMask = 0;

    RoomCountCheckListener(EvaluateDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Tag 0 gives mask 1 (radioOne), tag 1 gives 2 (radioTwo), and tag 2 gives 4 (radioThree).
        int mask = 1 << ValueParser.toInt(buttonView.getTag(R.raw.tag_0));
        // Unchecking calls are ignored, and so is a repeat of the mask already chosen, so the
        // setChecked calls below do not start the update again.
        if (isChecked && lastMask != mask) {
            lastMask = mask;
            //保证只能同时选一个房间数量
            dialog.radioOne.setChecked((mask & 1) == 1);
            dialog.radioTwo.setChecked((mask & 2) == 2);
            dialog.radioThree.setChecked((mask & 4) == 4);

            // otherEdit shows only with mask 4, the third button.
            dialog.otherEdit.setVisibility((mask & 4) == 4 ? View.VISIBLE : View.GONE);
        }
    }


}
