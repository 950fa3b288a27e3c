/*
 * Holds the List<MainMenuItemVo> type so Gson can rebuild the stored menu list.
 */
package com.quavanor.mobile.fddhouseownersell;

import com.quavanor.mobile.fddhouseownersell.vo.MainMenuItemVo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class MainMenuListTypeToken extends
		TypeToken<List<MainMenuItemVo>> {
}
