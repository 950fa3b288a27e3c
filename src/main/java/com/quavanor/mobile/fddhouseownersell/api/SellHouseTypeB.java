/*
 * Subclasses Gson's TypeToken with SellHouseVo as its type, the same target as SellHouseType,
 * holding the given FddApiClient.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.SellHouseVo;
import com.google.gson.reflect.TypeToken;

class SellHouseTypeB extends TypeToken<SellHouseVo> {
    final FddApiClient owner;

    SellHouseTypeB(FddApiClient owner) {
        this.owner = owner;
    }
}
