/*
 * Booking screen for a house viewing that collects identity fields from the launching Intent into
 * one BookingInfoVo and sends it when the user submits. bindViews calls onPlayComplete, which
 * fills bookingInfo and sets isH5. onContentViewReady then reads isH5 to load either owner info
 * (native path) or simple house info (H5 path) under a LoadingController. That controller's retry
 * runnable repeats the same load. The four date options are mutually exclusive: choosing one sets
 * bookingInfo.date and enables submit, and submit then posts bookingInfo under a fresh loader.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.AppointmentVo;
import com.quavanor.mobile.fddhouseownersell.vo.BookingInfoVo;
import com.quavanor.mobile.fddhouseownersell.vo.OwnerVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

/**
 * 预约发布-预约看房
 */
public class StraightBookingHouseActivity extends TitleBarActivity {

    /**
     * Intent extra keys read in onPlayComplete: the house id is read as a long, and name, sex, lat
     * and lng are read as strings.
     */
    public static final String EXTRA_HOUSE_ID = "houseId";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_SEX = "sex";
    public static final String EXTRA_LNG = "lng";
    public static final String EXTRA_LAT = "lat";

    String houseId;
    /**
     * Request body built in two steps, identity fields in onPlayComplete and date in onClick, then
     * sent whole by submitBooking.
     */
    BookingInfoVo bookingInfo = new BookingInfoVo();
    LoadingController loader;
    OwnerVo owner;
    String bookingTag;
    AppointmentVo appointment;
    String hotlinePhone;
    /**
     * Only the "isH5" extra changes this, so it stays false when that extra is absent.
     */
    private boolean isH5 = false;

    @Bind(R.id.tv_ower_name) TextView tv_ower_name;
    @Bind(R.id.tv_agree_rate) TextView tv_agree_rate;
    @Bind(R.id.tv_ower_time) TextView tv_ower_time;
    @Bind(R.id.tv_my_time_today) TextView tv_my_time_today;
    @Bind(R.id.tv_my_time_tomorrow) TextView tv_my_time_tomorrow;
    @Bind(R.id.tv_my_time_3) TextView tv_my_time_3;
    @Bind(R.id.tv_my_time_7) TextView tv_my_time_7;
    @Bind(R.id.tv_server_rule) TextView tv_server_rule;
    @Bind(R.id.btn_submit) Button btn_submit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_booking_house_straight;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        onPlayComplete();
        setTitle("预约看房");
        setRightIconRes(R.drawable.ic_kanfang_service_hotlineic);
        setRightText("小多热线");

        Calendar calendar = Calendar.getInstance();
        // The today option is shown only before 20:00 local time: at 19:59 HOUR_OF_DAY is 19 and
        // it is visible, at 20:00 it is hidden.
        if(calendar.get(Calendar.HOUR_OF_DAY) < 20){
            tv_my_time_today.setVisibility(View.VISIBLE);
        }else{
            tv_my_time_today.setVisibility(View.GONE);
        }

        tv_my_time_today.setOnClickListener(this);
        tv_my_time_tomorrow.setOnClickListener(this);
        tv_my_time_3.setOnClickListener(this);
        tv_my_time_7.setOnClickListener(this);
        tv_server_rule.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        // Every option starts unselected and submit disabled, so nothing can be submitted before a
        // date branch in onClick sets bookingInfo.date.
        tv_my_time_today.setSelected(false);
        tv_my_time_tomorrow.setSelected(false);
        tv_my_time_3.setSelected(false);
        tv_my_time_7.setSelected(false);

        btn_submit.setEnabled(false);
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        // The hotline request runs only when the user account is empty, which is the same
        // condition under which onRightTextClick falls back to a fixed number.
        if (TextUtils.isEmpty(CustomerApplication.getInstance().getUserAccount())) {
            //获取客服热线
            FddApiClient.getInstance(getActivity2()).requestHotLines(new BuyerHotLineCallback(this, (BaseActivity2)getActivity2()));
        }

        // Pairing each load method with its own retry runnable means a retry repeats the same
        // request path.
        if (isH5) {
            loader = new LoadingController(getSupportFragmentManager(),
                    R.id.container_layout, h5RetryTask);
            loadH5Data();
        } else {
            loader = new LoadingController(getSupportFragmentManager(),
                    R.id.container_layout, nativeRetryTask);
            loadData();
        }
    }

    private void onPlayComplete() {
        if(getIntent().hasExtra("isH5")){
            isH5 = getIntent().getBooleanExtra("isH5", false);
        }
        // Stores the long extra as a string, so a missing extra gives "0".
        houseId = "" + getIntent().getLongExtra(EXTRA_HOUSE_ID, 0L);
        bookingInfo.customerID = "" + UserPreferences.getUserId();
        bookingInfo.houseID = houseId;
        bookingInfo.name = getIntent().getStringExtra(EXTRA_NAME);
        bookingInfo.sex = getIntent().getStringExtra(EXTRA_SEX);
        bookingInfo.yuyueType = 1;
        // In H5 mode lat and lng are never copied, so they keep whatever value BookingInfoVo
        // starts with.
        if (!isH5) {
            bookingInfo.lat = getIntent().getStringExtra(EXTRA_LAT);
            bookingInfo.lng = getIntent().getStringExtra(EXTRA_LNG);
        }
    }

    public void loadData(Object... args){
        super.checkNetwork(args);
        // Shows loading before the owner info request for houseId; the result is handled by
        // OwnerInfoCallback.
        loader.showLoading();
        FddApiClient.getInstance(getActivity2()).requestOwnerInfo(new OwnerInfoCallback(this), houseId);
    }

    final void loadH5Data(){
        loader.showLoading();
        FddApiClient.getInstance(getActivity2()).
                    requestHouseSimpleInfo(houseId, new HouseDetailCallback(this, (BaseActivity2) getActivity2()));
    }

    @Override
    protected void onRightTextClick(View v) {
        TalkingDataAppCpa.onCustEvent4();
        MobclickAgent.onEvent(getActivity2(), "预约看房_小多热线");
        // With an empty account the fixed number is dialled; otherwise the account string itself
        // is passed to the dial dialog as the number.
        if(TextUtils.isEmpty(CustomerApplication.getInstance().getUserAccount())){
            hotlinePhone = "400-000-0000";
        }else{
            hotlinePhone = CustomerApplication.getInstance().getUserAccount();
        }
        new StraightBookingDialPhoneDialog(StraightBookingHouseActivity.this, "示例买家服务热线", hotlinePhone, "取消", "呼叫")
                .show(getSupportFragmentManager(), "fuwurexian");
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        super.onClick(view);
        // Each date branch acts only when the clicked option is not yet selected. Inside the
        // branch its isSelected() is false, so passing that value clears the other three before
        // the clicked one is set true. Re-clicking a selected option changes nothing, so there is
        // no way to deselect. Date codes: today 1, tomorrow 2, tv_my_time_3 gives 3, tv_my_time_7
        // gives 4.
        if(view == tv_my_time_today){
            if (!tv_my_time_today.isSelected()) {
                tv_my_time_tomorrow.setSelected(tv_my_time_today.isSelected());
                tv_my_time_3.setSelected(tv_my_time_today.isSelected());
                tv_my_time_7.setSelected(tv_my_time_today.isSelected());
                tv_my_time_today.setSelected(!tv_my_time_today.isSelected() ? true : false);
                btn_submit.setEnabled(true);
                bookingInfo.date = 1;
            }
            // Returning here keeps the later branches from being tested for this click.
            return;
        }
        if(view == tv_my_time_tomorrow){
            if (!tv_my_time_tomorrow.isSelected()) {
                tv_my_time_3.setSelected(tv_my_time_tomorrow.isSelected());
                tv_my_time_7.setSelected(tv_my_time_tomorrow.isSelected());
                tv_my_time_today.setSelected(tv_my_time_tomorrow.isSelected());
                tv_my_time_tomorrow.setSelected(!tv_my_time_tomorrow.isSelected() ? true : false);
                btn_submit.setEnabled(true);
                bookingInfo.date = 2;
            }
            return;
        }
        if(view == tv_my_time_3){
            if (!tv_my_time_3.isSelected()) {
                tv_my_time_7.setSelected(tv_my_time_3.isSelected());
                tv_my_time_today.setSelected(tv_my_time_3.isSelected());
                tv_my_time_tomorrow.setSelected(tv_my_time_3.isSelected());
                tv_my_time_3.setSelected(!tv_my_time_3.isSelected() ? true : false);
                btn_submit.setEnabled(true);
                bookingInfo.date = 3;
            }
            return;
        }
        if(view == tv_my_time_7){
            if (!tv_my_time_7.isSelected()) {
                tv_my_time_today.setSelected(tv_my_time_7.isSelected());
                tv_my_time_tomorrow.setSelected(tv_my_time_7.isSelected());
                tv_my_time_3.setSelected(tv_my_time_7.isSelected());
                tv_my_time_7.setSelected(!tv_my_time_7.isSelected() ? true : false);
                btn_submit.setEnabled(true);
                bookingInfo.date = 4;
            }
            return;
        }
        if(view == tv_server_rule){
            Intent intent = new Intent(StraightBookingHouseActivity.this, WebActivity.class);
            intent.putExtra("url", "http://m.house.example/h5/app/app_flow_one");
            intent.putExtra("title", "");
            startActivity(intent);
            return;
        }
        if(view == btn_submit){
            MobclickAgent.onEvent(getActivity2(), "预约看房_提交预约");
            // The field is about to be replaced, so the previous controller's loading is hidden
            // first to keep it from staying on screen.
            if (null != loader) {
                loader.hideLoading();
            }
            loader = new LoadingController(getSupportFragmentManager(), null, "1");
            loader.showLoading();
            // Sends bookingInfo as built so far, with the date from the last selected option.
            FddApiClient.getInstance(StraightBookingHouseActivity.this).submitBooking(new StraightBookingResultCallback(this), bookingInfo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getActivity2(), "预约看房_页面进入");
    }

    /**
     * Initialised with the instance, so both runnables exist before onContentViewReady hands one
     * to the LoadingController.
     */
    protected Runnable nativeRetryTask = new Runnable() {
        @Override
        public void run() {
            loadData();
        }
    };

    protected Runnable h5RetryTask = new Runnable() {
        @Override
        public void run() {
            loadH5Data();
        }
    };

}
