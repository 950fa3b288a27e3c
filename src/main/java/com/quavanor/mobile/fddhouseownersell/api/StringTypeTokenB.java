/*
 * Gson type token for String, parsing a JSON string value directly.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.google.gson.reflect.TypeToken;

class StringTypeTokenB extends TypeToken<String> {}
