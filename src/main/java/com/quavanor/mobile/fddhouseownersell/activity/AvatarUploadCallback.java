/*
 * Handles the server's reply after the uploaded avatar URL is sent as a profile change: on success
 * it runs the base handling, shows a toast, stores the task's URL in user preferences and clears
 * the head-name text view.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;

class AvatarUploadCallback extends AppUtils.NetworkCallback {

    final AvatarUploadTask task;

    AvatarUploadCallback(AvatarUploadTask avatarUploadTask, BaseActivity2 activity) {
        super(activity);
        task = avatarUploadTask;
    }

    @Override
    public void onSuccess(Object result, String title, String message) {
        super.onSuccess(result, title, message);
        task.activity.showToast("上传头像成功");
        // Stores the relative URL that AvatarUploadTask.runTask produced, which is the same value
        // sent in the profile update.
        UserPreferences.putString2("FLAG_USER_AVTAR",
                task.avatarUrl);
        // 清除掉
        task.activity.headNameView.setText("");
    }

}
