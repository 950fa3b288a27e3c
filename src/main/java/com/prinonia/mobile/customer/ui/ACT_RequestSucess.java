/*
 * Shows the confirmation screen after a booking or discount request, built from the manager, event
 * type, promotion list and web URL passed as intent extras. initIntent fills the fields before the
 * base class is created, initViews wires the views and picks the title and tip texts from the
 * event type, and afterViews fills in the manager card. Tapping the phone icon opens a
 * CommonDialog whose confirm callback dials the manager's number, and the right-hand title text
 * closes the screen.
 */
package com.prinonia.mobile.customer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.image.widget.photoview.RoundedImageView;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.activity.base.BaseTitleActivity;
import com.prinonia.mobile.customer.dialog.CommonDialog;
import com.prinonia.mobile.customer.net.types.CustomerManagerOption;
import com.prinonia.mobile.customer.net.types.PromotionOption;
import com.prinonia.mobile.customer.ui.booking.XFHouseCarlendarPromoListLayout;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

public class ACT_RequestSucess extends BaseTitleActivity implements CommonDialog.OnMyDialogClickListener {

	RoundedImageView iv_head;
	TextView tv_dept, tv_name;
	ImageView iv_phone;
	RelativeLayout rl_manager;
	Button btn_back;

	CustomerManagerOption customerManagerOption;
	List<PromotionOption> promotionOptionList;
	int type;
	private int mEventType;

	public static final String PARAM_CUSTOMER = "param_customer";
	public static final String PARAM_EVENT_TYPE = "eventType";
	public static final String PARAM_SPECIAL_CAR = "specialCar";
	public static final String PARAM_PROMO_LIST = "promo_list";
	CommonDialog commonDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Reading the extras before super.onCreate means every field is already set by the time
		// the base class's setup runs.
		initIntent();
		super.onCreate(savedInstanceState);
	}

	private void initIntent() {
		if (getIntent() != null) {
			customerManagerOption = (CustomerManagerOption) getIntent().getSerializableExtra(PARAM_CUSTOMER);
			// Missing extras fall back to defaults: type 0, event type 10 (the discount flow in
			// initViews), and null for the manager, URL and promotion list.
			type = getIntent().getIntExtra("type", 0);
			mEventType = getIntent().getIntExtra(PARAM_EVENT_TYPE, 10);
			specialCar = getIntent().getStringExtra(PARAM_SPECIAL_CAR);
			promotionOptionList = (List<PromotionOption>) getIntent().getSerializableExtra(PARAM_PROMO_LIST);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_act_request_sucess;
	}

	@Override
	public void initViews() {
		super.initViews();
		iv_phone = (ImageView) findViewById(R.id.iv_call);
		iv_head = (RoundedImageView) findViewById(R.id.iv_person);
		tv_dept = (TextView) findViewById(R.id.tv_dept);
		tv_name = (TextView) findViewById(R.id.tv_name);
		rl_manager = (RelativeLayout) findViewById(R.id.rl_manager);
		btn_back = (Button) findViewById(R.id.btn_back);
		mTipsResultView = (TextView) findViewById(R.id.tipsResult);
		mTipsView = (TextView) findViewById(R.id.tips);
		tv_server_detail = (TextView) findViewById(R.id.tv_server_detail);
		tv_calendar_remark = (TextView) findViewById(R.id.tv_calendar_remark);

		xfHouseCarlendarPromoListLayout = (XFHouseCarlendarPromoListLayout) findViewById(R.id.xf_carlendar_promo);
		// The flag is set before updates(...) so the promotion layout is filled in its success
		// form.
		xfHouseCarlendarPromoListLayout.bSuccess = true;
		xfHouseCarlendarPromoListLayout.updates(promotionOptionList, type);
		// The left container is made INVISIBLE rather than GONE, so it keeps its space in the
		// title bar while the right side shows only the text button.
		mLeftContainerView.setVisibility(View.INVISIBLE);
		setRighShow(true);
		mRightTextView.setVisibility(View.VISIBLE);
		mRightView.setVisibility(View.GONE);
		setRightText("完成");

		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Shown only when specialCar has text (see the check at the end of initViews);
				// opens that URL in the in-app web page.
				Intent intent = new Intent(mActivity, XF_WebActivity.class);
				intent.putExtra("url", specialCar);
				intent.putExtra("title", "专车看房");
				mActivity.startActivity(intent);
			}
		});

		iv_phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Commas in the number are shown as "转" (transfer) only in the dialog title;
				// onClickOk dials the unmodified number.
				String tel = customerManagerOption.getPhone400().replace(",", "转");
				commonDialog = new CommonDialog(getActivity(), 0, ACT_RequestSucess.this);
				commonDialog.setTitle(tel);
				commonDialog.setPositiveButton("呼叫");
				commonDialog.show();

			}
		});

		//重新布局
		if (mEventType != 10) {
			setTitle("预约看房");
			mTipsResultView.setText("预约看房成功!");
			mTipsView.setVisibility(View.GONE);
			tv_server_detail.setVisibility(View.VISIBLE);
			tv_server_detail.setText("稍后房多多客户经理将与您联系");
			tv_calendar_remark.setText(getResources().getString(R.string.calendar_remark));
		} else {
			setTitle("抢独家优惠");
			tv_calendar_remark.setText(getResources().getString(R.string.calendar_discount_remark));
		}
		
		// Runs after the event-type branch, so when the promotion layout has any items this text
		// replaces the booking success tip.
		if (xfHouseCarlendarPromoListLayout.ll_group_buying_item.getChildCount() > 0) {
			mTipsResultView.setText("您已成功获取以下优惠:");
		}

		if (AndroidUtils.hasText(specialCar)) {
			btn_back.setVisibility(View.VISIBLE);
		} else {
			btn_back.setVisibility(View.GONE);
		}

	}
	
	@Override
	protected void onRightClicked(View v) {
		super.onRightClicked(v);
		// Only a click on the right container closes the screen; other views routed here just get
		// the base handling.
		if (v.equals(mRightContainerView)) {
			finish();
		}
	}

	private TextView mTipsResultView;
	private TextView tv_server_detail;
	private TextView tv_calendar_remark;


	@Override
	public void afterViews() {
		super.afterViews();
		initValue();
	}

	XFHouseCarlendarPromoListLayout xfHouseCarlendarPromoListLayout;
	String specialCar;
	private TextView mTipsView;

	/**
	 * The manager card is hidden when there is no manager or the name is empty; the avatar is
	 * loaded only when its URL has text, so otherwise the view keeps its layout image.
	 */
	private void initValue() {
		if (customerManagerOption != null && !TextUtils.isEmpty(customerManagerOption.getName())) {
			tv_name.setText(customerManagerOption.getName());
			tv_dept.setText(customerManagerOption.getTitle());
			String headUrl = customerManagerOption.getAvatar();
			if (!TextUtils.isEmpty(headUrl)) {
				ImageUtils.displayImage(headUrl, iv_head, null);
			}

		} else {
			rl_manager.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClickOk(int id, Object object) {
		// Dials the raw phone400 value, not the display form with "转" used in the dialog title.
		AndroidUtils.call(ACT_RequestSucess.this, customerManagerOption.getPhone400());
	}

	@Override
	public void onClickCancel(int id, Object object) {
		if (commonDialog != null) {
			commonDialog.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is not passed to the default handling, so this screen is left through the
		// right-hand button instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
