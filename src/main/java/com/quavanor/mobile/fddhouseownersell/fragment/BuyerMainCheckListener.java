/*
 * Switches BuyerMainFragment to mode 2 when the radio group's checked button changes, unless the
 * fragment set switchingType before changing the check itself; the flag is cleared after every
 * change.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.widget.RadioGroup;

class BuyerMainCheckListener implements RadioGroup.OnCheckedChangeListener {
    final BuyerMainFragment fragment;

    BuyerMainCheckListener(BuyerMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (!fragment.switchingType) {
            fragment.switchMode(2);
        }
        fragment.switchingType = false;
    }
}
