package com.quavanor.mobile.fddhouseownersell.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.LoginActivity;
import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;

/**
 * Account helpers: avatars, password rules, verify codes, and the server addresses for uploads,
 * images and the coupon page.
 */
public class AppUtils2 {

    /**
     * Callback bound to a screen, as NetworkUtils.NetworkCallback.
     */
    public static class NetworkCallback extends NetworkUtils.NetworkCallback {

        public NetworkCallback(BaseActivity2 activity) {
            super(activity);
        }
    }

    // ---------------------------------------- server addresses ----------------------------------------

    private static String getBaseUrl() {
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
            head.setImageResource(R.drawable.iv_default_head);
            headName.setText("");
        } else {
            head.setImageDrawable(new ColorDrawable(0xFF7FB8E8));
            headName.setText(name.substring(0, 1));
        }
    }

    /**
     * The photo when there is one, otherwise as loadAvatarOrInitial.
     */
    public static void loadAvatarUrlOrName(ImageView head, TextView headName, String name, String avatarUrl) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            headName.setText("");
            ImageLoader.getInstance().displayImage(avatarUrl, head, getAvatarOptions());
        } else {
            loadAvatarOrInitial(name, head, headName);
        }
    }

    public static void loadCurrentUserAvatar(ImageView head, TextView headName) {
        loadAvatarUrlOrName(head, headName, UserPreferences.getUserName(), UserPreferences.getUserAvatar());
    }

    /**
     * Width of a voice clip's bubble: up to 30 s 75 dp, up to 60 s 110 dp, up to 90 s 155 dp,
     * longer 200 dp.
     */
    public static int getAvatarSize(Context context, int seconds) {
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
        return password != null && password.length() >= 6 && password.length() <= 20;
    }

    /**
     * Letters and digits only.
     */
    public static boolean isValidAccount(String password) {
        return password != null && password.matches("[0-9a-zA-Z]+");
    }

    /**
     * Asks for a voice verify code for the phone, showing the screen's loading state meanwhile.
     */
    public static void sendWithProgress(BaseActivity2 activity, String mobile, String type) {
        activity.showLoading();
        FddApiClient.getInstance(activity).requestVoiceVerifyCode(new NetworkCallback(activity), mobile, type);
    }

    /**
     * Opens the login screen in place of the current one.
     */
    public static void navigateToLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
