/*
 * Gson type token for Object; it keeps a reference to its creating FddApiClient and never uses it.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.google.gson.reflect.TypeToken;

/**
 * Carries the type Object for Gson deserialization; the answer's data is not read.
 */
class NearbyCountType extends TypeToken<Object> {
    final FddApiClient owner;

    NearbyCountType(FddApiClient owner) {
        this.owner = owner;
    }
}
