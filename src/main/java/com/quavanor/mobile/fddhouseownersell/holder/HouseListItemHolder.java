/*
 * Adds nothing to HouseItemHolder; the constructor only passes the row view up, so all binding is
 * inherited.
 */
package com.quavanor.mobile.fddhouseownersell.holder;

import android.view.View;

/**
 * Holder of a house_list_item_1 row, the list mode of the house list. The row has the same views
 * as the full row, so it binds like HouseItemHolder.
 */
public class HouseListItemHolder extends HouseItemHolder {

	public HouseListItemHolder(View view) {
		super(view);
	}
}
