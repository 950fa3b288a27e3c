/*
 * Gson type token naming XiaoduoProfile as the target of JSON deserialization.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.XiaoduoProfile;
import com.google.gson.reflect.TypeToken;

class XiaoduoProfileTypeToken extends TypeToken<XiaoduoProfile> {}
