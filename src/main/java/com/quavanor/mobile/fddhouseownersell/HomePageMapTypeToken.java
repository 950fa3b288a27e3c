/*
 * Holds the HashMap<Integer, HomePageVo> type so Gson can rebuild the per-city home page cache.
 */
package com.quavanor.mobile.fddhouseownersell;

import com.quavanor.mobile.fddhouseownersell.vo.HomePageVo;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class HomePageMapTypeToken
		extends
		TypeToken<HashMap<Integer, HomePageVo>> {
}
