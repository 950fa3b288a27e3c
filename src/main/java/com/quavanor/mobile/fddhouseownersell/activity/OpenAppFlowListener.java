/*
 * Opens the in-app web screen from the about page with a fixed page address and an empty title.
 * Because the address is fixed in the code, changing it means changing this listener.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OpenAppFlowListener implements View.OnClickListener{
	final AboutActivity activity;
	OpenAppFlowListener(AboutActivity aboutActivity_) {
		activity = aboutActivity_;
	}
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", "http://m.house-app.example/h5/app/app_flow_one");
        intent.putExtra("title", "");
        activity.startActivity(intent);
    }
}
