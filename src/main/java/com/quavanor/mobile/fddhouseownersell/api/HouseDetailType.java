/*
 * Subclasses Gson's TypeToken so HouseDetailVo is available as a parse target type, and holds the
 * given FddApiClient.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.HouseDetailVo;
import com.google.gson.reflect.TypeToken;

class HouseDetailType extends TypeToken<HouseDetailVo> {
    final FddApiClient owner;

    HouseDetailType(FddApiClient owner) {
        this.owner = owner;
    }
}
