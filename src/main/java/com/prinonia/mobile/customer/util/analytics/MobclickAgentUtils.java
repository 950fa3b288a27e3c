/*
 * Thin wrappers over Umeng's MobclickAgent that do nothing unless UMENG_MOBCLICKAGENT_ENABLE is
 * true. onResume and onPause forward a screen's lifecycle calls, and the three event methods
 * report a named event on its own, with a single id, or with a cityid/houseId map.
 */
package com.prinonia.mobile.customer.util.analytics;

import android.content.Context;
import android.util.Log;

import com.prinonia.mobile.NewHouseSDK;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgentUtils {
    final static String TAG = "MobclickAgentUtil";

    /**
     * Compile-time switch: setting it to false turns every method here into a no-op.
     */
    static final private boolean UMENG_MOBCLICKAGENT_ENABLE = true;

    public static void onResume(Context context) {
        if (UMENG_MOBCLICKAGENT_ENABLE) {
            MobclickAgent.onResume(context);
        }
    }

    public static void onPause(Context context) {
        if (UMENG_MOBCLICKAGENT_ENABLE) {
            MobclickAgent.onPause(context);
        }
    }

    public static void setDebugMode(boolean enable) {
        if (UMENG_MOBCLICKAGENT_ENABLE) {
            MobclickAgent.setDebugMode(enable);
        }
    }

    /**
     * Both map values are strings built by concatenation, so houseId 42 is sent as "42". The city
     * id comes from the NewHouseSDK singleton and is read a second time for the debug log line.
     */
    public static void onCommonUsageEvent(Context context, String action, final long houseId) {
        if (UMENG_MOBCLICKAGENT_ENABLE) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("cityid", "" + NewHouseSDK.getInstance().getcityId());
            params.put("houseId", "" + houseId);

            //通用统计需要的数据，包含当前cityid和houseId
            MobclickAgent.onEvent(context, action, params);
            Log.d(TAG, String.format("click event action: %s cityId: %d, houseId: %d", action, NewHouseSDK.getInstance().getcityId(), houseId));
        }

    }
    public static void onClickEvent(Context context, String event) {
        if (UMENG_MOBCLICKAGENT_ENABLE) {
            MobclickAgent.onEvent(context, event);
        }

    }
    /**
     * id is forwarded as the third argument of onEvent; RedirectUriClickListener passes the full
     * link URI here.
     */
    public static void onUsageEvent(Context context, String event, String id) {
        if (UMENG_MOBCLICKAGENT_ENABLE) {
            MobclickAgent.onEvent(context, event, id);
        }

    }
}
