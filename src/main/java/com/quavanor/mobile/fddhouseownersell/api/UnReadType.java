/*
 * Subclasses Gson's TypeToken so UnReadVo is available as a parse target type, holding the given
 * FddApiClient.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.UnReadVo;
import com.google.gson.reflect.TypeToken;

class UnReadType extends TypeToken<UnReadVo> {
    final FddApiClient owner;

    UnReadType(FddApiClient owner) {
        this.owner = owner;
    }
}
