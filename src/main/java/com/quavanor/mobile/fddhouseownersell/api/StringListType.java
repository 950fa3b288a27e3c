/*
 * Subclassing TypeToken keeps List<String> with its String element type at runtime for Gson
 * parsing.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListType extends TypeToken<List<String>> {
    final FddApiClient owner;

    StringListType(FddApiClient owner) {
        this.owner = owner;
    }
}
