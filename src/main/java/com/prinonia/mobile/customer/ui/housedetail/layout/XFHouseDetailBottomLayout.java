/*
 * Runs the bottom action bar of the new-house detail screens, filled from either a whole-estate
 * result or a house-type result, and handles four taps: follow, contact, discount notice and
 * booking. The constructors inflate the bar's layout and onFinishInflate then finds the child
 * views and sets this as their click listener, so an updateViews overload must run only after
 * that, since both write to those views. The chosen overload sets mType (1 for estate, 2 for house
 * type), which steers the follow, discount and booking handlers, and mEventType, which picks the
 * booking label and analytics event. Follow state lives in mIsCollect, flipped to its target
 * before the follow dialog opens and flipped back when the dialog reports failure, error or
 * cancel. Phone numbers gathered by updateViews feed either a picker dialog or a one-number call
 * dialog.
 */
package com.prinonia.mobile.customer.ui.housedetail.layout;

import android.content.Context;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.dialog.AuthCodeDialog;
import com.prinonia.mobile.customer.dialog.CommonDialog;
import com.prinonia.mobile.customer.dialog.FollowDialog;
import com.prinonia.mobile.customer.dialog.UnFollowDialog;
import com.prinonia.mobile.customer.dialog.XFChoosePhonerDialog;
import com.prinonia.mobile.customer.net.types.HouseDetailOutOption;
import com.prinonia.mobile.customer.net.types.HouseTypeDetailOutOption;
import com.prinonia.mobile.customer.net.types.Phone400Option;
import com.prinonia.mobile.customer.net.types.PromotionOption;
import com.prinonia.mobile.customer.ui.booking.ACT_NewHouseCalendarDetail;
import com.prinonia.mobile.customer.ui.housedetail.XFHouseDetailActivity;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.WeakReferenceHandler;
import com.prinonia.mobile.customer.util.analytics.MobclickAgentUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class XFHouseDetailBottomLayout extends LinearLayout implements View.OnClickListener, CommonDialog.OnMyDialogClickListener, XFChoosePhonerDialog.OnItemClickedListener {
    long houseId;
    /**
     * Value 1 shows the followed icon and any other value the normal one; during a follow request
     * it already holds the state the user asked for, not the confirmed one.
     */
    int mIsCollect;
    /**
     * Passed to CommonDialog as its request code; it shares the value 0x01 with
     * MSG_HOUSE_COLLECT_SUCCEED without clashing, because one travels through dialog callbacks and
     * the other through msg.what.
     */
    private static final int REQUEST_SINGLE_PHONE_DIALOG = 0x01;

    /**
     * Message codes switched on by CustomHandler; obtainMessage packs a code with its payload,
     * such as an error text for the failed cases.
     */
    private static final int MSG_HOUSE_COLLECT_SUCCEED = 0x01;
    private static final int MSG_HOUSE_COLLECT_FAILED = 0x02;

    private static final int MSG_BOOKING_SUCCED = 0x05;
    private static final int MSG_BOOKING_FAILED = 0x06;

    private TextView mFocusText;
    private TextView mContactText;
    private TextView mDiscountText;
    private Button mBookingText;
    private LinearLayout mDiscountContainer;

    private LinearLayout mFocusContainer;
    private LinearLayout mContactContainer;
    private LinearLayout mFunctionContainer;
    /**
     * Holds the constructor context after its cast in init, and is used for dialogs, toasts,
     * analytics calls and navigation.
     */
    FragmentActivity mActivity;
    private ImageView mFocus;
    private ImageView mContact;
    private ImageView mDiscount;

    private LayoutInflater mLayoutInflater;
    private CustomHandler mHandler;

    public XFHouseDetailBottomLayout(Context context) {
        super(context);
        init(context);
    }

    public XFHouseDetailBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initViews();
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Taps for which AndroidUtils.isFastClick returns true are dropped; the rest are routed by
        // identity comparison against the four views stored in initViews.
        if (!AndroidUtils.isFastClick()) {
            if (view == mFocusContainer) {
                onFocusViewClicked();
            } else if (view == mContactContainer) {
                onContactViewClicked();
            } else if (view == mBookingText) {
                onBookingViewClicked();
            } else if (view == mDiscountContainer) {
                onDiscountViewClicked();
            }
        }
    }

    /**
     * Created empty in init and appended to by each updateViews call; it is not cleared in this
     * class.
     */
    private List<Phone400Option> mPhoneList;
    private String mHouseName;
    private String mFullName;
    private String price;
    private List<PromotionOption> promotionOptionList;
    /**
     * 1 marks estate data and 2 house-type data; it stays 1 until an updateViews overload runs.
     */
    private int mType = 1;
    /**
     * Set only by the house-type overload, so on a fresh view showing an estate it stays 0 when
     * passed to the booking screen.
     */
    private long mRoomTypeId;
    private String room_detail;

    private HouseDetailOutOption mHouseDetailOutOption;
    /**
     * 10 keeps the discount-style booking; the estate overload may set 8 and the house-type path
     * 3, and onBookingViewClicked treats any value other than 10 as a viewing booking.
     */
    private int mEventType = 10;

    @Override
    public void onItemClicked(Phone400Option phone) {
        // Called by the picker dialog from showChoosePhone with the number the user chose.
        call(phone.getPhone());
    }

    @Override
    public void onClickOk(int requestCode, Object folder) {
        // folder is the tag that showSinglePhoneDialog attached to the dialog, so the cast to
        // Phone400Option matches; a null tag means nothing is dialled.
        if (folder != null) {
            call(((Phone400Option) folder).getPhone());
        }
    }

    @Override
    public void onClickCancel(int requestCode, Object folder) {
    }

    /**
     * Needs initViews to have run already, because it writes to mFocus and mBookingText.
     */
    public void updateViews(HouseDetailOutOption data) {
        mType = 1;
        mHouseDetailOutOption = data;
        mIsCollect = mHouseDetailOutOption.getIsCollect();
        houseId = mHouseDetailOutOption.getHouseId();
        mHouseName = mHouseDetailOutOption.getHouseName();
        mFullName = mHouseName;
        price = mHouseDetailOutOption.getHousePrice();
        promotionOptionList = mHouseDetailOutOption.getPromotions();
        if (mIsCollect == 1) {
            mFocus.setImageResource(R.drawable.iv_collect_press);
        } else {
            mFocus.setImageResource(R.drawable.iv_collect_normal);
        }

        if (data.getPhones() != null && data.getPhones().isEmpty() == false) {
            mPhoneList.addAll(data.getPhones());
        }

        // Only when promotions and coupons are both null or empty does the event become 8;
        // otherwise mEventType keeps its earlier value, which is 10 on a fresh view.
        if ((data.getPromotions() == null || data.getPromotions().isEmpty()) && (data.getCoupons() == null || data.getCoupons().isEmpty())) {
            mEventType = 8;
            mBookingText.setText("预约看房");
        }
    }

    /**
     * Turns the focus slot into a link to the estate page and the discount slot into a
     * special-price notice; for example, standard name "A" and area 89 give room_detail "A 89".
     */
    public void updateViews(HouseTypeDetailOutOption data) {
        mType = 2;
        houseId = data.getHouseId();
        mRoomTypeId = data.getId();
        mHouseName = data.getHouseName();
        mFullName = mHouseName + data.getHouseTypeName();
        room_detail = data.getStandardName() + " " + data.getArea();
        price = data.getAmount();
        promotionOptionList = data.getPromotions();
        mFocusText.setText("楼盘");
        mFocus.setImageResource(R.drawable.ic_house_monitor);
        mDiscountText.setText("特价通知");
        mDiscount.setImageResource(R.drawable.ic_discount_monitor);

        if (data.getPhones() != null && data.getPhones().isEmpty() == false) {
            mPhoneList.addAll(data.getPhones());
        }
        // Any promotion or coupon keeps the discount style (event 10), unless setGrouponStyple
        // decides otherwise from the promotions. With neither, the bar falls back to a viewing
        // appointment with event 3.
        if (data.getPromotions() != null && data.getPromotions().isEmpty() == false) {
            setGrouponStyple();
        } else if (data.getCoupons() == null || data.getCoupons().isEmpty()) {
            mEventType = 3;
            mBookingText.setText("预约看房");
        }
    }

    /**
     * Falls back to a viewing appointment only when every promotion has the type chou, dai or
     * hongbao. For example, with three promotions of types chou, hongbao and car, index is 2 and
     * not 3, so mEventType stays unchanged. An empty or null list also falls back.
     */
    private void setGrouponStyple() {
        // 设置是否是团购样式
        if (promotionOptionList != null && promotionOptionList.size() > 0) {
            // Counts promotions whose type is one of the three listed values; any other type, null
            // included, leaves the count short of the list size.
            int index = 0;
            for (PromotionOption promotionOption : promotionOptionList) {
                if ("chou".equals(promotionOption.getType()) || "dai".equals(promotionOption.getType())
                        || "hongbao".equals(promotionOption.getType())) {
                    index++;
                }
            }
            if (index > 0 && index == promotionOptionList.size()) {
                mEventType = 3;
                mBookingText.setText("预约看房");
            }
        } else {
            mEventType = 3;
            mBookingText.setText("预约看房");
        }
    }

    private void init(Context context) {
        // The context must be a FragmentActivity instance, or this cast throws. Both constructors come through
        // here.
        mActivity = (FragmentActivity) context;
        mPhoneList = new ArrayList<>();
        mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated root is added as this bar's single child, not attached during inflation, so
        // initViews later finds the buttons inside it.
        addView((LinearLayout) mLayoutInflater.inflate(R.layout.xf_house_detail_bottom_layout, this, false));
        mHandler = new CustomHandler(this);
    }

    /**
     * Reached only through onFinishInflate, which Android calls after XML inflation; a bar built
     * in code with a constructor alone keeps these fields null.
     */
    private void initViews() {
        mFunctionContainer = (LinearLayout) this.findViewById(R.id.functionContainer);

        mFocusContainer = (LinearLayout) this.findViewById(R.id.focusContainer);
        mFocus = (ImageView) this.findViewById(R.id.focus);
        mFocusText = (TextView) this.findViewById(R.id.focusText);

        mContactContainer = (LinearLayout) this.findViewById(R.id.contactContainer);
        mContact = (ImageView) this.findViewById(R.id.contact);
        mContactText = (TextView) this.findViewById(R.id.contactText);
        mDiscountContainer = (LinearLayout) this.findViewById(R.id.discountContainer);
        mDiscount = (ImageView) this.findViewById(R.id.discount);
        mDiscountText = (TextView) this.findViewById(R.id.discountText);
        mBookingText = (Button) this.findViewById(R.id.bookingText);

        mFocusContainer.setOnClickListener(this);
        mContactContainer.setOnClickListener(this);
        mDiscountContainer.setOnClickListener(this);
        mBookingText.setOnClickListener(this);
    }

    /**
     * For estates this toggles follow state, with a network check first; for house types it opens
     * the parent estate's detail page.
     */
    private void onFocusViewClicked() {
        if (mType == 1) {
            if (!AndroidUtils.isNetworkValid(mActivity)) {
                toShowNetErrorToast();
            } else {
                // Flips before the request so requestHouseCollect can read the target: a current 0
                // becomes 1, which opens the follow dialog.
                mIsCollect = ((mIsCollect == 1) ? 0 : 1);
                requestHouseCollect();
            }
        } else {
            XFHouseDetailActivity.redirectTo(mActivity, houseId, mHouseName);
        }
    }

    private void onContactViewClicked() {
        // With no numbers the tap does nothing, with one it asks for confirmation, and with two or
        // more it shows a picker.
        if (null != mPhoneList && !mPhoneList.isEmpty()) {
            if (mPhoneList.size() > 1) {
                showChoosePhone();
            } else {

                showSinglePhoneDialog(mPhoneList.get(0));
            }
        }
    }

    /**
     * Both branches need a network; mType picks the PROMOTION or DISCOUNT follow type and the
     * analytics names, and a successful response logs the matching succeed event.
     */
    private void onDiscountViewClicked() {
        if (!AndroidUtils.isNetworkValid(mActivity)) {
            toShowNetErrorToast();
        } else {
            AuthCodeDialog dialog;
            if (mType == 1) {
                MobclickAgentUtils.onCommonUsageEvent(mActivity, "xf_Hui", houseId);
                dialog = new FollowDialog(mActivity, "优惠通知我", "优惠消息会通过短信及推送消息通知您", null, houseId, FollowDialog.FollowType.PROMOTION);
                dialog.addActionUIDataListener(new OperationUIDataListener("xf_Hui_succeed"));
            } else {
                MobclickAgentUtils.onCommonUsageEvent(mActivity, "xf_Tspecial", houseId);
                dialog = new FollowDialog(mActivity, "特价通知我", "特价消息会通过短信及推送消息通知您", null, houseId, FollowDialog.FollowType.DISCOUNT);
                dialog.addActionUIDataListener(new OperationUIDataListener("xf_Tspecial_succeed"));
            }
            dialog.show();
        }
    }

    private void requestHouseCollect() {
        MobclickAgentUtils.onCommonUsageEvent(mActivity, "xf_follow", houseId);
        AuthCodeDialog dialog;
        // mIsCollect holds the target here, so 0 means the user is unfollowing and gets the
        // unfollow dialog.
        if (mIsCollect == 0) {
            dialog = new UnFollowDialog(mActivity, "取消关注", "取消楼盘会消息通过短信及推送消息通知您", null, houseId, FollowDialog.FollowType.HOUSE);
        } else {
            dialog = new FollowDialog(mActivity, "关注", "楼盘消息会通过短信及推送消息通知您", null, houseId, FollowDialog.FollowType.HOUSE);
        }

        final AuthCodeDialog.OnActionUIDataListener listener = new AuthCodeDialog.OnActionUIDataListener() {
            @Override
            public void onResponse(Object o, String returnMsg, String jsonResult) {
                // Since mIsCollect already holds the target, 1 here means a follow just succeeded
                // and 0 an unfollow.
                if (mIsCollect == 1) {
                    MobclickAgentUtils.onCommonUsageEvent(mActivity, "xf_follow_succeed", houseId);
                } else {
                    MobclickAgentUtils.onCommonUsageEvent(mActivity, "xf_follow_cancelled", houseId);
                }
                updateCollectState();
            }

            @Override
            public void onFail(Object o, String returnMsg, String jsonResult) {
                // A failed request restores the previous state; onError and a cancel tap revert
                // the same way, while confirm does nothing because the outcome arrives through
                // this listener.
                mIsCollect = (mIsCollect == 0 ? 1 : 0);
            }

            @Override
            public void onError(VolleyError volleyError) {
                mIsCollect = (mIsCollect == 0 ? 1 : 0);
            }
        };
        final AuthCodeDialog.OnMyDialogClickListener clickListener = new AuthCodeDialog.OnMyDialogClickListener() {
            @Override
            public void onClickConfirm() {

            }

            @Override
            public void onClickCancel() {
                mIsCollect = (mIsCollect == 0 ? 1 : 0);
            }
        };
        dialog.addActionUIDataListener(listener);
        dialog.setOnMyDialogClickListener(clickListener);
        dialog.show();
    }

    /**
     * Public so the icon can be redrawn from outside; it reflects whatever mIsCollect holds at
     * call time.
     */
    public void updateCollectState() {
        if (mIsCollect == 1) {
            mFocus.setImageResource(R.drawable.iv_collect_press);
        } else {
            mFocus.setImageResource(R.drawable.iv_collect_normal);
        }
    }

    private void onBookingViewClicked() {
        // For example, mEventType 10 with mType 2 gives "xf_Tfavourable", while mEventType 8 with
        // mType 1 gives "xf_Hshowings".
        String bookingEvent = ((mEventType == 10) ?
                ((mType == 1) ? "xf_Hfavourable" :
                        "xf_Tfavourable") : ((mType == 1) ? "xf_Hshowings" : "xf_Tshowings"));
        MobclickAgentUtils.onCommonUsageEvent(mActivity, bookingEvent, houseId);
        boolean hasCar = false;
        // The mType check comes first so mHouseDetailOutOption, which only the estate overload
        // sets, is not read for house-type data.
        if (mType == 1 && mHouseDetailOutOption.getFddSpecial() != null) {
            for (PromotionOption promotionOption : mHouseDetailOutOption.getFddSpecial()) {
                if ("car".equals(promotionOption.getType())) {
                    hasCar = true;
                    break;
                }
            }
        }

        // For estate data, mRoomTypeId and room_detail are sent as they stand, 0 and null on a
        // fresh view.
        ACT_NewHouseCalendarDetail.redirectTo(mActivity, houseId, mRoomTypeId, mFullName, promotionOptionList, price, mType, room_detail, mEventType, hasCar);
    }

    private void showChoosePhone() {
        XFChoosePhonerDialog dialog = new XFChoosePhonerDialog(mActivity, mPhoneList);
        // The picker cannot be dismissed by the back key or an outside touch.
        dialog.setCancelable(false);
        dialog.setOnItemClickedListener(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showSinglePhoneDialog(Phone400Option phone) {
        // This layout is the listener, and the tag set below carries the phone to onClickOk.
        CommonDialog dialog = new CommonDialog(mActivity, REQUEST_SINGLE_PHONE_DIALOG, this);
        dialog.setTitle(fommatTelTextFriendly(phone.getPhone()));
        dialog.setTag(phone);
        dialog.setPositiveButton("呼叫");
        dialog.show();
    }

    /**
     * Holds the layout through a weak reference; handleMessage maps each code to a UI step, and
     * the failed-follow case both reverts mIsCollect and shows the text in msg.obj.
     */
    private class CustomHandler extends WeakReferenceHandler<XFHouseDetailBottomLayout> {

        public CustomHandler(XFHouseDetailBottomLayout referencedObject) {
            super(referencedObject);
        }

        @Override
        protected void handleMessage(XFHouseDetailBottomLayout reference, Message msg) {
            switch (msg.what) {
                case MSG_HOUSE_COLLECT_SUCCEED:

                    updateCollectState();
                    break;
                case MSG_HOUSE_COLLECT_FAILED:
                    // Undoes the optimistic flip so the stored state matches the icon that was
                    // last drawn.
                    mIsCollect = (mIsCollect == 0 ? 1 : 0);
                    toShowToast((String) msg.obj);
                    break;
                case MSG_BOOKING_SUCCED:
                    toShowToast("恭喜您报名成功！我们将在最短的时间内联系您！");
                    break;
                case MSG_BOOKING_FAILED:
                    toShowToast((String) msg.obj);
                    break;
            }
        }
    }

    private void toShowNetErrorToast() {
        toShowToast("当前网络不可用");
    }

    private void toShowToast(String text) {
        Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Message.obtain takes a pooled Message, so each call fills what and obj afresh before handing
     * it on.
     */
    private Message obtainMessage(int what, Object object) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = object;
        return message;
    }

    /**
     * Logs its event only when the dialog reports a successful response; failures and errors add
     * no analytics.
     */
    private class OperationUIDataListener implements AuthCodeDialog.OnActionUIDataListener {
        String event;

        public OperationUIDataListener(String event) {
            this.event = event;
        }

        @Override
        public void onResponse(Object o, String returnMsg, String jsonResult) {
            MobclickAgentUtils.onCommonUsageEvent(mActivity, event, houseId);
        }

        @Override
        public void onFail(Object o, String returnMsg, String jsonResult) {
        }

        @Override
        public void onError(VolleyError volleyError) {
        }
    }

    /**
     * Replaces both full-width and ASCII commas, for example "4001234567,890" becomes
     * "4001234567转890"; null or empty input yields "".
     */
    private String fommatTelTextFriendly(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            return text.replace("，", "转").replace(",", "转");
        }
    }

    /**
     * Any exception from AndroidUtils.call becomes a short toast instead of crashing the screen.
     */
    private void call(String phone) {
        try {
            AndroidUtils.call(mActivity, phone);
        } catch (Exception e) {
            toShowToast("电话号码错误，无法拨通");
        }
    }

    /**
     * Lets callers read the booking mode decided by the last updateViews call.
     */
    public int getEventType() {
        return mEventType;
    }
}
