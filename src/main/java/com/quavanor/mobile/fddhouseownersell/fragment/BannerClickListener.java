/*
 * Handles a tap on one schedule banner page. It records the click for tracing and sends an
 * analytics event whose "linkurl" parameter is the banner's redirect URL, then opens WebActivity
 * on that same URL.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.content.Intent;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.activity.WebActivity;
import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.BannerVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Map;

class BannerClickListener implements android.view.View.OnClickListener {
	
	/**
	 * Banner bound to the page this listener was attached to; its redirect URL is read at click
	 * time, not when the listener is built.
	 */
	final BannerVo banner;
	
	final ScheduleFragment.BannerAdapter adapter;
	
	BannerClickListener(ScheduleFragment.BannerAdapter adapter, BannerVo banner){
		this.adapter = adapter;
		this.banner = banner;
	}

	@Override
	public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				Map<String, String> paramMap = Toolkit.buildParamMap(new String[]{"linkurl", banner.getRedirectUrl()});
				// The activity is reached through the adapter's fragment, so that fragment must
				// still be attached to an activity when the tap arrives.
				AnalyticsUtils.onEventWithParams(adapter.fragment.getActivity(), "", paramMap);
				Intent intent = new Intent(adapter.fragment.getActivity(), WebActivity.class);
				intent.putExtra("url", banner.getRedirectUrl());
				adapter.fragment.getActivity().startActivity(intent);
	}

}
