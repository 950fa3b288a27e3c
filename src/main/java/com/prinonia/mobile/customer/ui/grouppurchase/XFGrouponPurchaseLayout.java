/*
 * Shows a group-purchase sign-up panel: it fills in the title, the price, one row per purchase
 * item and the validity date range, then turns a button tap into a request. Child views are looked
 * up only in onFinishInflate, so the panel must come from XML inflation, and updateViews must run
 * before the button responds because it attaches the click listener. A logged-in user's tap goes
 * straight to requestCalendar; otherwise the phone and code from the login module are checked
 * first. The request is handed to the IsendGroupPurchaseRequest given to setEvent, after a usage
 * event is logged; with no listener set, a tap does nothing.
 */
package com.prinonia.mobile.customer.ui.grouppurchase;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prinonia.mobile.NewHouseSDK;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.types.GroupPurchasesOption;
import com.prinonia.mobile.customer.net.types.PurchaseItemOption;
import com.prinonia.mobile.customer.ui.booking.XFLoginModuleLayout;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.DateFormatUtil;
import com.prinonia.mobile.customer.util.InputTools;
import com.prinonia.mobile.customer.util.analytics.MobclickAgentUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

public class XFGrouponPurchaseLayout extends RelativeLayout implements View.OnClickListener {
    private Activity mActivity;
    private LayoutInflater mLayoutInflater;
    private Resources mResources;
    private long mHouseId;
    private long mHouseTypeId;
    TextView tv_title;
    TextView tv_price;
    TextView tv_room_detail;
    LinearLayout ll_goupon_container;
    LinearLayout ll_goupon;
    TextView tv_housePriceUint;
    Button btn_groupon;
    LinearLayout ll_used_time;
    TextView tv_used_time;
    XFLoginModuleLayout xfLoginModuleLayout;
    TextView tv_waring_default;
    private String mRoomDetail;
    /**
     * Type 2 selects the 万-based price formatting in updatePriceViews, and 1 selects the first of
     * two analytics event names in requestCalendar; any other value gets the non-2 pricing and the
     * second event name.
     */
    private int mType = 1;

    public XFGrouponPurchaseLayout(Context context) {
        super(context);
        init(context);
    }

    public XFGrouponPurchaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The context must be an Activity, or this cast throws ClassCastException; the Activity is
        // also used later for inflating rows and showing toasts.
        mActivity = (Activity) context;
        mLayoutInflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching and then added by hand, so the layout's root RelativeLayout
        // becomes this view's single child with its own layout params.
        RelativeLayout contentView = (RelativeLayout) mLayoutInflater.inflate(
                R.layout.act_groupon_purchase_detail, this, false);
        addView(contentView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the constructor has added contentView, so findViewById can reach the views
        // inside it.
        initViews();
    }

    int mScreenWidth;
    int mScreenHeight;

    private void initViews() {
        tv_title = (TextView) findViewById(R.id.tv_building);
        tv_price = (TextView) findViewById(R.id.tv_housePrice);
        btn_groupon = (Button) findViewById(R.id.btn_groupon);
        tv_housePriceUint = (TextView) findViewById(R.id.housePriceUint);
        tv_room_detail = (TextView) findViewById(R.id.tv_room_detail);
        ll_goupon = (LinearLayout) findViewById(R.id.ll_goupon);
        ll_goupon_container = (LinearLayout) findViewById(R.id.ll_goupon_container);
        ll_used_time = (LinearLayout) findViewById(R.id.ll_used_time);
        tv_used_time = (TextView) findViewById(R.id.tv_used_time);
        xfLoginModuleLayout = (XFLoginModuleLayout) findViewById(R.id.login_container);
        tv_waring_default = (TextView) findViewById(R.id.tv_waring_default);

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {

    }

    public void setEvent(IsendGroupPurchaseRequest isendGroupPurchaseRequest) {
        this.isendGroupPurchaseRequest = isendGroupPurchaseRequest;
    }

    IsendGroupPurchaseRequest isendGroupPurchaseRequest;

    /**
     * Item rows are appended to ll_goupon without clearing it first, so calling this a second time
     * adds a second set of rows.
     */
    public void updateViews(long houseId, long houseTypeId, String name, String roomDetail, String housePrice,
            GroupPurchasesOption groupPurchasesOption, int type) {
        mType = type;
        mHouseId = houseId;
        mHouseTypeId = houseTypeId;
        mRoomDetail = roomDetail;
        // Login state is read only once here for the panel's visibility, but onBookingViewClicked
        // reads it again when the button is tapped.
        if (NewHouseSDK.getInstance().isLogin()) {
            xfLoginModuleLayout.setVisibility(View.GONE);
            tv_waring_default.setVisibility(View.VISIBLE);
        } else {
            InputTools.timerShowKeyboard(tv_price);
        }
        // Must come after mRoomDetail is assigned, since updatePriceViews reads that field.
        updatePriceViews(housePrice, type);
        tv_title.setText(name);
        // With a null option, the item container and the used-time text keep whatever the layout
        // gave them.
        if (groupPurchasesOption != null) {
            if (groupPurchasesOption.getItems() != null
                    && groupPurchasesOption.getItems().size() > 0) {
                ll_goupon_container.setVisibility(View.VISIBLE);
                List<PurchaseItemOption> items = groupPurchasesOption.getItems();
                for (int i = 0; i < items.size(); i++) {
                    PurchaseItemOption itemOption = items.get(i);
                    View view = View.inflate(mActivity,
                            R.layout.xf_room_groupon_item, null);
                    TextView tv_groupon_title = (TextView) view
                            .findViewById(R.id.tv_groupon_title);
                    tv_groupon_title.setText(itemOption.getTitle());
                    TextView tv_groupon_remark = (TextView) view
                            .findViewById(R.id.tv_groupon_remark);
                    tv_groupon_remark.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(itemOption.getClause())) {
                        tv_groupon_remark.setText(itemOption.getClause());
                        tv_groupon_remark.setVisibility(View.VISIBLE);
                    }
                    ImageView iv_line = (ImageView) view.findViewById(R.id.iv_line);
                    // Only the last row hides its divider, so n items show n-1 separators.
                    if (i == items.size() - 1) {
                        iv_line.setVisibility(View.GONE);
                    }
                    ll_goupon.addView(view);
                }
            } else {
                ll_goupon_container.setVisibility(View.GONE);
            }
            // Start and end millis are formatted with the same pattern and joined by a hyphen.
            String string = DateFormatUtil.fmtTimeMillsToString(groupPurchasesOption.getStartTime(),
                    "yyyy年MM月dd日")
                    + "-"
                    + DateFormatUtil.fmtTimeMillsToString(groupPurchasesOption.getEndTime(), "yyyy年MM月dd日");
            tv_used_time.setText(string);
        }
        // The listener is set only here, so the button ignores taps until updateViews has run.
        btn_groupon.setOnClickListener(XFGrouponPurchaseLayout.this);
    }

    private void updatePriceViews(String housePrice, int type) {
        float price = AndroidUtils.parseFloatTextSafely(housePrice);
        // A parsed value of exactly 0 shows the placeholder text and hides the unit;
        // tv_room_detail is left untouched in that case.
        if (price == 0) {
            tv_housePriceUint.setVisibility(GONE);
            tv_price.setText("售价待定");
        } else {
            tv_room_detail.setVisibility(GONE);
            // Type 2 example: "8500" stays 8500 and is shown with the unit 起, while "125000"
            // becomes 12.5 before formatting and is shown with the unit 万起.
            if (type == 2) {
                if (price < 10000) {
                    tv_price.setText(AndroidUtils.subZeroAndDot(AndroidUtils
                            .formatFloatValueFriendly(price)));
                    tv_housePriceUint.setText("起");
                } else {
                    price = price / 10000;
                    tv_price.setText(AndroidUtils.subZeroAndDot(AndroidUtils
                            .formatFloatValueFriendly(price)));
                    tv_housePriceUint.setText("万起");
                }
                // The room detail is shown only on this path: a nonzero price with type 2 and a
                // non-empty detail.
                if (!TextUtils.isEmpty(mRoomDetail)) {
                    tv_room_detail.setVisibility(VISIBLE);
                    tv_room_detail.setText(mRoomDetail);
                }

            } else {
                // Other types show the raw text with every 万 removed; it is not reformatted, and
                // the unit view keeps its layout text.
                tv_price.setText(housePrice.replace("万", ""));
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        if (v.equals(btn_groupon)) {
            onBookingViewClicked();
        }
    }

    /**
     * Re-checks login at tap time, so a user who logged in after updateViews skips the phone and
     * code checks.
     */
    private void onBookingViewClicked() {
        if (NewHouseSDK.getInstance().isLogin()) {
            requestCalendar();
        } else {
            onConfirmViewClicked();
        }
    }

    private void onConfirmViewClicked() {
        String phone = xfLoginModuleLayout.getPhone();
        String code = xfLoginModuleLayout.getCode();
        // 校验
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(mActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // A phone is rejected only when its trimmed length is not 11 and isMobileNumber also
        // fails, so any 11-character value passes without the isMobileNumber check.
        if (phone.trim().length() != 11
                && !AndroidUtils.isMobileNumber(phone.trim())) {
            Toast.makeText(mActivity, "手机号格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(mActivity, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The code must be exactly 6 characters; it is not trimmed, so surrounding spaces count
        // toward the length.
        if (code.length() != 6) {
            Toast.makeText(mActivity, "验证码格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        requestCalendar();
    }

    private void requestCalendar() {
        if (isendGroupPurchaseRequest != null) {
            // mType 1 logs "xf_Hgroupbuying" and any other value logs "xf_Tgroupbuying", both with
            // mHouseId.
            String type = mType == 1 ? "xf_Hgroupbuying" : "xf_Tgroupbuying";
            MobclickAgentUtils.onCommonUsageEvent(mActivity, type, mHouseId);
            // The phone and code are read from the login module even when the user is logged in
            // and that module is hidden, so they may be empty here.
            isendGroupPurchaseRequest.sendGroupchaseRequest(
                    xfLoginModuleLayout.getPhone(),
                    xfLoginModuleLayout.getCode());
        }
    }

    /**
     * Implemented by the host to send the actual request; it receives the untrimmed phone and code
     * strings.
     */
    public interface IsendGroupPurchaseRequest {
        public void sendGroupchaseRequest(String phoneNum, String smsCode);

    }

}
