/*
 * Holds the full List<CityVo> type so Gson can rebuild the stored city list.
 */
package com.quavanor.mobile.fddhouseownersell;

import com.quavanor.mobile.fddhouseownersell.vo.CityVo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class CityListTypeToken
		extends TypeToken<List<CityVo>> {
}
