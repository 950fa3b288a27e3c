/*
 * Subclassing TypeToken keeps List<SellerHouse> with its element type at runtime, so Gson builds
 * SellerHouse items rather than maps.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.SellerHouse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SellerHouseListType extends TypeToken<List<SellerHouse>> {
    final FddApiClient owner;

    SellerHouseListType(FddApiClient owner) {
        this.owner = owner;
    }
}
