/*
 * Static helpers used across screens: unit conversion, toasts, network and package checks, device
 * id, and intents for dialing and links. They also cover guarded UI posting, server addresses
 * built from the API client's base URL, avatar display, voice bubble widths, password checks,
 * voice verify code requests and going to login. Failures of system calls are mostly logged
 * through Logger and replaced by a neutral value such as false, 0, "" or null.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.LoginActivity;
import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;

/**
 * Small helpers on Context: sizes, toasts, network state, package version, phone calls.
 */
public class AppUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 3.0, 10.3 dp
        // gives 30.9 + 0.5 = 31.4, so 31.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        // Same result as dpToPx.
        return dpToPx(context, dp);
    }

    public static int pxToDp(Context context, int px) {
        // Rounds the same way: 45 px at density 2.0 gives 22.5 + 0.5 = 23.0, so 23.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Metrics of the activity's display.
     */
    public static DisplayMetrics getDisplayMetrics2(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Read from the activity's window display, not from the resources as in getDisplayMetrics.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static void showToast(Context context, String message) {
        // A null context or an empty message shows nothing, rather than an empty toast.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // No active network gives null info and thus false; an exception also gives false.
            return info != null && info.isConnected();
        } catch (Exception e) {
            Logger.logException(e);
            return false;
        }
    }

    public static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // True only when the active network is Wi-Fi; a connected mobile network gives false.
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Exception e) {
            Logger.logException(e);
            return false;
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException(e);
            // A null here makes getVersionName return "" and getVersionCode return 0.
            return null;
        }
    }

    /**
     * "" when the package can't be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The phone's device id, or the Android id where it can't be read (no permission, no phone).
     */
    public static String getDeviceId2(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Can throw without the phone-state permission; the catch turns that into the fallback
            // below.
            id = tm.getDeviceId();
        } catch (Exception e) {
            id = null;
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Never returns null; it returns "" when neither id is available.
        return id == null ? "" : id;
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void dialPhone(Context context, String phone) {
        // The number is put into the tel: URI as given, without encoding.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets this start from a non-activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Opens the link in the browser.
     */
    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // A bare number (the agent's 400 line) goes to the dialer.
            Uri uri = Uri.parse(url.contains(":") ? url : "tel:" + url);
            // Any text with a colon is taken as a full URI. For example, 4001234567 becomes
            // tel:4001234567 and opens the dialer, while a web address keeps its scheme and opens
            // with ACTION_VIEW.
            context.startActivity(new Intent("tel".equals(uri.getScheme()) ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Runs the task on the UI thread unless the activity is gone or finishing.
     */
    public static void runOnUiThreadSafely(Activity activity, Runnable task) {
        // Checking isFinishing avoids running UI work for an activity that is closing.
        if (activity == null || activity.isFinishing() || task == null) {
            return;
        }
        activity.runOnUiThread(task);
    }

    public static void postSafely(Handler handler, Runnable runnable) {
        if (handler != null && runnable != null) {
            handler.post(runnable);
        }
    }

    public static void dismissDialog(Dialog dialog) {
        try {
            // Only a showing dialog is dismissed; any exception is logged instead of thrown.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * The extra under key, or null when the intent has none.
     */
    public static Object getIntentExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        Bundle extras = intent.getExtras();
        // extras.get also returns null for an absent key.
        return extras == null ? null : extras.get(key);
    }

    /*
     * Account helpers: avatars, password rules, verify codes, and the server addresses for uploads,
     * images and the coupon page.
     */

    /**
     * Callback bound to a screen, as NetworkUtils.NetworkCallback.
     */
    public static class NetworkCallback extends NetworkUtils.NetworkCallback {

        /**
         * Adds nothing; it only makes NetworkUtils.NetworkCallback available by name inside
         * AppUtils.
         */
        public NetworkCallback(BaseActivity2 activity) {
            super(activity);
        }
    }

    // ---------------------------------------- server addresses ----------------------------------------

    private static String getBaseUrl() {
        // Read from the API client on each call, so every address below follows its current
        // baseUrl.
        return FddApiClient.getInstance(CustomerApplication.getInstance()).baseUrl;
    }

    /**
     * Where avatars and voice clips are uploaded.
     */
    public static String getUploadUrl() {
        return getBaseUrl() + "/upload";
    }

    /**
     * Stored image paths are relative to this address.
     */
    public static String getImageBaseUrl() {
        return getBaseUrl();
    }

    /**
     * The path of an uploaded image's address relative to getImageBaseUrl; other addresses stay
     * whole.
     */
    public static String stripImageBaseUrl(String url) {
        String base = getImageBaseUrl();
        // Example: with base B, B/img/a.jpg gives /img/a.jpg, while an address that does not start
        // with B, or null, is returned unchanged.
        if (url != null && !TextUtils.isEmpty(base) && url.startsWith(base)) {
            return url.substring(base.length());
        }
        return url;
    }

    public static String getCouponUrl() {
        return getBaseUrl() + "/h5/coupon";
    }

    // ---------------------------------------- avatars ----------------------------------------

    public static DisplayImageOptions getAvatarOptions() {
        // getAvatarOptions and buildAvatarOptions give the same options, each a fresh build of the
        // default head options.
        return CustomerApplication.buildDefaultHeadOptions().build();
    }

    public static DisplayImageOptions buildAvatarOptions() {
        return CustomerApplication.buildDefaultHeadOptions().build();
    }

    public static DisplayImageOptions buildAgentPhotoOptions() {
        return CustomerApplication.buildAgentPhotoOptions().build();
    }

    /**
     * Without a photo: the first character of the name on a plain circle, or the default head when
     * there is no name either.
     */
    public static void loadAvatarOrInitial(String name, ImageView head, TextView headName) {
        if (TextUtils.isEmpty(name)) {
            // An empty name gives the default head image and clears any earlier initial.
            head.setImageResource(R.drawable.iv_default_head);
            headName.setText("");
        } else {
            head.setImageDrawable(new ColorDrawable(0xFF7FB8E8));
            // substring(0, 1) takes the first char of the name and shows it over a fixed colour.
            headName.setText(name.substring(0, 1));
        }
    }

    /**
     * The photo when there is one, otherwise as loadAvatarOrInitial.
     */
    public static void loadAvatarUrlOrName(ImageView head, TextView headName, String name, String avatarUrl) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            // The initial is cleared so that it does not show over the loaded photo.
            headName.setText("");
            ImageLoader.getInstance().displayImage(avatarUrl, head, getAvatarOptions());
        } else {
            loadAvatarOrInitial(name, head, headName);
        }
    }

    public static void loadCurrentUserAvatar(ImageView head, TextView headName) {
        // Name and photo address come from UserPreferences.
        loadAvatarUrlOrName(head, headName, UserPreferences.getUserName(), UserPreferences.getUserAvatar());
    }

    /**
     * Width of a voice clip's bubble: up to 30 s 75 dp, up to 60 s 110 dp, up to 90 s 155 dp,
     * longer 200 dp.
     */
    public static int getVoiceBarWidth(Context context, int seconds) {
        // The bounds are inclusive: 30 s gives 75 dp, and 31 s or 45 s gives 110 dp.
        if (seconds <= 30) {
            return AppUtils.dpToPx(context, 75);
        } else if (seconds <= 60) {
            return AppUtils.dpToPx(context, 110);
        } else if (seconds <= 90) {
            return AppUtils.dpToPx(context, 155);
        }
        return AppUtils.dpToPx(context, 200);
    }

    // ---------------------------------------- account ----------------------------------------

    public static boolean isValidPasswordLength(String password) {
        // 6 to 20 chars inclusive; null fails.
        return password != null && password.length() >= 6 && password.length() <= 20;
    }

    /**
     * Letters and digits only.
     */
    public static boolean isValidPasswordChars(String password) {
        // The + needs at least one char, so "" fails, as do spaces and non-ASCII letters.
        return password != null && password.matches("[0-9a-zA-Z]+");
    }

    /**
     * Asks for a voice verify code for the phone, showing the screen's loading state meanwhile.
     */
    public static void sendWithProgress(BaseActivity2 activity, String mobile, String type) {
        // Loading is shown before the request is queued; the NetworkCallback bound to the activity
        // receives the answer.
        activity.showLoading();
        FddApiClient.getInstance(activity).requestVoiceVerifyCode(new NetworkCallback(activity), mobile, type);
    }

    /**
     * Opens the login screen in place of the current one.
     */
    public static void navigateToLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TOP closes any activities above an existing LoginActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        // Only an activity context is finished; called from any other context, the current screen
        // stays open.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
