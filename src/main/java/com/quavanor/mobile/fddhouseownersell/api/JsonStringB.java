package com.quavanor.mobile.fddhouseownersell.api;

import com.google.gson.reflect.TypeToken;
import com.quavanor.mobile.fddhouseownersell.vo.SellerAppointmentVo;

import java.util.List;

/**
 * Subclassing captures the seller's booking list as a runtime type that Gson can read back.
 */
class JsonStringB extends TypeToken<List<SellerAppointmentVo>> {
    final FddApiClient owner;

    JsonStringB(FddApiClient owner) {
        this.owner = owner;
    }
}
