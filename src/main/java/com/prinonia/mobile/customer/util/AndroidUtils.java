/*
 * Static helpers used across screens: network and input checks, number parsing and formatting,
 * dp-to-pixel conversion, device and app info, toasts, and null-tolerant wrappers for tasks,
 * handlers, dialogs and intent extras. When given null or unparseable input, most methods return a
 * neutral value (false, 0, null or an empty string) or do nothing, instead of throwing. The only
 * shared state is the last-click time used by isFastClick. assertNotNull reuses showMsg before it
 * finishes the activity.
 */
package com.prinonia.mobile.customer.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 常用工具：网络、尺寸、数值格式、提示、任务与弹窗
 */
public class AndroidUtils {

    /**
     * 两次点击间隔小于该值(毫秒)视为快速点击
     */
    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * Every caller of isFastClick shares this value, so a click on one view within 500 ms of an
     * accepted click on another view also counts as fast. It is updated only when a click is
     * accepted.
     */
    private static long sLastClickTime = 0;

    /**
     * Matches eleven digits: a leading 1, a second digit from 3 to 9, then nine more. The two
     * anchors reject longer strings that contain a match.
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 网络是否可用
     */
    public static boolean isNetworkValid(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline. A network that exists but is
        // still connecting also returns false.
        return info != null && info.isConnected();
    }

    /**
     * 不为 null 且去掉空白后不为空
     */
    public static boolean hasText(String text) {
        // TextUtils.isEmpty covers null and zero-length text, and trim catches whitespace-only
        // input such as "  ".
        return !TextUtils.isEmpty(text) && text.trim().length() > 0;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. At density 2.75, 5 dp gives
        // 13.75 + 0.5 = 14.25, which is cast to 14.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 去掉小数末尾的 0 和小数点，如 "1.50" 为 "1.5"，"2.00" 为 "2"
     */
    public static String subZeroAndDot(String s) {
        // indexOf > 0 requires a dot after the first character, so integers such as "100" keep
        // their zeros. "0+?$" strips trailing zeros and "[.]$" then drops a bare dot left behind,
        // so "2.00" becomes "2." and then "2".
        if (s != null && s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /**
     * 保留两位小数，如 1.2 为 "1.20"
     */
    public static String formatFloatValueFriendly(float value) {
        return formatDoubleValueFriendly(value);
    }

    public static String formatDoubleValueFriendly(double value) {
        // A new DecimalFormat is made on each call because instances hold mutable state. HALF_UP
        // rounds a tie upward, and 3 formats as "3.00".
        DecimalFormat format = new DecimalFormat("0.00");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * 解析失败(含 null、"售价待定" 等)返回 0
     */
    public static float parseFloatTextSafely(String text) {
        try {
            // A null text throws NullPointerException at trim and a non-number throws
            // NumberFormatException; both land in the catch and give 0.
            return Float.parseFloat(text.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * 解析失败返回 0；带小数的文字按整数部分
     */
    public static long parseLongValueSafely(String text) {
        try {
            // Parsing as a double first lets "12.9" through. The cast then drops the fraction
            // toward zero, giving 12, and "-2.7" gives -2.
            return (long) Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * 11 位手机号
     */
    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE_PATTERN.matcher(number).matches();
    }

    /**
     * 距上次点击不足 FAST_CLICK_INTERVAL 时返回 true，调用方忽略这次点击
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long delta = time - sLastClickTime;
        // A delta of 0 or less, for example after the clock is set back, is treated as a new
        // click. A fast click does not move sLastClickTime: for clicks at 0, 300 and 600 ms, the
        // one at 300 is fast and the one at 600 is accepted, with a delta of 600.
        if (0 < delta && delta < FAST_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = time;
        return false;
    }

    /**
     * 打开拨号界面
     */
    public static void call(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an activity from a non-activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK, while an activity launches into its own task. ACTION_DIAL only
        // fills in the dialer and needs no call permission.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 设备号，取不到时用 ANDROID_ID
     */
    public static String getDeviceId(Context context) {
        String deviceId = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Reading the device id can throw without the phone-state permission. The empty catch
            // then leaves deviceId null, so the ANDROID_ID fallback runs.
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
            // 没有读取手机状态的权限
        }
        if (TextUtils.isEmpty(deviceId)) {
            try {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Still null if both lookups fail.
        return deviceId;
    }

    public static String getCurrentAppVersionName(Context context) {
        try {
            // Flags 0 asks for no extra package details. Any failure falls through to the empty
            // string returned below.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getSystemVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static void showMsg(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void cancelTask(AsyncTask task) {
        if (task != null && !task.isCancelled()) {
            // cancel(true) also interrupts the task's thread if it is running. Tasks that are
            // already cancelled are left alone.
            task.cancel(true);
        }
    }

    public static void postSafety(Handler handler, Runnable runnable) {
        if (handler != null && runnable != null) {
            handler.post(runnable);
        }
    }

    /**
     * 界面已关闭时不再执行
     */
    public static void runOnUiThreadSafety(Activity activity, Runnable runnable) {
        // isFinishing is checked only at call time. runOnUiThread runs the code at once when
        // already on the UI thread and posts it otherwise.
        if (activity != null && !activity.isFinishing() && runnable != null) {
            activity.runOnUiThread(runnable);
        }
    }

    public static void clossDialog(Dialog dialog) {
        try {
            // The catch absorbs exceptions from dismiss, for example when the dialog's window is
            // no longer attached.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object getExtrasFromIntent(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        // An intent without extras returns null from getExtras, which getFromBundle turns into a
        // null result.
        return getFromBundle(intent.getExtras(), key);
    }

    public static Object getFromBundle(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        return bundle.get(key);
    }

    /**
     * 参数为 null 时提示并关闭界面
     */
    public static void assertNotNull(Activity activity, Object object, String msg) {
        // The activity must be non-null here: showMsg tolerates null, but finish is called on the
        // activity directly.
        if (object == null) {
            showMsg(activity, msg);
            activity.finish();
        }
    }
}
