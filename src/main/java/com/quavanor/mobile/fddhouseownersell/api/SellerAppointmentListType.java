/*
 * Subclassing TypeToken keeps List<SellerAppointmentVo> with its element type at runtime, so Gson
 * builds SellerAppointmentVo items rather than maps.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.SellerAppointmentVo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SellerAppointmentListType extends TypeToken<List<SellerAppointmentVo>> {
    final FddApiClient owner;

    SellerAppointmentListType(FddApiClient owner) {
        this.owner = owner;
    }
}
