/*
 * Shows two pages, coupons then hongbao, in a ViewPager under two guide tabs with a sliding cursor
 * image beneath them. initViews builds the views, the page list and the adapter, so it must run
 * before any tab click or page event arrives. Tab taps and swipes both end in setCurrentItem,
 * which animates the cursor from the old index to the new one, stores the new index in mCurrIndex
 * and marks only the matching tab selected.
 */
package com.prinonia.mobile.customer.ui.wallet;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.library.fragment.support.BaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 */
public class XFWalletFragment extends BaseFragment implements View.OnClickListener {

	private FragmentActivity mActivity;

	private ViewPager mViewpager;

	private LinearLayout mStickeyContainer;

	private LinearLayout mGuideTextContainer;

	private TextView mGuide0;

	private TextView mGuide1;

	private TextView[] mGuideGroup;

	/**
	 * Index of the tab the cursor sits under; it starts at 0, matching the pager's first page.
	 */
	private int mCurrIndex;

	private ImageView mCursor;

	private int mCursorWidth;

	private int mOffset; // 图片偏移量

	private CustomFragmentPagerAdapter mPagerAdapter;

	private XFCouponsFragment mCouponsFragment;

	private XFHongbaoFragment mHongbaoFragment;

	/**
	 * Fragment 的集合
	 */
	private List<Fragment> mFragmentList;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Relies on mainActivity already being set by the base class when super.onAttach returns;
		// the cast needs the host to be of type FragmentActivity.
		mActivity = (FragmentActivity) mainActivity;
	}

	@Override
	public int getLayoutId() {
		return R.layout.xf_fragment_wallet;
	}

	@Override
	public void initViews() {
		super.initViews();
		mViewpager = (ViewPager) findViewById(R.id.viewpager);
		mStickeyContainer = (LinearLayout) findViewById(R.id.stickeyContainer);
		mGuideTextContainer = (LinearLayout) findViewById(R.id.guideTextContainer);
		mGuide0 = (TextView) findViewById(R.id.guide0);
		mGuide1 = (TextView) findViewById(R.id.guide1);

		mGuideGroup = new TextView[] { mGuide0, mGuide1 };
		mCursor = (ImageView) findViewById(R.id.cursor);
		// Two tabs, so the cursor takes half the width; this must come after mCursor is found,
		// because it changes that view's layout params.
		initCursorView(2);
		mGuide0.setOnClickListener(new GuideTextOnClickListener(0));
		mGuide1.setOnClickListener(new GuideTextOnClickListener(1));
		// 优惠券
		mCouponsFragment = XFCouponsFragment.getInstance();
		// 红包
		mHongbaoFragment = new XFHongbaoFragment();
		// One page per guide tab; tapping the second tab asks the pager for index 1.
		mFragmentList = new ArrayList<Fragment>();
		mFragmentList.add(mCouponsFragment);
		mFragmentList.add(mHongbaoFragment);

		// Uses the child fragment manager, so the pages belong to this fragment.
		mPagerAdapter = new CustomFragmentPagerAdapter(
				getChildFragmentManager(), mFragmentList);
		mViewpager.setAdapter(mPagerAdapter);
		mViewpager.addOnPageChangeListener(new MyOnPageChangeListener());
	}

	@Override
	public void afterViews() {
		super.afterViews();
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		super.onClick(view);
	}

	public static XFWalletFragment getInstance() {
		return new XFWalletFragment();
	}

	public class GuideTextOnClickListener implements View.OnClickListener {
		private int index;

		public GuideTextOnClickListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			// Updating mCurrIndex first means the onPageSelected callback the pager fires for this
			// move finds the index unchanged and skips a second cursor animation.
			setCurrentItem(index);
			mViewpager.setCurrentItem(mCurrIndex);
		}

	}

	private void initCursorView(int num) {
		// The cursor spans one tab's share of the inherited screen width, e.g. 1080 / 2 = 540 px;
		// because that equals the share, mOffset works out to (540 - 540) / 2 = 0.
		mCursorWidth = mScreenWidth / num;
		mOffset = (mScreenWidth / num - mCursorWidth) / 2;
		mCursor.getLayoutParams().width = mCursorWidth;
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int pos) {
			// Swipes reach setCurrentItem here, keeping the cursor and the tab highlight in step
			// with the page.
			setCurrentItem(pos);
		}

	}

	private void setCurrentItem(int newIndex) {
		// Equal indices do nothing, so a repeated selection neither replays the cursor animation
		// nor touches the tab states.
		if (mCurrIndex != newIndex) {
			translateIndex(mCurrIndex, newIndex);
			this.mCurrIndex = newIndex;
			if (mViewpager != null && mGuideGroup != null) {
				for (int i = 0; i < mGuideGroup.length; i++) {
					mGuideGroup[i].setSelected(mCurrIndex == i);
				}
			}
		}
	}

	/**
	 * 设置动画
	 * 
	 */
	private void translateIndex(int from, int to) {
		// Moves the cursor by whole tab widths, e.g. from 0 to 540 px going from tab 0 to tab 1 at
		// 540 px wide, over 200 ms; fill-after keeps it drawn at the end position, since the
		// animation does not move the view's layout.
		Animation animation = new TranslateAnimation(mCursorWidth * from,
				mCursorWidth * to, 0, 0);
		animation.setFillAfter(true);
		animation.setDuration(200);
		mCursor.startAnimation(animation);
	}

	/**
	 * 内部类<br>
	 * 重写Fragment的一些方法
	 */
	public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {

		/**
		 * This is the same list instance the fragment built, so its order defines the page
		 * positions.
		 */
		List<Fragment> list;

		public CustomFragmentPagerAdapter(FragmentManager fm,
				List<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls this only when it has no fragment yet for the position,
			// so the instances added to the list are the ones shown.
			return list.get(position);
		}

	}
}
