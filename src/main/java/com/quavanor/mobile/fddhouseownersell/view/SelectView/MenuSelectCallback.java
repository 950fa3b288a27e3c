/*
 * Receives menu picks from the list: filter picks, toggles and final commits.
 */
package com.quavanor.mobile.fddhouseownersell.view.SelectView;

import com.quavanor.mobile.fddhouseownersell.vo.Menu;

public interface MenuSelectCallback {
    void onFilterSelected(Menu menu);

    void onMenuToggled(Menu menu);

    void onMenuCommitted(Menu menu);
}
