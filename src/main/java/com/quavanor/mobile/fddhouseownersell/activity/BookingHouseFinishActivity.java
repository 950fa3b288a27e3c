/*
 * Shows the screen reached after a house viewing is booked. It sets a message and a call button
 * chosen from the booking's user level and owner contact data, then shows either a list of
 * recommended houses to book together or a panel saying why none can be offered. onCreate reads
 * the booking from the intent and closes early when the booking or the login is missing; otherwise
 * refreshBookedView fills the views. RecommendHousesAdapter draws the rows and ties their
 * checkboxes to selectedHouseIds, and onClick sends each button to the dialer, the schedule, a web
 * page, the house list or a one-key booking request. The title-bar portrait comes from a stored
 * assistant profile, or a network request is made when none is stored.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.adapter.BaseListAdapter;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.utils.BitmapUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.AppointmentVo;
import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.quavanor.mobile.fddhouseownersell.vo.XiaoduoProfile;
import com.quavanor.mobile.fddhouseownersell.widget.CircleImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约(房小多)
 */
public class BookingHouseFinishActivity extends TitleBarActivity {

    @Bind(R.id.tv_booked_msg)
    TextView tvBookedMsg;
    @Bind(R.id.btn_to_schedule)
    TextView btnToSchedule;
    @Bind(R.id.btn_call)
    TextView btnCall;
    @Bind(R.id.lv_recommend)
    ListView lvRecommend;
    @Bind(R.id.tv_onekey_booking)
    TextView tvOnekeyBooking;
    @Bind(R.id.ll_recommend_list)
    LinearLayout llRecommendList;
    @Bind(R.id.tv_hide_description)
    TextView tvHideDescription;
    @Bind(R.id.tv_hide_btn)
    TextView tvHideBtn;
    @Bind(R.id.ll_hide_list)
    LinearLayout llHideList;
    /**
     * Copied from the booking in onCreate and raised to a fixed 999 for user level 2 or above;
     * remainingAllowanceCopy keeps that adjusted value.
     */
    int remainingAllowance;

    int remainingAllowanceCopy;
    AppointmentVo appointment;
    private ArrayList<House> recommendHouses = null;
    /**
     * House ids ticked in the recommended list. getView reads it to restore each checkbox, and the
     * one-key booking sends it, refusing to send while it is empty.
     */
    ArrayList<Long> selectedHouseIds = new ArrayList<>();
    /**
     * User level from the booking. Above 0, the call button and message target the owner instead
     * of the assistant.
     */
    private int userLevel = 0;
    /**
     * Assistant profile read from UserPreferences in onContentViewReady. When it is null, a
     * network request is made, the help dialog uses its generic form and dialSeatPhone falls back
     * to another number.
     */
    XiaoduoProfile xiaoduoProfile;
    /**
     * Created on first need in onClick and reused on later clicks.
     */
    LoadingController loadingDialog2;
    CircleImageView xiaoduoPortrait;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra("bookedHouse")) {
            appointment = (AppointmentVo) getExtra("bookedHouse");
        }

        // Without a booking id, or with the user logged out, the screen still reports success by
        // toast, logs the cause and closes. Because of the return, no later step has to handle a
        // null appointment.
        if (appointment == null || appointment.getAppointmentId() == null || !UserPreferences.isLoggedIn()) {
            showToast("预约成功");
            Logger.error("BookingHouseFinish", "activity无法取得预约成功后的数据 或 用户意外退出登录");
            finish();
            return;
        }

        userLevel = appointment.getUserLevel();
        recommendHouses = appointment.getRecommendHouses();
        remainingAllowance = appointment.getRemainingAllowance();

        if (userLevel >= 2) {
            remainingAllowance = 999;
        }

        remainingAllowanceCopy = remainingAllowance;

        // Runs after super.onCreate, so the bound views such as tvBookedMsg must already be set by
        // the time it returns.
        refreshBookedView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_booking_house_finish;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        setTitle("预约完成");
        // The inflated header supplies the portrait on the right of the title bar. xiaoduoPortrait
        // is found here because onContentViewReady later loads the image into it.
        View headView = View.inflate(this.getActivity2(), R.layout.view_xiaoduo_head, null);
        xiaoduoPortrait = (CircleImageView) headView.findViewById(R.id.iv_xiaoduo_portrait);
        addTitleRightMyView(headView);
        resetTitleRight();
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        tvOnekeyBooking.setOnClickListener(this);
        btnToSchedule.setOnClickListener(this);
        btnCall.setOnClickListener(this);
        tvHideBtn.setOnClickListener(this);
        // A stored profile lets the portrait load at once. Otherwise checkNetwork requests the
        // profile with a callback tied to this activity.
        xiaoduoProfile=UserPreferences.getXiaoduoProfile();
        if(xiaoduoProfile==null){
            checkNetwork();
        }else{
            // A failed image load is only reported, so the screen stays usable.
            try {
                BitmapUtils.displayImage(xiaoduoProfile.getSeatPortraitUrl(),
                        xiaoduoPortrait, CustomerApplication.getPortraitImageConfig().getDisplayOptions());
            } catch (Exception e) {
                Logger.reportException(e,false);
            }
        }
    }

    @Override
    protected void onTitleTextClick(View view) {
        // Without a profile, a generic help dialog opens. With one, the dialog gets the seat's
        // name, phone, portrait and type. Both dialogs use the same fragment tag.
        if(xiaoduoProfile==null){
            new BookingFinishCallForHelpDialog(this).show(getSupportFragmentManager(),"call_for_help");
        }else {
            new BookingFinishHelpDialog(this, xiaoduoProfile.getSeatName(), xiaoduoProfile.getSeatPhone(),
                    xiaoduoProfile.getSeatPortraitUrl(), xiaoduoProfile.getSeatType())
                    .show(getSupportFragmentManager(), "call_for_help");
        }
    }

    @Override
    public void checkNetwork(Object... params) {
        FddApiClient.getInstance(getActivity2()).requestXiaoduoProfile(new BookingFinishProfileCallback(this));
    }

    /**
     * Opens the processing view of the in-app calendar through its custom URI, then closes this
     * screen. Any exception is reported and the screen stays open.
     */
    private void onPlayComplete() {
        try {
            MobclickAgent.onEvent(getActivity2(), "预约完成_看房日程");
            Toolkit.openUriExternally(Uri.parse("fdd-customer://calendar?status=processing"), (Context) this.getActivity2());
            finish();
        } catch (Exception e) {
            Logger.reportException(e,false);
        }
    }

    /**
     * Picks the number in order: the seat phone from the profile, else the user account from the
     * application, else the fixed default. For example, with a null profile and a non-empty
     * account, the dialer opens with that account. ACTION_DIAL only fills in the dialer and places
     * no call.
     */
    private void dialSeatPhone(){
        String phoneNum="400-000-0000";

        if (xiaoduoProfile != null && !TextUtils.isEmpty(xiaoduoProfile.getSeatPhone())){
            phoneNum=xiaoduoProfile.getSeatPhone();
        }else if (!TextUtils.isEmpty(CustomerApplication.getInstance().getUserAccount())) {
            phoneNum=CustomerApplication.getInstance().getUserAccount();
        }

        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum)));
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.btn_to_schedule:
                onPlayComplete();
                break;
            case R.id.btn_call:
                try {
                    // Level 0 or below always dials the assistant. Higher levels try the owner's
                    // mobile first, then the consultation page, and fall back to the assistant
                    // only when both are empty. This matches the label set in refreshBookedView.
                    if (userLevel <= 0) {
                        MobclickAgent.onEvent(getActivity2(), "预约完成_致电小多");
                        dialSeatPhone();
                    } else {
                        if(!TextUtils.isEmpty(appointment.getOwnerMobile())) { //业主电话
                            MobclickAgent.onEvent(getActivity2(), "预约完成_致电业主");
                            if (loadingDialog2 == null) {
                                loadingDialog2 = new LoadingController(this.getSupportFragmentManager(), null, "1");
                            }
                            // The booking, owner and house ids arrive as strings. A non-numeric
                            // one throws NumberFormatException, which the outer catch reports, so
                            // no call is made.
                            Toolkit.callSeller(getActivity2(),Long.parseLong(appointment.getAppointmentId()),
                                    1,Long.parseLong(appointment.getOwnerId()),
                                    Long.parseLong(appointment.getHouse().getFangYuanId()));
                        }else if(!TextUtils.isEmpty(appointment.getConsultationUrl())){ //在线留言
                            MobclickAgent.onEvent(getActivity2(), "预约完成_咨询业主");
                            Intent intent = new Intent(getActivity2(), WebActivity.class);
                            intent.putExtra("url", appointment.getConsultationUrl());
                            intent.putExtra("title", "咨询业主");
                            intent.putExtra("is_share", false);
                            startActivity(intent);
                        }else{ //房小多
                            dialSeatPhone();
                        }
                    }
                } catch (Exception e) {
                    Logger.reportException(e,false);
                }
                break;
            case R.id.tv_onekey_booking:
                // Nothing is sent until at least one recommended house is ticked.
                if(selectedHouseIds != null && selectedHouseIds.size() > 0) {
                    long appointmentId;
                    try {
                        // A booking id that is not a number is logged, and the break leaves the
                        // switch, so no request goes out.
                        appointmentId = Long.valueOf(appointment.getAppointmentId());
                    } catch (NumberFormatException e) {
                        Logger.reportException(e,false);
                        Logger.error("bookingHouseFinish", "appointmentId从string转换为long时出错");
                        break;
                    }

                    try {
                        if (selectedHouseIds != null && selectedHouseIds.size() > 0) {
                            MobclickAgent.onEvent(getActivity2(), "预约完成_一键约看");
                            if(loadingDialog2 == null){
                                loadingDialog2 = new LoadingController(this.getSupportFragmentManager(), null, "1");
                            }
                            // The loading view is shown before the request is sent;
                            // BookingFinishCallback receives the result.
                            loadingDialog2.showLoading();
                            FddApiClient.getInstance(this).submitOneKeyBooking(
                            new BookingFinishCallback(this), appointmentId, selectedHouseIds);
                        } else {
                            showToast("获取一键约看房源信息错误,请重试");
                            Logger.error("bookingHouseFinish", "无法获取到一键约看所选的房源id");
                        }
                    } catch (Exception e) {
                        Logger.reportException(e,false);
                    }
                }else{
                    showToast("请选择要一键约看的房源");
                }
                break;
            case R.id.tv_hide_btn:
                // This button serves the hide panel in both of the states set by
                // refreshBookedView. With no remaining allowance it leads to the schedule and
                // closes the screen; otherwise the panel means there were no recommendations, so
                // it opens the general house list.
                if(appointment.getRemainingAllowance() <= 0){
                    onPlayComplete();
                }else{
                    try {
                        Toolkit.openUriExternally(Uri.parse("fdd-customer://house_list"), (Context) this.getActivity2());
                    }catch (Exception e){
                        Logger.reportException(e,false);
                    }
                }
                break;
        }
    }

    /**
     * Starts from the assistant message and label, then replaces both when the user level is above
     * 0 and the booking has an owner mobile or, failing that, a consultation URL.
     */
    private void refreshBookedView(){
        tvBookedMsg.setText("房小多电话一会就来，等我哟~\n想和业主直接联系？看房后再来试试吧");
        btnCall.setText("致电小多");
        //致电
        if (userLevel > 0) {
            if (!TextUtils.isEmpty(appointment.getOwnerMobile())) {
                tvBookedMsg.setText("业主正在满心欢喜的等你看房呢，赶紧沟通一下具体时间吧~~");
                btnCall.setText("致电业主");
            } else if (!TextUtils.isEmpty(appointment.getConsultationUrl())) {
                tvBookedMsg.setText("业主正在满心欢喜的等你看房呢，赶紧沟通一下具体时间吧~~");
                btnCall.setText("给业主留言");
            }
        }
        //当日可约数不足
        if (appointment.getRemainingAllowance() <= 0){
            // Exactly one of the two panels is visible at a time. A remaining allowance of 0 or
            // less takes precedence over any recommendations and formats the per-day allowance
            // into the message.
            llHideList.setVisibility(View.VISIBLE);
            llRecommendList.setVisibility(View.GONE);

            String appointsWillBeAllowed = getResources().getString(R.string.booking_house_finish_no_remaining, appointment.getAllowancePerDay());
            tvHideDescription.setText(appointsWillBeAllowed);
            tvHideBtn.setText("去看房日程");
        }else{

            // An allowance above 0 with a null or empty recommendation list also uses the hide
            // panel, with text that points to other houses.
            if (recommendHouses == null || recommendHouses.size() == 0){
                llHideList.setVisibility(View.VISIBLE);
                llRecommendList.setVisibility(View.GONE);

                tvHideDescription.setText(getResources().getString(R.string.booking_house_finish_no_recommend_houses));
                tvHideBtn.setText("看看其他房源");
            }else {
                llHideList.setVisibility(View.GONE);
                llRecommendList.setVisibility(View.VISIBLE);

                RecommendHousesAdapter adapter = new RecommendHousesAdapter(getActivity2(), recommendHouses);
                lvRecommend.setAdapter(adapter);
            }
        }
    }

    class RecommendHousesAdapter extends BaseListAdapter {
        /**
         * Handle on the enclosing activity, the same object whose recommendHouses and
         * selectedHouseIds getView reads.
         */
        final BookingHouseFinishActivity finishActivity = BookingHouseFinishActivity.this;

        public RecommendHousesAdapter(Activity context, List<House> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows index the activity's recommendHouses directly, not the list given to the base
            // adapter. refreshBookedView passes that same list, so the positions line up.
            final House house = recommendHouses.get(position);
            ViewHolder viewHolder;
            // A new row is inflated and its holder stored as the tag; a recycled row reuses the
            // holder from its tag.
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.item_booking_recommend, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // A null house, or one without a positive id, hides the row's children and returns
            // early, so the row shows blank.
            if (house == null) {
                Toolkit.setChildrenVisibility(convertView, View.GONE, false);
                return convertView;
            }

            if (house.getHousingSourceId() <= 0) {
                Toolkit.setChildrenVisibility(convertView, View.GONE, false);
                return convertView;
            }

            // Visibility is restored here because a recycled row may have been blanked earlier for
            // an invalid house.
            Toolkit.setChildrenVisibility(convertView, View.VISIBLE, false);
            bindHouseItem(viewHolder, house);

            // The old listener is removed before setChecked, otherwise restoring the state on a
            // recycled row would fire the listener built for that row's previous house. The state
            // comes from selectedHouseIds, so ticks survive scrolling.
            viewHolder.cbCheckbox.setOnCheckedChangeListener(null);
            viewHolder.cbCheckbox.setChecked(selectedHouseIds.contains(Long.valueOf(house.getHousingSourceId())));
            viewHolder.cbCheckbox.setOnCheckedChangeListener(new RecommendHouseCheckedListener(this, house, viewHolder));
            viewHolder.llHouseDetail.setOnClickListener(new RecommendHouseClickListener(this, house));
            return convertView;
        }

        /**
         * Fills one row with the verified badge, image, community name, layout with area, and
         * price. The address and confirm views are always hidden in this list.
         */
        private void bindHouseItem(ViewHolder viewHolder, final House house) {
            if (house.isVerified()) {
                viewHolder.ivMarkReal.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivMarkReal.setVisibility(View.GONE);
            }

            ImageLoader.getInstance().displayImage(house.getHouseImage(), viewHolder.ivHouseItemImage,
                CustomerApplication.getHouseImageConfig().getDisplayOptions());

            String cellname = house.getCellName();
            if (!TextUtils.isEmpty(cellname)) {
                viewHolder.tvHouseItemName.setText(cellname);
            } else {
                viewHolder.tvHouseItemName.setText("");
            }

            //戸型 +面积
            String flatnameArea = house.getFlatName() + (house.getArea() == null ? "" : Toolkit.formatDistance(house.getArea()) + "平米");
            // The description joins the flat name with the formatted area and a square-metre
            // suffix. A null area adds nothing, so only the flat name shows.
            if (!TextUtils.isEmpty(flatnameArea)) {
                viewHolder.tvHouseItemDescription.setText(flatnameArea);
            } else {
                viewHolder.tvHouseItemDescription.setText("");
            }

            viewHolder.tvHouseItemAddress.setVisibility(View.GONE);

            // A null or non-positive price shows "--" instead of a formatted number.
            if(house.getHousePrice() != null && house.getHousePrice() > 0){
                viewHolder.tvHouseItemPrice.setText(Toolkit.formatDistance(house.getHousePrice()));
            }else{
                viewHolder.tvHouseItemPrice.setText("--");
            }

            viewHolder.tvConfirm.setVisibility(View.GONE);
        }

        /**
         * Holds one row's widgets. Its constructor binds them from the row view, so a holder is
         * built once for each inflated row and reused while that row is recycled.
         */
        class ViewHolder {
            @Bind(R.id.cb_checkbox)
            CheckBox cbCheckbox;
            @Bind(R.id.iv_house_item_image)
            ImageView ivHouseItemImage;
            @Bind(R.id.iv_mark_real)
            ImageView ivMarkReal;
            @Bind(R.id.tv_house_item_name)
            TextView tvHouseItemName;
            @Bind(R.id.tv_house_item_description)
            TextView tvHouseItemDescription;
            @Bind(R.id.tv_house_item_address)
            TextView tvHouseItemAddress;
            @Bind(R.id.ll_house_detail)
            LinearLayout llHouseDetail;
            @Bind(R.id.tv_house_item_price)
            TextView tvHouseItemPrice;
            @Bind(R.id.tv_confirm)
            TextView tvConfirm;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
