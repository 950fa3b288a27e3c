/*
 * Gson type token naming String as the target of JSON deserialization.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.google.gson.reflect.TypeToken;

class StringTypeToken extends TypeToken<String> {}
