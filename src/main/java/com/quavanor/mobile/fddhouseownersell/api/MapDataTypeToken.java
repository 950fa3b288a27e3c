/*
 * Gson type token so a JSON object is parsed into MapDataVo.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.MapDataVo;
import com.google.gson.reflect.TypeToken;

class MapDataTypeToken extends TypeToken<MapDataVo> {}
