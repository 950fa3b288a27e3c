/*
 * Subclassing TypeToken keeps ArrayList<House> with its element type at runtime, so Gson builds an
 * ArrayList of House items.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class HouseListType extends TypeToken<ArrayList<House>> {
    final FddApiClient owner;

    HouseListType(FddApiClient owner) {
        this.owner = owner;
    }
}
