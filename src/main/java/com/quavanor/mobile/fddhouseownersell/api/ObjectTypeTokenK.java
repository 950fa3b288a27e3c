/*
 * Gson type token for Object, leaving the parsed structure to Gson's defaults.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.google.gson.reflect.TypeToken;

class ObjectTypeTokenK extends TypeToken<Object> {}
