/*
 * Shows the list of dynamic posts for one house, and lets the user subscribe to notifications
 * about them. redirectTo puts the house id into the intent, and initExtras reads it back into
 * mHouseId. initViews then swaps in an XFDynamicListFragment built for that id, so it depends on
 * initExtras having run first. The title bar's right-hand text opens a FollowDialog of type
 * DYNAMIC, and a successful follow is logged as an analytics event.
 */
package com.prinonia.mobile.customer.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.activity.base.BaseTitleActivity;
import com.prinonia.mobile.customer.dialog.AuthCodeDialog;
import com.prinonia.mobile.customer.dialog.FollowDialog;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.analytics.MobclickAgentUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * @describe 动态界面--该界面用于列表展示
 */
public class XFDynamicListActivity extends BaseTitleActivity implements View.OnClickListener {
	private XFDynamicListFragment mFragment;

	/**
	 * Shared by redirectTo and initExtras, so both sides of the intent use the same key.
	 */
	private static final String EXTRA_HOUSE_ID = "houseId";

	private long mHouseId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.xf_fragment_activity;
	}

	@Override
	protected void initExtras() {
		super.initExtras();
		// Unboxes the long that redirectTo stored.
		mHouseId = (Long) getExtras(EXTRA_HOUSE_ID);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setContentFragment();
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		setTitle("最新动态");
		// The right slot shows its text label instead of its icon view.
		mRightContainerView.setVisibility(View.VISIBLE);
		mRightView.setVisibility(View.GONE);
		mRightTextView.setText("动态通知我");
		mRightTextView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onRightClicked(View v) {
		// Returns early when AndroidUtils.isFastClick reports a rapid repeat tap, before any
		// network check or dialog.
		if (AndroidUtils.isFastClick()) {
			return;
		}
		boolean isNetWorkValid = AndroidUtils.isNetworkValid(mActivity);
		if (!isNetWorkValid) {
			toShowToast(mActivity.getString(R.string.tips_network_error));
		} else {
			// The tap is logged with the house id before the dialog opens, whether or not the
			// follow later succeeds.
			MobclickAgentUtils.onCommonUsageEvent(mActivity, "xf_Ntrends", mHouseId);
			FollowDialog.FollowType followType = FollowDialog.FollowType.DYNAMIC;
			FollowDialog followDialog = new FollowDialog(mActivity, "动态通知我", "动态消息会通过推送消息通知您", null, mHouseId, followType);
			// Only onResponse does any work: it logs the success event, while failures and errors
			// produce no event or message here.
			followDialog.addActionUIDataListener(new DynamicMonitorUIDataListener());
			followDialog.show();
		}
	}

	public static void redirectTo(Context context, long mHouseId) {
		Intent intent = new Intent();
		intent.setClass(context, XFDynamicListActivity.class);
		intent.putExtra(EXTRA_HOUSE_ID, mHouseId);
		context.startActivity(intent);
	}

	/**
	 * @describe {设置Fragment内容}
	 */
	private void setContentFragment() {
		// A zero or negative id closes the activity without attaching any fragment.
		if (mHouseId <= 0) {
			finish();
			return;
		}
		mFragment = XFDynamicListFragment.getInstance(mHouseId);
		// replace keeps one list fragment in content_frame instead of stacking a new one on each
		// call.
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, mFragment).commit();
	}

	/**
	 * @describe {动态关注接口回调}
	 */
	private class DynamicMonitorUIDataListener implements AuthCodeDialog.OnActionUIDataListener {

		@Override
		public void onFail(Object response, String resultCode, String resultMsg) {

		}

		@Override
		public void onError(VolleyError error) {

		}

		@Override
		public void onResponse(Object response, String resultCode, String resultMsg) {
			MobclickAgentUtils.onCommonUsageEvent(mActivity, "xf_Ntrends_succeed", mHouseId);
		}
	}
}
