/*
 * Gson type token naming the nested GridVo.BotiqueVo class for deserialization.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.GridVo;
import com.google.gson.reflect.TypeToken;

class BotiqueVoTypeToken extends TypeToken<GridVo.BotiqueVo> {}
