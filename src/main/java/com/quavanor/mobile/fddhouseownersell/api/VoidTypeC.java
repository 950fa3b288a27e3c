/*
 * Subclasses Gson's TypeToken with Void as its type, holding the given FddApiClient.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.google.gson.reflect.TypeToken;

class VoidTypeC extends TypeToken<Void> {
    final FddApiClient owner;

    VoidTypeC(FddApiClient owner) {
        this.owner = owner;
    }
}
