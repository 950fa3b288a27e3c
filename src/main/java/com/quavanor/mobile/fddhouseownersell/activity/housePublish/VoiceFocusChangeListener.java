/*
 * Focus listener for the owner-voice screen. Its onFocusChange does nothing on gaining or losing
 * focus.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;

class VoiceFocusChangeListener implements View.OnFocusChangeListener {

    final ActivityHousePublishOwnerVoice activity;

    VoiceFocusChangeListener(ActivityHousePublishOwnerVoice activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }
}
