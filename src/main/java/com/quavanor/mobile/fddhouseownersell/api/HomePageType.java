/*
 * Subclasses Gson's TypeToken so HomePageVo is available as a parse target type, holding the given
 * FddApiClient.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.HomePageVo;
import com.google.gson.reflect.TypeToken;

class HomePageType extends TypeToken<HomePageVo> {
    final FddApiClient owner;

    HomePageType(FddApiClient owner) {
        this.owner = owner;
    }
}
