/*
 * Subclasses Gson's TypeToken with GroupSendData as its type, the same target type as
 * GroupSendDataType, holding the given FddApiClient.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.GroupSendData;
import com.google.gson.reflect.TypeToken;

class GroupSendDataTypeB extends TypeToken<GroupSendData> {
    final FddApiClient owner;

    GroupSendDataTypeB(FddApiClient owner) {
        this.owner = owner;
    }
}
