/*
 * Subclasses Gson's TypeToken with House.HouseResult as its type, the same target as
 * HouseResultType, holding the given FddApiClient.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.google.gson.reflect.TypeToken;

class HouseResultTypeB extends TypeToken<House.HouseResult> {
    final FddApiClient owner;

    HouseResultTypeB(FddApiClient owner) {
        this.owner = owner;
    }
}
