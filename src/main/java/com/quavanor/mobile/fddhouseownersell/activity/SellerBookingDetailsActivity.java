package com.quavanor.mobile.fddhouseownersell.activity;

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
import com.quavanor.mobile.fddhouseownersell.vo.SellerBookingDetailVo;
import com.quavanor.mobile.fddhouseownersell.widget.AgentLevelView;

public class SellerBookingDetailsActivity extends TitleBarActivity {

    public static final String APPOINTMENT_ID_EXTRA = "appointment_id";
    public static final String SELLER_BOOKING_DETAIL_EXTRA = "SellerBookingDetailVo";

    private LinearLayout agentInfoLayout, buyerInfoLayout;
    private ImageView agentAvatar;
    private TextView agentName, agentInfoDescribe, buyerName, buyerInfoDescribe, bookingTimer, appointmentStatus;
    private TextView reportBuyerButton;
    private AgentLevelView agentLevelView;
    private ImageButton agentPhoneButton, buyerPhoneButton, buyerConsultationButton;
    TextView agreeButton, refuseButton, delayButton;
    private LinearLayout controlButtonGroup;
    private Button evaluateButton;

    LoadingController containerFragment = null;

    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            reloadSilently();
        }
    };

    long appointmentId;
    SellerBookingDetailVo bookingDetail;
    boolean needsResult = false, detailStale = false;
    private View.OnClickListener controlClickListener = new AppointmentActionClickListener(this);

    String pendingRequestId = null;
    private String loadRequestId = null;
    LoadingDialog loadingDialog6 = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        readIntent(getIntent());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        this.setIntent(intent);
        super.onNewIntent(intent);
        readIntent(intent);
        super.onContentViewReady();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_seller_booking_details;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        this.setTitle("预约详情");

        buyerInfoLayout = (LinearLayout)findViewById(R.id.buyer_info);
        buyerName = (TextView) findViewById(R.id.buyer_name);
        reportBuyerButton = (TextView) findViewById(R.id.report_buyer);
        buyerInfoDescribe = (TextView) findViewById(R.id.buyer_info_describe);
        buyerConsultationButton = (ImageButton) findViewById(R.id.buyer_consultation_button);
        buyerPhoneButton = (ImageButton) findViewById(R.id.buyer_phone_button);

        agentInfoLayout = (LinearLayout)findViewById(R.id.agent_info);
        agentAvatar = (ImageView) findViewById(R.id.agent_avatar);
        agentName = (TextView) findViewById(R.id.agent_name);
        agentLevelView = (AgentLevelView) findViewById(R.id.agent_level);
        agentInfoDescribe = (TextView) findViewById(R.id.agent_info_describe);
        agentPhoneButton = (ImageButton) findViewById(R.id.agent_phone_button);

        bookingTimer = (TextView) findViewById(R.id.booking_timer);
        appointmentStatus = (TextView) findViewById(R.id.appointment_status);

        controlButtonGroup = (LinearLayout) findViewById(R.id.control_button_group);
        agreeButton = (TextView) findViewById(R.id.booking_agree_button);
        refuseButton = (TextView) findViewById(R.id.booking_refuse_button);
        delayButton = (TextView) findViewById(R.id.booking_delay_button);
        evaluateButton = (Button) findViewById(R.id.booking_evaluate_button);

        containerFragment = new LoadingController(getSupportFragmentManager(),
                R.id.container_layout, refreshRunnable);
    }

    protected void readIntent(Intent intent) {
        appointmentId = intent.getLongExtra(APPOINTMENT_ID_EXTRA, 167);
        needsResult = detailStale = false;
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        loadData(true);
    }

    @Override
    public void finish() {
        do {
            if(!needsResult) break;
            try {
                Intent data = new Intent();
                data.putExtra(APPOINTMENT_ID_EXTRA, appointmentId);
                if(bookingDetail != null && !detailStale)
                    data.putExtra(SELLER_BOOKING_DETAIL_EXTRA, bookingDetail);
                setResult(RESULT_OK, data);
            } catch(Exception e) {
                Logger.logException(e);
            }
        } while(false);
        super.finish();
    }

    private void onPlayComplete() {
        final LinearLayout view = (LinearLayout) findViewById(R.id.right_layout);
        view.setVisibility(View.VISIBLE);
        view.removeAllViews();
        TextView textView = new TextView(getBaseContext());
        textView.setText("移除订单");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(0xff666666);
        textView.setPadding(AppUtils.dpToPx(getBaseContext(), 10),
                0, 0, 0);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        view.addView(textView, layoutParams);
        textView.setOnClickListener(new DeleteBookingClickListener(this));
    }

    void bindCustomerInfo(SellerBookingDetailVo.CustomerInfo customerInfo) {
        buyerInfoLayout.setVisibility(View.VISIBLE);
        agentInfoLayout.setVisibility(View.GONE);
        if(customerInfo != null) {
            buyerInfoLayout.setVisibility(View.VISIBLE);
            String genderString = "";
            if(customerInfo.getGender()==1) {
                genderString = "先生";
            } else if(customerInfo.getGender()==2) {
                genderString = "女士";
            }
            buyerName.setText("买家" + customerInfo.getRealName() + genderString);
            buyerInfoDescribe.setText(Html.fromHtml("预约次数<font color=\"#F25824\">" +
                    customerInfo.getAppointmentCount() + "</font>，取消次数<font color=\"#F25824\">" +
                    customerInfo.getCancelledCount() + "</font>"));
            buyerConsultationButton.setEnabled(!TextUtils.isEmpty(customerInfo.getConsultationUrl()));
            buyerConsultationButton.setOnClickListener(new Toolkit.RedirectUriClickListener(customerInfo.getConsultationUrl()));
            // 打电话权限, 需要判断电话号码是否为空
            buyerPhoneButton.setEnabled(!TextUtils.isEmpty(customerInfo.getMobile()));
            buyerPhoneButton.setOnClickListener(new ContactCustomerClickListener(this));

            reportBuyerButton.setOnClickListener(new ReportAgentClickListener(this));
        }
    }

    void bindAgentInfo(SellerBookingDetailVo.AgentInfo agentInfo) {
        agentInfoLayout.setVisibility(View.VISIBLE);
        buyerInfoLayout.setVisibility(View.GONE);

        if(agentInfo != null) {
            agentInfoLayout.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(agentInfo.getPhoto())) {
                ImageLoader.getInstance().cancelDisplayTask(agentAvatar);
                agentAvatar.setImageResource(R.drawable.ic_angent_photo);
            } else {
                ImageLoader.getInstance().displayImage(agentInfo.getPhoto(), agentAvatar, CustomerApplication.buildHouseListOptions().build());
            }
            agentInfoLayout.setOnClickListener(new BookingAgentProfileClickListener(this, agentInfo));
            agentName.setText(agentInfo.getName());
            agentLevelView.setLevel(agentInfo.getAgentLevel());
            agentInfoDescribe.setText(agentInfo.getAgentLevelName() + agentInfo.getBrokerage());

            // 经纪人电话权限
            agentPhoneButton.setOnClickListener(new BookingContactAgentClickListener(this));
        }
    }

    void bindAppointmentDetail(SellerBookingDetailVo.AppointmentDetail appointmentDetail) {
        bookingTimer.setText(appointmentDetail.getAppointmentTime());
        appointmentStatus.setText(appointmentDetail.getStatusDesc());

        if(appointmentDetail.getDirectCommentState()==0) {
            evaluateButton.setVisibility(View.VISIBLE);
            if (appointmentDetail.getAppointmentType() == 1) {
                evaluateButton.setText("评价买家");
            } else {
                evaluateButton.setText("评价经纪人");
            }
            evaluateButton.setOnClickListener(new AppointmentClickListener(this, appointmentDetail));
        } else {
            evaluateButton.setVisibility(View.GONE);
        }
        final String status = appointmentDetail.getStatus();
        if("APPOINT".equalsIgnoreCase(status)) {
            controlButtonGroup.setVisibility(View.VISIBLE);
            // 显示时需要绑定事件
            agreeButton.setOnClickListener(controlClickListener);
            refuseButton.setOnClickListener(controlClickListener);
            delayButton.setOnClickListener(controlClickListener);
        } else {
            controlButtonGroup.setVisibility(View.GONE);
        }

        if(!"APPOINT".equalsIgnoreCase(status) && !"AGREE_APPOINT".equalsIgnoreCase(status)) {
            onPlayComplete();
        }
    }

    final void reloadSilently() { loadData(false); }

    private void loadData(final boolean needsLoading) {
        if(!TextUtils.isEmpty(loadRequestId))
            CustomerApplication.getInstance().getRequestQueue().cancelAll(loadRequestId);
        if(needsLoading) {
            containerFragment.showLoading();
        }
        loadRequestId = FddApiClient.getInstance(getApplicationContext()).requestSellerBookingDetail(appointmentId, new SellerBookingDetailLoadCallback(this, needsLoading));
    }

    final void requestBuyerAction() {
        if(!TextUtils.isEmpty(pendingRequestId))
            CustomerApplication.getInstance().getRequestQueue().cancelAll(pendingRequestId);

        loadingDialog6 = LoadingDialog.show(getSupportFragmentManager());
        pendingRequestId = FddApiClient.getInstance(getActivity2()).reportUser(
                new BookingDetailsCallback(this),
                String.valueOf(bookingDetail.getCustomerInfo().getUserId()), 1);
        LoadingDialog.applyRequestTag(pendingRequestId, loadingDialog6);
    }

    final void requestAppointmentAction() {
        if(!TextUtils.isEmpty(pendingRequestId))
            CustomerApplication.getInstance().getRequestQueue().cancelAll(pendingRequestId);

        loadingDialog6 = LoadingDialog.show(getSupportFragmentManager());
        pendingRequestId = FddApiClient.getInstance(getActivity2()).deleteBookingOwner(new BookingDeleteCallback(this), String.valueOf(appointmentId));
        LoadingDialog.applyRequestTag(pendingRequestId, loadingDialog6);
    }

    final void submitAgree(int reason) {
        if(!TextUtils.isEmpty(pendingRequestId))
            CustomerApplication.getInstance().getRequestQueue().cancelAll(pendingRequestId);

        loadingDialog6 = LoadingDialog.show(getSupportFragmentManager());
        pendingRequestId = FddApiClient.getInstance(getActivity2()).agreeOrRefuse(new AgreeAppointmentCallback(this, reason),
                String.valueOf(appointmentId), 1, reason, "", 0);
        LoadingDialog.applyRequestTag(pendingRequestId, loadingDialog6);
    }

    final void submitRefuse(int inopportuneType) {
        if(!TextUtils.isEmpty(pendingRequestId))
            CustomerApplication.getInstance().getRequestQueue().cancelAll(pendingRequestId);

        loadingDialog6 = LoadingDialog.show(getSupportFragmentManager());
        pendingRequestId = FddApiClient.getInstance(getActivity2()).agreeOrRefuse(new InopportuneAppointmentCallback(this, inopportuneType),
                String.valueOf(appointmentId), 2, inopportuneType, "", 0);
        LoadingDialog.applyRequestTag(pendingRequestId, loadingDialog6);
    }

    void showEvaluateAgentDialog(long appointmentId) {
        try {
            EvaluateDialog.showEvaluate(getSupportFragmentManager(), "evaluate_agent")
                    .setCallback(new DirectCommentDialogListener(this, appointmentId));
        } catch(Exception e) {
            Logger.reportException(e, false);
        }
    }

    public void showEvaluateBuyerDialog(long appointmentId, long userId) {
        try {
            int[] score = new int[]{0, 0};
            View popUpview = View.inflate(getActivity2(), R.layout.pop_up_evaluate_2, null);
            ((TextView)popUpview.findViewById(R.id.tv_pop_title)).setText("评价买家");
            final TextView tvevTitle = (TextView) popUpview
                    .findViewById(R.id.sub_title_content_1);
            tvevTitle.setText("请评价买家是否守时");
            ((TextView)popUpview.findViewById(R.id.sub_title)).setText("购房意向");
            final TextView tvevTitle2 = (TextView) popUpview
                    .findViewById(R.id.sub_title_content_2);
            tvevTitle2.setText("给买家的购房意向打个分吧");
            final RatingBar ratingbarEvluateSx = (RatingBar) popUpview.findViewById(R.id.ratingbar_evluate);
            final RatingBar ratingbarEvluateGfyx = (RatingBar) popUpview.findViewById(R.id.ratingbar_evluate_2);
            ratingbarEvluateSx.setProgressDrawable(getResources()
                    .getDrawable(R.drawable.sell_rating_bar));
            ratingbarEvluateGfyx.setProgressDrawable(getResources()
                    .getDrawable(R.drawable.sell_rating_bar));
            ratingbarEvluateSx.setOnTouchListener(new RatingBarTouchListener(this));
            ratingbarEvluateGfyx.setOnTouchListener(new BookingRatingBarTouchListener(this));
            ratingbarEvluateSx.setRating(0);
            ratingbarEvluateGfyx.setRating(0);
            ratingbarEvluateSx.setStepSize(1f);
            ratingbarEvluateGfyx.setStepSize(1f);
            ratingbarEvluateSx.setNumStars(5);
            ratingbarEvluateGfyx.setNumStars(5);
            final TextView tvEvluateCancel = (TextView) popUpview
                    .findViewById(R.id.evluate_cancel);
            final TextView tvEvluateOk = (TextView) popUpview
                    .findViewById(R.id.evluate_ok);
            final EditText etEvluate = (EditText) popUpview
                    .findViewById(R.id.et_evluate);
            final TextView tvCheckBox = (TextView) popUpview
                    .findViewById(R.id.tv_checkbox);
            tvCheckBox.setSelected(false);
            final PopupWindow popWin = new PopupWindow(popUpview, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);

            ratingbarEvluateSx.setOnRatingBarChangeListener(new SellerRatingChangeListener(this, tvevTitle, ratingbarEvluateSx, score));
            ratingbarEvluateGfyx.setOnRatingBarChangeListener(new BuyerIntentRatingListener(this, tvevTitle2, ratingbarEvluateGfyx, score));
            tvCheckBox.setOnClickListener(new ToggleSelectedClickListener(this, tvCheckBox));
            tvEvluateCancel.setOnClickListener(new DismissPopupClickListener(this, popWin));
            tvEvluateOk.setOnClickListener(new SubmitRatingClickListener(this, score, popWin, appointmentId, etEvluate, userId));
            popWin.setOutsideTouchable(false);
            popWin.showAtLocation((View) findViewById(R.id.container_layout), Gravity.CENTER, 0, 0);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
