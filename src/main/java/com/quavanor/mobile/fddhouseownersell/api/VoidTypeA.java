/*
 * Subclasses Gson's TypeToken with Void as its type, holding the given FddApiClient.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.google.gson.reflect.TypeToken;

class VoidTypeA extends TypeToken<Void> {
    final FddApiClient owner;

    VoidTypeA(FddApiClient owner) {
        this.owner = owner;
    }
}
