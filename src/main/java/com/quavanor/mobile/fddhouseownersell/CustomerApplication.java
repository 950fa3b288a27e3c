/*
 * Holds the state the screens share for the whole process, and sets up the libraries when the
 * process starts. onCreate publishes the instance for getInstance, turns logging on only in
 * debuggable builds, creates the Volley queue, sets up the image loader with the cached house-list
 * options and reads the stored city list. City, menus, hotlines, location and tab are in-memory
 * fields that screens set and read through getInstance; apart from getCity falling back to
 * AppPrefs, nothing here reads or writes storage. The static builders each hand back a fresh
 * ImageOptions built on one of two base set-ups, cached or uncached, so a caller may change its
 * copy freely.
 */
package com.quavanor.mobile.fddhouseownersell;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.location.BDLocation;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quavanor.mobile.fddhouseownersell.activity.MainTabActivity;
import com.quavanor.mobile.fddhouseownersell.activity.WelcomeActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.utils.AppForegroundMonitor;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.LocationHelper;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.vo.CityVo;
import com.quavanor.mobile.fddhouseownersell.vo.MapFilterVo;
import com.quavanor.mobile.fddhouseownersell.vo.Menu;
import com.prinonia.mobile.NewHouseSDK;

import java.util.HashMap;
import java.util.List;

/**
 * The application: holds the Volley queue, the image loader set-up and the state the screens
 * share (city, city list, filter menus, location, hotlines, the main tab).
 */
public class CustomerApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null for any code that runs before the application
     * is created.
     */
    private static CustomerApplication instance;

    /**
     * Filter of the map search; null means no filter.
     */
    public static MapFilterVo mapFilter;

    /**
     * A location older than this is looked up again by refreshLocationIfStale.
     */
    private static final long LOCATION_MAX_AGE = 10 * 60 * 1000;

    private RequestQueue requestQueue;

    private CityVo city;
    private List<CityVo> cities;
    /**
     * Starts false on each run and changes only through setReady; getReady never looks at cities
     * itself.
     */
    private boolean ready = false;

    private List<Menu> menus;
    private List<Menu> secondaryMenus;
    /**
     * Free-form store shared by screens; a put replaces an earlier value under the same key, and a
     * get of a missing key returns null.
     */
    private HashMap<String, Object> attributes = new HashMap<String, Object>();

    private BDLocation location;
    /**
     * The elapsedRealtime of the last setLocation2, 0 until then; this clock keeps running in deep
     * sleep and ignores changes to the wall clock.
     */
    private long locationTime = 0;

    /**
     * 卖家服务热线
     */
    private String sessionKey;
    /**
     * 买家服务热线
     */
    private String userAccount;

    private boolean refreshing = false;
    private boolean enabled = false;

    private int tabIndex = -1;
    private MainTabActivity mainTab;
    /**
     * Cached by getAppDeviceId once it holds a non-empty value.
     */
    private String deviceId;

    public static CustomerApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published first in onCreate, so code reached from the following steps can already use
        // getInstance.
        instance = this;
        // Logger is switched off in builds whose manifest is not debuggable.
        Logger.setEnabled(isDebuggable());
        requestQueue = Volley.newRequestQueue(this);
        initImageLoader();
        registerActivityLifecycleCallbacks(AppForegroundMonitor.getInstance());
        // Every new-house request reads its context.
        NewHouseSDK.getInstance().setmContext(this);
        cities = AppPrefs.getCityList();
    }

    private void initImageLoader() {
        // Loader threads run at priority 3 (NORM_PRIORITY 5 minus 2), so decoding yields to the UI
        // thread; only one size per image url is kept in memory, and a display call without its
        // own options uses the cached house-list set-up.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .defaultDisplayImageOptions(buildHouseListOptions().build())
                .build();
        ImageLoader.getInstance().init(config);
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public boolean isDebuggable() {
        // Tests only the FLAG_DEBUGGABLE bit; other bits in the flags do not change the result.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Sent as the App-Release header. (Named apart from Context.getDeviceId(), which is an int
     * since API 34.)
     */
    public String getAppDeviceId() {
        // An empty or null result from AppUtils is not kept, so the next call asks again.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = AppUtils.getDeviceId2(this);
        }
        return deviceId;
    }

    /**
     * Starts again from the launcher, so a changed server choice is read afresh.
     */
    public void restartApp() {
        // Cleared so the client held in FddApiClient.instance is not reused after the restart.
        FddApiClient.instance = null;
        Intent intent = new Intent(this, WelcomeActivity.class);
        // NEW_TASK is required when an activity is started from the application context;
        // CLEAR_TASK finishes the activities already in the task, so the launcher screen is the
        // only one left.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    // ---------------------------------------- city ----------------------------------------

    /**
     * The chosen city; before one is set it is the one stored by AppPrefs.setCityVo (id 0 when
     * none is chosen yet).
     */
    public CityVo getCity() {
        if (city == null) {
            // Read again on every call while the field is null, so setCity(null) makes the next
            // call fall back to the stored city.
            city = AppPrefs.getCityVo();
        }
        return city;
    }

    public void setCity(CityVo city) {
        this.city = city;
    }

    public int getCityId() {
        // Calls getCity twice; both calls return the same object once the field is set, and the
        // result is 0 when no city is found.
        return getCity() == null ? 0 : getCity().getCityId();
    }

    public List<CityVo> getCities() {
        return cities;
    }

    public void setCities(List<CityVo> cities) {
        this.cities = cities;
    }

    /**
     * Matches the name exactly; null when no opened city has it.
     */
    public CityVo findCityByName(String name) {
        if (cities == null || TextUtils.isEmpty(name)) {
            return null;
        }
        // Scans in list order, so when two cities share a name the first one wins; case and
        // spacing must match exactly.
        for (CityVo vo : cities) {
            if (name.equals(vo.getName())) {
                return vo;
            }
        }
        return null;
    }

    /**
     * True once the city list has been loaded in this run.
     */
    public boolean getReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    // ---------------------------------------- menus ----------------------------------------

    public List<Menu> getMenus() {
        return menus;
    }

    public void setMenus(List<Menu> menus) {
        this.menus = menus;
    }

    public List<Menu> getSecondaryMenus() {
        return secondaryMenus;
    }

    public void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public Object getAttribute(String key) {
        return attributes.get(key);
    }

    // ---------------------------------------- location ----------------------------------------

    public BDLocation getLocation() {
        return location;
    }

    public void setLocation2(BDLocation location) {
        this.location = location;
        // The age of the location is counted from this call, not from when the location was fixed.
        this.locationTime = SystemClock.elapsedRealtime();
    }

    /**
     * Starts a new location lookup when there is no location yet or it is older than ten minutes;
     * the result arrives through setLocation2.
     */
    public void refreshLocationIfStale() {
        // Example: a location set at elapsed 1,000,000 ms is 500,000 ms old at 1,500,000, so
        // nothing happens; at 1,700,000 it is 700,000 ms old, above 600,000, and a lookup starts.
        // Every stale call starts another lookup until a result is stored.
        if (location == null || SystemClock.elapsedRealtime() - locationTime > LOCATION_MAX_AGE) {
            try {
                new LocationHelper(this).startLocate();
            } catch (Exception e) {
                // A failed lookup is only logged, and the old location, if there is one, stays in
                // place.
                Logger.logException(e);
            }
        }
    }

    // ---------------------------------------- hotlines ----------------------------------------

    /**
     * The seller hotline.
     */
    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * The buyer hotline.
     */
    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    // ---------------------------------------- free-call comment flags ----------------------------------------

    public boolean getRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // ---------------------------------------- main tab ----------------------------------------

    /**
     * The tab that MainTabActivity shows when it next resumes; -1 when none is asked for.
     */
    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public MainTabActivity getMainTab() {
        return mainTab;
    }

    public void setMainTab(MainTabActivity mainTab) {
        this.mainTab = mainTab;
    }

    // ---------------------------------------- image options ----------------------------------------

    /**
     * DisplayImageOptions.Builder that the screens also read through the names below.
     */
    public static class ImageOptions extends DisplayImageOptions.Builder {

        /**
         * All three getters call build(), so each returns a new DisplayImageOptions from the
         * builder's settings at that moment; changes made to the builder later show up only in
         * later calls.
         */
        public DisplayImageOptions getDisplayOptions() {
            return build();
        }

        public DisplayImageOptions getDefaultOptions() {
            return build();
        }

        public DisplayImageOptions getDisplayImageOptions() {
            return build();
        }
    }

    private static ImageOptions cachedOptions() {
        // A new builder on every call, so a caller that changes its copy never affects another
        // screen.
        ImageOptions options = new ImageOptions();
        // Base set-up for most builders below: memory and disk cache, EXIF orientation applied,
        // images scaled down to fit the target exactly, and decoded as RGB_565, which uses 2 bytes
        // per pixel instead of 4 and drops alpha.
        options.cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565);
        return options;
    }

    private static ImageOptions uncachedOptions() {
        ImageOptions options = new ImageOptions();
        // Same as cachedOptions but kept out of both caches, so every display fetches the image
        // again.
        options.cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565);
        return options;
    }

    private static ImageOptions headOptions(int defaultImage) {
        ImageOptions options = cachedOptions();
        // One drawable is shown while loading, for a null or empty url, and after a failure.
        options.showImageOnLoading(defaultImage)
                .showImageForEmptyUri(defaultImage)
                .showImageOnFail(defaultImage);
        return options;
    }

    public static ImageOptions buildHouseListOptions() {
        return cachedOptions();
    }

    public static ImageOptions buildHouseListSimpleOptions() {
        return cachedOptions();
    }

    public static ImageOptions buildHouseTypeOptionsFixedCache() {
        return cachedOptions();
    }

    public static ImageOptions buildHouseTypeOptionsNoCache() {
        return uncachedOptions();
    }

    public static ImageOptions buildHouseTypeCache200Options() {
        ImageOptions options = cachedOptions();
        // Fades each image in over 200 ms once it has loaded.
        options.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200));
        return options;
    }

    public static ImageOptions buildAgentPhotoOptions() {
        return headOptions(R.drawable.ic_angent_photo);
    }

    public static ImageOptions buildDefaultHeadOptions() {
        return headOptions(R.drawable.iv_default_head);
    }

    public static ImageOptions buildDefaultHeadFullOptions() {
        ImageOptions options = headOptions(R.drawable.iv_default_head);
        // NONE keeps the decoded image at full size instead of scaling it down to the view.
        options.imageScaleType(ImageScaleType.NONE);
        return options;
    }

    public static ImageOptions buildMetroBannerOptions() {
        return cachedOptions();
    }

    public static ImageOptions buildShortImageOptions() {
        return cachedOptions();
    }

    public static ImageOptions buildLongImageOptions() {
        return cachedOptions();
    }

    public static ImageOptions buildIntImageOptions() {
        return cachedOptions();
    }

    public static ImageOptions buildCharImageOptions() {
        return cachedOptions();
    }

    public static ImageOptions buildNoScaleOptions() {
        ImageOptions options = cachedOptions();
        options.imageScaleType(ImageScaleType.NONE);
        return options;
    }

    public static ImageOptions buildModule3Options() {
        return cachedOptions();
    }

    public static ImageOptions getHouseImageOptions() {
        return cachedOptions();
    }

    public static ImageOptions getLabelImageOptions() {
        return cachedOptions();
    }

    public static ImageOptions getPictureImageOptions() {
        return cachedOptions();
    }

    public static ImageOptions getGalleryImageOptions() {
        ImageOptions options = cachedOptions();
        // EXACTLY_STRETCHED also scales small images up to fill the target, which the EXACTLY of
        // the base set-up does not do.
        options.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        return options;
    }

    public static ImageOptions getDefaultImageOptions() {
        return cachedOptions();
    }

    public static ImageOptions getDisplayConfig() {
        return cachedOptions();
    }

    public static ImageOptions getImageConfig() {
        return cachedOptions();
    }

    public static ImageOptions getHouseImageConfig() {
        return cachedOptions();
    }

    public static ImageOptions getPortraitImageConfig() {
        return headOptions(R.drawable.iv_default_head);
    }

    public static ImageOptions getImageOptionsHelper() {
        return cachedOptions();
    }
}
