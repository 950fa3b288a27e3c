/*
 * Acts as the shared entry point of the new-house module: a lazily created singleton that holds
 * the host context, city, token and logged-in user, chooses the API and finance-SDK environments,
 * and turns deep-link URIs into screens. redirectToTarget joins a URI's host and path, matches the
 * result against the nh/... route constants, and then either starts an activity with
 * FLAG_ACTIVITY_NEW_TASK or returns a fragment. Login state lives in LocalShared: isLogin, getUser
 * and setmContext rebuild the User from it, and logout wipes it. setmContext must run before
 * routing, login checks or version lookups, because they all use the static context.
 */
package com.prinonia.mobile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.quavanor.xllc.sdk.openapi.OpenApiImpl;
import com.prinonia.mobile.customer.fragment.MyCollectFragment;
import com.prinonia.mobile.customer.manager.NetManager;
import com.prinonia.mobile.customer.ui.ACT_NewHouseList;
import com.prinonia.mobile.customer.ui.ACT_NewHouseListBusiness;
import com.prinonia.mobile.customer.ui.XFHomeActivity;
import com.prinonia.mobile.customer.ui.dynamic.XFDynamicListActivity;
import com.prinonia.mobile.customer.ui.grouppurchase.ACT_MyGrouponPurchaseList;
import com.prinonia.mobile.customer.ui.housedetail.XFHouseDetailActivity;
import com.prinonia.mobile.customer.ui.roomdetail.ACT_NewHouseRoomStyleDetail;
import com.prinonia.mobile.customer.ui.wallet.XFWalletActivity;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.LocalShared;

import java.io.Serializable;

/**
 * Description : 新房SDK全局信息
 */
public class NewHouseSDK {
    public static final String REQUIRE_USER_LOGIN = "ACTION_REQUIRE_USER_LOGIN";;

    private static final String TAG = NewHouseSDK.class.getSimpleName();
    /**
     * Compared with the URI host alone, not with host plus path.
     */
    private static final String NEW_LIST_PARAM = "new_house_list";

    /**
     * Static and shared by every instance; set only through setmContext.
     */
    private static Context mContext;

    /**
     * Route keys are matched against host + path; for example a URI with host nh and path
     * /xf_house_list yields nh/xf_house_list.
     */
    private static final String URI_HOUSE_LIST = "nh/xf_house_list"; // 新房首页
    private static final String URI_HOUSE_DETAIL = "nh/xf_house_detail"; // 楼盘详情
    private static final String URI_HOUSE_ROOM_TYPE_DETAIL = "nh/xf_room_type_detail"; // 户型详情
    private static final String URI_WALLET = "nh/xf_wallet"; // 我的钱包
    private static final String URI_ORDER = "nh/xf_order_fragment"; // 我的订单
    private static final String URI_MY_COLLECT = "nh/xf_my_collect" ; //我的收藏
    private static final String URI_MY_GROUPON= "nh/xf_my_groupon" ; //我的团购
    private static final String NEW_LIST_BUSINESS_PARAM = "new_house_list_business";
    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    private static final String URI_HOUSE_DYNAMIC_LIST ="nh/xf_house_dynamic_list";//动态列表

    /**
     * Reads versionName from this package's PackageInfo, looked up through the static context.
     */
    public static String getVersionName() {
        return getPackageInfo(mContext).versionName;
    }
    /**
     * @return 返回版本号(versionCode)
     */
    public static int getVersionCode() {
        return getPackageInfo(mContext).versionCode;
    }

    /**
     * Any lookup failure is printed and swallowed, so the caller gets null instead of an
     * exception.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * Returns a Fragment only for the my-collect route; every other route starts an activity or
     * does nothing and returns an empty string. The title parameter is only logged.
     */
    public Object redirectToTarget(Uri uri) {
        String title =  uri.getQueryParameter("title");
        if (!TextUtils.isEmpty(title)) {
            Log.d("title", title);
        }
        // 根据 host 和 path 跳转到对应页面
        String host = uri.getHost();
        // For example, host nh with path /xf_wallet gives nh/xf_wallet, which matches URI_WALLET.
        String path = host + uri.getPath();
        if (NEW_LIST_PARAM.equals(host)) {
            Intent intent = new Intent(mContext, ACT_NewHouseList.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else if (URI_HOUSE_LIST.equals(path)) {
            handleRedirectToHouseList(uri); // 新房列表页面
        } else if (URI_HOUSE_DETAIL.equals(path)) {
            handleRedirectToHouseDetail(uri);// 楼盘详情
        }
        // 户型详情页
        else if (URI_HOUSE_ROOM_TYPE_DETAIL.equals(path)) {
            handleRedirectToHouseRoomDetail(uri);
        }
        else if (URI_WALLET.equals(path)) {
            handleRedirectToWallet(uri);  // 我的钱包
        }
        else if (URI_MY_COLLECT.equals(path)) {
            return createMyCollectFragment(uri); // 我的收藏
        }
        else if (URI_MY_GROUPON.equals(path)) {
            ACT_MyGrouponPurchaseList.redirectTo(mContext);// 我的团购
        }
        else if (URI_HOUSE_DYNAMIC_LIST.equals(path)) {
            handleRedirectToDynamicList(uri);// 楼盘动态
        }
        return "";
    }

    /**
     * A missing or non-numeric house_id makes Long.valueOf throw; the error is printed, and the
     * list still opens with houseId -1.
     */
    private void handleRedirectToDynamicList(Uri uri) {
        if (uri != null) {
            long houseId = -1L;
            try {
                houseId = Long.valueOf(uri.getQueryParameter("house_id"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            XFDynamicListActivity.redirectTo(mContext,houseId);
        }
    }

    public void startHouseDetail(long houseID,String houseName){
        Bundle bundle = new Bundle();
        bundle.putLong("houseId", houseID);
        bundle.putString("houseName", houseName);
        Intent intent = new Intent(mContext, XFHouseDetailActivity.class);
        intent.putExtras(bundle);
        // NEW_TASK is required because the stored context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Caches the device id in imei and queries the TelephonyManager only while the cache is null
     * or empty. A thrown exception, such as a missing phone permission, caches "".
     */
    public String getIMEI(){
        if(imei==null || TextUtils.isEmpty(imei))
        {
            try {
                TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                imei = tm.getDeviceId();
            } catch (Exception e) {
                imei = "";
            }
        }
        return imei;
    }
    /**
     * 全局共享
     * */
    private static NewHouseSDK instance;

    /**
     * Lazily creates the single shared instance on first call.
     */
    public static NewHouseSDK getInstance() {
        if (instance == null) {
            instance = new NewHouseSDK();
        }
        return instance;
    }

    public int getcityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }


    public String getcityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Calls isLogin first so the returned user is rebuilt from LocalShared, or replaced by an
     * empty User when nobody is stored.
     */
    public User getUser() {

        this.isLogin();
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    //登陆状态
    public boolean isLogin(){

        // A stored user id of 0 means logged out. Any other id rebuilds a new User from the stored
        // name, mobile and token on every call.
        if(LocalShared.getUserId(mContext) != 0 ) {

            isLogin = true;

            user = new User();
            user.setUserId(LocalShared.getUserId(mContext));
            user.setUserName(LocalShared.getUsername(mContext));
            user.setUserMobile(LocalShared.getMobile(mContext));
            user.setToken(LocalShared.getToken(mContext));

        }else{
            // Clears the SDK token, then logout resets the user and writes id 0 to LocalShared, so
            // isLogin stays false.
            token="";
            logout();
        }

        return isLogin;
    }

    public void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }


    /**
     * Returns the IMEI from getIMEI, not the imId field.
     */
    public String getImId() {
        return getIMEI();
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public boolean isFinishOrder() {
        return finishOrder;
    }

    public void setFinishOrder(boolean finishOrder) {
        this.finishOrder = finishOrder;
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        NewHouseSDK.mContext = mContext;

         // Loads the stored user like isLogin does, but leaves the isLogin flag unchanged and
         // never logs out.
         if(LocalShared.getUserId(mContext)!=0)
         {
            user = new User();
            user.setUserId(LocalShared.getUserId(mContext));
            user.setUserName(LocalShared.getUsername(mContext));
            user.setUserMobile(LocalShared.getMobile(mContext));
            user.setToken(LocalShared.getToken(mContext));

         }
    }



    /**
     * 登录（空实现）
     */
    public void login(int mServer, String startActivity, String actionType,String cookie){

    }

    /**
     * Replaces the user with an empty one and stores id 0 with empty strings, which later isLogin
     * calls read as logged out.
     */
    public void logout(){
        user = new User();
        LocalShared.setUser(mContext, 0, "", "", "");
        this.setLogin(false);
    }

    /**
     * A non-empty newhouse.server system property takes precedence over the NetManager address,
     * including one set through either setServer.
     */
    public String getServer() {
        // 系统属性 newhouse.server (如 http://127.0.0.1:8080/，以 / 结尾) 指定接口地址时，优先于环境地址
        String server = System.getProperty("newhouse.server");
        if (!TextUtils.isEmpty(server)) {
            return server;
        }
        return NetManager.getInstance().address;
    }

    public void setServer(String server) {
        // Writes the shared NetManager address directly; mServerType is left unchanged.
        NetManager.getInstance().address = server;
    }


    public enum ServerType {
        ProductionMode,
        StagingMode,
        TestMode,
        DevelopMode,
        TestModeOut
    }

    /**
     * Records the last requested environment, even when applying it failed.
     */
    private ServerType mServerType = ServerType.ProductionMode;
    /**
     * 设置SDK运行环境，并同步设置金融SDK环境
     * @param serverType 环境
     *                   生产         0
     *                   预生产       1
     *                   TestMode     3
     *                   DevelopMode  4
     *                   TestModeOut  3
     *
     * @return 是否设置成功
     */
    public boolean setServer(ServerType serverType)
    {
        boolean ret = true;
        try {
            // Stored before the switch, so a null serverType is still recorded. The switch then
            // throws NullPointerException, which the catch turns into ret false.
            mServerType = serverType;
            switch (serverType) {
                case ProductionMode:
                    NetManager.getInstance().address = "http://api.newhouse.example/";
                    break;
                case StagingMode:
                    NetManager.getInstance().address = "http://203.0.113.10:80/";
                    break;
                case TestMode:
                    NetManager.getInstance().address = "http://10.0.1.76:80/";
                    break;
                case TestModeOut:
                    NetManager.getInstance().address = "http://10.0.1.76:80/";
                    break;
                case DevelopMode:
                    NetManager.getInstance().address = "http://10.0.5.64:9020/";
                    break;

                default:
                    ret = false;
                    break;
            }
        }
        catch(Exception ex)
        {
            ret=false;
            System.out.println(ex.toString());
        }
        finally {
            // The finally block runs on both the success and failure paths, so the finance SDK
            // environment is always set. A failure falls back to code 0 while the API address
            // keeps its previous value.
            if(ret==false)
            {
                setFinanceURL(0);
            }
            else
            {
                if(serverType == ServerType.ProductionMode)
                {
                    setFinanceURL(0);
                }
                else if(serverType == ServerType.StagingMode)
                {
                    setFinanceURL(1);
                }
                else if(serverType == ServerType.DevelopMode)
                {
                    setFinanceURL(4);
                }
                else
                {
                    // Both TestMode and TestModeOut reach this branch and use finance code 3.
                    setFinanceURL(3);
                }
            }
        }

        return ret;
    }
    /*
    设置金融SDK环境
     */
    public void setFinanceURL(int serverType)
    {
        // Hands the code to the finance SDK singleton obtained with the static context.
        OpenApiImpl.getInstance(mContext).setServerType(serverType);
    }
    
    public ServerType getServerType()
    {
        return this.mServerType;
    }

    /**
     * City id and name are set by the host through setCityId and setCityName, not by this class.
     */
    private int cityId;
    private String cityName = "";

    /**
     * 新房 token
     */
    private String token = "";

    //经度
    public double lng;

    //纬度
    public double lat;

    //当前城市Id
    public int currentCityId;

    //登录信息
    private User user = new User();

    //IMEI
    public String imei = "";

    private String imId;

    private boolean isLogin = false;

    private boolean finishOrder = false;

    public boolean isTest = false;

    public String groupPrice="1000";

    private RequestQueue mQueue;

    /**
     * Creates the Volley queue on first call with the given context; later calls return the same
     * queue and ignore their context argument.
     */
    public RequestQueue getmQueue(Context mContext) {

            if (mQueue == null) {
                mQueue = Volley.newRequestQueue(mContext);
            }


        return mQueue;
    }




    /**
     * 解析筛选列表的deeplink
     */
    private void handleRedirectToHouseList(Uri uri) {
        // A type of default opens the web home when url starts with http (https also passes),
        // otherwise the plain list. Any other type opens a filtered list when own is 1, or the
        // business list with type and title.
        if (uri != null) {
            String type = uri.getQueryParameter("type");
            String topicId = uri.getQueryParameter("topic_id");
            String own = uri.getQueryParameter("own");
            String own_ad_type = uri.getQueryParameter("ad_type");
            if ("default".equals(type)) {
                String defaultUrl = uri.getQueryParameter("url");
                if (!TextUtils.isEmpty(defaultUrl) && defaultUrl.startsWith("http")) {
                    XFHomeActivity.redirectTo(mContext, defaultUrl);
                } else {
                    Intent intent = new Intent(mContext, ACT_NewHouseList.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            } else {
                String title = uri.getQueryParameter("title");
                // With own=1, type, topic_id and ad_type go to the filtered list; otherwise only
                // type and title are passed on.
                if ("1".equals(own)) {
                    handleRedirectToHouseBusinessList(type,topicId,own_ad_type); // 新房列表页面
                } else {
                    Intent intent = new Intent(mContext, ACT_NewHouseListBusiness.class);
                    intent.putExtra("redirect_uri", type);
                    intent.putExtra("redirect_name", title);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        }
    }
    /**
     * 打开带筛选类型、广告类型和专题 id 的新房列表
     */
    private void handleRedirectToHouseBusinessList(String type,String topicId,String own_ad_type) {
            // Opens ACT_NewHouseList. type and ad_banner are put even when null, but topic_id is
            // added only when it has text.
            Intent intent = new Intent(mContext, ACT_NewHouseList.class);
            intent.putExtra("redirect_uri", type);
            intent.putExtra("ad_banner", own_ad_type);
            if(AndroidUtils.hasText(topicId)) {
                intent.putExtra("topic_id", topicId);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);


    }

    /**
     * 楼盘详情 deeplink
     */
    private void handleRedirectToHouseDetail(Uri uri) {
        if (uri != null) {
            // houseId stays -1 when house_id is missing or not a number; the detail page still
            // opens.
            long houseId = -1L;
            try {
                houseId = Long.valueOf(uri.getQueryParameter("house_id"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String houseName = uri.getQueryParameter("house_name");
            if (TextUtils.isEmpty(houseName)) {
                // Fallback title when the link carries no house name.
                houseName = "楼盘详情";
            }
            XFHouseDetailActivity.redirectTo(mContext, houseId, houseName);
        }
    }

    /**
     * 户型详情页deeplink
     *
     * @param uri
     */
    private void handleRedirectToHouseRoomDetail(Uri uri) {
        if (uri != null) {
            long houseId = -1L;
            long roomTypeId = -1L;
            try {
                // Both ids are parsed in one try block, so an invalid house_id leaves roomTypeId
                // at -1 even when room_type_id is valid.
                houseId = Long.valueOf(uri.getQueryParameter("house_id"));
                roomTypeId = Long.valueOf(uri.getQueryParameter("room_type_id"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String houseName = "";
            if (AndroidUtils.hasText(uri.getQueryParameter("house_name"))) {
                houseName = uri.getQueryParameter("house_name")+"";
            }
            String roomName = uri.getQueryParameter("room_type_name");
            if (!AndroidUtils.hasText(roomName)) {
                roomName = "";
            }
            // The names are joined without a separator; for example, house name Sunny and room
            // name 2B give the title Sunny2B, and a missing part contributes nothing.
            String title = houseName + roomName;
            ACT_NewHouseRoomStyleDetail.redirectTo(mContext, houseId, roomTypeId, title);
        }
    }

    /**
     * 我的钱包页面Deeplink
     *
     * @param uri
     */
    private void handleRedirectToWallet(Uri uri) {
        if (uri != null) {
            // The wallet opens whatever query the URI carries.
            XFWalletActivity.redirectTo(mContext);
        }
    }

    /**
     * 我的收藏
     * @param uri
     * @return
     */
    private Fragment createMyCollectFragment(Uri uri) {
        if(uri == null) {
            return null;
        }
        // Builds a new fragment on each call; redirectToTarget returns it, and the caller must
        // attach it.
        return new MyCollectFragment();
    }


    /**
     * This is a static nested class, so a User holds no reference to a NewHouseSDK instance.
     */
    public static class User implements Serializable {
        /**
         * Holds the fields that isLogin and setmContext copy from LocalShared. Being Serializable,
         * a User can be written into an Intent or Bundle.
         */
        public long userId;
        public String userName = "";
        public String userMobile = "";
        /**
         * Defaults to an empty string so a new User never has a null token.
         */
        public String token = "";

        /**
         * 新房 token
         */
        public String getToken() {
            return token;
        }

        /**
         * 新房 token
         */
        public void setToken(String token) {
            this.token = token;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }
    }



}
