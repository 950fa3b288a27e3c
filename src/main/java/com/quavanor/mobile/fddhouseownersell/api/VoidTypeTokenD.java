/*
 * Gson type token capturing Void for use as a Type argument.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.google.gson.reflect.TypeToken;

class VoidTypeTokenD extends TypeToken<Void> {}
