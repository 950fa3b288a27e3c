/*
 * Subclassing TypeToken keeps List<BannerVo> with its element type at runtime, so Gson can build
 * BannerVo items.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.BannerVo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BannerListType extends TypeToken<List<BannerVo>> {
    final FddApiClient owner;

    BannerListType(FddApiClient owner) {
        this.owner = owner;
    }
}
