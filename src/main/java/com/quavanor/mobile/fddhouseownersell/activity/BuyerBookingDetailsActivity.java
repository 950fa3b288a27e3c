/*
 * Shows the details of one buyer viewing appointment. The appointment id comes from the launching
 * intent. loadDetail requests the detail under a cancellable request tag and hands the response to
 * BuyerBookingDetailCallback. The bind methods fill the house, owner-or-agent, appointment status
 * and community expert sections from the parts of a BuyerBookingDetailVo. Shared state
 * (appointmentId, bookingDetail, resultPending, detailSkipped) is reset per intent and read by
 * finish(), which returns a RESULT_OK intent when a result is pending. Cancelling goes through a
 * separate tagged request guarded by a LoadingDialog.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.EvaluateDialog;
import com.quavanor.mobile.fddhouseownersell.dialog.LoadingDialog;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.BuyerBookingDetailVo;
import com.quavanor.mobile.fddhouseownersell.vo.BuyerBookingDetailVo.AgentInfo;
import com.quavanor.mobile.fddhouseownersell.vo.BuyerBookingDetailVo.AppointmentDetail;
import com.quavanor.mobile.fddhouseownersell.vo.BuyerBookingDetailVo.CellExpert;
import com.quavanor.mobile.fddhouseownersell.vo.BuyerBookingDetailVo.House;
import com.quavanor.mobile.fddhouseownersell.vo.BuyerBookingDetailVo.OwnerInfo;
import com.quavanor.mobile.fddhouseownersell.widget.AgentLevelView;
import com.umeng.analytics.MobclickAgent;

/**
 * 买家预约详情
 */
public class BuyerBookingDetailsActivity extends TitleBarActivity {

	/**
	 * 结果Intent的参数
	 */
	public static final String EXTRA_BOOKING_DETAIL = "BuyerBookingDetailVo";

	/**
	 * 入口参数预约id
	 */
	private static final String EXTRA_APPOINTMENT_ID = "appointment_id";
	
	private LinearLayout agentInfo;
	private ImageView agentAvatar;
	private TextView agentName;
	private AgentLevelView agentLevel;
	private TextView agentInfoDescribe;
	private ImageButton agentPhoneButton;
	private TextView appointmentTime;
	private TextView appointmentStatus;
	private TextView refusalReasons;
	private Button cancelAppointmentButton;
	private Button wantBuyButton;
	private LinearLayout cellExpertInfo;
	private ImageView cellExpertInfoAvatar;
	private TextView cellExpertInfoName;
	private TextView cellExpertInfoDesc;
	private Button cellExpertConsultButton;
	private ImageButton sellerPhoneButton;
	long appointmentId;
	BuyerBookingDetailVo bookingDetail;
	LoadingDialog loadingDialog;
	private ImageView houseImage;
	private ImageView houseImageTip;
	private TextView houseNum;
	private TextView houseFlat;
	private TextView housePrice;
	private TextView housePriceUnit;
	private TextView houseSection;
	private TextView reportHouse;
	private Button evaluateSeller;
	private TextView houseAddress;
	private ImageView houseAddressMapCoordinate;
	private LinearLayout sellerInfo;
	private TextView sellerInfoName;
	private TextView sellerInfoAgreeRate;
	private TextView sellerInfoConsultRate;
	private ImageButton sellerConsultButton;
	/**
	 * Built in bindViews, so it is null until the base class has bound views; loadDetail depends
	 * on that order.
	 */
	LoadingController loadingController = null;
	/**
	 * Only when true does finish() attach a result; parseIntent resets it to false for every new
	 * intent.
	 */
	boolean resultPending = false;
	/**
	 * When true, finish() returns only the appointment id and leaves out bookingDetail.
	 */
	boolean detailSkipped = false;
	/**
	 * Tag of the in-flight cancel request; a new cancel first cancels any request still queued
	 * under the old tag.
	 */
	String loadingTag = null;
	/**
	 * Tag of the in-flight detail request, kept so a reload can cancel the previous one and its
	 * late response never arrives.
	 */
	private String detailRequestTag = null;
	
	/* ========================================================================= */
	/* Life cycle */
	/* ========================================================================= */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so appointmentId and the flags are set before anything the
		// base class's creation triggers.
		parseIntent(getIntent());
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent makes later getIntent() calls see the new intent rather than the one that
		// first started this instance.
		super.setIntent(intent);
		super.onNewIntent(intent);
		parseIntent(intent);
		// Calls the base version, not this class's override, because the override would call
		// loadDetail as well and the detail would be requested twice.
		super.onContentViewReady();
		loadDetail();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_buyer_booking_details;
	}

	@Override
	public void bindViews() {
		super.bindViews();
		super.setTitle("预约详情");
		
		//房源信息
		houseImage = (ImageView) findViewById(R.id.house_image);
		houseImageTip = (ImageView) findViewById(R.id.house_image_tip);
		houseNum = (TextView) findViewById(R.id.house_num);
		houseFlat = (TextView) findViewById(R.id.house_flat);
		housePrice = (TextView) findViewById(R.id.house_price);
		housePriceUnit = (TextView) findViewById(R.id.house_price_unit);
		houseSection = (TextView) findViewById(R.id.house_section);
		reportHouse = (TextView) findViewById(R.id.report_house);
		evaluateSeller = (Button) findViewById(R.id.evaluate_seller);
		houseAddress = (TextView) findViewById(R.id.house_address);
		houseAddressMapCoordinate = (ImageView) findViewById(R.id.house_address_map_coordinate);
		// 业主信息
		sellerInfo = (LinearLayout) findViewById(R.id.seller_info);
		sellerInfoName = (TextView) findViewById(R.id.seller_info_name);
		sellerInfoAgreeRate = (TextView) findViewById(R.id.seller_info_agree_rate);
		sellerInfoConsultRate = (TextView) findViewById(R.id.seller_info_consult_rate);
		sellerConsultButton = (ImageButton) findViewById(R.id.seller_consult_button);
		sellerPhoneButton = (ImageButton) findViewById(R.id.seller_phone_button);
		//经纪人信息
		agentInfo = (LinearLayout) findViewById(R.id.agent_info);
		agentAvatar = (ImageView) findViewById(R.id.agent_avatar);
		agentName = (TextView) findViewById(R.id.agent_name);
		agentLevel = (AgentLevelView) findViewById(R.id.agent_level);
		agentInfoDescribe = (TextView) findViewById(R.id.agent_info_describe);
		agentPhoneButton = (ImageButton) findViewById(R.id.agent_phone_button);
		//预约状态
		appointmentTime = (TextView) findViewById(R.id.appointment_time);
		appointmentStatus = (TextView) findViewById(R.id.appointment_status);
		refusalReasons = (TextView) findViewById(R.id.refusal_reasons);
		cancelAppointmentButton = (Button) findViewById(R.id.cancel_appointment_button);
		wantBuyButton = (Button) findViewById(R.id.want_buy_button);
		//小区专家信息
		cellExpertInfo = (LinearLayout) findViewById(R.id.cell_expert_info);
		cellExpertInfoAvatar = (ImageView) findViewById(R.id.cell_expert_info_avatar);
		cellExpertInfoName = (TextView) findViewById(R.id.cell_expert_info_name);
		cellExpertInfoDesc = (TextView) findViewById(R.id.cell_expert_info_desc);
		cellExpertConsultButton = (Button) findViewById(R.id.cell_expert_consult_button);
		// retryAction is a field initializer, so it already exists when this runs; the controller
		// shows loading, and retry, inside container_layout.
		loadingController = new LoadingController(
				getSupportFragmentManager(), R.id.container_layout,
				retryAction);
	}

	protected void parseIntent(Intent intent) {
		// A missing extra yields 0, which is still sent to the API as the appointment id.
		appointmentId = intent.getLongExtra(EXTRA_APPOINTMENT_ID, 0);
		MobclickAgent.onEvent(getBaseContext(), "预约详情_页面进入");
		resultPending = false;
		detailSkipped = false;
	}

	@Override
	public void onContentViewReady() {
		super.onContentViewReady();
		loadDetail();
	}

	@Override
	public void finish() {
		// Without a pending result nothing is set, and the caller gets the default result.
		if (resultPending) {
			try {
				Intent result = new Intent();
				// The result reuses the entry key for the id, so a caller reads it back with the
				// same key it used to launch.
				result.putExtra(EXTRA_APPOINTMENT_ID, appointmentId);
				if (bookingDetail != null && !detailSkipped) {
					result.putExtra(EXTRA_BOOKING_DETAIL,
							bookingDetail);
				}
				setResult(Activity.RESULT_OK, result);
			} catch (Exception e) {
				// A failure while building the result is only logged; super.finish() below still
				// runs, so the screen always closes.
				Logger.logException(e);
			}
		}
		super.finish();
	}
	
	/**
	 * 用法：onPlayComplete();
	 * 功能：右侧显示删除订单
	 */
	private void onPlayComplete() {
		// Puts a single "remove order" text action in the title bar's right slot. removeAllViews
		// comes first, so repeated binds on reloads or new intents never stack duplicate actions.
		LinearLayout right_ll = (LinearLayout) findViewById(R.id.right_layout);
		right_ll.setVisibility(View.VISIBLE);
		right_ll.removeAllViews();
		TextView tv = new TextView(getBaseContext());
		tv.setText("移除订单");
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		tv.setTextColor(0xff666666);
		tv.setPadding(AppUtils.dpToPx(getBaseContext(), 10), 0, 0, 0);
		tv.setGravity(Gravity.CENTER);
		// -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height, so the text fills the bar's
		// height and is centred vertically.
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(-2,-1);
		params3.gravity = Gravity.CENTER_VERTICAL;
		right_ll.addView(tv,params3);
		tv.setOnClickListener(new DeleteOrderClickListener(this));
	}
	
	/**
	 * 绑定房源数据
	 * 
	 * @param house
	 */
	void bindHouse(House house) {
		// An empty house name falls back to the default page title.
		super.setTitle(TextUtils.isEmpty(house.getName()) ? "预约详情" : house
				.getName());
		ImageLoader.getInstance().displayImage(house.getHouseImage(),
				houseImage,
				CustomerApplication.getDisplayConfig().getDefaultOptions());
		houseImageTip.setVisibility(house.isVerified() ? View.VISIBLE
				: View.GONE);
		houseNum.setText("编号:" + house.getId());
		// The regex accepts only unsigned decimals. With "89.5" the area is formatted through
		// Toolkit.formatDistance and "平米" is appended. A text value such as a range, or "-1",
		// fails the match and is shown as it is, with no unit.
		if(String.valueOf(house.getArea()).matches("^\\d+(?:\\.\\d+)?$")){
		    	houseFlat.setText(house.getFlat() + " " + Toolkit.formatDistance(Double.valueOf(house.getArea())) + "平米");
		}else{
		    	houseFlat.setText(house.getFlat() + " " + house.getArea());
		}
		// Same numeric test for the price. A numeric price is formatted and its unit label shown;
		// free text is shown raw and the unit hidden, so the unit never follows non-numeric text.
		if(String.valueOf(house.getTotalPrice()).matches("^\\d+(?:\\.\\d+)?$")){
		    	housePrice.setText(Toolkit.formatDistance(Double.valueOf(house.getTotalPrice())));
		    	housePriceUnit.setVisibility(View.VISIBLE);
		}else{
		    	housePrice.setText(house.getTotalPrice());
		    	housePriceUnit.setVisibility(View.GONE);
		}
		
		// The click target is the house image's grandparent. A missing parent or a non-ViewGroup
		// throws here; the error is only logged, and the rest of the house binding still runs.
		try {
			((ViewGroup) houseImage.getParent().getParent())
					.setOnClickListener(new HouseDetailClickListener(this, house));
		} catch (Exception e) {
			Logger.logException(e);
		}
		houseSection.setText(house.getSection());
		// The cell address and the detail are joined into HTML, so the detail part is drawn in a
		// colour font span; both values go into the markup exactly as received.
		houseAddress.setText(Html.fromHtml("地址：" + house.getCellAddress()
				+ "<font color=\"#F25824\">" + house.getAddressDetail()
				+ "</font>"));
		houseAddressMapCoordinate
				.setOnClickListener(new HouseLocationClickListener(this,
						house));
		reportHouse.setOnClickListener(new ReportHouseClickListener(this, house));
	}

	void bindOwnerInfo(OwnerInfo ownerInfo) {
		// The owner and agent panels take the same place: showing one always hides the other.
		sellerInfo.setVisibility(View.VISIBLE);
		agentInfo.setVisibility(View.GONE);
		// With a null owner the panel stays visible but keeps whatever text it already had.
		if (ownerInfo != null) {
			String gender = "";
			// Gender code 1 appends "先生", 2 appends "女士", and any other value appends nothing.
			if (ownerInfo.getGender() == 1) {
				gender = "先生";
			} else if (ownerInfo.getGender() == 2) {
				gender = "女士";
			}
			sellerInfoName.setText("业主" + ownerInfo.getRealName() + gender);
			sellerInfoAgreeRate.setText("预约同意率"
					+ ownerInfo.getDirectAppointAgreeRate());
			sellerInfoConsultRate.setText("咨询回复率"
					+ ownerInfo.getChatReplyRate());
			// The consult and phone buttons are disabled when their URL or mobile is empty. Their
			// listeners are still attached, but a disabled button delivers no clicks.
			sellerConsultButton.setEnabled(!TextUtils.isEmpty(ownerInfo
					.getConsultationUrl()));
			sellerConsultButton
					.setOnClickListener(new Toolkit.RedirectUriClickListener(ownerInfo
							.getConsultationUrl(), "预约详情_咨询业主"));
			sellerPhoneButton.setEnabled(!TextUtils.isEmpty(ownerInfo
					.getMobile()));
			sellerPhoneButton
					.setOnClickListener(new ContactOwnerClickListener(this));
		}
	}

	/**
	 * 绑定经纪人信息
	 * 
	 * @param agent
	 */
	void bindAgentInfo(AgentInfo agent) {
		agentInfo.setVisibility(View.VISIBLE);
		sellerInfo.setVisibility(View.GONE);
		// A null agent hides both panels, since the seller panel was already hidden above.
		if (agent == null) {
			agentInfo.setVisibility(View.GONE);
			return;
		}
		if (TextUtils.isEmpty(agent.getPhoto())) {
			// Cancels any pending image load for this view first, so an earlier download cannot
			// replace the placeholder later; the cell expert avatar below does the same.
			ImageLoader.getInstance().cancelDisplayTask(agentAvatar);
			agentAvatar.setImageResource(R.drawable.ic_angent_photo);
		} else {
			ImageLoader.getInstance().displayImage(agent.getPhoto(), agentAvatar,
					CustomerApplication.getDisplayConfig().getDefaultOptions());
		}
		agentInfo.setOnClickListener(new AgentProfileClickListener(this, agent));
		agentName.setText(agent.getName());
		agentLevel.setLevel(agent.getAgentLevel());
		agentInfoDescribe.setText(agent.getAgentLevelName()
				+ agent.getBrokerage());
		agentPhoneButton
				.setEnabled(!TextUtils.isEmpty(agent.getPhone400()));
		agentPhoneButton
				.setOnClickListener(new ContactAgentClickListener(this));
	}

	/**
	 * 绑定预约状态
	 * 
	 * @param appointment
	 */
	void bindAppointmentDetail(AppointmentDetail appointment) {
		if (appointment != null) {
			String status = appointment.getStatus();
			appointmentTime.setText(appointment.getAppointmentTime());
			appointmentStatus.setText(appointment.getStatusDesc());
			// Status checks ignore case. A null status matches none of them, so it leaves the
			// cancel button enabled and shows "remove order".
			if ("DISAGREE_APPOINT"
					.equalsIgnoreCase(status)) {
				refusalReasons.setVisibility(View.VISIBLE);
				refusalReasons.setText("拒绝理由:"
						+ appointment.getDisagreeReason());
			} else {
				refusalReasons.setVisibility(View.GONE);
			}
			// These four are end states, so cancelling is disabled. The listener from an earlier
			// bind may remain, but a disabled button fires nothing.
			if ("DISAGREE_APPOINT".equalsIgnoreCase(status)
					|| "CANCELED".equalsIgnoreCase(status)
					|| "FINISHED".equalsIgnoreCase(status)
					|| "EXPIRED".equalsIgnoreCase(status)) {
				cancelAppointmentButton.setEnabled(false);
			} else {
				cancelAppointmentButton.setEnabled(true);
				cancelAppointmentButton
						.setOnClickListener(new CancelAppointmentClickListener(
								this, appointment));
			}
			
			// 非预约中状态时显示移除订单
			if (!"APPOINT".equalsIgnoreCase(status) && 
					!"AGREE_APPOINT".equalsIgnoreCase(status)) {
				onPlayComplete();
			}

			// A comment state of 0 shows the evaluate button. Appointment type 1 labels it for the
			// owner; every other type labels it for the agent.
			if (appointment.getDirectCommentState() == 0) {
				evaluateSeller.setVisibility(View.VISIBLE);
				evaluateSeller.setText(appointment.getAppointmentType() == 1 ? "评价业主"
						: "评价经纪人");
				evaluateSeller
						.setOnClickListener(new ReviewOwnerClickListener(this,
								appointment));
			} else {
				evaluateSeller.setVisibility(View.GONE);
			}
			// Only type 1 shows the pre-purchase button. It reads the URL from the bookingDetail
			// field, so that field must be assigned before this method is called for such an
			// appointment.
			if(appointment.getAppointmentType() == 1)
			{
				wantBuyButton.setVisibility(View.VISIBLE);
				wantBuyButton.setOnClickListener(new Toolkit.RedirectUriClickListener(bookingDetail.getSupermanIconUrl(),
						"预约详情_购前咨询"));
			}
			else
			{
				// INVISIBLE, not GONE, so the hidden button still takes its place in the layout.
				wantBuyButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 绑定小区专家
	 * 
	 * @param cellExpert
	 */
	void bindCellExpert(CellExpert cellExpert) {
		// A null expert hides the whole section; otherwise the section is made visible again, in
		// case an earlier bind hid it.
		if (cellExpert == null) {
			cellExpertInfo.setVisibility(View.GONE);
			return;
		} else {
			cellExpertInfo.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(cellExpert.getIconUrl())) {
			ImageLoader.getInstance().cancelDisplayTask(cellExpertInfoAvatar);
			cellExpertInfoAvatar.setImageResource(R.drawable.ic_angent_photo);
		} else {
			ImageLoader.getInstance().displayImage(cellExpert.getIconUrl(),
					cellExpertInfoAvatar,
					CustomerApplication.getDisplayConfig().getDefaultOptions());
		}
		cellExpertInfoName.setText(cellExpert.getTitle());
		cellExpertInfoDesc.setText(cellExpert.getContent());
		cellExpertConsultButton
				.setOnClickListener(new Toolkit.RedirectUriClickListener(cellExpert
						.getCellExpertUrl(), "预约详情_小区专家"));
	}

	/**
	 * 加载预约详情
	 */
	final void loadDetail() {
		// Cancelling by the stored tag drops the previous detail request, so only the latest
		// request's callback can bind data.
		if (!TextUtils.isEmpty(detailRequestTag)) {
			CustomerApplication.getInstance().getRequestQueue()
					.cancelAll(detailRequestTag);
		}
		loadingController.showLoading();
		// 请求数据
		detailRequestTag = FddApiClient.getInstance(getBaseContext())
				.requestBuyerBookingDetail(appointmentId,
						new BuyerBookingDetailCallback(this));
	}

	/**
	 * 取消预约
	 */
	final void cancelAppointment() {
		// As with loadDetail, a repeated cancel first cancels the previous cancel request by its
		// tag.
		if (!TextUtils.isEmpty(loadingTag)) {
			CustomerApplication.getInstance().getRequestQueue()
					.cancelAll(loadingTag);
		}
		// 显示加载提示框
		loadingDialog = LoadingDialog.show(getSupportFragmentManager());
		// 请求数据
		loadingTag = FddApiClient.getInstance(getActivity2()).deleteBookingCustomer(
				new BuyerBookingDeleteCallback(this), String.valueOf(appointmentId));
		// 请求取消联动
		LoadingDialog.applyRequestTag(loadingTag, loadingDialog);
	}

	/**
	 * 重试
	 */
	Runnable retryAction = new BuyerBookingRunnable(this);

	/* ================================================================================== */
	/* Events */
	/* ================================================================================== */

	/**
	 * 评价业主评分提交
	 * 
	 * @param commentid
	 */
	public void showEvaluateOwnerDialog(final long commentid) {
		// Any failure while building or showing the popup is only printed, and no popup appears.
		try {
			// Shared by reference among the two rating-change listeners and the submit listener,
			// so ratings recorded by the first two reach the submit step.
			final int[] answers = new int[2];
			View v = View.inflate(getActivity2(),
					R.layout.pop_up_evaluate_2, null);

			TextView tv_pop_title = (TextView) v
					.findViewById(R.id.tv_pop_title);
			tv_pop_title.setText("评价业主");

			final TextView tv_ansq_return = (TextView) v
					.findViewById(R.id.sub_title_content_1);
			tv_ansq_return.setText("请评价业主是否守时");

			TextView tv_quality = (TextView) v
					.findViewById(R.id.sub_title);
			tv_quality.setText("业主态度");

			final TextView tv_curtndg = (TextView) v
					.findViewById(R.id.sub_title_content_2);
			tv_curtndg.setText("给业主的态度打个分吧");
			
			final RatingBar ratingbar_quality = (RatingBar) v
					.findViewById(R.id.ratingbar_evluate);
			final RatingBar ratingbar_value = (RatingBar) v
					.findViewById(R.id.ratingbar_evluate_2);
			ratingbar_quality.setProgressDrawable(getResources().getDrawable(
					R.drawable.sell_rating_bar));
			ratingbar_value.setProgressDrawable(getResources().getDrawable(
					R.drawable.sell_rating_bar));
			ratingbar_quality.setOnTouchListener(new AgentRatingTouchListener(this));
			ratingbar_value.setOnTouchListener(new OwnerRatingTouchListener(this));
			// 初始评分
			ratingbar_quality.setRating(0);
			ratingbar_value.setRating(0);
			// 设置评分步长
			ratingbar_quality.setStepSize(1);
			ratingbar_value.setStepSize(1);

			// 设置总星数
			ratingbar_quality.setNumStars(5);
			ratingbar_value.setNumStars(5);
			// 取消与提交按钮
			TextView cancel = (TextView) v.findViewById(R.id.evluate_cancel);
			final TextView ok = (TextView) v.findViewById(R.id.evluate_ok);
			ok.setText("提交评价");

			final EditText et_content = (EditText) v
					.findViewById(R.id.et_evluate);
			
			// 举报复选框，默认未选中
			final TextView tv_check = (TextView) v.findViewById(R.id.tv_checkbox);
			tv_check.setText("举报房源已售");
			// The "report house sold" option starts unselected; its listener toggles the selected
			// state, and the submit listener receives the same view.
			tv_check.setSelected(false);

			// 创建对话框
			final PopupWindow ppw = new PopupWindow(v, 
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT, true);
			ratingbar_quality.setOnRatingBarChangeListener(new AgentRatingChangeListener(this, tv_ansq_return, ratingbar_quality, answers));
			ratingbar_value.setOnRatingBarChangeListener(new OwnerRatingChangeListener(this, tv_curtndg, ratingbar_value, answers));
			tv_check.setOnClickListener(new ToggleSelectedListener(this, tv_check));
			cancel.setOnClickListener(new DismissPopupListener(this, ppw));
			ok.setOnClickListener(new SubmitRatingListener(this, answers, ppw, tv_check, commentid, et_content));
			// Taps outside do not dismiss the popup, so the cancel and submit listeners are the
			// on-screen ways to close it.
			ppw.setOutsideTouchable(false);
			// Anchored to container_layout and centred, with zero offsets.
			ppw.showAtLocation((View) findViewById(R.id.container_layout), Gravity.CENTER, 0,0);	
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 评价经纪人评分提交
	 * 
	 * @param commentid
	 */
	public void showEvaluateAgentDialog(final long commentid) {
		// The dialog is shown under the tag "evaluate_agent". The comment id goes to
		// ReportReasonListener, which receives the dialog's callback.
		try {
			// 创建对话框
			EvaluateDialog.showEvaluate(
					getSupportFragmentManager(), "evaluate_agent")
					.setCallback(new ReportReasonListener(this, commentid));
		} catch (Exception e) {
			// Failures are passed to Logger.reportException rather than thrown, so the screen
			// stays as it was.
			Logger.reportException(e, false);
		}
	}

}
