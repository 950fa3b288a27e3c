/*
 * Handles a tap on MyFragment's banner. It records a TalkingData custom event, then opens
 * WebActivity on the fragment's wikiUrl, which BannerListCallback sets. While that URL is null or
 * empty, the tap only records the event.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.activity.WebActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tendcloud.appcpa.TalkingDataAppCpa;

class WebUrlClickListener implements android.view.View.OnClickListener {
	
	final MyFragment fragment;
	
	WebUrlClickListener(MyFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				TalkingDataAppCpa.onCustEvent7();
				if (!TextUtils.isEmpty(fragment.wikiUrl)) {
					Intent intent = new Intent(fragment.getActivity(), WebActivity.class).putExtra("url",
							fragment.wikiUrl);
					fragment.startActivity(intent);
				}
	}
	
}
