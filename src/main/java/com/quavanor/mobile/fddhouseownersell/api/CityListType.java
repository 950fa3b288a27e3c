/*
 * Subclassing TypeToken keeps List<CityVo> with its element type at runtime, so Gson can build
 * CityVo items.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.CityVo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CityListType extends TypeToken<List<CityVo>> {
    final FddApiClient owner;

    CityListType(FddApiClient owner) {
        this.owner = owner;
    }
}
