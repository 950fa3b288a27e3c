/*
 * Subclasses Gson's TypeToken so AgentProfileVo is available as a parse target type, and holds the
 * given FddApiClient.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.AgentProfileVo;
import com.google.gson.reflect.TypeToken;

class AgentProfileType extends TypeToken<AgentProfileVo> {
    final FddApiClient owner;

    AgentProfileType(FddApiClient owner) {
        this.owner = owner;
    }
}
