/*
 * Shows a booking screen for one property, either to claim a property offer or to book a viewing,
 * and sends the booking to the server. The launching intent's extras are read into fields first,
 * and from them the title and result texts are picked. The embedded XFHouseCarlendarDetailLayout
 * is filled from those fields. Its button calls back into sendCalendarRequest, which either hands
 * the phone and code to the inherited login step or goes straight to sendRequest. A successful
 * request opens the success screen and closes this one; a failed one shows a toast and keeps the
 * form open.
 */
package com.prinonia.mobile.customer.ui.booking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.prinonia.mobile.NewHouseSDK;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.activity.base.BaseActivityForBusinessLogin;
import com.prinonia.mobile.customer.net.ServerController;
import com.prinonia.mobile.customer.net.types.CustomerManagerOption;
import com.prinonia.mobile.customer.net.types.HouseSubscribeInOption;
import com.prinonia.mobile.customer.net.types.PromotionOption;
import com.prinonia.mobile.customer.net.types.SubscribeOutOption;
import com.prinonia.mobile.customer.ui.ACT_RequestSucess;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.analytics.MobclickAgentUtils;
import com.prinonia.mobile.library.volley.framwork.BaseUIDataListener;

import java.io.Serializable;
import java.util.List;

/**
 * Implements the layout's callback so the booking button in the embedded form ends up in
 * sendCalendarRequest here.
 */
public class ACT_NewHouseCalendarDetail extends BaseActivityForBusinessLogin implements XFHouseCarlendarDetailLayout.IsendCalendarRequest {
    // 以下为传递进该Activity的参数key
    public static final String PARAM_ID = "ID";
    public static final String PARAM_NAME = "NAME";
    public static final String PARAM_PROMO = "PROMO_LIST";
    public static final String PARAM_PRICE = "PRICE";

    public static final String PARAM_USER = "USER_ENTITY";
    public static final String PARAM_HOUSE_ROOM_ID = "ROOM_ID";
    public static final String PARAM_EVENT_TYPE = "eventType";

    /**
     * Only EVENT_TYPE_PROMOTION is compared in this class, and it is also the default when the
     * extra is missing; every other value is handled as a viewing booking.
     */
    public static final int EVENT_TYPE_ROOM_BOOKING = 3;
    public static final int EVENT_TYPE_HOUSE_BOOKING = 8;/*看房预约*/
    public static final int EVENT_TYPE_PROMOTION = 10;/*楼盘优惠*/
    public static final int EVENT_TYPE_CAR = 9;/*专车预约*/
    /**
     * Holds the tag returned by the server controller for the request that was last sent.
     */
    String requestTag;
    int mEventType;
    /**
     * Passed through from the caller: 2 makes the layout show roomDetail and a starting price, and
     * 1 selects the "H" analytics keys while any other value selects the "T" keys.
     */
    int type;
    /**
     * The success and failure texts start as the offer wording; initIntent replaces them with
     * booking wording for every other event type.
     */
    private String roomDetail, houseName, mTipsSucceed = "成功抢到该楼盘优惠!", price, mTitle;
    String mTipsFailed = "楼盘优惠失败!";

    XFHouseCarlendarDetailLayout ll_calendar;
    boolean isCar;
    long houseId;
    private long house_room_id;
    List<PromotionOption> promotionOptionList;

    /**
     * The extra keys written here must match those read in initIntent; "type", "room_detail" and
     * "isCar" are literal keys, not constants. The cast throws ClassCastException if the list's
     * class is not Serializable.
     */
    public static void redirectTo(Context context, long houseId, long house_room_id, String houseName, List<PromotionOption> promotionOptionList,
                                  String price, int type, String roomDetail, int mEventType, boolean is_car) {
        Intent intent = new Intent();
        intent.putExtra(PARAM_ID, houseId);
        intent.putExtra(PARAM_NAME, houseName);
        intent.putExtra(PARAM_PRICE, price);
        intent.putExtra("type", type);
        intent.putExtra("room_detail", roomDetail);
        intent.putExtra(PARAM_HOUSE_ROOM_ID, house_room_id);
        intent.putExtra("isCar", is_car);
        intent.putExtra(PARAM_EVENT_TYPE, mEventType);
        intent.putExtra(PARAM_PROMO, (Serializable) promotionOptionList);
        intent.setClass(context, ACT_NewHouseCalendarDetail.class);
        context.startActivity(intent);
    }

    /**
     * Missing extras fall back to 0 for the ids and type, false for isCar, and the offer event
     * type; the title and texts are chosen from the resulting event type.
     */
    private void initIntent(Intent intent) {
        houseId = intent.getLongExtra(PARAM_ID, 0);
        houseName = intent.getStringExtra(PARAM_NAME);
        promotionOptionList = (List<PromotionOption>) intent.getSerializableExtra(PARAM_PROMO);
        price = intent.getStringExtra(PARAM_PRICE);
        type = intent.getIntExtra("type", 0);
        roomDetail = intent.getStringExtra("room_detail");
        house_room_id = intent.getLongExtra(PARAM_HOUSE_ROOM_ID, 0);
        mEventType = intent.getIntExtra(PARAM_EVENT_TYPE, EVENT_TYPE_PROMOTION);
        isCar = intent.getBooleanExtra("isCar", false);
        if (mEventType == EVENT_TYPE_PROMOTION) {
            mTitle = "抢独家优惠";
        } else {
            mTitle = "预约看房";
            mTipsSucceed = "预约成功";
            mTipsFailed = "预约失败";
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fields are filled before super.onCreate so they are already set when the base class
        // runs its view setup.
        initIntent(getIntent());
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xf_house_calendar_activity;
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(mTitle);
        ll_calendar = (XFHouseCarlendarDetailLayout) findViewById(R.id.ll_calendar);
    }

    @Override
    public void afterViews() {
        super.afterViews();
        setContentFragment();
    }

    private void setContentFragment() {
        // With no id extra houseId is 0, not -1, so only an explicit -1 or a null or empty name
        // closes the screen before the form is filled.
        if (houseId == -1 || TextUtils.isEmpty(houseName)) {
            finish();
            return;
        }
        // Passes this activity as the callback, so the layout's button reaches
        // sendCalendarRequest.
        ll_calendar.updates(this, promotionOptionList, houseId, houseName, price, type, roomDetail, isCar, mEventType);
    }

    @Override
    public void sendCalendarRequest(String phone, String code, String userName, int isClick, int eventType) {
        if (!AndroidUtils.isNetworkValid(mActivity)) {
            toShowToast("当前网络不可用");
            return;
        }
        // The progress popup opens before either branch, and the request listener's onFinish and
        // onFail close it.
        showPop();
        if (!NewHouseSDK.getInstance().isLogin()) {
            // Keeps the values in the inherited params1 and params2 fields while the login
            // broadcast is sent.
            params1 = userName;
            params2 = eventType;
            sendLoginBroadcastReceiver(phone, code);
        } else {
            sendRequest(userName, eventType);
        }
    }

    @Override
    protected void sendRequest(Object... params) {
        // Both values go through toString, so params[1] may be an Integer or a numeric String; a
        // null entry throws NullPointerException, and non-numeric text throws
        // NumberFormatException.
        String userName = params[0].toString();
        int eventPage = Integer.parseInt(params[1].toString());
        HouseSubscribeInOption option = new HouseSubscribeInOption();
        option.setHouseId(houseId);
        option.setCityId(NewHouseSDK.getInstance().getcityId());
        // The phone comes from the logged-in user, not from the number typed into the form.
        option.setPhone(NewHouseSDK.getInstance().getUser().getUserMobile());
        option.setUserName(userName);
        // The room type id is set only when it is positive, so the default 0 from a missing extra
        // leaves it unset.
        if (house_room_id > 0) {
            option.setHouseTypeId(house_room_id);
        }
        option.setEventPage(eventPage);
        // The event page comes from the layout (1, or 3 when type is 2), while the event type is
        // this screen's own mEventType.
        option.setEventType(mEventType);
        requestTag = ServerController.getInstance(getActivity()).requestPostCalendarDetail(option, new BaseUIDataListener<SubscribeOutOption>() {
            @Override
            public void onFinish() {
                dismissPop();
            }

            @Override
            public void onResponse(SubscribeOutOption output, String rawData, String data) {
                super.onResponse(output, rawData, data);
                // For example, an offer claim with type 1 logs "xf_Hfavourable_succeed", and a
                // viewing booking with type 2 logs "xf_Tshowings_succeed".
                String eventKey = "";
                if (mEventType == EVENT_TYPE_PROMOTION) {
                    eventKey = type == 1 ? "xf_Hfavourable_succeed" : "xf_Tfavourable_succeed";
                } else {
                    eventKey = type == 1 ? "xf_Hshowings_succeed" : "xf_Tshowings_succeed";
                }
                MobclickAgentUtils.onCommonUsageEvent(mActivity, eventKey, houseId);

                String specialCarUrl = "";
                CustomerManagerOption mCustomer = null;
                // A null output still opens the success screen, with a null customer manager and
                // no special car extra.
                if (output != null) {
                    mCustomer = output.getCustomerManager();
                    specialCarUrl = output.getSpecialCarUrl();
                }
                Intent intent = new Intent(ACT_NewHouseCalendarDetail.this, ACT_RequestSucess.class);
                intent.putExtra("type", type);
                intent.putExtra(PARAM_EVENT_TYPE, mEventType);
                // The special car URL is added only when it is non-empty.
                if (!TextUtils.isEmpty(specialCarUrl)) {
                    intent.putExtra("specialCar", specialCarUrl);
                }
                intent.putExtra("promo_list", (Serializable) promotionOptionList);
                intent.putExtra("param_customer", mCustomer);
                startActivity(intent);
                // Finishing removes the form from the back stack, so pressing Back on the success
                // screen does not return to it.
                finish();
            }

            @Override
            public void onFail(SubscribeOutOption object, String rawData, String errorMsg) {
                super.onFail(object, rawData, errorMsg);
                dismissPop();
                // The server message overwrites the field itself, so a later failure with no
                // message shows the last server text instead of the default.
                mTipsFailed = AndroidUtils.hasText(errorMsg) ? errorMsg : mTipsFailed;
                Toast.makeText(ACT_NewHouseCalendarDetail.this, mTipsFailed, Toast.LENGTH_SHORT).show();
            }
        });

    }

}
