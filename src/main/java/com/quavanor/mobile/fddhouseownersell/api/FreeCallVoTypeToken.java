/*
 * Gson type token naming FreeCallVo as the target of JSON deserialization.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.FreeCallVo;
import com.google.gson.reflect.TypeToken;

class FreeCallVoTypeToken extends TypeToken<FreeCallVo> {
}
