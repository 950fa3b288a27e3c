/*
 * Subclassing keeps ArrayList<Menu> available at runtime, letting Gson build a typed Menu list.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.Menu;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class MenuListTypeToken extends TypeToken<ArrayList<Menu>> {

}
