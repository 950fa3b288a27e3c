/*
 * Picks which house-list fragment fills the screen from the intent's redirect_uri value, and hosts
 * it under a search bar with a back button. onCreate reads the intent first, then builds the
 * fragment and its arguments only on a fresh start. After recreation, a restored fragment is left
 * in place. The search label opens the search-suggestion screen, and afterViews shows a tips
 * dialog on the first visit, recorded through SPUtils.
 */
package com.prinonia.mobile.customer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.activity.base.BaseTitleActivity;
import com.prinonia.mobile.customer.dialog.TipsDialog;
import com.prinonia.mobile.customer.fragment.HouseListBrandHallFragment;
import com.prinonia.mobile.customer.fragment.HouseListFragment;
import com.prinonia.mobile.customer.fragment.HouseListOperationFragment;
import com.prinonia.mobile.customer.fragment.HouseRoomSpecialListFragment;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.SPUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class ACT_NewHouseList extends BaseTitleActivity implements View.OnClickListener {
	
	/**
	 * These are the recognised redirect_uri values; any other value, or none, falls through to the
	 * full list.
	 */
	public static final String DISCOUNT_FROM_H5_PARAM = "discount";
	public static final String TOPIC_FROM_H5_PARAM = "topic";
	public static final String GROUPON_FROM_H5_PARAM = "groupon";
	public static final String COUPON_FROM_H5_PARAM = "coupon";
	public static final String ALL_FROM_H5_PARAM = "default";
	public static final String TOPIC_ID_PARAM = "topic_id";
	public static final String AD_BANNER_PARAM = "ad_banner";
	public static final String REDIRECT_URL = "redirect_uri";
	//默认顶部广告位
    public static final String AD_BANNER_DEF_PARAM = "AppHouseListTop";


	FrameLayout fl_contain;
	TextView tv_query;
	ImageView iv_back;
	HouseListFragment houseListFragment;
	HouseRoomSpecialListFragment houseRoomSpecialListFragment;
	HouseListBrandHallFragment houseListBrandHallFragment;
	HouseListOperationFragment houseListOperationFragment;
	String topic_id;
	String ad_banner_type = "";
	String business_type = "";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initIntent();
		// This runs only on a fresh start. After recreation the fragment manager restores the
		// fragment added earlier, and adding again would stack a second one.
		if (savedInstanceState == null) {
			initValue();
		}
	}

	private void initIntent() {
		if(getIntent() != null)
		{
			business_type = getIntent().getStringExtra(REDIRECT_URL);
			topic_id = getIntent().getStringExtra(TOPIC_ID_PARAM);
			// When hasText rejects redirect_uri, the full-list value is used, so initValue takes
			// the HouseListFragment branch.
			if(!AndroidUtils.hasText(business_type)){
				business_type =ALL_FROM_H5_PARAM;
			}
			ad_banner_type = getIntent().getStringExtra(AD_BANNER_PARAM);
			if(!AndroidUtils.hasText(ad_banner_type)){
				ad_banner_type =AD_BANNER_DEF_PARAM;
			}
		}else{
			// Without an intent, business_type keeps its empty start value, which matches no
			// branch in initValue and so ends in the default list.
			ad_banner_type =AD_BANNER_DEF_PARAM;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	private void initValue() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (ALL_FROM_H5_PARAM.equals(business_type)) {// 全部
			houseListFragment = new HouseListFragment();
			Bundle bundle = new Bundle();
			bundle.putString(AD_BANNER_PARAM, ad_banner_type);
			houseListFragment.setArguments(bundle);
			ft.add(R.id.fl_container, houseListFragment);
		} else if (TOPIC_FROM_H5_PARAM.equals(business_type)) {// 专题
			houseListBrandHallFragment = new HouseListBrandHallFragment();
			Bundle bundle = new Bundle();
			bundle.putString(TOPIC_ID_PARAM, topic_id);
			houseListBrandHallFragment.setArguments(bundle);
			ft.add(R.id.fl_container, houseListBrandHallFragment);
		} else if (GROUPON_FROM_H5_PARAM.equals(business_type) || 
				COUPON_FROM_H5_PARAM.equals(business_type)) {// 团购/优惠券
			// Groupon and coupon pages replace the banner key read from the intent. For example,
			// ad_banner "AppHouseListTop" with redirect_uri "groupon" becomes "AppIndexGroupon".
			// business_type goes to the factory method alongside it.
			if(AndroidUtils.hasText(ad_banner_type) && GROUPON_FROM_H5_PARAM.equals(business_type)){
				ad_banner_type = "AppIndexGroupon";
			}else if(AndroidUtils.hasText(ad_banner_type) && COUPON_FROM_H5_PARAM.equals(business_type)){
				ad_banner_type = "AppIndexCoupon";
			}
			houseListOperationFragment = HouseListOperationFragment.redirectHouseListOperationFragment(ad_banner_type, business_type);
			ft.add(R.id.fl_container, houseListOperationFragment);
		} else if (DISCOUNT_FROM_H5_PARAM.equals(business_type)) {// 优惠房
			// Discount pages likewise swap in their own banner key before building the fragment.
			if(AndroidUtils.hasText(ad_banner_type)){
				ad_banner_type = "AppIndexDiscount";
			}
			houseRoomSpecialListFragment = HouseRoomSpecialListFragment.redirectHouseRoomSpecialListFragment(ad_banner_type);
			ft.add(R.id.fl_container, houseRoomSpecialListFragment);
		} else {// 默认
			houseListFragment = new HouseListFragment();
			Bundle bundle = new Bundle();
			bundle.putString(AD_BANNER_PARAM, ad_banner_type);
			houseListFragment.setArguments(bundle);
			ft.add(R.id.fl_container, houseListFragment);
		}
		// This allows a commit after state has been saved. In that case the added fragment may be
		// lost on restore instead of throwing.
		ft.commitAllowingStateLoss();
	}
	
	
	@Override
	protected int getLayoutId() {
		return R.layout.act_new_house_query_result;
	}
	
	@Override
	protected boolean isWithTitle() {
		return false;
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		fl_contain = (FrameLayout)findViewById(R.id.fl_container);
		tv_query = (TextView)findViewById(R.id.tv_search);
		
		iv_back = (ImageView)findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		tv_query.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		 // Reports the click to the tracing agent before handling it; views are matched by
		 // identity.
		 NBSEventTrace.onClickEvent(v);
		if(iv_back == v){
			this.finish();
		}
		else if(tv_query == v){
			Intent intent_query = new Intent(this,XFSearchSuggestionActivity.class);
			startActivity(intent_query);
		}
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		// The flag is read with true passed as the fallback, so the dialog appears once and is
		// then switched off by writing false. The null check guards a missing value.
		Boolean isShow = (Boolean) SPUtils.get(mActivity, "tipsShow", true);
		if(null != isShow && isShow){
			new TipsDialog(mActivity).show();
			SPUtils.put(mActivity, "tipsShow", false);
		}
	}
	
}
