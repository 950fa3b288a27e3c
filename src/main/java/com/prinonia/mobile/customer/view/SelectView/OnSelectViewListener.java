/*
 * Callbacks for choosing a top menu, a submenu, or a leaf item.
 */
package com.prinonia.mobile.customer.view.SelectView;

import com.prinonia.mobile.customer.Vo.Menu;

public interface OnSelectViewListener {

	void onItemMenuListener(Menu item);
	void onItemSubMenuSelectListener(Menu item);
	void onItemItemSelectListener(Menu item);

}
