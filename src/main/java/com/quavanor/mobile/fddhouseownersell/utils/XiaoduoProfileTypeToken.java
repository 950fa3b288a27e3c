/*
 * Gives Gson the XiaoduoProfile type for reading the stored profile JSON.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import com.quavanor.mobile.fddhouseownersell.vo.XiaoduoProfile;
import com.google.gson.reflect.TypeToken;

final class XiaoduoProfileTypeToken extends TypeToken<XiaoduoProfile> {}
