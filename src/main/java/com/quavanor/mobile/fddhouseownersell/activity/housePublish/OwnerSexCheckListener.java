/*
 * Maps the owner radio buttons onto the house's owner sex value: the left button stores 1 and the
 * right button stores 2.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.widget.RadioGroup;

class OwnerSexCheckListener implements RadioGroup.OnCheckedChangeListener {
	final ActivityHousePublishInfo owner;

	OwnerSexCheckListener(ActivityHousePublishInfo owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A check on any other button id leaves the value as it was.
		if (checkedId == owner.rb_left.getId())
			owner.house.setOwnerSex(1L);
		else if (checkedId == owner.rb_right.getId())
			owner.house.setOwnerSex(2L);
	}

}
