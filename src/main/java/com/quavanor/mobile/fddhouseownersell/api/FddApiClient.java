/*
 * Builds and dispatches the app's HTTP calls to its house-listing backend. Each public method
 * composes a URL from the configured base address plus a path and query, optionally builds a JSON
 * body, and attaches the common headers from buildHeaders. It then hands the request and a Gson
 * type token to JsonRequest (or H5Request), so the parsed result reaches the caller's ApiCallback.
 * Every method returns the tag string it passed to send. The server addresses sit in four fields
 * that initServerUrls fills from saved preferences or built-in defaults, and getInstance keeps one
 * shared client in a static field.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.quavanor.mobile.fddhouseownersell.AppPrefs;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.network.listener.H5Request;
import com.quavanor.mobile.fddhouseownersell.network.listener.JsonRequest;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.vo.BookingInfoVo;
import com.quavanor.mobile.fddhouseownersell.vo.CityVo;
import com.quavanor.mobile.fddhouseownersell.vo.DevicesInfo;
import com.quavanor.mobile.fddhouseownersell.vo.FddIpVo;
import com.quavanor.mobile.fddhouseownersell.vo.InvitationCodeVo;
import com.quavanor.mobile.fddhouseownersell.vo.MapFilterVo;
import com.quavanor.mobile.fddhouseownersell.vo.SellHouseVo;
import com.quavanor.xllc.sdk.openapi.OpenApiImpl;
import com.prinonia.mobile.NewHouseSDK;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ProviderHelper, whose context field getInstance compares against and whose getContext is
 * used when asking the push SDK for a client id.
 */
public class FddApiClient extends ProviderHelper {

    /**
     * Root of almost every endpoint, read through getBaseUrl. It starts empty and initServerUrls
     * fills it only while it is still empty, so a value assigned afterwards survives a later
     * initServerUrls call.
     */
    public String baseUrl = "";

    /**
     * Like baseUrl, filled once by initServerUrls and then kept; here it is read by
     * isAppServerHost and the private getConsultMasterUrl.
     */
    public String consultMasterUrl = "";

    /**
     * Filled once by initServerUrls and exposed through getGoldenAgentUrl; isAppServerHost also
     * treats its host as an app server.
     */
    public String goldenAgentUrl = "";

    /**
     * Filled once by initServerUrls; in this class it is only consulted by isAppServerHost when
     * deciding whether session headers may go to a URL.
     */
    public String financeUrl = "";

    /**
     * The shared client; getInstance replaces it with a fresh object whenever the stored context
     * differs, which also re-runs initServerUrls.
     */
    public static FddApiClient instance;

    /**
     * Cached Device-Version header value; an empty string means getDeviceInfo rebuilds it on the
     * next call.
     */
    private String deviceInfo = "";

    /**
     * Application context handed to every JsonRequest and H5Request this client creates.
     */
    public Context appContext;

    /**
     * Both ProviderHelper and appContext receive the application's context taken from
     * CustomerApplication, not the argument. Field initializers have already left the four URL
     * fields empty by this point, so initServerUrls fills all of them here.
     */
    protected FddApiClient(Context context) {
        super(CustomerApplication.getInstance().getApplicationContext());
        appContext = CustomerApplication.getInstance().getApplicationContext();
        initServerUrls();
    }

    /**
     * Builds the value lazily and caches it in deviceInfo. For example, API level 30 gives
     * "SDK:30;MAN:" followed by the manufacturer string, and later calls return that cached text
     * until setDeviceInfo changes it.
     */
    public String getDeviceInfo() {

        if (TextUtils.isEmpty(deviceInfo)) {
            deviceInfo = "SDK:" + Build.VERSION.SDK_INT + ";MAN:" + Build.MANUFACTURER;
        }

        return deviceInfo;
    }

    /**
     * Replaces the cached Device-Version value verbatim. Passing null or an empty string makes the
     * next getDeviceInfo call rebuild the default SDK/manufacturer text.
     */
    public void setDeviceInfo(String sdkVersion) {

        deviceInfo = sdkVersion;
    }

    /**
     * The check compares context objects by reference, so passing a different Context object than
     * the one stored yields a new client. A new client re-reads the server addresses from
     * preferences.
     */
    public static FddApiClient getInstance(Context appContext) {
        if (instance == null || instance.context != appContext) {
            instance = new FddApiClient(appContext);
        }
        return instance;
    }

    /**
     * Returns a new map on every call, so callers such as requestH5Data may remove entries without
     * affecting other requests. User-Id depends only on the logged-in flag and Token only on a
     * non-empty stored token, so either can appear without the other.
     */
    protected HashMap buildHeaders() {

        HashMap headers = new HashMap<>();
        if (UserPreferences.isLoggedIn()) {
            headers.put("User-Id", "" + UserPreferences.getUserId());
        }

        if (!TextUtils.isEmpty(UserPreferences.getUserToken())) {
            headers.put("Token", UserPreferences.getUserToken());
        }

        // If any put in this block throws, the exception is reported and the remaining headers
        // after the failing line are skipped. Those set earlier, including User-Id and Token, are
        // still returned.
        try {
            headers.put("App-Release", CustomerApplication.getInstance().getAppDeviceId());
            headers.put("Device-Type", "android");
            headers.put("Device-Version", getDeviceInfo());
            // Milliseconds since the epoch at the moment the headers are built, which in every
            // method here is just before send.
            headers.put("Timestamp", String.valueOf(System.currentTimeMillis()));
            headers.put("Device-Id", AppUtils.getDeviceId2(CustomerApplication.getInstance()));
            // MODEL is a static field of Build, so reading it through a new instance yields the
            // same device model string.
            headers.put("Device-Name", new Build().MODEL);
            headers.put("App-Version", AppUtils.getVersionName(CustomerApplication.getInstance()));
            // Declared as JSON for every request, including GET and DELETE calls that carry no
            // body.
            headers.put("Content-type", "application/json");
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
        return headers;

    }

    /**
     * Reads the global CustomerApplication.mapFilter and the current city id at call time, then
     * appends the fragment from buildMapFilter to the /map query. The tag is fixed, so repeated
     * calls share the same "getMainMap" tag.
     */
    public String requestMainMap(LatLng leftTopGeoPos, LatLng rightBottomGeoPos, int zoomLevel, int houseType, ApiCallback callback) {

        // Only house type 1 at zoom 2 is changed. For example, houseType 1 with zoomLevel 2 is
        // sent as agg=3, while houseType 2 with zoomLevel 2 stays agg=2.
        if (houseType == 1 && zoomLevel == 2) {
            zoomLevel = 3;
        }

        String url;
        MapFilterVo mapFilterVo = CustomerApplication.mapFilter;
        // The adjusted zoomLevel goes both into agg and into buildMapFilter, so type 1 requests
        // always get a bounding box when both corners are present.
        url = getBaseUrl() + "/map?agg=" + zoomLevel + "&type=" + houseType + "&city_id=" + CustomerApplication.getInstance().getCityId()
                + buildMapFilter(houseType, leftTopGeoPos, rightBottomGeoPos, zoomLevel, mapFilterVo);

        String tag = "getMainMap";

        Type houseMapListTypeToken = new MapDataTypeToken().getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.GET, houseMapListTypeToken, url, callback);
        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send("getMainMap");

        return tag;
    }

    /**
     * Returns a query fragment that starts with "&", or an empty string when there is no bounding
     * box and no filter object.
     */
    public String buildMapFilter(int houseType, LatLng leftTopGeoPos, LatLng rightBottomGeoPos, int zoomLevel, MapFilterVo mapFilterVo) {

        String filter = "";
        // The bounding box is added at zoom 4 for any house type, or at any zoom for house type 1,
        // and only when both corners are non-null. The coordinate order is top-left latitude,
        // top-left longitude, bottom-right latitude, bottom-right longitude.
        if (zoomLevel == 4 || houseType == 1) {
            if (leftTopGeoPos != null && rightBottomGeoPos != null) {
                try {
                    filter = String.format("&bounding=%s,%s,%s,%s", String.valueOf(leftTopGeoPos.latitude),
                            String.valueOf(leftTopGeoPos.longitude),
                            String.valueOf(rightBottomGeoPos.latitude),
                            String.valueOf(rightBottomGeoPos.longitude));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // With a filter object, both price and area ranges are always emitted, even when the
        // minimums are zero.
        if (mapFilterVo != null) {
            filter = filter + "&house_price=";
            filter = filter + mapFilterVo.getMinPrice() + "-";
            // A maximum equal to 999999 leaves the range open after the dash. For example, min 100
            // and max 999999 give "&house_price=100-", while min 100 and max 300 give
            // "&house_price=100-300".
            if (mapFilterVo.getMaxPrice() != 999999) {
                filter = filter + mapFilterVo.getMaxPrice();
            }
            filter = filter + "&house_area=" + mapFilterVo.getMinArea() + "-";
            // Same rule for area: min 50 and max 999999 produce "&house_area=50-", and any other
            // maximum is appended after the dash.
            if (mapFilterVo.getMaxArea() != 999999) {
                filter = filter + mapFilterVo.getMaxArea();
            }
            // A room count of 999999 adds no room parameter. A count of 5 becomes "&room=5-" with
            // a trailing dash, and any other count, such as 2, becomes "&room=2".
            if (mapFilterVo.getRoomCount() != 999999) {
                if (mapFilterVo.getRoomCount() != 5) {
                    filter = filter + "&room=" + mapFilterVo.getRoomCount();
                } else {
                    filter = filter + "&room=" + mapFilterVo.getRoomCount() + "-";
                }
            }
        }
        return filter;
    }

    /**
     * Plain GET with no parameters. The fixed tag "getMenus" is also used by requestMetros and
     * requestRegions.
     */
    public String requestMenus(ApiCallback callback) {
        String url;
        url = getBaseUrl() + "/meta/menus";

        String tag = "getMenus";

        Type mapMenuListTypeToken = new MenuListTypeToken().getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.GET, mapMenuListTypeToken, url, callback);
        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send("getMenus");

        return tag;
    }

    /**
     * GET of the metro menu endpoint; the result type comes from MenuListType built with this
     * client.
     */
    public String requestMetroMenus(ApiCallback callback) {
        String url;
        url = getBaseUrl() + "/meta/metro-menus";

        String tag = "getMetroMenusPart";

        Type mapMenuListTypeToken = new MenuListType(this).getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.GET, mapMenuListTypeToken, url, callback);
        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send("getMetroMenusPart");

        return tag;
    }

    /**
     * The page id is sent as cell_id. The listener here is a Toolkit.EmptyApiCallback rather than
     * a general ApiCallback.
     */
    public String requestPopupHouseTypes(long pageId, Toolkit.EmptyApiCallback listener) {

        StringBuffer url = new StringBuffer(getBaseUrl())
                .append("/meta/popup-menus")
                .append(String.format("?cell_id=%d", pageId));

        Type mapMenuListTypeToken = new MenuListTypeB(this).getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.GET, mapMenuListTypeToken, url.toString(), listener);
        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send("getPopupHouseType");

        return "getPopupHouseType";
    }

    /**
     * The id goes straight into the path, for example houseId 42 requests /houses/42 on the base
     * URL.
     */
    public String requestHouseDetail(long houseId, final ApiCallback listener) {

        String url = getBaseUrl() + "/houses/" + houseId;

        Type houseType = new HouseDetailTypeB(this).getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.GET, houseType, url, listener);
        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send("getHouseDetail");

        return "getHouseDetail";
    }

    /**
     * POSTs to the collects collection. String.valueOf makes the id a JSON string, so houseId 42
     * produces the body {"house_id":"42"} rather than a number.
     */
    public String collectHouse(long houseId, final ApiCallback listener) {

        String url = getBaseUrl() + "/users/collects/";

        Type collectType = new JsonStringK(this).getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.POST, collectType, url, listener);

        Map map = new HashMap();
        map.put("house_id", String.valueOf(houseId));
        JSONObject jsonObject = new JSONObject(map);

        // jsonObject is a non-null JSONObject, so the conditional takes the instrumentation
        // helper's toString branch. getBytes uses the platform default charset, which on Android
        // is UTF-8.
        jsonObjRequest.setBody((!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject)).getBytes());
        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send("collectHouse");

        return "collectHouse";
    }


    /**
     * Uses the collect record id in the path, not the house id, and sends a DELETE with no body.
     */
    public String cancelCollectHouse(long collectId, final ApiCallback listener) {

        String url = getBaseUrl() + "/users/collects/" + collectId;

        Type cancelCollectType = new JsonStringM(this).getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.DELETE, cancelCollectType, url, listener);

        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send("cancelCollectHouse");

        return "cancelCollectHouse";
    }

    /**
     * GET of the current user's profile; the user is identified only by the headers from
     * buildHeaders.
     */
    public String requestMyInfo(ApiCallback callback) {

        String url = getBaseUrl() + "/users/profile";

        Type houseType = new UserTypeTokenB().getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.GET, houseType, url, callback);
        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send("getMyInfo");

        return "getMyInfo";
    }

    /**
     * Same endpoint as requestUnreadMessageCount, but with a fixed tag and a different result type
     * token.
     */
    public String requestUnread(ApiCallback callback) {

        String url = getBaseUrl() + "/users/unread";

        Type unreadType = new StringTypeTokenB().getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.GET, unreadType, url, callback);
        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send("getUnread");

        return "getUnread";
    }

    /**
     * PUTs only the fields that are non-null. A null nickname omits "username" and a null
     * avatarUrl omits "avatar", so passing both as null sends "{}".
     */
    public String modifyMyInfo(ApiCallback callback, String nickname, String avatarUrl) {

        String url = getBaseUrl() + "/users/profile";

        Type houseType = new ObjectTypeTokenI().getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.PUT, houseType, url, callback);
        Map map = new HashMap();
        if (nickname != null)
            map.put("username", nickname);
        if (avatarUrl != null)
            map.put("avatar", avatarUrl);
        JSONObject jsonObject = new JSONObject(map);
        jsonObjRequest.setBody((!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject)).getBytes());

        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send("modifyMyInfo");

        return "modifyMyInfo";
    }

    /**
     * Posts the phone number and the type string exactly as given; this method adds no validation.
     */
    public String requestVerifyCode(ApiCallback callback, String phone, String type) {

        String url = getBaseUrl() + "/users/auth_code";

        Type houseType = new ObjectTypeTokenJ().getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.POST, houseType, url, callback);
        Map map = new HashMap();
        map.put("mobile", phone);
        map.put("type", type);
        JSONObject jsonObject = new JSONObject(map);
        jsonObjRequest.setBody((!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject)).getBytes());

        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send("verifyCode");

        return "verifyCode";
    }

    /**
     * Appending System.nanoTime makes each report's tag distinct. comment_id is put as a long, so
     * it is serialised as a JSON number.
     */
    public String reportHouseDetailComment(ApiCallback callback, long commentId, String reason) {

        String url = getBaseUrl() + "/meta/report_comment";

        String tag = "reportHouseDetailComment" + System.nanoTime();

        Type houseType = new ObjectTypeTokenK().getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.POST, houseType, url, callback);
        Map map = new HashMap();
        map.put("comment_id", commentId);
        map.put("reason", reason);
        JSONObject jsonObject = new JSONObject(map);
        jsonObjRequest.setBody((!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject)).getBytes());

        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send(tag);

        return tag;
    }

    /**
     * Same body shape as requestVerifyCode, but sent to the voice code endpoint.
     */
    public String requestVoiceVerifyCode(ApiCallback callback, String phone, String type) {

        String url = getBaseUrl() + "/users/voice_auth_code";

        Type houseType = new ObjectTypeTokenL().getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.POST, houseType, url, callback);
        Map map = new HashMap();
        map.put("mobile", phone);
        map.put("type", type);
        JSONObject jsonObject = new JSONObject(map);
        jsonObjRequest.setBody((!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject)).getBytes());

        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send("voiceVerifyCode");

        return "voiceVerifyCode";
    }

    /**
     * Posts the old number with its code under the keys "mobile" and "auth_code".
     */
    public String checkOldMobile(ApiCallback callback, String oldMobile, String oldCaptcha) {

        String url = getBaseUrl() + "/users/check_old_mobile";

        Type houseType = new ObjectTypeTokenM().getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.POST, houseType, url, callback);
        Map map = new HashMap();
        map.put("mobile", oldMobile);
        map.put("auth_code", oldCaptcha);
        JSONObject jsonObject = new JSONObject(map);
        jsonObjRequest.setBody((!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject)).getBytes());

        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send("checkOldMobile");

        return "checkOldMobile";
    }

    /**
     * All four values go into one PUT body, so the server receives the old and new number with
     * their codes together.
     */
    public String modifyMobile(ApiCallback callback, String oldMobile, String oldCaptcha, String newMobile, String newCaptcha) {

        String url = getBaseUrl() + "/users/mobile";

        Type houseType = new ObjectTypeTokenN().getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.PUT, houseType, url, callback);
        Map map = new HashMap();
        map.put("old_mobile", oldMobile);
        map.put("old_auth_code", oldCaptcha);
        map.put("new_mobile", newMobile);
        map.put("new_auth_code", newCaptcha);
        JSONObject jsonObject = new JSONObject(map);
        jsonObjRequest.setBody((!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject)).getBytes());

        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send("modifyMobile");

        return "modifyMobile";
    }

    /**
     * Shares the /users/password PUT with modifyPasswordByOld; this variant sends only "mobile"
     * and "password".
     */
    public String setPassword(ApiCallback callback, String phone, String password) {

        String url = getBaseUrl() + "/users/password";

        Type houseType = new ObjectTypeTokenO().getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.PUT, houseType, url, callback);
        Map map = new HashMap();

        map.put("mobile", phone);
        map.put("password", password);

        JSONObject jsonObject = new JSONObject(map);
        jsonObjRequest.setBody((!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject)).getBytes());

        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send("setPassword");

        return "setPassword";
    }

    /**
     * Same endpoint as setPassword, with an added "old_password" key.
     */
    public String modifyPasswordByOld(ApiCallback callback, String phone, String oldPassword, String password) {

        String url = getBaseUrl() + "/users/password";

        Type houseType = new ObjectTypeTokenP().getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.PUT, houseType, url, callback);
        Map map = new HashMap();

        map.put("mobile", phone);
        map.put("old_password", oldPassword);
        map.put("password", password);

        JSONObject jsonObject = new JSONObject(map);
        jsonObjRequest.setBody((!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject)).getBytes());

        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send("modifyPasswordByOld");

        return "modifyPasswordByOld";
    }

    /**
     * PUTs the phone, code and new password to the forget-password endpoint in one body.
     */
    public String forgetPasswordByVerifyCode(ApiCallback callback, String phone, String code, String password) {

        String url = getBaseUrl() + "/users/forget_password";

        Type houseType = new ObjectTypeTokenQ().getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.PUT, houseType, url, callback);
        Map map = new HashMap();
        map.put("mobile", phone);
        map.put("auth_code", code);
        map.put("password", password);
        JSONObject jsonObject = new JSONObject(map);
        jsonObjRequest.setBody((!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject)).getBytes());
        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send("forgetPasswordByVerifyCode");

        return "forgetPasswordByVerifyCode";
    }


    /**
     * POST with no body; only the headers carry the user's identity.
     */
    public String logout(ApiCallback callback) {

        String url = getBaseUrl() + "/users/logout";

        Type houseType = new ObjectTypeTokenR().getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.POST, houseType, url, callback);
        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send("logout");

        return "logout";
    }


    /**
     * A non-null password wins over verifyCode. A password sends is_auth_login 0, a code alone
     * sends is_auth_login 1, and if both are null the body contains only "mobile".
     */
    public String login(ApiCallback callback, final String phone, String password, String verifyCode) {

        String url = getBaseUrl() + "/users/login";

        Type userType = new UserTypeToken().getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.POST, userType, url, callback);
        Map map = new HashMap();
        map.put("mobile", phone);
        if (password != null) {
            map.put("password", password);
            map.put("is_auth_login", 0);
        } else if (verifyCode != null) {
            map.put("auth_code", verifyCode);
            map.put("is_auth_login", 1);
        }

        JSONObject jsonObject = new JSONObject(map);
        jsonObjRequest.setBody((!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject)).getBytes());

        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send("login");

        return "login";
    }

    /**
     * Uses the current city id at call time, and the nanoTime suffix gives each call its own tag.
     */
    public String requestBanner(ApiCallback callback) {
        String url;

        url = getBaseUrl() + "/meta/banners?city_id=" + CustomerApplication.getInstance().getCityId();
        String tag = "getBanner" + System.nanoTime();
        Type bannerType = new BannerListTypeToken().getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.GET, bannerType, url, callback);
        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send(tag);

        return tag;
    }

    /**
     * Delegates with type "metro", so its tag also starts with "getMetroBanner".
     */
    public String requestMetroBanner(ApiCallback callback) {
        return requestBannersByType("metro", callback);
    }

    /**
     * The type text is placed into the query verbatim with %s, and the tag prefix is
     * "getMetroBanner" whatever the type.
     */
    public String requestBannersByType(String type, ApiCallback callback) {
        String tag = "getMetroBanner" + System.nanoTime();
        StringBuffer url = new StringBuffer(getBaseUrl())
                .append("/meta/banners")
                .append(String.format("?city_id=%d&type=%s", CustomerApplication.getInstance().getCityId(), type));
        Type bannerType = new BannerListTypeTokenB().getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.GET, bannerType, url.toString(), callback);
        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send(tag);

        return tag;
    }

    /**
     * Same banner endpoint with the type fixed to wiki; %d formats the city id as an integer.
     */
    public String requestWikiBanner(ApiCallback callback) {
        String tag = "getMybanner" + System.nanoTime();
        StringBuffer url = new StringBuffer(getBaseUrl())
                .append("/meta/banners")
                .append(String.format("?city_id=%d&type=wiki", CustomerApplication.getInstance().getCityId()));
        Type bannerType = new BannerListTypeTokenC().getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.GET, bannerType, url.toString(), callback);
        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send(tag);

        return tag;
    }

    /**
     * GET of the settings endpoint for the current city.
     */
    public String requestMyFragmentLinks(ApiCallback callback) {
        String tag = "getMyFragmentLinkUrl" + System.nanoTime();
        StringBuffer url = new StringBuffer(getBaseUrl())
                .append("/meta/settings")
                .append(String.format("?city_id=%d", CustomerApplication.getInstance().getCityId()));
        Type myFragmentLinkTypeToken = new MyFragmentLinkTypeToken().getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, myFragmentLinkTypeToken, url.toString(), callback);
        request.setHeaders(buildHeaders());
        request.send(tag);

        return tag;
    }

    /**
     * Integer.parseInt on houseID and sex throws NumberFormatException for non-numeric text before
     * any request is sent. For example, "12" becomes the number 12 in the body.
     */
    public String submitBooking(ApiCallback callback, BookingInfoVo bookingInfo) {
        String url = getBaseUrl() + "/appointments/";

        String tag = "submitbooking" + System.nanoTime();

        Type yuyueType = new AppointmentTypeToken().getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.POST, yuyueType, url, callback);
        Map map = new HashMap();
        map.put("house_id", Integer.parseInt(bookingInfo.houseID));
        map.put("appointment_people_name", bookingInfo.name);
        map.put("appointment_people_gender", Integer.parseInt(bookingInfo.sex));
        // yuyueType 0 sends agent_type and an explicit start and end time. Any other value sends
        // only match_appointment_time_period from bookingInfo.date.
        if (bookingInfo.yuyueType == 0) {
            map.put("agent_type", bookingInfo.jingjiren);
            map.put("appointment_time_start", bookingInfo.appointmentTimeStart);
            map.put("appointment_time_end", bookingInfo.appointmentTimeEnd);
        } else {
            map.put("match_appointment_time_period", bookingInfo.date);
        }

        JSONObject jsonObject = new JSONObject(map);
        jsonObjRequest.setBody((!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject)).getBytes());

        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send(tag);
        return tag;
    }

    /**
     * Posts one appointment id with a list of house ids. For example, ids 3 and 5 produce
     * "house_ids":[3,5].
     */
    public String submitOneKeyBooking(ApiCallback callback, long appointmentId, ArrayList<Long> houseIds) {
        String url = getBaseUrl() + "/appointments/batch/";

        String tag = "onekey_booking" + System.nanoTime();

        Type appointmentListType = new AppointmentListType(this).getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.POST, appointmentListType, url, callback);

        JSONObject jsonObject = new JSONObject();
        // If a put throws JSONException, the trace is printed and the body still goes out with
        // whatever keys were added before the failure.
        try {
            jsonObject.put("appointment_id", appointmentId);
            jsonObject.put("house_ids", new JSONArray(houseIds));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonObjRequest.setBody((!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject)).getBytes());
        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send(tag);

        return tag;
    }

    /**
     * POSTs to the appointment's "cancel2" path with the reason text and its numeric type.
     */
    public String cancelBooking(ApiCallback callback, String yuyueId, String cancelReason, int cancelReasonType) {
        String url = getBaseUrl() + "/appointments/" + yuyueId + "/cancel2";

        String tag = "cancelBooking" + System.nanoTime();
        Type appointmentType = new SellerAppointmentListType(this).getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.POST, appointmentType, url, callback);
        Map map = new HashMap();
        map.put("cancel_reason", cancelReason);
        map.put("cancel_reason_type", cancelReasonType);

        JSONObject jsonObject = new JSONObject(map);
        jsonObjRequest.setBody((!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject)).getBytes());

        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send(tag);
        return tag;
    }

    /**
     * The status, page index and page size are concatenated into the query as given.
     */
    public String requestBookingList(ApiCallback callback, String bookingType, int pageIndex, int pageSize) {
        String url = getBaseUrl() + "/appointments/list?status=" + bookingType + "&page_index=" + pageIndex + "&page_size=" + pageSize;
        String tag = "getBookingList" + System.nanoTime();
        Type appointmentListType = new JsonStringA(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, appointmentListType, url, callback);
        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * %d requires houseId, pageIndex and pageSize as integers, while the status string is inserted
     * verbatim.
     */
    public String requestSellerBookingList(ApiCallback callback, String bookingType, long houseId, int pageIndex, int pageSize) {
        StringBuffer url = new StringBuffer(getBaseUrl())
                .append("/appointments/owner/list")
                .append(String.format("?house_id=%d&status=%s&page_index=%d&page_size=%d", houseId, bookingType, pageIndex, pageSize));

        String tag = "getSellerBookingList" + System.nanoTime();
        Type appointmentListType = new JsonStringB(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, appointmentListType, url.toString(), callback);
        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * Every call sends attitude and appoint_type. Only flag 0 adds disagree_reason and
     * disagree_reason_type, so reason and reasonId are ignored for other flags.
     */
    public String agreeOrRefuse(ApiCallback callback, String appointmentId, int flag, int yuyueAttr, String reason, int reasonId) {
        String url = getBaseUrl() + "/appointments/" + appointmentId + "/owner_agree";

        String tag = "agreeOrRefuse" + System.nanoTime();
        Type appointmentType = new JsonStringC(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.POST, appointmentType, url, callback);
        Map map = new HashMap();
        map.put("attitude", flag);
        map.put("appoint_type", yuyueAttr);
        if (flag == 0) {
            map.put("disagree_reason", reason);
            map.put("disagree_reason_type", reasonId);
        }

        JSONObject jsonObject = new JSONObject(map);
        request.setBody((!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject)).getBytes());

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * DELETE on the appointment's owner path with no body.
     */
    public String deleteBookingOwner(ApiCallback callback, String yuyueId) {
        String url = getBaseUrl() + "/appointments/" + yuyueId + "/owner";

        String tag = "deleteBookingOwner" + System.nanoTime();
        Type appointmentType = new JsonStringD(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.DELETE, appointmentType, url, callback);

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * Mirror of deleteBookingOwner on the customer path.
     */
    public String deleteBookingCustomer(ApiCallback callback, String yuyueId) {
        String url = getBaseUrl() + "/appointments/" + yuyueId + "/customer";

        String tag = "deleteBookingCustomer" + System.nanoTime();
        Type appointmentType = new JsonStringE(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.DELETE, appointmentType, url, callback);

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * The yuyueId string is sent as reportee_id and the int reason as report_type.
     */
    public String reportUser(ApiCallback callback, String yuyueId, int reason) {
        String url = getBaseUrl() + "/meta/report_user";

        String tag = "reportUser" + System.nanoTime();
        Type appointmentType = new JsonStringF(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.POST, appointmentType, url, callback);
        Map map = new HashMap();
        map.put("reportee_id", yuyueId);
        map.put("report_type", reason);
        JSONObject jsonObject = new JSONObject(map);
        request.setBody((!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject)).getBytes());

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * POSTs a comment for the appointment. appoint_type and comment_content are always sent; which
     * rating fields follow depends on yuyueAttr.
     */
    public String confirmVisit(ApiCallback callback, String appointmentId, int yuyueAttr, int star,
                               int reportTag_time, int reportTag_zhidu, String beizhu, long reporteeId) {

        String url = getBaseUrl() + "/appointments/" + appointmentId + "/comment";

        String tag = "confirmVisit" + System.nanoTime();
        Type commentType = new JsonStringG(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.POST, commentType, url, callback);
        Map map = new HashMap();
        map.put("appoint_type", yuyueAttr);
        map.put("comment_content", beizhu);
        // Case 1 sends on_time_level and attitude_level, and cases 2 and 3 send only star. Case 4
        // sends on_time_level and buy_intention_level, and any other value sends just the two
        // common keys.
        switch (yuyueAttr) {
            case 1:
                map.put("on_time_level", reportTag_time);
                map.put("attitude_level", reportTag_zhidu);
                //代客举报
                if (reporteeId > 0) {
                    map.put("report_type", 1);
                    map.put("reportee_id", reporteeId);
                }
                break;
            case 2:
            case 3:
                map.put("star", star);
                break;
            case 4:
                map.put("on_time_level", reportTag_time);
                //买家意向
                map.put("buy_intention_level", reportTag_zhidu);
                //业主举报
                if (reporteeId > 0) {
                    map.put("report_type", 2);
                    map.put("reportee_id", reporteeId);
                }
                break;
            default:
                break;
        }

        JSONObject jsonObject = new JSONObject(map);
        request.setBody((!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject)).getBytes());

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }


    /**
     * Passes -1 as reporteeId, so the reporteeId > 0 checks in confirmVisit never add report
     * fields.
     */
    public String confirmVisitWithoutReport(ApiCallback callback, String appointmentId, int yuyueAttr, int star,
                                            int reportTag_time, int reportTag_zhidu, String beizhu) {

        return confirmVisit(callback, appointmentId, yuyueAttr, star,
                reportTag_time, reportTag_zhidu, beizhu, -1);
    }

    /**
     * GET of the owner's house list, with a nanoTime-suffixed tag.
     */
    public String requestSellerHouseList(ApiCallback callback) {
        String url = getBaseUrl() + "/owner/house/list";

        String tag = "getSellerHouseList" + System.nanoTime();
        Type consultListType = new SellerHouseListType(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, consultListType, url, callback);
        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    public String updateSellPrice(ApiCallback callback, int houseId, double price) {
        // The price appears twice, in the path and in the query, using Java's default
        // double-to-string conversion. For example, houseId 12 and price 150.0 give
        // /owner/house/12/price/150.0?price=150.0.
        String url = getBaseUrl() + "/owner/house/" + houseId + "/price/" + price + "?price=" + price;
        String tag = "updateSell" + System.nanoTime();
        Type consultListType = new JsonStringH(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.PUT, consultListType, url, callback);
        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * Posts house_id and the message text as content in a JSON body.
     */
    public String sendGroupMessage(ApiCallback callback, int houseId, String msg) {
        String url = getBaseUrl() + "/owner/agent/groupsend";

        String tag = "allSendJingjiren" + System.nanoTime();
        Type groupSendType = new GroupSendType(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.POST, groupSendType, url, callback);

        Map map = new HashMap();
        map.put("house_id", houseId);
        map.put("content", msg);
        JSONObject jsonObject = new JSONObject(map);
        request.setBody((!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject)).getBytes());

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * GET with the house id as a query parameter.
     */
    public String requestNearbyCount(ApiCallback callback, int houseId) {
        String url = getBaseUrl() + "/agent/nearby_count?house_id=" + houseId;
        String tag = "nearbyCount" + System.nanoTime();
        Type houseDetailVoType = new NearbyCountType(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, houseDetailVoType, url, callback);
        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * GET with no parameters; the headers identify the owner.
     */
    public String requestHouseFans(ApiCallback callback) {
        String url = getBaseUrl() + "/owner/house/fans";

        String tag = "getHouseFans" + System.nanoTime();
        Type houseFansListType = new HouseFansListType(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, houseFansListType, url, callback);
        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    public String requestBookingTypes(ApiCallback callback, BookingInfoVo bookingInfo) {
        // City comes from the current application state, while lat and lng are read from
        // bookingInfo as they stand.
        String url = getBaseUrl() + "/appointments/types?city_id=" + CustomerApplication.getInstance().getCityId() + "&lat=" + bookingInfo.lat + "&lng=" + bookingInfo.lng;
        String tag = "queryYuyueType" + System.nanoTime();
        Type houseTypeListTypeToken = new BookingTypeListType(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, houseTypeListTypeToken, url, callback);
        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * user_number is appended to the path without change.
     */
    public String requestOwnerInfo(ApiCallback callback, String user_number) {
        String url = getBaseUrl() + "/owner/info/" + user_number;

        String tag = "getOwnerInfo" + System.nanoTime();
        Type ownerListType = new OwnerType(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, ownerListType, url, callback);
        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    public String requestCuiYue(ApiCallback callback, String accounting_id) {
        // The accounting_id argument is sent as the appointment_id query value.
        String url = getBaseUrl() + "/calendar/press?appointment_id=" + accounting_id;
        String tag = "getCuiYue" + System.nanoTime();
        Type cuiyueType = new CuiYueType(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, cuiyueType, url, callback);
        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * GET of the hotlines for the current city.
     */
    public String requestHotLines(ApiCallback callback) {
        String url = getBaseUrl() + "/meta/hotlines?city_id=" + CustomerApplication.getInstance().getCityId();
        String tag = "getHotLine" + System.nanoTime();
        Type hotLineType = new HotLineType(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, hotLineType, url, callback);
        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * houseId is a String here and goes into the path unchanged.
     */
    public String requestHouseSimpleInfo(String houseId, ApiCallback callback) {
        String url = getBaseUrl() + "/houses/simple/" + houseId;
        String tag = "getHouseSimpleInfo" + System.nanoTime();
        Type houseDetailVoType = new HouseDetailType(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, houseDetailVoType, url, callback);
        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    public String requestMetros(ApiCallback callback) {
        String url;
        // This query uses the key "cityId", unlike the "city_id" used by most other endpoints
        // here. The tag "getMenus" is shared with requestMenus and requestRegions.
        url = getBaseUrl() + "/meta/metros?cityId=" + CustomerApplication.getInstance().getCityId();

        Type menuType = new MenuType(this).getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.GET, menuType, url, callback);
        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send("getMenus");

        return "getMenus";
    }

    public String requestRegions(ApiCallback callback) {
        String url;
        // Same query key and shared "getMenus" tag as requestMetros, but for regions.
        url = getBaseUrl() + "/meta/regions?cityId=" + CustomerApplication.getInstance().getCityId();

        Type menuTypeToken = new MenuTypeB(this).getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.GET, menuTypeToken, url, callback);
        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send("getMenus");

        return "getMenus";
    }

    public String requestAdvertisements(ApiCallback callback) {
        String url;
        // The tag is "getNews", and the response is parsed with a banner list type.
        url = getBaseUrl() + "/meta/advertisement?cityId="
                + CustomerApplication.getInstance().getCityId();

        Type adsListType = new BannerListType(this).getType();
        JsonRequest jsonObjRequest = new JsonRequest<>(appContext, Request.Method.GET, adsListType, url, callback);
        jsonObjRequest.setHeaders(buildHeaders());
        jsonObjRequest.send("getNews");

        return "getNews";
    }


    /**
     * Builds a /search query. A cityId of 0 falls back to the current city, so cityId 0 with
     * current city 5 sends city_id=5. from and size are formatted as integers.
     */
    public String requestHouseList(long pageId, long cityId, int from, int size, String filter, ApiCallback callback) {

        String tag = "getHouseList" + System.nanoTime();
        StringBuffer url = new StringBuffer(getBaseUrl());
        url.append("/search?")
                .append("city_id=" + (cityId == 0 ? CustomerApplication.getInstance().getCityId() : cityId));
        url.append(String.format("&from=%d&size=%d", from, size));

        // A non-zero pageId restricts the search with cell_ids and skips the location step
        // entirely.
        if (pageId != 0) {
            url.append("&cell_ids=" + pageId);
        } else {
            // With no pageId and no filter, coordinates are added only when a location with a city
            // name exists and it starts with the current city's name. Any exception in that check
            // is logged and the URL stays without coordinates.
            if (TextUtils.isEmpty(filter)) {
                BDLocation bdLocation = CustomerApplication.getInstance().getLocation();
                CityVo currentCity = CustomerApplication.getInstance().getCity();
                if (bdLocation != null && !TextUtils.isEmpty(bdLocation.getCity()) && currentCity != null) {
                    try {
                        if (bdLocation.getCity().startsWith(currentCity.getName())) {// 百度返回"武汉"，本地返回"武汉市"
                            url.append(String.format("&lat=%f&lng=%f", bdLocation.getLatitude(),
                                    bdLocation.getLongitude()));
                        }
                    } catch (Exception e) {
                        Logger.logException(e);
                    }

                }
            }
        }

        // The filter is appended last, with a leading "&" added when missing. For example,
        // "room=2" becomes "&room=2", while "&room=2" is kept as is.
        if (!TextUtils.isEmpty(filter)) {
            if (filter.startsWith("&")) {
                url.append(filter);
            } else {
                url.append("&").append(filter);
            }
        }

        // Logs the full URL at debug level before sending.
        Logger.debug("DEBUG", "url->%s", url.toString());

        Type houseListType = new HouseResultType(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, houseListType, url.toString(), callback);
        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * The keyword is placed into the query verbatim through %s, and type and the city id are
     * formatted as integers.
     */
    public String requestHouseSearchHints(int type, String keyword, ApiCallback callback) {

        String tag = "getHouseSearchResultList" + System.nanoTime();
        StringBuffer url = new StringBuffer(getBaseUrl())
                .append("/search/hints")
                .append(String.format("?city_id=%d&key_word=%s&type=%d", CustomerApplication.getInstance().getCityId(), keyword, type));

        Type houseListType = new SearchHouseResultListType(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, houseListType, url.toString(), callback);
        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * Uses the same "getHouseSearchResultList" tag prefix as requestHouseSearchHints, but queries
     * /cells/search without a type.
     */
    public String requestCellSearch(String keyword, ApiCallback callback) {

        String tag = "getHouseSearchResultList" + System.nanoTime();
        StringBuffer url = new StringBuffer(getBaseUrl())
                .append("/cells/search")
                .append(String.format("?city_id=%d&key_word=%s", CustomerApplication.getInstance().getCityId(), keyword));

        Type houseListType = new SearchHouseResultListTypeB(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, houseListType, url.toString(), callback);
        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * page_size comes before page_index in this query, and both are concatenated as plain ints.
     */
    public String requestMessages(ApiCallback callback, int pageSize, int curpage) {
        String tag = "getMessage" + System.nanoTime();

        String url = getBaseUrl() + "/users/messages?page_size=" + pageSize + "&page_index=" + curpage;

        Type messageListType = new MyMessageListType(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, messageListType, url, callback);
        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * Same /users/unread endpoint as requestUnread, with a nanoTime-suffixed tag and a different
     * type token.
     */
    public String requestUnreadMessageCount(ApiCallback callback) {
        String tag = "getUnreadMessageCount" + System.nanoTime();

        String url = getBaseUrl() + "/users/unread";

        Type unReadType = new UnReadType(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, unReadType, url, callback);
        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * Paged GET of the user's collected houses, with page and size formatted as integers.
     */
    public String requestCollectList(int page, int size, final ApiCallback callback) {

        String tag = "getCellectList" + System.nanoTime();
        StringBuffer url = new StringBuffer(getBaseUrl()).append("/users/collects?")
                .append(String.format("page_index=%d&page_size=%d", page, size));

        Type houseListType = new HouseListType(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, houseListType, url.toString(), callback);

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }


    /**
     * pageId is used as the house id in the path, for example
     * /houses/42/comments?page_index=1&page_size=20.
     */
    public String requestHouseComments(int page, int size, final ApiCallback listener, long pageId) {

        String tag = "getHouseDetailCommentList" + System.nanoTime();
        StringBuffer url = new StringBuffer(getBaseUrl()).append("/houses/" + pageId + "/comments?")
                .append(String.format("page_index=%d&page_size=%d", page, size));

        Type houseCommentType = new HouseDetailCommentType(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, houseCommentType, url.toString(), listener);

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }


    /**
     * Adds house_id to the paging query so the chat list is scoped to one house.
     */
    public String requestSellConsultList(int page, int size, int houseId, final ApiCallback callback) {

        String tag = "getSellHouseConsultList" + System.nanoTime();
        StringBuffer url = new StringBuffer(getBaseUrl()).append("/appointments/owner_chat_list?")
                .append(String.format("page_index=%d&page_size=%d&house_id=%d", page, size, houseId));

        Type sellHosueConsultType = new SellHouseConsultType(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, sellHosueConsultType,
                url.toString(), callback);

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }


    /**
     * Same paging as requestSellConsultList, without a house filter.
     */
    public String requestBuyConsultList(int page, int size, final ApiCallback callback) {

        String tag = "getBuyHouseConsultList" + System.nanoTime();
        StringBuffer url = new StringBuffer(getBaseUrl()).append("/appointments/buyer_chat_list?")
                .append(String.format("page_index=%d&page_size=%d", page, size));

        Type buyHouseConsultType = new BuyHouseConsultType(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, buyHouseConsultType,
                url.toString(), callback);

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }


    /**
     * Sends device registration data for push. Headers are attached before the body is built, and
     * the tag is returned even when nothing is sent.
     */
    public String putDevicesInfo(ApiCallback callback, int status) {
        String tag = "putDevicesInfo" + System.nanoTime();
        String url = getBaseUrl() + "/users/device";
        Type typeToken = new JsonStringI(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.PUT, typeToken, url, callback);
        request.setHeaders(buildHeaders());

        DevicesInfo info = new DevicesInfo();
        // getCity is dereferenced without a null check here, unlike requestHouseList, which checks
        // currentCity first.
        CityVo cityVo = CustomerApplication.getInstance().getCity();
        info.event = status;
        info.cid = PushManager.getInstance().getClientid(getContext());
        // A city id of 0 is replaced by 121, and a null city name by the fixed name shown, so the
        // body always has both fields.
        info.cityId = cityVo.getCityId() == 0 ? 121 : cityVo.getCityId();
        info.cityName = cityVo.getName() == null ? "上海" : cityVo.getName();
        info.deviceToken = null;
        info.certName = "ershoufang_dev";
        // Build gson Object
        if (!TextUtils.isEmpty(info.cid)) {
            Gson gson = new Gson();
            String json = !(gson instanceof Gson) ? gson.toJson(info) : NBSGsonInstrumentation.toJson(gson, info);
            request.setBody(json.getBytes());
            request.send(tag);
            Logger.debug("DEBUG", "putDevicesInfo->%s", json);
        }
        return tag;
    }

    /**
     * The path joins the page id and the current city id with a dash. For example, page 88 in city
     * 5 gives /cells/88-5.
     */
    public String requestCellInfo(long pageId, final ApiCallback callback) {
        String tag = "getCellInfo" + System.nanoTime();
        StringBuffer url = new StringBuffer(getBaseUrl())
                .append(String.format("/cells/%d-%d", pageId, CustomerApplication.getInstance().getCityId()));

        Type houseCellType = new CellType(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, houseCellType, url.toString(), callback);

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * The body is Gson's serialisation of an InvitationCodeVo holding the code, so the JSON key
     * names come from that class's fields.
     */
    public String checkInviteCode(String inviteCode, ApiCallback callback) {
        String tag = "checkInviteCode" + System.nanoTime();
        String url = getBaseUrl() + "/meta/invitation-code";
        Type inviteCheckType = new JsonStringJ(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.POST, inviteCheckType, url.toString(), callback);

        InvitationCodeVo invitationCodeVo = new InvitationCodeVo();
        invitationCodeVo.setInvitationCode(inviteCode);
        Gson gson = new Gson();
        String json = !(gson instanceof Gson) ? gson.toJson(invitationCodeVo) : NBSGsonInstrumentation.toJson(gson, invitationCodeVo);
        request.setBody(json.getBytes());

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }


    /**
     * 联动城市列表接口
     */
    public String requestCityList(ApiCallback callback) {
        // GET of the full city list; no city id is sent.
        String tag = "cityList" + System.nanoTime();
        String url = getBaseUrl() + "/meta/cities";
        Type typeToken = new CityListType(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, typeToken, url.toString(), callback);

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * GET on the message's own URL, with the message id in the path.
     */
    public String pushCallback(long messageId, ApiCallback callback) {
        String tag = "pushCallBack" + System.nanoTime();
        String url = getBaseUrl() + "/users/messages/" + messageId;
        Type typeToken = new VoidTypeA(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, typeToken, url.toString(), callback);

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }


    /**
     * POSTs the whole SellHouseVo as Gson JSON. updateSellHouse uses the same path and tag prefix
     * with PUT.
     */
    public String sellHouse(SellHouseVo sellHouseVo, ApiCallback callback) {
        String tag = "sellHouse" + System.nanoTime();
        String url = getBaseUrl() + "/owner/house";
        Type typeToken = new SellHouseType(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.POST, typeToken, url.toString(), callback);
        Gson gson = new Gson();
        String json = (!(gson instanceof Gson) ? gson.toJson(sellHouseVo) : NBSGsonInstrumentation.toJson(gson, sellHouseVo));
        request.setBody(json.getBytes());

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * Fixed tag, with the response parsed as a list of strings.
     */
    public String requestHouseDirections(ApiCallback callback) {
        String url = getBaseUrl() + "/owner/house/directions";
        Type typeToken = new StringListType(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, typeToken, url.toString(), callback);
        request.setHeaders(buildHeaders());
        request.send("getHouseDirections");
        return "getHouseDirections";
    }

    /**
     * PUT counterpart of sellHouse: same path, same body format and same "sellHouse" tag prefix.
     */
    public String updateSellHouse(SellHouseVo sellHouseVo, ApiCallback callback) {
        String tag = "sellHouse" + System.nanoTime();
        String url = getBaseUrl() + "/owner/house";
        Type typeToken = new VoidTypeB(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.PUT, typeToken, url.toString(), callback);
        Gson gson = new Gson();
        String json = (!(gson instanceof Gson) ? gson.toJson(sellHouseVo) : NBSGsonInstrumentation.toJson(gson, sellHouseVo));
        request.setBody(json.getBytes());

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * Gson serialises only the image list, which is then wrapped by hand with a fixed edit_type of
     * 2.
     */
    public String editHouseImages(long houseId, List<SellHouseVo.Image> images, ApiCallback callback) {
        String tag = "editHouseImages" + System.nanoTime();
        String url = getBaseUrl() + "/owner/house";
        Type typeToken = new VoidTypeC(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.PUT, typeToken, url.toString(), callback);

        Gson gson = new Gson();
        String json = (!(gson instanceof Gson) ? gson.toJson(images) : NBSGsonInstrumentation.toJson(gson, images));

        // 构建json
        json = String.format("{\"house_id\":%d,\"edit_type\":2,\"images\":%s}", houseId, json);
        // Logs the full body at error level before sending.
        Logger.error("DEBUG", "json:%s", json);
        request.setBody(json.getBytes());

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    public String pauseHouse(int houseId, int onlineOffline, ApiCallback callback) {
        String tag = "pauseHouse" + System.nanoTime();
        // The online/offline flag is sent in the path rather than in a body, for example
        // /owner/house/7/onoffline/0.
        String url = getBaseUrl() + "/owner/house/" + houseId + "/onoffline/" + onlineOffline;
        Type typeToken = new VoidTypeD(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.PUT, typeToken, url.toString(), callback);

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * The only call here that passes an extra argument, false, to the JsonRequest constructor.
     */
    public String deleteHouse(int houseId, ApiCallback callback) {
        String tag = "deleteHouse" + System.nanoTime();
        String url = getBaseUrl() + "/owner/house/" + houseId;
        Type typeToken = new VoidTypeE(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.DELETE, typeToken, url.toString(), callback, false);

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * GET of the owner's own copy of a house; buyer-facing details come from requestHouseDetail.
     */
    public String requestHouseDetails(int houseId, ApiCallback callback) {
        String tag = "getHouseDetails" + System.nanoTime();
        String url = getBaseUrl() + "/owner/house/" + houseId;
        Type typeToken = new SellHouseTypeB(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, typeToken, url.toString(), callback);

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * The text is escaped with JSONObject.quote before being wrapped, so an input of a"b yields
     * {"string_to_sign":"a\"b"}.
     */
    public String requestFinanceSign(String string, ApiCallback<String> callback) {
        String tag = "getFinanceSign" + System.nanoTime();
        String url = getBaseUrl() + "/meta/sign/finance";
        Type typeToken = new JsonStringL(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.POST, typeToken, url, callback);

        request.setHeaders(buildHeaders());
        request.setBody(("{\"string_to_sign\":" + JSONObject.quote(string) + "}").getBytes());
        request.send(tag);
        return tag;
    }

    /**
     * The source argument is sent under the query key agent_gold.
     */
    public String requestAgentProfile(ApiCallback callback, int agentId, int source) {
        String tag = "getAgentProfile" + System.nanoTime();
        String url = getBaseUrl() + "/agent/profile";
        url += "?agent_id=" + agentId + "&agent_gold=" + source;
        Type typeToken = new AgentProfileType(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, typeToken, url, callback);

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * 请求首页配置数据
     */
    public String requestHomePage(ApiCallback callback) {
        // Its tag reuses the "getAgentProfile" prefix of requestAgentProfile; only the nanoTime
        // suffix tells the two apart.
        String tag = "getAgentProfile" + System.nanoTime();
        String url = getBaseUrl() + "/meta/home_page";
        url += "?city_id=" + CustomerApplication.getInstance().getCityId();
        // Writes the URL to the Android log at debug level under the "GsonRequest" tag.
        Log.d("GsonRequest", "getHomePage_url:" + url);
        Type typeToken = new HomePageType(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, typeToken, url, callback);

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * 请求推荐户型列表
     */
    public String requestRecommendHouseList(int indexPage, int size, final ApiCallback callback) {

        // Unlike most list requests here, the tag is fixed, with no nanoTime suffix.
        final String tag = "getRecommendHouseList";

        StringBuffer url = new StringBuffer(getBaseUrl())
                .append("/houses/recommend")
                .append(String.format("?city_id=%d&page_index=%d&page_size=%d", CustomerApplication.getInstance().getCityId(), indexPage, size));

        Type typeToken = new HouseListTypeB(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, typeToken, url.toString(), callback);
        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * 降价列表接口
     */
    public String requestPricecutHouseList(int from, int size, String filter, final ApiCallback callback) {

        final String tag = "getRecentPricecutsHouseList";
        StringBuffer url = new StringBuffer(getBaseUrl())
                .append("/search");
        // price_cut=true always leads the query, followed by the current city and the from/size
        // paging values.
        url.append(String.format("?price_cut=true&city_id=%d&from=%d&size=%d", CustomerApplication.getInstance().getCityId(), from, size));

        // A non-empty filter is appended with a guaranteed leading "&", and in that case no
        // coordinates are added. Only without a filter is the same location-matching step as in
        // requestHouseList applied.
        if (!TextUtils.isEmpty(filter)) {
            if (filter.startsWith("&")) {
                url.append(filter);
            } else {
                url.append("&").append(filter);
            }
        } else {
            if (TextUtils.isEmpty(filter)) {
                BDLocation bdLocation = CustomerApplication.getInstance().getLocation();
                CityVo currentCity = CustomerApplication.getInstance().getCity();
                if (bdLocation != null && !TextUtils.isEmpty(bdLocation.getCity()) && currentCity != null) {
                    try {
                        if (bdLocation.getCity().startsWith(currentCity.getName())) {// 百度返回"武汉"，本地返回"武汉市"
                            url.append(String.format("&lat=%f&lng=%f", bdLocation.getLatitude(),
                                    bdLocation.getLongitude()));
                        }
                    } catch (Exception e) {
                        Logger.logException(e);
                    }

                }
            }
        }

        Type typeToken = new HouseResultTypeB(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, typeToken, url.toString(), callback);
        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * 免费打电话接口
     */
    public String requestFreeCall(long appointmentId, int type, ApiCallback callback) {

        // show_terminal is always 1, and the appointment id and call type come from the caller.
        final String tag = "freeCall";
        String url = getBaseUrl() + "/appointments/free_call";

        Type typeToken = new FreeCallVoTypeToken().getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.POST, typeToken, url.toString(), callback);

        Map map = new HashMap();
        map.put("appointment_id", appointmentId);
        map.put("type", type);
        map.put("show_terminal", 1);
        JSONObject jsonObject = new JSONObject(map);
        request.setBody((!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject)).getBytes());

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * 解锁
     */
    public String requestUnlockCall(ApiCallback callback) {

        // The body carries the stored user id, read from UserPreferences when the call is made.
        final String tag = "unlockCall";
        String url = getBaseUrl() + "/appointments/share_success";

        Type typeToken = new VoidTypeTokenB().getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.POST, typeToken, url.toString(), callback);

        Map map = new HashMap();
        map.put("user_id", UserPreferences.getUserId());
        JSONObject jsonObject = new JSONObject(map);
        request.setBody((!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject)).getBytes());

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * 提交通话备注
     *
     * @param remark 备注文字
     */
    public String remarkFreeCall(int remarkType, String remark, int type, long appointmentId, long calleeId, long houseId,
                                 ApiCallback callback) {
        // All six values go into one JSON body. The fixed tag means concurrent remarks share
        // "remarkFreeCall".
        final String tag = "remarkFreeCall";
        String url = getBaseUrl() + "/meta/remark_free_call";

        Type typeToken = new VoidTypeTokenC().getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.POST, typeToken, url.toString(), callback);

        Map map = new HashMap();
        map.put("remark_type", remarkType);
        map.put("remark", remark);
        map.put("type", type);
        map.put("appointment_id", appointmentId);
        map.put("callee_id", calleeId);
        map.put("house_id", houseId);
        JSONObject jsonObject = new JSONObject(map);
        request.setBody((!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject)).getBytes());

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    public String reportHouse(int reason_type, String reason, long houseId,
                              ApiCallback callback) {

        final String tag = "reportHouse";
        StringBuffer url = new StringBuffer(getBaseUrl())
                .append("/meta/report_house");

        Type typeToken = new VoidTypeTokenD().getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.POST, typeToken, url.toString(), callback);

        // The JSON is written by hand. houseId and reason_type are formatted as integers, and
        // JSONObject.quote adds the quotes and escapes the reason, so "ok" becomes
        // {"reportee_house_id":9,"reason_type":1,"reason":"ok"}.
        String finalPostStr = String.format("{\"reportee_house_id\":%d,\"reason_type\":%d,\"reason\":%s}", houseId, reason_type, JSONObject.quote(reason));
        request.setBody(finalPostStr.getBytes());

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * 快速估值
     */
    public String estimateHouse(SellHouseVo sellHouseVo, ApiCallback callback) {
        // Reuses SellHouseVo as the body, serialised with Gson, and sends it under a fixed tag.
        String tag = "estimateHouse";
        String url = getBaseUrl() + "/houses/evaluate";
        Type typeToken = new EstimateHouseTypeToken().getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.POST, typeToken, url.toString(), callback);
        Gson gson = new Gson();
        String json = (!(gson instanceof Gson) ? gson.toJson(sellHouseVo) : NBSGsonInstrumentation.toJson(gson, sellHouseVo));
        request.setBody(json.getBytes());

        request.setHeaders(buildHeaders());
        request.send(tag);
        return tag;
    }

    /**
     * When the user is not logged in, the request is built but never sent and the method returns
     * null instead of a tag. Callers must handle that null.
     */
    public String requestXiaoduoProfile(ApiCallback callback) {
        String tag = "getXiaoduoProfile" + System.nanoTime();
        String url = getBaseUrl() + "/appointments/cust_seat_profile";
        Type typeToken = new XiaoduoProfileTypeToken().getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, typeToken, url.toString(), callback);

        request.setHeaders(buildHeaders());
        if (!UserPreferences.isLoggedIn()) {
            tag = null;
        } else {
            request.send(tag);
        }
        return tag;
    }


    /**
     * The city comes from the cityId argument rather than the current city. The tag is fixed.
     */
    public String requestFilterMenu(long cityId, String type, ApiCallback callback) {

        StringBuffer url = new StringBuffer(getBaseUrl())
                .append("/meta/full-menus")
                .append(String.format("?city_id=%d", cityId));

        Type typeToken = new FullMenuTypeToken(this).getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, typeToken, url.toString(), callback);

        request.setHeaders(buildHeaders());
        request.send("requestHouseListFilterMenu");

        return "requestHouseListFilterMenu";
    }

    /**
     * Generic request used by web pages. The HTTP method, URL and raw body come from the caller,
     * and the response is handled by H5Request rather than a typed JsonRequest.
     */
    public String requestH5Data(String url, int method, String postStr, ApiCallback callback) {

        // A URL starting with "http" is used as is; anything else is treated as a path on the base
        // URL. For example, "/meta/banners" becomes the base URL followed by that path.
        StringBuffer finalUrl = url.startsWith("http") ? new StringBuffer(url) : new StringBuffer(getBaseUrl()).append(url);

        H5Request request = new H5Request(appContext, method, finalUrl.toString(), callback);

        // A body is attached only for non-GET methods with a non-empty postStr; otherwise the
        // request goes out without one.
        if (method != Request.Method.GET) {
            if (!TextUtils.isEmpty(postStr)) {
                request.setBody(postStr.getBytes());
            }
        }

        HashMap headers = buildHeaders();
        // For absolute URLs whose host is not one of the four configured server hosts, Token and
        // User-Id are removed, and the other headers still go out. Relative URLs always keep them,
        // because they resolve against the base URL.
        if (url.startsWith("http") && !isAppServerHost(url)) {
            headers.remove("Token");
            headers.remove("User-Id");
        }
        request.setHeaders(headers);
        request.send("requestH5Data");
        return "requestH5Data";
    }

    /**
     * start and end are formatted with %d, so they must be integral longs, as declared.
     */
    public String requestBoutiqueHousesList(long cityId, long start, long end, ApiCallback callback) {

        StringBuffer url = new StringBuffer(getBaseUrl())
                .append("/houses/boutique_second_houses")
                .append(String.format("?city_id=%d&start=%d&end=%d", cityId, start, end));

        Type typeToken = new BotiqueVoTypeToken().getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, typeToken, url.toString(), callback);

        request.setHeaders(buildHeaders());
        request.send("requestHomePageBoutiqueHousesList");

        return "requestHomePageBoutiqueHousesList";
    }

    /**
     * Owner-side detail uses /appointments/owner/<id>, while requestBuyerBookingDetail uses
     * /appointments/<id>.
     */
    public String requestSellerBookingDetail(long appointmentId, ApiCallback listener){

        StringBuffer url = new StringBuffer(getBaseUrl());
        url.append("/appointments/owner/").append(appointmentId);

        Type typeToken = new SellerBookingTypeToken().getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, typeToken, url.toString(), listener);

        request.setHeaders(buildHeaders());
        request.send("requestSellerBookingDetail");

        return "requestSellerBookingDetail";
    }
    public String requestBuyerBookingDetail(long appointmentId, ApiCallback listener){

        StringBuffer url = new StringBuffer(getBaseUrl());
        url.append("/appointments/").append(appointmentId);

        Type typeToken = new BuyerBookingTypeToken().getType();
        JsonRequest request = new JsonRequest<>(appContext, Request.Method.GET, typeToken, url.toString(), listener);

        request.setHeaders(buildHeaders());
        request.send("requestBuyerBookingDetail");

        return "requestBuyerBookingDetail";
    }

    /**
     * Returns the field as it stands, so requests built before initServerUrls runs would use an
     * empty root.
     */
    private String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Compares only hosts, case-insensitively, so ports and paths are ignored. For example, a base
     * URL with port 60006 still matches a URL on the same host without a port. A URL with no
     * parsable host returns false.
     */
    public boolean isAppServerHost(String url) {
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // Empty configured addresses are skipped, so an unset field never matches anything.
        for (String known : new String[]{baseUrl, consultMasterUrl, goldenAgentUrl, financeUrl}) {
            if (!TextUtils.isEmpty(known) && host.equalsIgnoreCase(Uri.parse(known).getHost())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 自动判断使用哪个环境的服务器地址
     */
    public void initServerUrls() {
        // Each of the four fields is filled only if still empty, from the JSON stored in AppPrefs,
        // and each block parses that JSON again on its own. Without saved data or an HTTP address,
        // baseUrl gets a built-in default and the two SDKs' server settings are left unchanged.
        if (TextUtils.isEmpty(baseUrl)) {
            Gson gson = new Gson();
            String value = AppPrefs.getIpConfig();
            FddIpVo fddIpVo = (FddIpVo) (!(gson instanceof Gson) ? gson.fromJson(value, FddIpVo.class) : NBSGsonInstrumentation.fromJson(gson, value, FddIpVo.class));
            if (fddIpVo == null || TextUtils.isEmpty(fddIpVo.getHttpIp())) {
                baseUrl = "https://a.esf.homesale.example:60006";
            } else {
                // The saved ip type selects matching server modes in the OpenApiImpl and
                // NewHouseSDK libraries. Types 1 and 3 both pass 2 to setServerType but differ in
                // NewHouseSDK mode. Any other type leaves both SDKs alone, yet still uses the
                // saved HTTP address.
                switch (fddIpVo.getIpType()) {
                    case 0: {
                        OpenApiImpl.getInstance(CustomerApplication.getInstance()).setServerType(0);
                        NewHouseSDK.getInstance().setServer(NewHouseSDK.ServerType.ProductionMode);
                        break;
                    }
                    case 1: {
                        OpenApiImpl.getInstance(CustomerApplication.getInstance()).setServerType(2);
                        NewHouseSDK.getInstance().setServer(NewHouseSDK.ServerType.TestMode);
                        break;
                    }
                    case 2: {
                        OpenApiImpl.getInstance(CustomerApplication.getInstance()).setServerType(3);
                        NewHouseSDK.getInstance().setServer(NewHouseSDK.ServerType.DevelopMode);
                        break;
                    }
                    case 3: {
                        OpenApiImpl.getInstance(CustomerApplication.getInstance()).setServerType(2);
                        NewHouseSDK.getInstance().setServer(NewHouseSDK.ServerType.TestModeOut);
                        break;
                    }
                    case 4: {
                        OpenApiImpl.getInstance(CustomerApplication.getInstance()).setServerType(1);
                        NewHouseSDK.getInstance().setServer(NewHouseSDK.ServerType.StagingMode);
                        break;
                    }
                    default:
                        break;
                }
                // Assigned after the SDK switch, so the saved address is used whatever the ip type
                // is.
                baseUrl = fddIpVo.getHttpIp();
            }
        }
        if (TextUtils.isEmpty(consultMasterUrl)) {
            Gson gson = new Gson();
            String value = AppPrefs.getIpConfig();
            FddIpVo fddIpVo = (FddIpVo) (!(gson instanceof Gson) ? gson.fromJson(value, FddIpVo.class) : NBSGsonInstrumentation.fromJson(gson, value, FddIpVo.class));
            // Falls back to a built-in address when there is no saved config or its consult URL is
            // empty.
            if (fddIpVo == null || TextUtils.isEmpty(fddIpVo.getUrlMc())) {
                consultMasterUrl = "http://m.homesale.example/h5/app/consult_master";
            } else {
                consultMasterUrl = fddIpVo.getUrlMc();
            }
        }

        if (TextUtils.isEmpty(goldenAgentUrl)) {
            Gson gson = new Gson();
            String value = AppPrefs.getIpConfig();
            FddIpVo fddIpVo = (FddIpVo) (!(gson instanceof Gson) ? gson.fromJson(value, FddIpVo.class) : NBSGsonInstrumentation.fromJson(gson, value, FddIpVo.class));
            // Same fallback rule, using the saved golden-agent address when present.
            if (fddIpVo == null || TextUtils.isEmpty(fddIpVo.getGoldenAgentIp())) {
                goldenAgentUrl = "http://m.homesale.example/h5/goodagent";
            } else {
                goldenAgentUrl = fddIpVo.getGoldenAgentIp();
            }
        }

        if (TextUtils.isEmpty(financeUrl)) {
            Gson gson = new Gson();
            String value = AppPrefs.getIpConfig();
            FddIpVo fddIpVo = (FddIpVo) (!(gson instanceof Gson) ? gson.fromJson(value, FddIpVo.class) : NBSGsonInstrumentation.fromJson(gson, value, FddIpVo.class));
            // Same fallback rule for the finance address, which is the last of the four fields
            // filled.
            if (fddIpVo == null || TextUtils.isEmpty(fddIpVo.getFinanceUrl())) {
                financeUrl = "http://f.homesale.example/#main?_from=app&app=true";
            } else {
                financeUrl = fddIpVo.getFinanceUrl();
            }
        }
    }

    /**
     * Private accessor for consultMasterUrl; the field itself is also public.
     */
    private String getConsultMasterUrl() {
        return consultMasterUrl;
    }

    /**
     * Returns the field as set by initServerUrls or by any later direct assignment to the public
     * field.
     */
    public String getGoldenAgentUrl() {
        return goldenAgentUrl;
    }

}
