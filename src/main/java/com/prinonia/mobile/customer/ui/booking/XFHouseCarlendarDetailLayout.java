/*
 * A compound view that holds the booking form: the property title, price, optional room detail,
 * offer list, login inputs or the user's phone, a consent check row and the submit button. The
 * constructor inflates the form into itself, and onFinishInflate looks up its children. updates
 * then sets them from the caller's data and stores the callback. eventType is set by updates and
 * isClick by the check row. When the button is tapped, users who are not logged in have their
 * phone and code checked first, and then the callback receives the phone, code, an empty user
 * name, isClick and eventType.
 */
package com.prinonia.mobile.customer.ui.booking;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.prinonia.mobile.NewHouseSDK;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.types.PromotionOption;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.InputTools;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

public class XFHouseCarlendarDetailLayout extends RelativeLayout implements View.OnClickListener {
    LinearLayout ll_group_buying_item, ll_promo_detail, ll_check, ll_show_phone;
    TextView tv_title, tv_price, tv_housePriceUint, tv_room_detail, tv_show_phone, tv_waring_default;
    XFLoginModuleLayout xfLoginModuleLayout;
    XFHouseCarlendarPromoListLayout xfHouseCarlendarPromoListLayout;
    Activity mActivity;
    LayoutInflater mLayoutInflater;
    Button btn_calendar;
    ImageView iv_check;
    RelativeLayout rl_car;

    int mScreenWidth, mScreenHeight;
    DisplayImageOptions mOptions;
    /**
     * eventType is 1, or 3 when updates gets type 2; isClick is 1 while the check row is selected
     * and 0 otherwise.
     */
    int eventType = 0, isClick = 0;
    IsendCalendarRequest isendCalendarRequest;

    /**
     * Implemented by the hosting screen to receive the submit action.
     */
    public interface IsendCalendarRequest {
        public void sendCalendarRequest(String phone, String code, String userName, int isClick, int eventType);
    }

    public XFHouseCarlendarDetailLayout(Context context) {
        super(context);
        init(context);
    }

    public XFHouseCarlendarDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The context must be an Activity or this cast throws ClassCastException.
        mActivity = (Activity) context;
        mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot false and then calling addView adds the form exactly once
        // while still using this parent for its layout params.
        RelativeLayout view = (RelativeLayout) mLayoutInflater.inflate(R.layout.xf_calendar_check_detail_layout,
                this, false);
        addView(view);
        WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth = windowManager.getDefaultDisplay().getWidth();
        mScreenHeight = windowManager.getDefaultDisplay().getHeight();

        mOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_hxdetails) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.bg_hxdetails)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.bg_hxdetails) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .build();// 创建配置过的DisplayImageOption对象
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are looked up only here, and Android calls this only when the view is inflated
        // from XML, so updates depends on that path.
        initViews();
    }

    private void initViews() {
        ll_group_buying_item = (LinearLayout) findViewById(R.id.ll_group_buying_item);
        ll_promo_detail = (LinearLayout) findViewById(R.id.ll_promo_detail);
        tv_title = (TextView) findViewById(R.id.tv_building);
        tv_price = (TextView) findViewById(R.id.tv_housePrice);
        ll_check = (LinearLayout) findViewById(R.id.ll_check);
        btn_calendar = (Button) findViewById(R.id.btn_calendar);
        tv_housePriceUint = (TextView) findViewById(R.id.housePriceUint);
        iv_check = (ImageView) findViewById(R.id.iv_check);
        tv_room_detail = (TextView) findViewById(R.id.tv_room_detail);
        rl_car = (RelativeLayout) findViewById(R.id.rl_car);
        xfHouseCarlendarPromoListLayout = (XFHouseCarlendarPromoListLayout) findViewById(R.id.xf_carlendar_promo);
        xfLoginModuleLayout = (XFLoginModuleLayout) findViewById(R.id.login_container);
        tv_show_phone = (TextView) findViewById(R.id.tv_show_phone);
        tv_waring_default = (TextView) findViewById(R.id.tv_waring_default);
        ll_show_phone = (LinearLayout) findViewById(R.id.ll_show_phone);
        btn_calendar.setOnClickListener(this);
        ll_check.setOnClickListener(this);
    }

    /**
     * @param promotionOptionList 楼盘优惠
     * @param houseId             房源ID
     * @param houseName           房源名称
     * @param price               房源价格
     * @param type                为2时显示户型信息，价格按起价显示
     * @param roomDetail          房源户型信息，type为2时显示
     * @param mEventType 10：抢独家优惠，其余为看房预约
     */
    public void updates(IsendCalendarRequest isendCalendarRequest, List<PromotionOption> promotionOptionList, long houseId, String houseName, String price,
                        int type, String roomDetail, boolean isCar, int mEventType) {
        // The room detail is hidden first so that a repeated call with a type other than 2 hides
        // it again.
        tv_room_detail.setVisibility(View.GONE);
        // 10 is the same value as the activity's EVENT_TYPE_PROMOTION and switches the button to
        // the wording for claiming an offer.
        if (mEventType == 10) {
            btn_calendar.setText("立即获取");
        } else {
            btn_calendar.setText("立即预约");
        }
        // Type 2 sends event page 3 and shows the room detail; any other type sends 1.
        if (type == 2) {
            eventType = 3;
            tv_room_detail.setVisibility(View.VISIBLE);
            tv_room_detail.setText(roomDetail);
        } else {
            eventType = 1;
        }
        this.isendCalendarRequest = isendCalendarRequest;
        tv_title.setText(houseName);
        // Logged-in users see the default warning instead of the login inputs; otherwise the
        // keyboard is opened on a timer.
        if (NewHouseSDK.getInstance().isLogin()) {
            xfLoginModuleLayout.setVisibility(View.GONE);
            tv_waring_default.setVisibility(View.VISIBLE);
        } else {
            InputTools.timerShowKeyboard(tv_price);//等待画面渲染完毕
        }
        // The list starts hidden, and the checks below decide whether to show it.
        xfHouseCarlendarPromoListLayout.setVisibility(View.GONE);
        if (promotionOptionList == null || promotionOptionList.size() <= 0) {
            ll_promo_detail.setVisibility(View.GONE);
        } else {

            // More than 2 offers show the list unless type is 2, and more than 3 show it for any
            // type. For example, 3 offers with type 2 fall through to the loop, and if all of them
            // are "dai" the list stays hidden.
            if (promotionOptionList.size() > 2 && type != 2) {
                xfHouseCarlendarPromoListLayout.setVisibility(View.VISIBLE);
            } else if (promotionOptionList.size() > 3) {
                xfHouseCarlendarPromoListLayout.setVisibility(View.VISIBLE);
            } else {
                // With few offers the list is shown only if some offer is a displayable type;
                // chou, dai, and hongbao under type 2 are skipped, and once made visible the later
                // items change nothing.
                for (PromotionOption promotionOption : promotionOptionList) {
                    if ("chou".equals(promotionOption.getType())) {
                        continue;
                    }
                    if ("dai".equals(promotionOption.getType())) {
                        continue;
                    }
                    if ("hongbao".equals(promotionOption.getType()) && type == 2) {
                        continue;
                    }
                    xfHouseCarlendarPromoListLayout.setVisibility(View.VISIBLE);
                }
            }
            // The list is filled only when one of the rules above made it visible.
            if (xfHouseCarlendarPromoListLayout.getVisibility() == View.VISIBLE) {
                xfHouseCarlendarPromoListLayout.updates(promotionOptionList, type);
            }
        }

        // The phone row replaces the list only for logged-in users; the number is filled only when
        // a user object exists.
        if (xfHouseCarlendarPromoListLayout.getVisibility() == View.GONE && NewHouseSDK.getInstance().isLogin()) {
            ll_show_phone.setVisibility(View.VISIBLE);
            if (NewHouseSDK.getInstance().getUser() != null) {
                tv_show_phone.setText("手机号码  " + NewHouseSDK.getInstance().getUser().getUserMobile());
            }
        }
        updatePriceViews(price, type);
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the tracking library before handling it.
        NBSEventTrace.onClickEvent(v);
        if (v.equals(btn_calendar)) {
            onBookingViewClicked();
        } else if (v.equals(ll_check)) {
            // Flips the selected state of the check icon, and isClick follows it.
            iv_check.setSelected(!iv_check.isSelected());
            isClick = iv_check.isSelected() ? 1 : 0;
        }
    }

    /**
     * 点击预约键
     */
    private void onBookingViewClicked() {
        // Logged-in users skip the phone and code checks.
        if (!NewHouseSDK.getInstance().isLogin()) {
            onConfirmViewClicked();
        } else {
            requestCalendar();
        }
    }

    /**
     * 校验手机号和验证码后发出请求
     */
    private void onConfirmViewClicked() {
        String phone = xfLoginModuleLayout.getPhone();
        String code = xfLoginModuleLayout.getCode();
        // Checks run in order and stop at the first failure with a toast. The phone passes when
        // its trimmed length is 11 or when isMobileNumber accepts it, and the code must be exactly
        // 6 characters, untrimmed.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(mActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (phone.trim().length() != 11 && !AndroidUtils.isMobileNumber(phone.trim())) {
            Toast.makeText(mActivity, "手机号格式不正确", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(code)) {
            Toast.makeText(mActivity, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (code.length() != 6) {
            Toast.makeText(mActivity, "验证码格式不正确", Toast.LENGTH_SHORT).show();
        } else {
            requestCalendar();
        }
    }

    /**
     * 发出请求
     */
    private void requestCalendar() {
        // Until updates has stored a callback, a tap does nothing. The user name sent from here is
        // always empty.
        if (isendCalendarRequest != null) {
            isendCalendarRequest.sendCalendarRequest(xfLoginModuleLayout.getPhone(), xfLoginModuleLayout.getCode(), "", isClick, eventType);
        }
    }

    /**
     * A parsed value of 0 shows the "price to be decided" text and hides the unit. For type 2,
     * 8000 is shown with a "from" unit, while 15000 is divided down to 1.5 and gets the
     * "ten-thousand, from" unit.
     */
    private void updatePriceViews(String price, int type) {
        final float housePrice = AndroidUtils.parseFloatTextSafely(price);
        if (housePrice == 0.0f) {
            tv_housePriceUint.setVisibility(View.GONE);
            tv_price.setText("售价待定");
        } else {
            if (type == 2) {
                if (housePrice < 10000) {
                    tv_price.setText(AndroidUtils.subZeroAndDot(AndroidUtils.formatFloatValueFriendly(housePrice)));
                    tv_housePriceUint.setText("起");
                } else {
                    tv_price.setText(AndroidUtils.subZeroAndDot(AndroidUtils.formatFloatValueFriendly(housePrice / 10000.0f)));
                    tv_housePriceUint.setText("万起");
                }
            } else {
                // For other types the raw string is shown with its "万" characters removed, so
                // "120万" displays "120"; the unit view is left unchanged.
                price = price.replace("万", "");
                tv_price.setText(price);
            }

        }
    }

}
