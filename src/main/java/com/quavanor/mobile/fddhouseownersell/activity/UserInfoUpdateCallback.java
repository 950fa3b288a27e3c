/*
 * Applies a fetched user profile to MyInfoActivity: after the base success handling it saves the
 * avatar and name to user preferences, then shows the name and loads the avatar into the
 * activity's views.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.vo.UserVo;

class UserInfoUpdateCallback extends AppUtils.NetworkCallback {

    final MyInfoActivity activity;

    UserInfoUpdateCallback(MyInfoActivity myInfoActivity,
            BaseActivity2 baseactivity2) {
        super(baseactivity2);
        activity = myInfoActivity;
    }

    @Override
    public void onSuccess(Object result, String title, String message) {
        applyUserInfo((UserVo) result, title, message);
    }

    public void applyUserInfo(UserVo result, String title, String message) {
        super.onSuccess(result, title, message);
        // Both values are written before the views are updated, so the views below see the stored
        // profile.
        UserPreferences.putString2("FLAG_USER_AVTAR", result.avatar);
        UserPreferences.putString2("FLAG_USER_NAME", result.username);
        // The name is read back from preferences rather than from the result, so the view shows
        // what was just stored.
        activity.nameView.setText(UserPreferences.getUserName());
        AppUtils.loadCurrentUserAvatar(activity.avatarView,
                activity.headNameView);
    }
}
