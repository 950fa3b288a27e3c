/*
 * Gson token for parsing a list of Menu objects; it keeps its FddApiClient but never reads it.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.Menu;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Subclassing captures ArrayList&lt;Menu&gt; (the full filter menus) as the runtime target type for
 * Gson parsing.
 */
class FullMenuTypeToken extends TypeToken<ArrayList<Menu>> {
    final FddApiClient owner;

    FullMenuTypeToken(FddApiClient owner) {
        this.owner = owner;
    }
}
