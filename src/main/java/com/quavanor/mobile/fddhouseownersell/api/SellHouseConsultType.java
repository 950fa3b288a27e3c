/*
 * Subclasses Gson's TypeToken so SellHouseConsultResult is available as a parse target type, and
 * holds the FddApiClient it is given.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.SellHouseConsultResult;
import com.google.gson.reflect.TypeToken;

class SellHouseConsultType extends TypeToken<SellHouseConsultResult> {
    final FddApiClient owner;

    SellHouseConsultType(FddApiClient owner) {
        this.owner = owner;
    }
}
