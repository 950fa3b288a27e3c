/*
 * First step of publishing a house. It collects the owner's name, the owner phone from user
 * preferences, sex from a radio group, and a residential block. The block is either picked on a
 * search screen or typed in by hand. onCreate builds a SellHouseVo with sex 1 and the current
 * city's coordinates. Result OK from block search fills the picked block; result code 1 switches
 * to manual entry and starts locating to replace the default coordinates. Submit validates, fills
 * the house and opens the details screen, and result OK from there closes this screen.
 * manualBlock, selectedBlock, the coordinates and locationResolved are shared by onActivityResult,
 * the location callback and onClick.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.quavanor.mobile.fddhouseownersell.AppPrefs;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.TwoButtonDialog;
import com.quavanor.mobile.fddhouseownersell.utils.LocationHelper;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.SearchHouseResultVo;
import com.quavanor.mobile.fddhouseownersell.vo.SellHouseVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tendcloud.appcpa.TalkingDataAppCpa;

public class ActivityHousePublishInfo extends TitleBarActivity{
	@Bind(R.id.tv_city_name) TextView tv_city_name;
	@Bind(R.id.et_owner_name) EditText et_owner_name;
	/**
	 * Although named like an edit field it is a TextView filled from the stored mobile; submit
	 * reads the phone from UserPreferences again, not from this view.
	 */
	@Bind(R.id.et_owner_phone) TextView et_owner_phone;
	@Bind(R.id.rg_sex) RadioGroup rg_sex;
	@Bind(R.id.rb_left) RadioButton rb_left;
	@Bind(R.id.rb_right) RadioButton rb_right;
	@Bind(R.id.tv_block_name) TextView tv_block_name;
	@Bind(R.id.tv_block_address) TextView tv_block_address;
	@Bind(R.id.et_block_name) EditText et_block_name;
	@Bind(R.id.et_block_address) EditText et_block_address;
	@Bind(R.id.btn_submit) Button btn_submit;


	/**
	 * Request codes tell the details result and the block-search result apart in onActivityResult.
	 */
	public static final int REQUEST_DETAILS = 8192;
	public static final int REQUEST_SEARCH_BLOCK = 4096;
	/**
	 * Set to true only by result code 1 from block search and never reset here; it chooses which
	 * submit branch runs.
	 */
	private boolean manualBlock = false;
	SellHouseVo  house = null;
	private SearchHouseResultVo selectedBlock = null;
	/**
	 * Tag of the last hotline request, kept so checkNetwork can cancel it before sending another.
	 */
	private String requestTag = null;
	private LoadingController optionSheet;
	private LocationHelper locationHelper;
	/**
	 * Start at zero, are replaced in onCreate by the city's coordinates, and are replaced again by
	 * a successful location fix.
	 */
	private double latitude = 0.0;
	private double longitude = 0.0;
	/**
	 * Becomes true on the first successful fix; submit stops locating only while it is still
	 * false.
	 */
	private boolean locationResolved = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppPrefs.setSellEmpty(false);
		house = new SellHouseVo();
		house.setOwnerSex(1L);
		latitude = CustomerApplication.getInstance().getCity().getLat();
		longitude = CustomerApplication.getInstance().getCity().getLng();
		
		optionSheet = new LoadingController(getSupportFragmentManager(), null, getResources().getColor(R.color.bg_04));
		// The hotline request is made here only when there is no session key.
		if(TextUtils.isEmpty(CustomerApplication.getInstance().getSessionKey())){
	    	checkNetwork();
	    }
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_house_publish_info;
	}

	@Override
	public void bindViews() {
		super.bindViews();
		setTitle("发布房源");
		setRightText("卖房热线");
		setRightIcon(getResources().getDrawable(R.drawable.ic_sellers_phone));
		showRightTextIcon();
		tv_city_name.setText(CustomerApplication.getInstance().getCity().getName());
		et_owner_phone.setText(UserPreferences.getUserMobile());
		et_block_name.setText("");
		et_block_address.setText("");
	}

	@Override
	public void onContentViewReady() {
		super.onContentViewReady();
		tv_block_name.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		rg_sex.setOnCheckedChangeListener(new OwnerSexCheckListener(this));
	}
	
	@Override
	public void checkNetwork(Object... params) {
		// Cancels anything still queued under the previous tag before a new request replaces
		// requestTag.
		if (requestTag != null) {
			CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
		}
		requestTag = FddApiClient.getInstance(this).requestHotLines(new InfoHotLineCallback(this));
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.btn_submit:
			// Every submit writes into the same house object, so values from an earlier failed
			// attempt stay until overwritten.
			house.setOwnerId(UserPreferences.getUserId());
			// Checks run in order (name, then block fields); the first failure shows a toast and
			// breaks, so no screen is started.
			if(TextUtils.isEmpty(et_owner_name.getText())){
				showToast("请填写姓名");
				break;
			}else{
				house.setOwnerName(et_owner_name.getText().toString());
			}
			house.setOwnerPhone(UserPreferences.getUserMobile());
			if(manualBlock){
				if(et_block_name.getText().toString().isEmpty()){
					showToast("请填写小区名字");
					break;
				}
				if(et_block_address.getText().toString().isEmpty()){
					showToast("请填写小区地址");
					break;
				}
				// Manual blocks send a null cell id, the typed name and address, and the latest
				// fix or the city default as coordinates.
				house.setCityId(Long.valueOf(CustomerApplication.getInstance().getCityId()));;
				house.setCellId(null);
				house.setCellName(et_block_name.getText().toString());
				house.setCellAddress(et_block_address.getText().toString());
				// Concatenating with an empty string gives the decimal text, e.g. 31.25 becomes
				// "31.25".
				house.setHouseLat(latitude + "");
				house.setHouseLng(longitude + "");
				// If no fix has arrived yet, locating is stopped and the current fallback
				// coordinates are submitted.
				if (!locationResolved && locationHelper != null) {
					locationHelper.stopLocate();
				}
			}else{
				if(tv_block_name.getText().toString().isEmpty()){
					showToast("请选择小区");
					break;
				}
				house.setCityId(Long.valueOf(CustomerApplication.getInstance().getCityId()));;
				// The picked-block path takes every block field from selectedBlock, which
				// onActivityResult set.
				house.setCellId(Long.valueOf(selectedBlock.getId()));
				house.setCellName(selectedBlock.getName());
				house.setCellAddress(selectedBlock.getAddress());
				house.setHouseLat(selectedBlock.getLat().toString());
				house.setHouseLng(selectedBlock.getLng().toString());
			}
			Intent i = new Intent(this, ActivityHousePublishInfoDetails.class);
			i.putExtra("house", house);
			i.putExtra("isAdd", true);
			startActivityForResult(i, REQUEST_DETAILS);
			break;
		case R.id.tv_block_name:
			Intent indent = new Intent(this, ActivityHousePublishSearchBlock.class);
			indent.putExtra("isAdd", true);
			startActivityForResult(indent, REQUEST_SEARCH_BLOCK);
			break;
		}
	}
	
	/**
	 * Built when the activity is constructed, so it captures whatever session key exists at that
	 * moment.
	 */
	private TwoButtonDialog serviceDialog = new InfoCallDialog(this, "示例卖家服务热线", CustomerApplication.getInstance().getSessionKey(), "取消","呼叫");

	@Override
	protected void onRightTextClick(View v) {
		super.onRightTextClick(v);
		TalkingDataAppCpa.onCustEvent6();
		serviceDialog.show(getSupportFragmentManager(), "serviceNum");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			if(requestCode == REQUEST_SEARCH_BLOCK){
				// selectedBlock may be null here; the labels change only when an item came back.
				selectedBlock= (SearchHouseResultVo) data.getSerializableExtra("item");
				if(selectedBlock!=null){
					tv_block_name.setText(selectedBlock.getName());
					tv_block_address.setText(selectedBlock.getAddress());
				}
			}
			
			if(requestCode == REQUEST_DETAILS){
				//填写房源详情完成，关闭此页面
				finish();
			}
		}
		// data is read below, so this path expects the search screen to return an Intent.
		if(resultCode==1 && requestCode == REQUEST_SEARCH_BLOCK){//没有搜索到小区信息
			manualBlock = true;
			// A helper that already exists is restarted with a fresh callback; otherwise
			// onPlayComplete creates one.
			if (locationHelper != null) {
				locationHelper.stopLocate();
				locationHelper.setCallback(new BlockLocationCallback());
				locationHelper.startLocate();
			} else {
				onPlayComplete();
			}
			// Any returned item only prefills the manual name field.
			selectedBlock= (SearchHouseResultVo) data.getSerializableExtra("item");
			// Swaps the read-only block labels for the editable name and address fields.
			tv_block_name.setVisibility(View.GONE);
			tv_block_address.setVisibility(View.GONE);
			et_block_name.setVisibility(View.VISIBLE);
			et_block_address.setVisibility(View.VISIBLE);
			if(selectedBlock!=null){
				et_block_name.setText(selectedBlock.getName());
			}
			et_block_address.setFocusable(true);
			et_block_address.setFocusableInTouchMode(true);
			// The keyboard is forced visible only if the address field actually took focus.
			if(et_block_address.requestFocus()){
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}
		}
	}

	/**
	 * Each call makes a new LocationHelper and starts locating; the fix arrives in
	 * BlockLocationCallback.
	 */
	public void onPlayComplete() {
		locationHelper = new LocationHelper(this);
		locationHelper.setCallback(new BlockLocationCallback());
		locationHelper.startLocate();
	}


	/**
	 * Declared as an inner class so it can write the activity's fields; a failed fix leaves the
	 * previous coordinates unchanged.
	 */
	public class BlockLocationCallback implements LocationHelper.LocationCallback {
		@Override
		public void onLocated(boolean success, BDLocation bdLocation) {
			if (success) {
				locationResolved = true;
				latitude = bdLocation.getLatitude();
				longitude = bdLocation.getLongitude();
			}
		}
	}
}
