/*
 * Shows search results for a query word. redirectTo puts the word in the intent, and onCreate
 * reads it, shows it in the search label and hands it to a HouseListFragment flagged isFromQuery.
 * Tapping the label ends the screen with RESULT_OK, and the back button ends it without setting a
 * result.
 */
package com.prinonia.mobile.customer.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.activity.base.BaseTitleActivity;
import com.prinonia.mobile.customer.fragment.HouseListFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class ACT_NewHouseQueryResult extends BaseTitleActivity implements View.OnClickListener {


	FrameLayout fl_contain;
	TextView tv_query;
	ImageView iv_back;
	HouseListFragment houseListFragment;
	String query_key = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// initViews is called here so that tv_query exists before initValue writes the query into
		// it.
		initViews();
		initValue();
	}
	
	
	@Override
	protected int getLayoutId() {
		return R.layout.act_new_house_query_result;
	}


	@Override
	protected boolean isWithTitle() {
		return false;
	}

	
	public static void redirectTo(Activity activity, String queryWord){
		Intent intent = new Intent();
		intent.putExtra("query_key", queryWord);
		intent.setClass(activity, ACT_NewHouseQueryResult.class);
		activity.startActivity(intent);
	}
	
	private void initValue() {
		if(getIntent() != null)
		{
			query_key = getIntent().getStringExtra("query_key");
			
		}
		tv_query.setText(query_key);
		// After recreation the fragment manager has already restored the list, so the existing one
		// is reused rather than adding a second.
		houseListFragment = (HouseListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
		if (houseListFragment != null) {
			return;
		}
		houseListFragment = new HouseListFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isFromQuery", true);
		bundle.putString("query_key", query_key);
		houseListFragment.setArguments(bundle);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.fl_container, houseListFragment);
		
		ft.commitAllowingStateLoss();
		
		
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
		 NBSEventTrace.onClickEvent(v);
		if(iv_back == v){
			this.finish();
		}
		else if(tv_query == v){
			// Only a caller that started this screen for a result receives RESULT_OK; redirectTo
			// uses startActivity, so its callers get none.
			setResult(RESULT_OK);
			this.finish();
		}
	}
	
}
