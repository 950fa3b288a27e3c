/*
 * Subclasses Gson's TypeToken with Menu as its type, the same target as MenuType, holding the
 * given FddApiClient.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.Menu;
import com.google.gson.reflect.TypeToken;

class MenuTypeB extends TypeToken<Menu> {
    final FddApiClient owner;

    MenuTypeB(FddApiClient owner) {
        this.owner = owner;
    }
}
