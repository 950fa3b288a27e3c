/*
 * Subclassing TypeToken keeps List<HouseFansVo> with its element type at runtime, so Gson can
 * build HouseFansVo items, not maps.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.HouseFansVo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class HouseFansListType extends TypeToken<List<HouseFansVo>> {
    final FddApiClient owner;

    HouseFansListType(FddApiClient owner) {
        this.owner = owner;
    }
}
