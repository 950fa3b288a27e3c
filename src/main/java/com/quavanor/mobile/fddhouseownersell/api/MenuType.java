/*
 * Subclasses Gson's TypeToken so Menu is available as a parse target type, holding the given
 * FddApiClient.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.Menu;
import com.google.gson.reflect.TypeToken;

class MenuType extends TypeToken<Menu> {
    final FddApiClient owner;

    MenuType(FddApiClient owner) {
        this.owner = owner;
    }
}
