/*
 * Holds shared constants: detail-page type codes, finance SDK route templates and the action and
 * key strings used for user login.
 */
package com.prinonia.mobile;

/**
 * Description : Setting常量
 */
public class ConstantsSetting {
    
    /**
     * 房源详情
     */
    public final static int TYPE_HOUSE_DETAIL = 1;
    /**
     * 户型详情
     */
    public final static int TYPE_ROOM_DETAIL = 2;

    /**
     * 金融SDK ddd 页面，参数为楼盘 id
     */
    public final static String FINANCE_DDD = "fdd-customer://financeSDK/ddd_get?houseId=%d";

    /**
     * 金融SDK ddh 页面，参数为楼盘 id
     */
    public final static String FINANCE_DDH = "fdd-customer://financeSDK/ddh_get?houseId=%d";

    /**
     * 需要 用户重新登陆的Action
     */
    public final static String ACTION_REQUIRE_USER_LOGIN_FINISH = "ACTION_REQUIRE_USER_LOGIN_FINISH";
    /**
     * A second login action, next to the finish action above.
     */
    public final static String ACTION_REQUIRE_USER_LOGIN_WITHOUTUI = "ACTION_REQUIRE_USER_LOGIN_WITHOUTUI";

    //手机号
    public final static String ACTION_REQUIRE_USER_MOBILE = "LOGIN_MOBILE";

    //验证码
    public final static String ACTION_REQUIRE_USER_VERIFYCODE = "LOGIN_CODE";


}
