/*
 * Singleton client that turns app-level requests for a house-listing backend into HTTP calls. Each
 * public request method builds a path (filling id placeholders with String.format), adds
 * URL-encoded query parameters, picks a Gson response type, and hands everything to excute. excute
 * creates a VolleyJsonHelper with a freshly built header map and an optional JSON body, fires it
 * under a fixed tag, and returns that tag so the caller can later pass it to cancelRequest. The
 * server base URL, city and user are read from NewHouseSDK on every call, so the SDK must be set
 * up before any request.
 */
package com.prinonia.mobile.customer.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.prinonia.mobile.NewHouseSDK;
import com.prinonia.mobile.customer.net.types.AdOutOption;
import com.prinonia.mobile.customer.net.types.CommonOutOption;
import com.prinonia.mobile.customer.net.types.CouponListOutOption;
import com.prinonia.mobile.customer.net.types.CouponObtainInOption;
import com.prinonia.mobile.customer.net.types.CouponObtainOutOption;
import com.prinonia.mobile.customer.net.types.CouponOption;
import com.prinonia.mobile.customer.net.types.FollowInOption;
import com.prinonia.mobile.customer.net.types.FollowOutOption;
import com.prinonia.mobile.customer.net.types.GrouponListOutOption;
import com.prinonia.mobile.customer.net.types.GrouponPurchaseInOption;
import com.prinonia.mobile.customer.net.types.GrouponPurchaseOutOption;
import com.prinonia.mobile.customer.net.types.HouseDetailOutOption;
import com.prinonia.mobile.customer.net.types.HouseDynamicOutOption;
import com.prinonia.mobile.customer.net.types.HouseMapDetailOutOption;
import com.prinonia.mobile.customer.net.types.HouseOtherDetailOutOption;
import com.prinonia.mobile.customer.net.types.HouseSearchInOption;
import com.prinonia.mobile.customer.net.types.HouseSearchResultOutOption;
import com.prinonia.mobile.customer.net.types.HouseSubscribeInOption;
import com.prinonia.mobile.customer.net.types.HouseTopicOutOption;
import com.prinonia.mobile.customer.net.types.HouseTypeDetailOutOption;
import com.prinonia.mobile.customer.net.types.HouseTypeSpecialsOutOption;
import com.prinonia.mobile.customer.net.types.SearchConditionOutOption;
import com.prinonia.mobile.customer.net.types.SearchKeywordOutOption;
import com.prinonia.mobile.customer.net.types.SimpleHouseTypeOutOption;
import com.prinonia.mobile.customer.net.types.SubscribeOutOption;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.library.volley.framwork.UIDataListener;
import com.prinonia.mobile.library.volley.framwork.VolleyJsonHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ServerController {

    /**
     * Keys for the house-list endpoints; getHouseListSuffixUrl maps HOT_SALE, PROMOTION, OPENING
     * and NEW to their suffix constants, and DEFAULT has no case there.
     */
    public static enum HouseListEnum {
        DEFAULT, HOT_SALE, OPENING, NEW, PROMOTION
    }

    /**
     * Charset for encodeParameters only; createUrlWithQueryString names "UTF-8" itself rather than
     * reading this constant.
     */
    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";
    /**
     * Sent as the apiVersion header on every request built by createHeader.
     */
    private static final String HEADER_APIVERSION = "1.8";
    private static final String TAG = "ServerController";
    // 添加各种请求URL
    /** 搜索建议接口 */
    private static final String SEARCH_SUGGESTION_LIST = "c/app/house/search_key";
    /** 搜索条件接口 */
    private static final String SEARCH_CONDITION = "c/app/house/search_condition";
    /** 搜索房源列表 */
    private static final String SEARCH_HOUSE_LIST = "c/app/house/search";
    /** 运营位房源列表 */
    private static final String SETTING_OPERATION_HOUSE_LIST = "c/app/house/list";
    /** 开盘楼盘专题接口 */
    private static final String NEW_HOUSE_LIST = "c/app/house/new";
    /** 最新特惠房源列表 */
    private static final String HOT_SALE_HOUSE_LIST = "c/app/house/hot_sale";
    /** 即将开盘列表 */
    private static final String OPENING_HOUSE_LIST = "c/app/house/opening";
    /** 大牌特惠接口 */
    private static final String PROMOTION_HOUSE_LIST = "c/app/house/promotion";
    /** 获取Banner广告接口 */
    private static final String BANNER_ADS = "c/app/ads";
    /** 房源详情接口 */
    private static final String HOUSE_DETAIL = "c/app/house/";
    /** 房源详情周边楼盘接口 */
    private static final String HOUSE_NEARBY_LIST = "c/app/house/nearby";
    /** 户型房源列表 */
    private static final String HOUSE_DETAIL_OTHERS = "c/app/house/%d/others";
    /** 楼盘沿革接口 */
    private static final String HOUSE_DYNAMICS_LIST = "c/app/house/%d/dynamics";
    /** 房源对应优惠券接口 */
    private static final String HOUSE_DETAIL_COUPON = "c/app/coupon/house/%d";
    /** 房间详情接口 */
    private static final String HOUSE_ROOM_DETAIL = "c/app/house/%d/houseType/%d";
    /** 房间其他详情接口 */
    private static final String HOUSE_ROOM_DETAIL_OTHERS = "c/app/house/%d/houseType/%d/otherOnSale";
    /** 房间对应优惠券接口 */
    private static final String HOUSE_ROOM_COUPON = "c/app/coupon/house/%d/houseType/%d";
    /** 房源发送日历接口 */
    private static final String HOUSE_CALENDAR_DETAIL = "c/app/promotion/%d";
    /** 获取优惠券接口 */
    private static final String COUPON_GET = "c/app/coupon/%d";
    /** 优惠券列表 */
    private static final String COUPONS_LIST = "c/app/coupon/list";
    /** 团购接口 */
    private static final String GROUP_PURCHASE = "c/app/groupPurchase";
    /** 我的收藏接口 */
    private static final String MY_COLLECTION = "c/app/follow";
    /** 收藏、关注接口 */
    private static final String FOLLOW = "c/app/follow/%s/%d";
    /** 取消收藏、关注房源个体 */
    private static final String UNFOLLOW = "c/app/follow/%s/%d";
    /** 新盘地图接口 */
    private static final String MY_MAP_POINT = "c/app/house/%d/base";
    /** 热门话题接口 */
    private static final String TOPIC_LIST = "c/app/house/topic/%s";
    /** 获取验证码 */
    private static final String AUTH_CODE = "c/app/user/auth_code/%s/sms";
    /** 我的团购列表 */
    private static final String MY_GROUP_PURCHASE_LIST = "c/app/groupPurchase/list";
    /** 特价房源列表 */
    private static final String SPECIALS_ROOM = "c/app/house/houseTypes/specials";

    /**
     * Created lazily by getInstance and then shared by all callers.
     */
    private static ServerController INSTANCE;

    /**
     * Context from the first getInstance call; excute hands it to VolleyJsonHelper, cancelRequest
     * uses it to fetch the request queue, and createHeader uses it to read the device id.
     */
    private Context mContext;

    /**
     * Double-checked creation under the class lock, so only one instance is built even when
     * threads race. The Context given on the first call is the one kept; any Context passed later
     * is ignored.
     */
    public static ServerController getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (ServerController.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ServerController(context);
                }
            }
        }
        return INSTANCE;
    }

    private ServerController(Context context) {
        mContext = context;
    }

    /** 获取搜索建议列表 */
    public String requestSearchSuggestionList(String key, UIDataListener dataIListener) {
        // Each method uses one fixed tag, so two concurrent calls of the same method share a tag,
        // and cancelling it reaches both.
        String tag = "search_suggestion_list";
        Map<String, String> params = new HashMap<String, String>();
        params.put("key", key);
        String url = createFullUrl(SEARCH_SUGGESTION_LIST);
        url = createUrlWithQueryString(url, params);
        // An anonymous TypeToken subclass captures the full generic type; this matters most for
        // List<...> results, which a plain class literal cannot express.
        Type type = new TypeToken<SearchKeywordOutOption>() {
        }.getType();
        // Method code 0 with no body, so every input travels in the URL; the returned tag is the
        // one set above.
        return excute(0, tag, null, type, url, dataIListener);
    }

    /** 获取搜索条件列表 */
    public String requestSearchCondition(int cityId, UIDataListener dataIListener) {
        String tag = "search_condition";
        Map<String, String> params = new HashMap<String, String>();
        // Query values must be strings, hence the int-to-String concatenation; e.g. 21 becomes
        // "21" and the URL ends "?cityId=21".
        params.put("cityId", cityId + "");
        String url = createFullUrl(SEARCH_CONDITION);
        url = createUrlWithQueryString(url, params);
        Type type = new TypeToken<SearchConditionOutOption>() {
        }.getType();
        return excute(0, tag, null, type, url, dataIListener);
    }

    /** 获取搜索房源列表 */
    public String reqeustSearchHouseList(HouseSearchInOption option,
            UIDataListener dataIListener) {
        String tag = "search_house_list";
        Map<String, String> params = new HashMap<String, String>();
        // A null option leaves the map empty, so the request goes to the bare search URL.
        if (option != null) {
            Gson gson = new Gson();
            // The whole option is serialized to JSON and sent as one URL-encoded query value named
            // "body"; e.g. {"a":1} becomes body=%7B%22a%22%3A1%7D.
            String houseSearchOption = NBSGsonInstrumentation.toJson(gson, option);
            params.put("body", houseSearchOption);
        }
        String url = createFullUrl(SEARCH_HOUSE_LIST);
        url = createUrlWithQueryString(url, params);
        Type type = new TypeToken<HouseSearchResultOutOption>() {
        }.getType();
        return excute(0, tag, null, type, url, dataIListener);
    }

    /** 获取ad各种类型列表 */
    public String requestBannerAds(String position, int width, int height,
            UIDataListener dataIListener) {
        String tag = "banner_ads";
        Map<String, String> params = new HashMap<String, String>();
        params.put("position", position);
        params.put("width", width + "");
        params.put("height", height + "");
        String url = createFullUrl(BANNER_ADS);
        url = createUrlWithQueryString(url, params);
        // The response is parsed as a JSON array of ads, not a wrapper object.
        Type type = new TypeToken<List<AdOutOption>>() {
        }.getType();
        return excute(0, tag, null, type, url, dataIListener);
    }

    /** 获取各种运营位列表 */
    public String reqestOperationHouseList(String houseType, int pageNo, int pageSize,
            UIDataListener dataIListener) {
        String tag = "reqest_ad_house_list";
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        // The houseType argument goes out under the query key "type".
        params.put("type", houseType);
        String url = createFullUrl(SETTING_OPERATION_HOUSE_LIST);
        url = createUrlWithQueryString(url, params);
        Type type = new TypeToken<HouseSearchResultOutOption>() {
        }.getType();
        return excute(0, tag, null, type, url, dataIListener);
    }

    // ------------------ 首页模块End -----------------//

    // ------------------ 房源详情 Begin -----------------//
    /** 获取房源详情 */
    public String requestHouseDetail(long id, UIDataListener dataIListener) {
        String tag = "house_detail";
        Map<String, String> params = new HashMap<String, String>();
        // The id is appended straight after the trailing slash of HOUSE_DETAIL, e.g. id 42 gives
        // base + "c/app/house/42".
        String url = createFullUrl(HOUSE_DETAIL) + id;
        // With an empty map createUrlWithQueryString returns the URL unchanged; the call is kept
        // so every method follows the same steps.
        url = createUrlWithQueryString(url, params);
        Type type = new TypeToken<HouseDetailOutOption>() {
        }.getType();
        return excute(0, tag, null, type, url, dataIListener);
    }

    /** 获取房源详情页其他信息 */
    public String requestHouseDetailOthers(long id, UIDataListener dataIListener) {
        String tag = "house_detail_others";
        Map<String, String> params = new HashMap<String, String>();
        // %d accepts the long id, e.g. 42 gives "c/app/house/42/others".
        String suffixUrl = String.format(HOUSE_DETAIL_OTHERS, id);
        String url = createFullUrl(suffixUrl);
        url = createUrlWithQueryString(url, params);
        Type type = new TypeToken<HouseOtherDetailOutOption>() {
        }.getType();
        return excute(0, tag, null, type, url, dataIListener);
    }

    /** 获取房源详情页周边楼盘 */
    public String requestHouseNearby(long id, UIDataListener dataIListener) {
        String tag = "house_nearby_list";
        Map<String, String> params = new HashMap<String, String>();
        String url = createFullUrl(HOUSE_NEARBY_LIST);
        // Parameters may be added after the base URL is built, because they are only read by the
        // next line.
        params.put("houseId", id + "");
        url = createUrlWithQueryString(url, params);
        Type type = new TypeToken<HouseSearchResultOutOption>() {
        }.getType();
        return excute(0, tag, null, type, url, dataIListener);
    }

    /** 获取楼盘动态列表 */
    public String requestDynamicsList(long id, int pageNo, int pageSize,
            UIDataListener dataIListener) {
        String tag = "house_dynamics_list";
        Map<String, String> params = new HashMap<String, String>();
        String suffixUrl = String.format(HOUSE_DYNAMICS_LIST, id);
        String url = createFullUrl(suffixUrl);
        // The id appears twice, once in the path via the format and again as the "id" query
        // parameter.
        params.put("id", id + "");
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        url = createUrlWithQueryString(url, params);
        Type type = new TypeToken<HouseDynamicOutOption>() {
        }.getType();
        return excute(0, tag, null, type, url, dataIListener);
    }

    /** 获取楼盘优惠劵列表 */
    public String requestCoupons(long id, UIDataListener dataIListener) {
        String tag = "house_detail_coupon";
        Map<String, String> params = new HashMap<String, String>();
        String suffixUrl = String.format(HOUSE_DETAIL_COUPON, id);
        String url = createFullUrl(suffixUrl);
        url = createUrlWithQueryString(url, params);
        Type type = new TypeToken<List<CouponOption>>() {
        }.getType();
        return excute(0, tag, null, type, url, dataIListener);
    }

    /** 获取楼盘房间详情 */
    public String requestHouseRoomDetail(long houseId, long roomId, UIDataListener dataIListener) {
        String tag = "house_room_detail";
        Map<String, String> params = new HashMap<String, String>();
        // Placeholders are filled in order, houseId then roomId, e.g. (12, 7) gives
        // "c/app/house/12/houseType/7".
        String suffixUrl = String.format(HOUSE_ROOM_DETAIL, houseId, roomId);
        String url = createFullUrl(suffixUrl);
        url = createUrlWithQueryString(url, params);
        Type type = new TypeToken<HouseTypeDetailOutOption>() {
        }.getType();
        return excute(0, tag, null, type, url, dataIListener);
    }

    /** 获取楼盘户型其他详情 */
    public String requestHouseRoomOtherDetail(long houseId, long roomId,
            UIDataListener dataIListener) {
        String tag = "house_room_detail_others";
        Map<String, String> params = new HashMap<String, String>();
        String suffixUrl = String.format(HOUSE_ROOM_DETAIL_OTHERS, houseId, roomId);
        String url = createFullUrl(suffixUrl);
        url = createUrlWithQueryString(url, params);
        Type type = new TypeToken<List<SimpleHouseTypeOutOption>>() {
        }.getType();
        return excute(0, tag, null, type, url, dataIListener);
    }

    /** 获取房间优惠劵列表 */
    public String requestRoomCoupons(long houseId, long roomId, UIDataListener dataIListener) {
        String tag = "house_room_coupon";
        Map<String, String> params = new HashMap<String, String>();
        String suffixUrl = String.format(HOUSE_ROOM_COUPON, houseId, roomId);
        String url = createFullUrl(suffixUrl);
        url = createUrlWithQueryString(url, params);
        Type type = new TypeToken<List<CouponOption>>() {
        }.getType();
        return excute(0, tag, null, type, url, dataIListener);
    }

    /** 发送日历信息 */
    public String requestPostCalendarDetail(HouseSubscribeInOption option, UIDataListener dataIListener) {
        String tag = "house_calendar";
        Map<String, String> params = new HashMap<String, String>();
        // option must be non-null: its houseId fills the path here, and the whole object is sent
        // as the JSON body below.
        String suffixUrl = String.format(HOUSE_CALENDAR_DETAIL, option.getHouseId());
        String url = createFullUrl(suffixUrl);
        url = createUrlWithQueryString(url, params);
        Type type = new TypeToken<SubscribeOutOption>() {
        }.getType();
        // Method code 1 with the option as body; excute serializes it with Gson.
        return excute(1, tag, option, type, url, dataIListener);
    }

    /** 领取优惠券 */
    public String requestGetCoupons(long id, CouponObtainInOption option, UIDataListener dataIListener) {
        String tag = "get_coupons";
        Map<String, String> params = new HashMap<String, String>();
        String suffixUrl = String.format(COUPON_GET, id);
        String url = createFullUrl(suffixUrl);
        url = createUrlWithQueryString(url, params);
        Type type = new TypeToken<CouponObtainOutOption>() {
        }.getType();
        // The coupon id goes in the path while the option object becomes the JSON body.
        return excute(1, tag, option, type, url, dataIListener);
    }

    /** 获取优惠券列表 */
    public String requestCouponsList(String userName, String phone, int pageNo, int pageSize,
            UIDataListener dataIListener) {
        String tag = "coupons_list";
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", userName);
        params.put("phone", phone);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        String url = createFullUrl(COUPONS_LIST);
        url = createUrlWithQueryString(url, params);
        Type type = new TypeToken<CouponListOutOption>() {
        }.getType();
        return excute(0, tag, null, type, url, dataIListener);
    }

    /** 提交团购 */
    public String requestGroupPurchase(long id, GrouponPurchaseInOption option, UIDataListener dataIListener) {
        String tag = "group_purchase";
        Map<String, String> params = new HashMap<String, String>();
        String suffixUrl = GROUP_PURCHASE;
        String url = createFullUrl(suffixUrl);
        url = createUrlWithQueryString(url, params);
        Type type = new TypeToken<GrouponPurchaseOutOption>() {
        }.getType();
        // Only the option object reaches the server, as the JSON body; the URL carries no query
        // string.
        return excute(1, tag, option, type, url, dataIListener);
    }

    /** 房源发送收藏 */
    public String SendCollection(long mHouseId, int state, UIDataListener dataIListener) {
        String tag = "set_collection";
        Map<String, String> params = new HashMap<String, String>();
        // The follow body is built here from the arguments plus the current SDK user's mobile and
        // userId, so NewHouseSDK must have a user set before this call.
        FollowInOption option = new FollowInOption();
        option.setHouseId(mHouseId);
        option.setStatus(state);
        option.setUserPhone(NewHouseSDK.getInstance().getUser().getUserMobile());
        option.setUserId(NewHouseSDK.getInstance().getUser().userId);
        String suffixUrl = String.format(MY_COLLECTION);
        String url = createFullUrl(suffixUrl);
        url = createUrlWithQueryString(url, params);
        Type type = new TypeToken<FollowOutOption>() {
        }.getType();
        return excute(1, tag, option, type, url, dataIListener);
    }

    /** 房源发送关注，收藏 */
    public String requestFollow(long id, String type, UIDataListener dataIListener) {
        String tag = "follow";
        Map<String, String> params = new HashMap<String, String>();
        // type fills %s and id fills %d, e.g. ("house", 5) gives "c/app/follow/house/5".
        String suffixUrl = String.format(FOLLOW, type, id);
        String url = createFullUrl(suffixUrl);
        url = createUrlWithQueryString(url, params);
        Type outOption = new TypeToken<CommonOutOption>() {
        }.getType();
        // Method code 1 with no body; the path alone says what to follow.
        return excute(1, tag, null, outOption, url, dataIListener);
    }

    /** 取消关注，收藏接口 */
    public String requestUnFollow(long id, String type, UIDataListener dataIListener) {
        String tag = "unfollow";
        Map<String, String> params = new HashMap<String, String>();
        // Builds the same URL as requestFollow; only the method code passed to excute differs (3
        // instead of 1).
        String suffixUrl = String.format(FOLLOW, type, id);
        String url = createFullUrl(suffixUrl);
        url = createUrlWithQueryString(url, params);
        Type type1 = new TypeToken<CommonOutOption>() {
        }.getType();
        return excute(3, tag, null, type1, url, dataIListener);
    }

    /** 获取我的收藏列表 */
    public String reqeustCollectionHouseList(int pageNo, int pageSize,
            UIDataListener dataIListener) {
        String tag = "collection_house_list";
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        String url = createFullUrl(MY_COLLECTION);
        url = createUrlWithQueryString(url, params);
        Type type = new TypeToken<HouseSearchResultOutOption>() {
        }.getType();
        return excute(0, tag, null, type, url, dataIListener);
    }

    /** 获取我的团购列表 */
    public String reqeustMyGroupPurchaseHouseList(int pageNo, int pageSize,
            UIDataListener dataIListener) {
        String tag = "my_group_purchase_house_list";
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        // The mobile number is read from the SDK user at call time and sent as a query value.
        params.put("userMobile", NewHouseSDK.getInstance().getUser().getUserMobile());
        String url = createFullUrl(MY_GROUP_PURCHASE_LIST);
        url = createUrlWithQueryString(url, params);
        Type type = new TypeToken<GrouponListOutOption>() {
        }.getType();
        return excute(0, tag, null, type, url, dataIListener);
    }

    /** 获取新盘地图接口 */
    public String requestNewHouseMapPiont(long id, UIDataListener dataIListener) {
        String tag = "my_map_nx_detail";
        Map<String, String> params = new HashMap<String, String>();
        String suffixUrl = String.format(MY_MAP_POINT, id);
        String url = createFullUrl(suffixUrl);
        url = createUrlWithQueryString(url, params);
        Type type = new TypeToken<HouseMapDetailOutOption>() {
        }.getType();
        return excute(0, tag, null, type, url, dataIListener);
    }

    /** 获取热门话题列表 */
    public String requestHouseTopicList(String topic, UIDataListener dataIListener) {
        String tag = "topic_list";
        Map<String, String> params = new HashMap<String, String>();
        // topic fills the path segment as given; only query-string values pass through URLEncoder.
        String suffixUrl = String.format(TOPIC_LIST, topic);
        String url = createFullUrl(suffixUrl);
        url = createUrlWithQueryString(url, params);
        Type type = new TypeToken<HouseTopicOutOption>() {
        }.getType();
        return excute(0, tag, null, type, url, dataIListener);
    }

    /** 获取验证码 */
    public String requestAuthCode(String num, UIDataListener dataIListener) {
        String tag = "auth_code";
        Map<String, String> params = new HashMap<String, String>();
        // The number fills the path; the request itself has no parameters or body.
        String suffixUrl = String.format(AUTH_CODE, num);
        String url = createFullUrl(suffixUrl);
        url = createUrlWithQueryString(url, params);
        Type type = new TypeToken<CommonOutOption>() {
        }.getType();
        return excute(0, tag, null, type, url, dataIListener);
    }

    /** 特价房源列表 */
    public String requestHouseSpecialList(int pageNo, int pageSize, UIDataListener dataIListener) {
        String tag = "specials_list";
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        String url = createFullUrl(SPECIALS_ROOM);
        url = createUrlWithQueryString(url, params);
        // Parsed as a JSON array of special-offer house types.
        Type type = new TypeToken<List<HouseTypeSpecialsOutOption>>() {
        }.getType();
        return excute(0, tag, null, type, url, dataIListener);
    }

    /** 取消指定的请求 */
    public void cancelRequest(String tag) {
        // A null or empty tag is ignored; otherwise every request queued under that tag is
        // cancelled, which for the fixed tags above means every pending call of that method.
        if (!TextUtils.isEmpty(tag)) {
            NewHouseSDK.getInstance().getmQueue(mContext).cancelAll(tag);
        }
    }

    /**
     * Overload used by every request method here; it passes null params, so any body comes only
     * from data.
     */
    private String excute(int method, String tag, Object data, Type type, String url,
                UIDataListener dataIListener) {
        return this.excute(method, tag, data, type, url, null, dataIListener);
    }

    /**
     * Central send path: builds the helper, attaches the body and headers, then starts the request
     * under tag.
     */
    private String excute(int method, String tag, Object data, Type type, String url,
                Map<String, String> params, UIDataListener dataIListener) {
        // A new helper is created per call, holding the method code, response type, URL and
        // listener for this request.
        VolleyJsonHelper json = new VolleyJsonHelper(mContext, method, type, url, dataIListener);
        Log.d("GsonRequest", "request url: " + url);
        // data takes precedence: if both data and params are given, params are not sent.
        if (data != null) {
            Gson gson = new Gson();
            String request = NBSGsonInstrumentation.toJson(gson, data);
            // String.getBytes() with no argument uses the platform default charset, unlike
            // encodeParameters, which names its charset.
            json.setBody(request.getBytes());
        } else if (params != null && params.size() > 0) {
            // 对POST请求加入参数
            json.setBody(encodeParameters(params, DEFAULT_PARAMS_ENCODING));
        }
        // Headers are rebuilt for each request, so a change of city, user or token shows up on the
        // next call.
        json.setHeader(createHeader());
        // The tag passed here is the one cancelRequest later matches on.
        json.getResponseInfo(tag);
        return tag;
    }

    /**
     * Builds the header map sent with each request. It sets a JSON content type, fixed platform
     * and business codes, the SDK's current cityId, userId and token, the device id, the app
     * version, the API version and a caller id. NewHouseSDK must have a user set, since its fields
     * are read here.
     */
    private Map createHeader() {
        Map map = new HashMap();
        map.put("Content-Type", "application/json");
        map.put("platform", "6");
        map.put("businessType", "1");
        map.put("cityId", NewHouseSDK.getInstance().getcityId() + "");
        map.put("userId", NewHouseSDK.getInstance().getUser().getUserId() + "");
        map.put("token", NewHouseSDK.getInstance().getUser().getToken());
        map.put("deviceId", AndroidUtils.getDeviceId(mContext)+ "");
        map.put("platformVersion", NewHouseSDK.getVersionName());
        map.put("apiVersion", HEADER_APIVERSION);
        map.put("caller-id", "Android");
        // A fresh random id per request; removing the hyphens turns the 36-character UUID text
        // into 32 hex characters.
        map.put("request-id", UUID.randomUUID().toString().replace("-", ""));
        return map;
    }

    /**
     * Appends <code>params</code> to <code>baseUrl</code> as a URL-encoded
     * query string.
     */
    public static String createUrlWithQueryString(String baseUrl, Map<String, String> params) {
        // The builder starts with the base URL so the "?" check below also sees any query the base
        // already has.
        StringBuilder encodedParams = new StringBuilder();
        encodedParams.append(baseUrl);

        // A null or empty map returns baseUrl unchanged.
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = null;
                try {
                    // Only values are encoded, not keys; URLEncoder turns a space into "+" and
                    // throws NullPointerException on a null value, so every value put in the map
                    // must be non-null.
                    value = URLEncoder.encode(entry.getValue(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // Falls back to the raw value. Java guarantees UTF-8 support, so this branch
                    // is not expected to run.
                    value = entry.getValue();
                }
                // The search covers the whole builder, base included. So "x?a=1" plus {b:"2"}
                // gives "x?a=1&b=2", and the first parameter on a plain URL gets "?". The order of
                // parameters follows HashMap iteration and is not fixed.
                if (encodedParams.indexOf("?") == -1) {
                    encodedParams.append("?").append(key).append("=").append(value);
                } else {
                    encodedParams.append("&").append(key).append("=").append(value);
                }
            }
        }
        return encodedParams.toString();
    }

    /**
     * Maps a list kind to its endpoint suffix; DEFAULT matches no case and returns the initial
     * empty string, which makes createFullUrl give just the server base.
     */
    private String getHouseListSuffixUrl(HouseListEnum estype) {
        String suffix = "";
        switch (estype) {
        case HOT_SALE:
            suffix = HOT_SALE_HOUSE_LIST;
            break;
        case PROMOTION:
            suffix = PROMOTION_HOUSE_LIST;
            break;
        case OPENING:
            suffix = OPENING_HOUSE_LIST;
            break;
        case NEW:
            suffix = NEW_HOUSE_LIST;
            break;
        }
        return suffix;
    }

    /**
     * Plain concatenation: suffixes have no leading slash, so the server string from NewHouseSDK
     * must end with one for the path to be well formed.
     */
    private String createFullUrl(String suffixUrl) {
        String baseUrl = NewHouseSDK.getInstance().getServer();
        String fullUrl = baseUrl + suffixUrl;
        return fullUrl;
    }

    /**
     * Form-encodes keys and values as "k=v&" pairs, leaving a trailing "&", e.g. {a:"1 2"} gives
     * the bytes of "a=1+2&". The result is then turned into bytes in the same charset.
     */
    private byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                encodedParams.append('&');
            }
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            // An unsupported charset name becomes an unchecked RuntimeException that keeps the
            // original exception as its cause.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }
}
