/*
 * Stores the app's small settings and cached server data in one private SharedPreferences file,
 * reached through static helpers that any screen can call. The preferences object is built lazily
 * from the application instance and then shared. Flags and city fields are stored as plain values,
 * while city lists, menus and the per-city home page cache are turned into JSON with Gson and read
 * back through the TypeToken subclasses. Each setter calls commit, so the write has finished by
 * the time it returns.
 */
package com.quavanor.mobile.fddhouseownersell;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quavanor.mobile.fddhouseownersell.vo.CityVo;
import com.quavanor.mobile.fddhouseownersell.vo.HomePageVo;
import com.quavanor.mobile.fddhouseownersell.vo.MainMenuItemVo;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppPrefs {
    private static Context appContext;
    private static SharedPreferences prefs;
    private static final String prefsFileName = "fdd_match_xml";

    static {
        // Taken once when the class is first loaded, so the application instance must already
        // exist by the first call to any helper.
        appContext = CustomerApplication.getInstance();
    }

    /**
     * Created on first use and cached in the static field, so every helper reads and writes the
     * same file.
     */
    public static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = appContext.getSharedPreferences(getPrefsFileName(), Context.MODE_PRIVATE);
        }

        return prefs;
    }

    public static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    private static String getPrefsFileName() {
        return prefsFileName;
    }

    public static boolean isFirst() {
        // Defaults to true, so a fresh install counts as a first run until setFirst(false) is
        // stored.
        return getPrefs().getBoolean("is_first", true);
    }

    public static void setFirst(boolean isFirst) {
        getEditor().putBoolean("is_first", isFirst).commit();
    }

    public static boolean isVerify() {
        return getPrefs().getBoolean("is_verify", false);
    }

    public static void setVerify(boolean isFirst) {
        getEditor().putBoolean("is_verify", isFirst).commit();
    }

    /**
     * Name and id are written in two separate commits. A null city throws before anything is
     * written.
     */
    public static void saveCity(final CityVo city) {
        getEditor().putString("city_name", city.getName()).commit();
        getEditor().putInt("city_id", city.getCityId()).commit();
    }

    /**
     * Returns null when no city name has been stored; the id falls back to 0 if only the name
     * exists.
     */
    public static CityVo getCity() {
        CityVo city = null;
        if (!TextUtils.isEmpty(getPrefs().getString("city_name", ""))) {
            city = new CityVo();
            city.setName(getPrefs().getString("city_name", ""));
            city.setCityId(getPrefs().getInt("city_id", 0));
        }
        return city;
    }

    public static int getCityId() {
        return getPrefs().getInt("city_id", 0);
    }

    public static String getCityName() {
        return getPrefs().getString("city_name", "");
    }
    
    public static String getNewsImage() {
        return getPrefs().getString("news_image", "");
    }
    
    public static void setNewsImage(final String imgUrl) {
        getEditor().putString("news_image", imgUrl).commit();
    }
    public static String getIpConfig() {
        return getPrefs().getString("ip_config", "");
    }
    
    public static void setIpConfig(final String ip_config) {
        getEditor().putString("ip_config", ip_config).commit();
    }

    /**
     * Stores the whole city as JSON under its own key, apart from the city_name and city_id
     * values, so saveCity and setCityVo keep two independent copies of the current city.
     */
    public static void setCityVo(final CityVo vo) {
        Gson gson = new Gson();
        // gson is always a Gson here, so the instrumentation wrapper's toJson is the branch that
        // runs.
        final String json = !(gson instanceof Gson) ? gson.toJson(vo) : NBSGsonInstrumentation.toJson(gson, vo);
        getEditor().putString("cityVo", json).commit();
    }

    /**
     * Never returns an empty result for a missing entry: with nothing stored it returns a city
     * with an empty name and id 0.
     */
    public static CityVo getCityVo() {
        CityVo vo = new CityVo();
        String json = getPrefs().getString("cityVo", "");
        if (TextUtils.isEmpty(json)) {
            vo.setName("");
            vo.setCityId(0);
        } else {
            Gson gson = new Gson();
            vo = (CityVo) (!(gson instanceof Gson) ? gson.fromJson(json, CityVo.class)
                    : NBSGsonInstrumentation.fromJson(gson, json, CityVo.class));
        }
        return vo;
    }
    
    public static boolean isSellEmpty() {
        return getPrefs().getBoolean("isSellEmpty", false);
    }
    
    public static void setSellEmpty(boolean isSellEmpty) {
        Gson gson = new Gson();
        getEditor().putBoolean("isSellEmpty", isSellEmpty).commit();
    }

    public static void setCityList(final List<CityVo> list) {
        Gson gson = new Gson();
        final String json = !(gson instanceof Gson) ? gson.toJson(list) : NBSGsonInstrumentation.toJson(gson, list);
        getEditor().putString("cityList", json).commit();
    }

    /**
     * Returns a new empty list rather than null when nothing is stored, so callers can iterate the
     * result directly.
     */
    public static List<CityVo> getCityList() {
        List<CityVo> list = null;
        String json = getPrefs().getString("cityList", "");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            // The TypeToken subclass keeps the List<CityVo> generic type, so Gson builds CityVo
            // elements instead of generic maps.
            Type type = new CityListTypeToken().getType();
            list = (List<CityVo>) (!(gson instanceof Gson) ? gson.fromJson(json, type)
                    : NBSGsonInstrumentation.fromJson(gson, json, type));
        } else {
            list = new ArrayList<CityVo>();
        }
        return list;
    }

    @Deprecated
    public static List<MainMenuItemVo> getMainMenus() {
        List<MainMenuItemVo> list = null;
        String json = getPrefs().getString("menusList", "");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            Type type = new MainMenuListTypeToken().getType();
            list = (List<MainMenuItemVo>) (!(gson instanceof Gson) ? gson.fromJson(json, type)
                    : NBSGsonInstrumentation.fromJson(gson, json, type));
        } else {
            list = new ArrayList<MainMenuItemVo>();
        }
        // Both a missing entry and a stored empty list fall back to the built-in default menu
        // data.
        if (list == null || list.size() == 0) {
            return MainMenuItemVo.defultData();
        } else {
            return list;
        }
    }

    @Deprecated
    public static void setMainMenus(final List<MainMenuItemVo> list) {
        Gson gson = new Gson();
        final String json = !(gson instanceof Gson) ? gson.toJson(list) : NBSGsonInstrumentation.toJson(gson, list);
        getEditor().putString("menusList", json).commit();
    }

    /**
     * Read, change and write back the whole cached map: load every city's page, replace the entry
     * for cityId, then store the map again. A null result leaves the cache as it was. If
     * serialization fails, the error is printed and the old JSON stays in place.
     */
    public static void saveHomePage(final HomePageVo result, final int cityId) {
        if (result != null) {
            HashMap<Integer, HomePageVo> map = getHomePageMap();
            if (map == null) {
                map = new HashMap<Integer, HomePageVo>();
            }
            if (map.containsKey(cityId)) {
                map.remove(cityId);
                
            }
            map.put(cityId, result);
            try {
                Gson gson = new Gson();
                // Gson writes the Integer keys as JSON object keys, for example {"12":{...}}, and
                // HomePageMapTypeToken turns them back into Integers when read.
                final String json = !(gson instanceof Gson) ? gson.toJson(map) : NBSGsonInstrumentation.toJson(gson, map);
                getEditor().putString("homePageList", json).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Never returns null. On a cache miss it builds a placeholder page for cityId that holds the
     * default menus, so the home screen always has something to draw.
     */
    public static HomePageVo getHomePage(final int cityId) {
        HomePageVo vo = null;
        HashMap<Integer, HomePageVo> map = getHomePageMap();
        if (map != null) {
            vo = map.get(cityId);
        }
        if (vo == null) {
            vo = new HomePageVo();
            vo.setCityId(cityId);
            vo.setMenus(new MainMenuItemVo().defultData());
        }
        return vo;
    }

    /**
     * Returns null both when nothing is cached and when parsing throws. Callers treat null as an
     * empty cache.
     */
    private static HashMap<Integer, HomePageVo> getHomePageMap() {
        try {
            String json = getPrefs().getString("homePageList", "");
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                Type type = new HomePageMapTypeToken().getType();
                return (HashMap<Integer, HomePageVo>) (!(gson instanceof Gson) ? gson.fromJson(json, type)
                        : NBSGsonInstrumentation.fromJson(gson, json, type));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
