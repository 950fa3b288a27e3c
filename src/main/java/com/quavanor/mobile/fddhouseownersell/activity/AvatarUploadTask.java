/*
 * Background task that uploads the image at the activity's avatarPath and then sends the resulting
 * URL to the profile-update API through an AvatarUploadCallback. runTask must finish and set
 * avatarUrl before onSuccess runs, because both the request and the callback read that field.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Context;

import com.quavanor.mobile.common.http.ImageUploader;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.task.ToastErrorTask;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.LogUtils;

class AvatarUploadTask extends ToastErrorTask {

    String avatarUrl;
    final MyInfoActivity activity;

    AvatarUploadTask(MyInfoActivity myInfoActivity, Context context) {
        super(context);
        activity = myInfoActivity;
    }

    @Override
    protected boolean runTask() throws Exception {
        avatarUrl = ImageUploader.getInstance(activity.activity).uploadImage(
                AppUtils.getUploadUrl(), activity.avatarPath, 480, 800, 100);
        // Keeps the URL with the image base prefix stripped, so the relative form is what the
        // profile update and the stored preference receive.
        avatarUrl = AppUtils.stripImageBaseUrl(avatarUrl);
        LogUtils.debug("onShowPicture()_picUrl" + avatarUrl);
        return true;
    }

    @Override
    protected void onSuccess() {
        FddApiClient.getInstance(activity.activity).modifyMyInfo(
                new AvatarUploadCallback(AvatarUploadTask.this, activity.activity),
                null, avatarUrl);
    }

    @Override
    protected void onError() {
        // A failed upload ends the flow here, so the loading state is cleared before the failure
        // toast.
        activity.hideLoading();
        activity.showToast("上传头像失败");
    }
}
