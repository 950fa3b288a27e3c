/*
 * Subclasses Gson's TypeToken so OwnerVo is available as a parse target type, holding the given
 * FddApiClient.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.OwnerVo;
import com.google.gson.reflect.TypeToken;

class OwnerType extends TypeToken<OwnerVo> {
    final FddApiClient owner;

    OwnerType(FddApiClient owner) {
        this.owner = owner;
    }
}
