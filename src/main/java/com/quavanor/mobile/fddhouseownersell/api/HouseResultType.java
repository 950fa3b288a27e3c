/*
 * Subclasses Gson's TypeToken so the nested House.HouseResult type is available for parsing,
 * holding the given FddApiClient.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.google.gson.reflect.TypeToken;

class HouseResultType extends TypeToken<House.HouseResult> {
    final FddApiClient owner;

    HouseResultType(FddApiClient owner) {
        this.owner = owner;
    }
}
