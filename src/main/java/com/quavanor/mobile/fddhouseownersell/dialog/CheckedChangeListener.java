/*
 * Keeps ChoiceDialog's free-text input in step with the radio group, showing it when the last item
 * is checked and hiding it when another item is checked.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.view.View;
import android.widget.RadioGroup;

class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    final ChoiceDialog dialog;

    CheckedChangeListener(ChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Radio ids equal positions, so with 4 items the last one has id 3.
        if (checkedId == radioGroup.getChildCount() - 1 && dialog.otherInput.getVisibility() != View.VISIBLE) {
            dialog.otherInput.setVisibility(View.VISIBLE);
        } else if (dialog.otherInput.getVisibility() != View.GONE) {
            dialog.otherInput.setVisibility(View.GONE);
        }
    }
}
