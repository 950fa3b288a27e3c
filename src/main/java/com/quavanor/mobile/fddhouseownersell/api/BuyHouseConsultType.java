/*
 * Subclasses Gson's TypeToken so BuyHouseConsultResult is available as a parse target type, and
 * holds the FddApiClient it is given.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.BuyHouseConsultResult;
import com.google.gson.reflect.TypeToken;

class BuyHouseConsultType extends TypeToken<BuyHouseConsultResult> {
    final FddApiClient owner;

    BuyHouseConsultType(FddApiClient owner) {
        this.owner = owner;
    }
}
