package com.quavanor.mobile.fddhouseownersell.api;

import com.google.gson.reflect.TypeToken;
import com.quavanor.mobile.fddhouseownersell.vo.AppointmentVo;

import java.util.List;

/**
 * Subclassing captures the buyer's booking list as a runtime type that Gson can read back.
 */
class JsonStringA extends TypeToken<List<AppointmentVo>> {
    final FddApiClient owner;

    JsonStringA(FddApiClient owner) {
        this.owner = owner;
    }
}
