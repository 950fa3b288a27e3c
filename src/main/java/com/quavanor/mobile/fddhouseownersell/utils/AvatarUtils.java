/*
 * Supplies the image loader's display options for buyer avatars and agent photos, built fresh from
 * the application's builders on each call, and paints the fallback avatar when there is no photo.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.widget.CircleImageView;

/**
 * Avatars of buyers and agents: a photo when there is one, otherwise a coloured circle with the
 * first character of the name on it.
 */
public class AvatarUtils {

    private static final int INITIAL_BACKGROUND = Color.parseColor("#F5A623");

    public static DisplayImageOptions buildAvatarOptions() {
        return CustomerApplication.buildDefaultHeadOptions().build();
    }

    public static DisplayImageOptions buildAgentPhotoOptions() {
        return CustomerApplication.buildAgentPhotoOptions().build();
    }

    /**
     * Shows the name's first character over a plain circle; with no name the circle stays empty.
     */
    public static void loadAvatarOrInitial(String name, CircleImageView avatarView, TextView initialView) {
        // The circle is reset to the plain fill first, so a photo left in a reused view never
        // shows behind the initial.
        avatarView.setImageDrawable(new ColorDrawable(INITIAL_BACKGROUND));
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            initialView.setText("");
        } else {
            // Null and all-space names took the other branch, so trim leaves at least one
            // character; "  abc" shows "a".
            initialView.setText(name.trim().substring(0, 1));
        }
    }
}
