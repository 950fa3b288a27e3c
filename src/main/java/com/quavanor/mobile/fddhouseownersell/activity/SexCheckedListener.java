/*
 * Writes a sex code into BookingHouseActivity's pending bookingInfo each time the checked button
 * of its radio group changes.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.widget.RadioGroup;

/**
 * Left button is "1" (先生), right button "2" (女士), as stored under "yuyuexingbie".
 */
class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final BookingHouseActivity activity;

    SexCheckedListener(BookingHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, such as -1 when the group is cleared, leaves the code set before
        // in place.
        if (checkedId == activity.rb_left.getId())
            activity.bookingInfo.sex = "1";
        else if (checkedId == activity.rb_right.getId())
            activity.bookingInfo.sex = "2";
    }
}
