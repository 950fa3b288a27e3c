/*
 * Subclasses Gson's TypeToken with String as its type, holding the given FddApiClient.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.google.gson.reflect.TypeToken;

class JsonStringH extends TypeToken<String> {
    final FddApiClient owner;

    JsonStringH(FddApiClient owner) {
        this.owner = owner;
    }
}
