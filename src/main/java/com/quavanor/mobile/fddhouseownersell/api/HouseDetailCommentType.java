/*
 * Subclasses Gson's TypeToken so HouseDetailCommentResult is available as a parse target type, and
 * holds the FddApiClient it is given.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.HouseDetailCommentResult;
import com.google.gson.reflect.TypeToken;

class HouseDetailCommentType extends TypeToken<HouseDetailCommentResult> {
    final FddApiClient owner;

    HouseDetailCommentType(FddApiClient owner) {
        this.owner = owner;
    }
}
