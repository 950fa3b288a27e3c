/*
 * Subclasses Gson's TypeToken so HotLineVo is available as a parse target type, holding the given
 * FddApiClient.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.HotLineVo;
import com.google.gson.reflect.TypeToken;

class HotLineType extends TypeToken<HotLineVo> {
    final FddApiClient owner;

    HotLineType(FddApiClient owner) {
        this.owner = owner;
    }
}
