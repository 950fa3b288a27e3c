/*
 * Shows four intro pages in a ViewPager with a row of dot indicators and is left through a button
 * on the last page. initViews inflates the pages once and keeps them in pages, which
 * GuidePagerAdapter adds to and removes from the pager by reference. PageChangeListener moves the
 * selected dot as the page changes. When the isAbout extra is true, the button just finishes back
 * to the caller. Otherwise it runs enterApp, which sets the first flag to false and opens city
 * selection or the main tabs.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavanor.mobile.fddhouseownersell.AppPrefs;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

/**
 * 介绍界面
 * 
 */
public class GuideActivity extends BaseActivity2 implements View.OnClickListener {

	private ViewPager viewPager;
	private ArrayList<View> pages;
	private ViewGroup indicatorContainer;
	private int pageCount;
	private ImageView[] indicators;
	
	private boolean fromAbout = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// initViews runs before fromAbout is read. That order does no harm, because fromAbout is
		// only checked when the enter button is clicked.
		initViews();
		if (getIntent().getExtras() != null) {
			fromAbout = getIntent().getExtras().getBoolean("isAbout", false);
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_guide_main;
	}

	private void initViews() {
		ViewPager pager = (ViewPager) findViewById(R.id.ll_container);
		View view1 = getLayoutInflater().inflate(R.layout.activity_guide1, null);
		View view2 = getLayoutInflater().inflate(R.layout.activity_guide2, null);
		View view3 = getLayoutInflater().inflate(R.layout.activity_guide3, null);
		View view4 = getLayoutInflater().inflate(R.layout.activity_guide4, null);
		// The enter button is wired on the fourth page alone.
		view4.findViewById(R.id.btn_enter_app).setOnClickListener(this);
		
		pages = new ArrayList<View>();
		pages.add(view1);
		pages.add(view2);
		pages.add(view3);
		pages.add(view4);
		
		pageCount = pages.size();
		pager.setAdapter(new GuidePagerAdapter());
		pager.setOnPageChangeListener(new PageChangeListener());
		initIndicators();
	}
	
	private void initIndicators() {
		this.indicatorContainer = (ViewGroup) findViewById(R.id.ll_page);
		
		// Indicators are built only when there is more than one page. With a single page the dot
		// row is hidden and indicators stays null.
		if (pageCount > 1) {
			indicators = new ImageView[pageCount];
			indicatorContainer.removeAllViews();
			for (int i = 0; i < indicators.length; i++) {
				ImageView imageView = new ImageView(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Every dot except the last gets a 9 dp right margin, so four dots have three
				// gaps.
				if (i < indicators.length -1) {
					params.setMargins(0, 0, AppUtils.dpToPx(GuideActivity.this, 9.0F), 0);
				}
				imageView.setLayoutParams(params);
				
				indicators[i] = imageView;
				// Dot 0 starts selected to match the pager's first page.
				if (i == 0) {
					indicators[i].setBackgroundResource(R.drawable.ic_lodadingpage_selected);
				} else {
					indicators[i].setBackgroundResource(R.drawable.ic_lodadingpage_normal);
				}

				indicatorContainer.addView(indicators[i]);
			}
		} else {
			indicatorContainer.setVisibility(View.GONE);
		}
	}
	
	private void enterApp() {
		AppPrefs.setFirst(false);
		if (AppPrefs.getCityVo().getCityId() == 0) {// 城市未选择，应该跳转至选择城市
			Intent intent = new Intent(GuideActivity.this, ChooseCityActivity.class);
			intent.putExtra("isStart", false);
			startActivity(intent);
		} else {
			startActivity(new Intent(GuideActivity.this, MainTabActivity.class));
		}
		// overridePendingTransition must follow startActivity to apply to this switch. finish then
		// removes the guide from the back stack.
		overridePendingTransition(R.anim.alphain1000, R.anim.alphaout1000);
		finish();
	}

	@Override
	public void finish() {
		 super.finish();
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.btn_enter_app:
			if (!fromAbout) {
				enterApp();
			} else {
				finish();
			}
			
			break;

		default:
			break;
		}
	}
	
	class GuidePagerAdapter extends PagerAdapter {

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			ViewPager pvp = (ViewPager) container;
			pvp.removeView((View) object);
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Pages are added by reference from pages, so each View is reused, and
			// isViewFromObject can compare the view with the returned object directly.
			View view = pages.get(position);
			container.addView(view);
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}
	}
	
	private final class PageChangeListener implements ViewPager.OnPageChangeListener {

		private int settleDelay = 1000;

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}
		
		@Override
		public void onPageSelected(final int currentItem) {
			// Every pass marks currentItem selected and resets the other index to normal. With
			// four dots and currentItem 2, dots 0, 1 and 3 end normal and dot 2 selected.
			for (int i = 0; i < indicators.length; i++) {
				indicators[currentItem].setBackgroundResource(R.drawable.ic_lodadingpage_selected);
				if (currentItem != i) {
					indicators[i].setBackgroundResource(R.drawable.ic_lodadingpage_normal);
				}
			}
		}
	}
}
