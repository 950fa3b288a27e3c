/*
 * Subclassing TypeToken keeps List<SearchHouseResultVo> with its element type at runtime, so Gson
 * builds SearchHouseResultVo items rather than maps.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.SearchHouseResultVo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SearchHouseResultListType extends TypeToken<List<SearchHouseResultVo>> {
    final FddApiClient owner;

    SearchHouseResultListType(FddApiClient owner) {
        this.owner = owner;
    }
}
