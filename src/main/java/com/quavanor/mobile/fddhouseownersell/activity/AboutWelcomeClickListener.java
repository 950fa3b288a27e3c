/*
 * Handles the tap that replays the guide pages from the about screen. The "isAbout" extra is set
 * to true, and GuideActivity reads it to tell this launch apart from the first-run guide.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Replays the guide pages; "isAbout" makes GuideActivity just finish at the end.
 */
class AboutWelcomeClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutWelcomeClickListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(activity, GuideActivity.class);
        intent.putExtra("isAbout", true);
        activity.startActivity(intent);
    }
}
