package com.quavanor.mobile.fddhouseownersell.utils;

import com.quavanor.mobile.fddhouseownersell.vo.Menu;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A subclass is needed so that Gson can recover the generic type List<Menu>, which would otherwise
 * be lost to erasure.
 */
final class MenuListTypeToken extends TypeToken<List<Menu>> {
}
