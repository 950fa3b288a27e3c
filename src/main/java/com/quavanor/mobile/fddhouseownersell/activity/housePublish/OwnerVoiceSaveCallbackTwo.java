/*
 * Finishes the owner-voice screen after a successful save. It shows a toast, sets RESULT_OK so the
 * caller sees success, and closes the screen; failure and error handling stay with the parent
 * NetworkCallback.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.app.Activity;

import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;

class OwnerVoiceSaveCallbackTwo extends AppUtils.NetworkCallback{

    final ActivityHousePublishOwnerVoice ownerVoiceActivity;

    OwnerVoiceSaveCallbackTwo(ActivityHousePublishOwnerVoice activity, BaseActivity2 activity2){
        super(activity2);
        this.ownerVoiceActivity = activity;
    }

    @Override
    public void onSuccess(Object object, String code, String message) {
        // super.onSuccess runs first, so the parent's handling, built with the BaseActivity2
        // passed at construction, happens before finish() closes the screen.
        super.onSuccess(object, code, message);
        ownerVoiceActivity.showToast("");
        ownerVoiceActivity.setResult(Activity.RESULT_OK);
        ownerVoiceActivity.finish();
    }
}
