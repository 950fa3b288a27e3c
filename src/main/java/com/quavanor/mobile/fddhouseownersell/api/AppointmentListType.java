/*
 * Subclassing TypeToken keeps the AppointmentVo element type of this List at runtime, which
 * erasure would otherwise drop, for Gson parsing.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.AppointmentVo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AppointmentListType extends TypeToken<List<AppointmentVo>> {
    final FddApiClient owner;

    AppointmentListType(FddApiClient owner) {
        this.owner = owner;
    }
}
