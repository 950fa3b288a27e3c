/*
 * Subclasses Gson's TypeToken so GroupSendData is available as a parse target type, and holds the
 * given FddApiClient.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.GroupSendData;
import com.google.gson.reflect.TypeToken;

class GroupSendDataType extends TypeToken<GroupSendData> {
    final FddApiClient owner;

    GroupSendDataType(FddApiClient owner) {
        this.owner = owner;
    }
}
