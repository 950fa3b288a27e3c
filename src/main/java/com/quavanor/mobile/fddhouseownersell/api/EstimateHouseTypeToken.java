/*
 * Gson type token naming EstimateHouseVo as the class JSON is parsed into.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.EstimateHouseVo;
import com.google.gson.reflect.TypeToken;

class EstimateHouseTypeToken extends TypeToken<EstimateHouseVo> {}
