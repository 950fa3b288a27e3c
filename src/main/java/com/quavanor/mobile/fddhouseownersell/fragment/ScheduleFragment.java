/*
 * Hosts the schedule screen: a looping banner carousel on top and two tabs, processing and
 * completed. Each tab's list is a ScheduleDetailListFragment child, and switching tabs hides and
 * shows these children rather than replacing them. bindViews finds the views; initData wires the
 * tab clicks, recovers children after recreation and shows the current tab; onResume updates the
 * completed badge and reloads banners at most every ten minutes. Banner data arrives through
 * ScheduleBannerCallback, which fills banners, dotContainer and the adapter. BannerHandler and
 * BannerAutoScroll then advance the pager every 3000 ms until a touch or a new load removes the
 * pending messages.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.fragment.support.BaseFragment2;
import com.quavanor.mobile.fddhouseownersell.fragment.support.RefreshListFragment;
import com.quavanor.mobile.fddhouseownersell.service.BadgeManager;
import com.quavanor.mobile.fddhouseownersell.utils.LogUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.vo.BannerVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Date;
import java.util.List;

public class ScheduleFragment extends BaseFragment2 {
	public static final int PROCESSING_TAB = 0;
	public static final int COMPLETED_TAB = 1;
	/**
	 * Ten minutes in milliseconds, 600000; onResume reloads banners once this much time has passed
	 * since the last successful load.
	 */
	private final long refreshInterval = 10 * 60 * 1000;
	/**
	 * Tag of the latest banner request, kept so the next load can cancel it first.
	 */
	private String requestTag = null;
	private RelativeLayout processingTab;
	private RelativeLayout completedTab;
	private ImageView processingTitle;
	private ImageView completedTitle;
	public RefreshListFragment processingFragment;
	private RefreshListFragment completedFragment;
	/**
	 * Pager index chosen in onPageSelected after the wrap-around pages are mapped back to real
	 * banners.
	 */
	private int bannerPosition;
	private int currentTab = PROCESSING_TAB;
	// timestamp of last refresh (millis)
	long lastRefreshTime = 0;
	private final String processingTag = "processing_frag";
	private final String completedTag = "completed_frag";
	/**
	 * Set when the fragment is recreated from saved state, so initData looks up the children the
	 * manager restored under their tags instead of adding duplicates.
	 */
	private boolean restoredFromState = false;
	/**
	 * False for layouts without the sub-fragment container; showTab then does nothing and no tab
	 * list is created.
	 */
	private boolean hasSubFragmentContainer = false;
	ViewPager bannerPager;
	ImageView dot;
	List<BannerVo> banners;
	int dotIndex;
	/**
	 * Child shown now; it stays null until the first showTab, so before that selectTab only
	 * records the tab for initData to show.
	 */
	private android.support.v4.app.Fragment currentFragment;
	LinearLayout dotContainer;
	BannerAdapter bannerAdapter;
	BannerHandler bannerHandler;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_schedule;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			restoredFromState = true;
		}
	}

	@Override
	public void bindViews() {
		hasSubFragmentContainer = findView(R.id.sub_fragment_content) != null;
		bindBannerViews();
		processingTab = (RelativeLayout) findView(R.id.rl_processing);
		completedTab = (RelativeLayout) findView(R.id.rl_finished);
		processingTitle = (ImageView) findView(R.id.iv_processing_title);
		completedTitle = (ImageView) findView(R.id.iv_finished_title);
		super.bindViews();
	}

	@Override
	public void initData() {
		processingTab.setOnClickListener(this);
		completedTab.setOnClickListener(this);
		super.initData();
		if (restoredFromState) {
			try {
				processingFragment = (RefreshListFragment) getChildFragmentManager().findFragmentByTag(processingTag);
				completedFragment = (RefreshListFragment) getChildFragmentManager().findFragmentByTag(completedTag);
			} catch (Exception e) {
				Logger.reportException(e, false);
			}
			// Cleared so any later initData call creates or reuses children normally.
			restoredFromState = false;
		}
		showCurrentTab();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (completedTitle != null) {
			// Positive counts show the badge, zero hides it, and a negative count leaves it as it
			// is.
			if (BadgeManager.getTotalCount() > 0) {
				completedTitle.setVisibility(View.VISIBLE);
			} else if (BadgeManager.getTotalCount() == 0) {
				completedTitle.setVisibility(View.GONE);
			}
		}

		long currentTime = new Date().getTime();
		// lastRefreshTime starts at 0, so the first resume always loads; abs also triggers a load
		// when the clock has moved back by the interval or more.
		if (Math.abs(currentTime - lastRefreshTime) >= refreshInterval) {
			loadBanners();
		}
	}

	/**
	 * Asks each existing child list to rebuild its helper; children not created yet are skipped.
	 */
	public void getAppContext() {
		if (processingFragment != null) {
			processingFragment.rebuildHelper();
		}
		if (completedFragment != null) {
			completedFragment.rebuildHelper();
		}
	}

	private void showCurrentTab() {
		showTab(currentTab);
	}

	/**
	 * 选中指定页Tab
	 * 
	 * @param position
	 *            Tab编号
	 */
	public void selectTab(int position) {
		selectTab(position, false);
	}

	/**
	 * 选中指定页Tab
	 * 
	 * @param position
	 *            Tab编号
	 * @param shouldRefresh
	 *            是否自动刷新内容列表
	 */
	public void selectTab(int position, boolean shouldRefresh) {
		currentTab = position;
		if (currentFragment != null) {
			showTab(currentTab);
			if (shouldRefresh) {
				refreshTab(position);
			}
		}
	}

	private void showTab(int position) {
		if (hasSubFragmentContainer) {
			switch (position) {
			case PROCESSING_TAB: {
				// Creating only when null lets a restored or earlier instance be reused with its
				// list state; listType 1 is for processing and 2 for completed.
				if (processingFragment == null) {
					processingFragment = new ScheduleDetailListFragment();
					Bundle args = new Bundle();
					args.putInt("listType", 1);
					processingFragment.setArguments(args);
				}
				replaceFragment(processingFragment, processingTag);
				break;
			}
			case COMPLETED_TAB: {
				if (completedFragment == null) {
					completedFragment = new ScheduleDetailListFragment();
					Bundle args = new Bundle();
					args.putInt("listType", 2);
					completedFragment.setArguments(args);
				}
				replaceFragment(completedFragment, completedTag);
				break;
			}
			}
			// Style numbers are the tab plus one, so PROCESSING_TAB 0 gives style 1 and
			// COMPLETED_TAB 1 gives style 2.
			updateTabStyle(position + 1);
		}
	}

	public void replaceFragment(android.support.v4.app.Fragment fragment, String tag) {
		try {
			// 开启事务
			android.support.v4.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			// Showing the fragment already on screen opens no transaction. Otherwise the old one
			// is hidden, not removed, so it keeps its state, and the new one is shown if present
			// or added under its tag.
			if (currentFragment != fragment) {
				// 隐藏当前fragment
				if (currentFragment != null)
					transaction.hide(currentFragment);

				if (isFragmentAdded(fragment))
					transaction.show(fragment);
				else {
					// 添加add事务到frame布局
					transaction.add(R.id.sub_fragment_content, fragment, tag);
				}
				// commitAllowingStateLoss lets the switch run even after state has been saved, at
				// the cost of the switch being missing from that saved state.
				transaction.commitAllowingStateLoss();
			}
			currentFragment = fragment;
		} catch (Exception e) {
			Logger.reportException(e, false);
		}
	}

	/**
	 * Looks the fragment up by its own tag, which it gets when added, so true means it is already
	 * in the child manager.
	 */
	public Boolean isFragmentAdded(android.support.v4.app.Fragment mFragment) {
		if (getChildFragmentManager().findFragmentByTag(mFragment.getTag()) != null)
			return true;
		return false;
	}

	private void updateTabStyle(int tabStyle) {
		switch (tabStyle) {
		case 1:
			processingTab.setSelected(true);
			findView(R.id.tv_processing_title).setSelected(true);
			completedTab.setSelected(false);
			findView(R.id.tv_finished_title).setSelected(false);
			break;
		case 2:
			processingTab.setSelected(false);
			findView(R.id.tv_processing_title).setSelected(false);
			completedTab.setSelected(true);
			findView(R.id.tv_finished_title).setSelected(true);
			break;
		}
	}

	private void refreshTab(int position) {
		switch (position) {
		case PROCESSING_TAB:
			if (processingFragment != null) {
				processingFragment.refreshData();
			}
			break;
		case COMPLETED_TAB:
			if (completedFragment != null) {
				completedFragment.refreshData();
			}
			break;
		}
	}

	/**
	 * Null or "0" hides the completed badge, and any other string, even a non-numeric one, shows
	 * it.
	 */
	public void updateBadge(String completedCount) {
		if (completedTitle != null) {
			if (completedCount == null) {
				completedTitle.setVisibility(View.GONE);
			} else if (completedCount.equals("0")) {
				completedTitle.setVisibility(View.GONE);
			} else {
				completedTitle.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId()) {
		// Tab点击事件
		case R.id.rl_processing:
			showTab(0);
			break;
		case R.id.rl_finished:
			showTab(1);
			break;
		}
	}

	private void loadBanners() {
		// Cancelling the earlier request by tag stops an older response from being delivered after
		// a newer load starts; the returned tag is kept for the next call.
		if (!TextUtils.isEmpty(requestTag)) {
			CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
		}
		requestTag = FddApiClient.getInstance(getActivity()).requestBanner(new ScheduleBannerCallback(this));
	}

	class BannerAutoScroll implements Runnable {
		@Override
		public void run() {
			// Sends an empty message; BannerHandler does the page change on the handler's thread.
			bannerHandler.obtainMessage().sendToTarget();
		}
	}

	/**
	 * Each message advances the pager by one and schedules the next step, so the chain keeps
	 * running until removeCallbacksAndMessages clears it.
	 */
	class BannerHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// 获取ViewPager当前的位置，然后+1,实现往后滑动
			int currentItem = bannerPager.getCurrentItem();
			// 切换到该下标对应的View上
			bannerPager.setCurrentItem(currentItem + 1);
			bannerHandler.postDelayed(new BannerAutoScroll(), 3000);
		}
	}

	class BannerPageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// With n banners the adapter has n + 2 pages. Landing on copy page 0 jumps to page n,
			// the last real banner, and landing on page n + 1 jumps to page 1. For example, with 3
			// banners the pages run 0 to 4 and page 4 jumps to 1. The jump runs without animation,
			// so the switch from copy to real page is not seen.
			if (banners.size() > 1) {
				// 如果到了第一个图
				if (position == 0) {
					// 则跳到最后一张真实图片的位置
					bannerPosition = (bannerPager.getAdapter().getCount() - 2);
					// 如果到了最后一个图
				} else if (position == bannerPager.getAdapter().getCount() - 1) {
					// 轮播图的位置确定为第一个图的位置
					bannerPosition = (1);
				} else {
					bannerPosition = (position);
				}
				// 切换小圆点的选中状态
				dotContainer.getChildAt(dotIndex).setBackgroundResource(R.drawable.dot_gray);
				// Dot i belongs to page i + 1, so landing on page 3 lights dot 2 and makes it the
				// new dotIndex.
				dotContainer.getChildAt(bannerPosition - 1).setBackgroundResource(R.drawable.dot_focus);
				dotIndex = bannerPosition - 1;

				// 切换图片不带动画
				bannerPager.setCurrentItem(bannerPosition, false);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

	class BannerTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
		NBSEventTrace.onTouchEvent(v, event);
			// ACTION_DOWN stops auto-scrolling while the finger is on a banner, and UP or CANCEL
			// restarts the 3000 ms timer when there are two or more banners. Returning false keeps
			// the pager's swipe and the page's click listener working.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// immobilize viewpager
				bannerHandler.removeCallbacksAndMessages(null);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// free viewpager
				if (banners.size() > 1) {
					bannerHandler.removeCallbacksAndMessages(null);
					bannerHandler.postDelayed(new BannerAutoScroll(), 3000);
				}
				break;
			}

			return false;
		}
	}

	class BannerAdapter extends PagerAdapter {

		/**
		 * Gives BannerClickListener access to the outer fragment and through it the activity.
		 */
		final ScheduleFragment fragment = ScheduleFragment.this;

		@Override
		public int getCount() {
			// Two extra pages wrap around the real ones: a copy of the last banner before the
			// first and a copy of the first after the last. A single banner or an empty list gets
			// no copies.
			if (banners.size() > 1) {
				return banners.size() + 2;
			} else {
				return banners.size();
			}
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			LogUtils.debug("destroyItem_position:" + position);

			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			LogUtils.debug("instantiateItem_position:" + position);

			BannerVo banner;
			// Maps pages back to banners. With 3 banners, page 0 shows banner 2 (getCount() - 3),
			// page 4 shows banner 0, and pages 1 to 3 show banners 0 to 2.
			if (banners.size() > 1) {
				if (position == 0) {
					banner = banners.get(getCount() - 3);
				} else {
					if (position == getCount() - 1) {
						banner = banners.get(0);
					} else {
						banner = banners.get(position - 1);
					}
				}
			} else {
				banner = banners.get(position);
			}
			ImageView iv = (ImageView) View.inflate(getActivity(), R.layout.banner_imageview, null);
			ImageLoader.getInstance().displayImage(banner.getPhotoUrl(), iv, CustomerApplication.buildHouseTypeOptionsNoCache().build());
			iv.setOnTouchListener(new BannerTouchListener());
			// Each page gets its own touch listener for pausing auto-scroll and a click listener
			// bound to its banner.
			iv.setOnClickListener(new BannerClickListener(this, banner));
			// 如果已有父容器则先移除
			ViewGroup parent = (ViewGroup) iv.getParent();
			if (parent != null) {
				parent.removeAllViews();
			}
			container.addView(iv);
			return iv;
		}

	}

	private void bindBannerViews() {
		bannerPager = (ViewPager) findView(R.id.vp_top_image);
		dotContainer = (LinearLayout) findView(R.id.ll_dots);
	}
}
