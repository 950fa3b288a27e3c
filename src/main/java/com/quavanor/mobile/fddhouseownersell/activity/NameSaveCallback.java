/*
 * Handles the reply to saving a new name from MyNameInputActivity: after the base success handling
 * it stores the name in user preferences, returns it as RESULT_OK under the intent_data extra, and
 * finishes the activity.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.app.Activity;
import android.content.Intent;

import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;

class NameSaveCallback extends AppUtils.NetworkCallback {

    final String name;
    final MyNameInputActivity activity;

    NameSaveCallback(MyNameInputActivity myNameInputActivity, BaseActivity2 baseActivity2,
            String saveName) {
        super(baseActivity2);
        activity = myNameInputActivity;
        name = saveName;
    }

    @Override
    public void onSuccess(Object result, String title, String message) {
        super.onSuccess(result, title, message);
        UserPreferences.putString2("FLAG_USER_NAME", name);
        // The result is set before finish so the calling screen receives the saved name.
        activity.setResult(Activity.RESULT_OK,
                new Intent().putExtra("intent_data", name));
        activity.finish();
    }

}
