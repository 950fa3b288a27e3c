/*
 * Subclassing TypeToken keeps ArrayList<Menu>, the same type as MenuListType, with its element
 * type at runtime.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.Menu;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class MenuListTypeB extends TypeToken<ArrayList<Menu>> {
    final FddApiClient owner;

    MenuListTypeB(FddApiClient owner) {
        this.owner = owner;
    }
}
