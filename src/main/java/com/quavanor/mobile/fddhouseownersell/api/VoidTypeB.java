/*
 * Subclasses Gson's TypeToken with Void as its type, holding the given FddApiClient.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.google.gson.reflect.TypeToken;

class VoidTypeB extends TypeToken<Void> {
    final FddApiClient owner;

    VoidTypeB(FddApiClient owner) {
        this.owner = owner;
    }
}
