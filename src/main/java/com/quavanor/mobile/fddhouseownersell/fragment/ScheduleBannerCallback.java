/*
 * Builds the schedule banner carousel from a successful banner response. It stores the list and
 * the refresh time on ScheduleFragment, draws one dot per banner, attaches the adapter and a page
 * listener, and restarts auto-scrolling. Failure responses go to onCachedBanners and errors to
 * onError, which change nothing, so the current carousel stays.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.vo.BannerVo;

import java.util.Date;
import java.util.List;

class ScheduleBannerCallback implements ApiCallback {
	
	final ScheduleFragment schedule;
	
	ScheduleBannerCallback(ScheduleFragment schedule){
		this.schedule = schedule;
	}

	@Override
	public void onFailure(Object response, String tag, String msg) {
		onCachedBanners((List<BannerVo>) response, tag, msg);
	}
	
	@Override
	public void onSuccess(Object response, String tag, String msg) {
		setupBanners((List<BannerVo>) response, tag, msg);
	}
	
	public void setupBanners(List<BannerVo> data, String tag, String msg) {
		// onResume compares this time against its ten-minute interval. Because only success sets
		// it, the next resume after a failure still reloads once ten minutes have passed since the
		// last success.
		schedule.lastRefreshTime = new Date().getTime();

		schedule.banners = data;
		// 设置底部小圆点
		schedule.dotContainer.removeAllViews();
		// Dots are drawn only for two or more banners, and every dot after the first gets a 10
		// pixel left margin.
		if (schedule.banners.size() > 1) {
			for (int i = 0; i < schedule.banners.size(); i++) {
				schedule.dot = new ImageView(schedule.getActivity());
				schedule.dot.setBackgroundResource(R.drawable.dot_gray);
				LinearLayout.LayoutParams LP_WW = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				if (i != 0) {
					LP_WW.leftMargin = 10;
				}
				schedule.dot.setLayoutParams(LP_WW);

				schedule.dotContainer.addView(schedule.dot);
			}
		}
		if (schedule.bannerAdapter == null) {
			schedule.bannerAdapter = schedule.new BannerAdapter();
		}
		schedule.bannerPager.setAdapter(schedule.bannerAdapter);
		schedule.bannerPager.addOnPageChangeListener(schedule.new BannerPageListener());
		// Item 1 is the first real banner, because the adapter puts a copy of the last banner at
		// position 0; dotIndex 0 marks that banner's dot.
		schedule.bannerPager.setCurrentItem(1); // 设置当前第二项 position从0开始
		schedule.dotIndex = 0;
		if (schedule.banners.size() > 1) {
			schedule.dotContainer.getChildAt(schedule.dotIndex).setBackgroundResource(R.drawable.dot_focus);
		}

		if (schedule.bannerHandler == null) {
			schedule.bannerHandler = schedule.new BannerHandler();
		}
		// 清除上一个任务，再重新发新的任务
		schedule.bannerHandler.removeCallbacksAndMessages(null);
		// Pending scroll messages were just removed, so only one 3000 ms chain runs; a single
		// banner never starts one.
		if (schedule.banners.size() > 1) {
			// 加这句相当于自动轮播开始时就轮播
			schedule.bannerHandler.postDelayed(schedule.new BannerAutoScroll(), 3000);
		}
	}
	
	public void onCachedBanners(List<BannerVo> data, String tag, String msg) {
	}
	
	@Override
	public void onError(VolleyError error) {
	}
	
}
