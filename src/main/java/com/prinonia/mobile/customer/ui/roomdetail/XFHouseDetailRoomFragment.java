/*
 * Shows the detail page for one room type inside a project and lets the user share it. getIntance
 * packs the project id, room id and name into arguments, and initIntent reads them back in
 * onCreate. afterViews creates the handler and calls requestData, which shows the loading page and
 * fetches the room detail. A non-null response goes through updateValue, which fills the child
 * layouts and share fields and stores the entity in houseTypeDetailOutOption; a second request
 * then loads the other rooms into hotSaleHousesContainer. The share dialog, updateValueOther and
 * onResume all read that stored entity, so they depend on the first response having arrived.
 */
package com.prinonia.mobile.customer.ui.roomdetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.prinonia.mobile.NewHouseSDK;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.activity.base.BaseTitleActivity;
import com.prinonia.mobile.customer.fragment.BaseRefreshFragment;
import com.prinonia.mobile.customer.net.ServerController;
import com.prinonia.mobile.customer.net.types.CouponOption;
import com.prinonia.mobile.customer.net.types.HouseDetailOutOption;
import com.prinonia.mobile.customer.net.types.HouseTypeDetailOutOption;
import com.prinonia.mobile.customer.net.types.PromotionOption;
import com.prinonia.mobile.customer.net.types.SimpleHouseTypeOutOption;
import com.prinonia.mobile.customer.ui.booking.ACT_NewHouseCalendarDetail;
import com.prinonia.mobile.customer.ui.housedetail.XFHouseDetailAdView;
import com.prinonia.mobile.customer.ui.housedetail.layout.XFHouseDetailBottomLayout;
import com.prinonia.mobile.customer.ui.housedetail.layout.XFHouseDetailPromotionLayout;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.ShareController;
import com.prinonia.mobile.customer.util.WeakReferenceHandler;
import com.prinonia.mobile.customer.view.ObservableScrollView;
import com.prinonia.mobile.customer.widget.share.DialogShare;
import com.prinonia.mobile.library.volley.framwork.BaseUIDataListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述: 房间详情
 */
public class XFHouseDetailRoomFragment extends BaseRefreshFragment {
    /**
     * Bundle keys written by getIntance and read by initIntent; PARAM_ID holds the project id,
     * while PARAM_ROOM_ID holds the room id.
     */
    public static final String PARAM_ID = "ID";
    public static final String PARAM_NAME = "NAME";
    public static final String PARAM_ROOM_ID = "ROOM_ID";
    /**
     * Reruns only the first detail request, without the loading page that requestData shows.
     */
    protected Runnable reloadAction = new Runnable() {
        @Override
        public void run() {
            requestHouseRoomDesc();
        }
    };
    /**
     * Static, so one flag is shared by every instance; onResume clears it and opens the booking
     * calendar only when the user is logged in.
     */
    public static boolean bClick = false;
    XFHouseDetailAdView mSpecialOffer;
    ShareController mShareController;
    ObservableScrollView detailScrollContainer;
    /**
     * Tags returned by ServerController for the detail request and the other-rooms request, kept
     * so the earlier request of each kind can be cancelled before a new one starts.
     */
    String requestTag;
    String requestTag1;
    DialogShare mDialogShare;
    /**
     * Starts as the argument value and is replaced in updateValue by the id the server returns.
     */
    private long houseRoomId;
    private long houseId;
    private String houseName;
    private XFHouseDetailPromotionLayout promotionContainer;
    private XFHouseDetailRoomSpecialLayout specialLayout;
    private XFHouseRoomDetailBaseInfoLayout baseInfoContainer;
    private XFHouseDetailRoomMoreInfoLayout moreInfoContainer;
    private XFHouseRoomDetailOtherHotRoomLayout hotSaleHousesContainer;
    XFHouseDetailBottomLayout xfHouseDetailBottomLayout;
    private CustomHandler mHandler;
    /**
     * Stays null until the first non-null detail response; showShareDialog, updateValueOther and
     * onResume dereference it.
     */
    HouseTypeDetailOutOption houseTypeDetailOutOption;

    /**
     * Filled by initShare and read by the share dialog's listener when a button is clicked.
     */
    String mShareH5;
    String mShareIocnUrl;
    String mShareTitle;
    String mShareconetent;


    /**
     * Both ids are stored as longs and the name as a string, under the PARAM_ keys.
     */
    public static XFHouseDetailRoomFragment getIntance(long projectId, long id, String name) {
        XFHouseDetailRoomFragment mFragment = new XFHouseDetailRoomFragment();
        Bundle mBundle = new Bundle();
        mBundle.putLong(PARAM_ID, projectId);
        mBundle.putLong(PARAM_ROOM_ID, id);
        mBundle.putString(PARAM_NAME, name);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    /**
     * Missing ids default to 0, and a missing name gives null.
     */
    private void initIntent(Bundle mBundle) {
        houseId = mBundle.getLong(PARAM_ID, 0);
        houseName = mBundle.getString(PARAM_NAME);
        houseRoomId = mBundle.getLong(PARAM_ROOM_ID, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments must be non-null here, otherwise initIntent throws; fragments built through
        // getIntance always have arguments.
        initIntent(getArguments());
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xf_act_room_style_detail;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Built with the host activity; onActivityResult forwards results to it.
        mShareController = new ShareController(mainActivity);
        detailScrollContainer = (ObservableScrollView) findViewById(R.id.detailScrollContainer);
        baseInfoContainer = (XFHouseRoomDetailBaseInfoLayout) findViewById(R.id.baseInfoContainer);
        promotionContainer = (XFHouseDetailPromotionLayout) findViewById(R.id.promotionContainer);
        moreInfoContainer = (XFHouseDetailRoomMoreInfoLayout) findViewById(R.id.moreInfoContainer);
        hotSaleHousesContainer = (XFHouseRoomDetailOtherHotRoomLayout) findViewById(R.id.hotSaleHousesContainer);
        xfHouseDetailBottomLayout = (XFHouseDetailBottomLayout) findViewById(R.id.bottomContainer);
        specialLayout = (XFHouseDetailRoomSpecialLayout) findViewById(R.id.specialLayout);
        mSpecialOffer = (XFHouseDetailAdView) findViewById(R.id.specialOffer);
    }

    @Override
    public void afterViews() {
        super.afterViews();
        // Created before requestData, because updateValue posts its delayed scroll through
        // mHandler.
        mHandler = new CustomHandler(this);
        requestData();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
    }

    public void onLeftContainerViewClicked() {
    }

    /**
     * The title bar's right button opens the share dialog; updateValue makes that button visible.
     */
    public void onRightContainerViewClicked() {
        showShareDialog();
    }

    protected void showShareDialog() {
        // Sharing needs an H5 link from the loaded entity; without one a toast is shown and no
        // dialog opens.
        if (TextUtils.isEmpty(houseTypeDetailOutOption.getH5ShareUrl())) {
            showToast("获取分享链接失败");
        } else {
            // The dialog is built once and reused. Its listener reads the share fields at click
            // time, so values set by a later refresh still apply.
            if (mDialogShare == null) {
                mDialogShare = new DialogShare(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        if (v.getId() == R.id.share_copy) {
                            mShareController.copy(mShareH5);
                        } else if (v.getId() == R.id.share_sms) {
                            mShareController.sendToSms("", mShareTitle, mShareconetent, mShareH5);
                        } else if (v.getId() == R.id.share_weixin_friend_circle) {
                            mShareController.shareWeixin(true, mShareIocnUrl, null, mShareTitle, mShareconetent, mShareH5);
                        } else if (v.getId() == R.id.share_weixin_friend) {
                            mShareController.shareWeixin(false, mShareIocnUrl, null, mShareTitle, mShareconetent, mShareH5);
                        }
                        // Every click dismisses the dialog, including clicks on ids not matched
                        // above.
                        mDialogShare.dismiss();
                    }
                });
            }
            mDialogShare.show();
        }
    }


    @Override
    public void requestData(Object... params) {
        super.requestData();
        // The loading page stays up until onResponse shows the content page or onFail shows the
        // error page.
        showLoadingPage();
        requestHouseRoomDesc();
    }

    public void requestHouseRoomDesc() {
        // Cancels the previous detail request so an older response cannot overwrite a newer one.
        if (!TextUtils.isEmpty(requestTag)) {
            ServerController.getInstance(mainActivity).cancelRequest(requestTag);
        }
        requestTag = ServerController.getInstance(mainActivity).requestHouseRoomDetail(houseId, houseRoomId, new BaseUIDataListener<HouseTypeDetailOutOption>() {

            @Override
            public void onFinish() {
            }

            @Override
            public void onResponse(HouseTypeDetailOutOption obj, String resultCode, String resultMsg) {
                super.onResponse(obj, resultCode, resultMsg);
                // updateValue runs even for a null response and then finishes the host activity;
                // the other-rooms request is made only when data came back.
                updateValue(obj);
                mSpecialOffer.requestData();
                if (obj != null) {
                    requestHouseRoomDesc2();
                }
                showContentPage();
            }

            @Override
            public void onFail(HouseTypeDetailOutOption obj, String resultCode, String resultMsg) {
                super.onFail(obj, resultCode, resultMsg);
                // Failure replaces the page with the no-data error view.
                showErrorPage(R.drawable.ic_no_data, getString(R.string.tips_no_data));
            }
        });
    }

    public void requestHouseRoomDesc2() {
        if (!TextUtils.isEmpty(requestTag1)) {
            ServerController.getInstance(mainActivity).cancelRequest(requestTag1);
        }
        requestTag1 = ServerController.getInstance(mainActivity).requestHouseRoomOtherDetail(houseId, houseRoomId, new BaseUIDataListener<List<SimpleHouseTypeOutOption>>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onResponse(List<SimpleHouseTypeOutOption> obj, String resultCode, String resultMsg) {
                super.onResponse(obj, resultCode, resultMsg);
                // A failed second request leaves the other-rooms container unchanged.
                updateValueOther(obj);
            }

            @Override
            public void onFail(List<SimpleHouseTypeOutOption> obj, String resultCode, String resultMsg) {
                super.onFail(obj, resultCode, resultMsg);

            }
        });

    }

    public void updateValue(HouseTypeDetailOutOption entity) {
        if (entity == null) {
            // No data closes the host activity instead of showing an empty page.
            this.mainActivity.finish();
        } else {
            houseTypeDetailOutOption = entity;
            initShare(entity);
            // The share button is shown only when the host activity has a title bar of type
            // BaseTitleActivity.
            if (mainActivity instanceof BaseTitleActivity) {
                ((BaseTitleActivity) mainActivity).setRighShow(true);
            }
            // Later calls, such as the other-rooms request and the booking redirect, use the id
            // from the server.
            houseRoomId = entity.getId();
            specialLayout.updateViews(entity.getDiscount(), true);
            baseInfoContainer.updateViewDetail(entity);
            promotionContainer.updateViews(houseId, houseTypeDetailOutOption.getId(), houseTypeDetailOutOption);
            HouseDetailOutOption data = new HouseDetailOutOption();
            data.setHouseDesc(entity.getH5Desc());
            // Hides the more-info block when the H5 description is empty or is the literal text
            // "null" in any letter case; otherwise the description is wrapped in a
            // HouseDetailOutOption for the layout.
            if (TextUtils.isEmpty(entity.getH5Desc())) {
                moreInfoContainer.setVisibility(View.GONE);
            } else if (entity.getH5Desc().toUpperCase().equals("NULL")) {
                moreInfoContainer.setVisibility(View.GONE);
            } else {
                moreInfoContainer.updateViews(data);
            }
            xfHouseDetailBottomLayout.updateViews(entity);
            // After 100 ms on mHandler, scrolls back to the top and shows the content page again,
            // once the child layouts above have been filled.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    detailScrollContainer.scrollTo(0, 0);
                    showContentPage();
                }
            }, 100);

        }

    }

    private void initShare(HouseTypeDetailOutOption entity) {
        // The first image becomes the share icon; with no images, the icon keeps its earlier
        // value, which is null on the first load.
        if (entity.getImages() != null && !entity.getImages().isEmpty()) {
            mShareIocnUrl = (String) entity.getImages().get(0);
        }
        mShareH5 = entity.getH5ShareUrl();
        mShareTitle = generateShareTitle(entity);

        // Builds "name，standard name，总价：…" and skips empty parts, so with no house name the text
        // starts with "，".
        StringBuilder shareContentBUF = new StringBuilder();
        if (!TextUtils.isEmpty(entity.getHouseName())) {
            shareContentBUF.append(entity.getHouseName());
        }

        if (!TextUtils.isEmpty(entity.getStandardName())) {
            shareContentBUF.append("，").append(entity.getStandardName());
        }

        if (!TextUtils.isEmpty(entity.getAmount())) {
            // An amount of "0" or "售价待定" counts as no price. Otherwise the amount is divided by
            // 10000: "1500000" becomes 150 before formatting, followed by 万起.
            if (!("0".equals(entity.getAmount()) || "售价待定".equals(entity.getAmount()))) {
                String amount = AndroidUtils.formatFloatValueFriendly(AndroidUtils.parseFloatTextSafely(entity.getAmount()) / 10000f);
                shareContentBUF.append("，总价：" + AndroidUtils.subZeroAndDot(amount) + "万起");
            } else {
                shareContentBUF.append("，总价：待定");
            }
        } else {
            shareContentBUF.append("，总价：待定");
        }

        String shareconetent = shareContentBUF.toString();
        mShareconetent = shareconetent;
    }

    private String generateShareTitle(HouseTypeDetailOutOption entity) {
        // Coupons take priority over promotions; promotions are used only when the coupon list is
        // null or empty. If neither gives any text, the default title is used.
        final String defaultTitle = "安居宝推荐";
        StringBuilder dataBUF = new StringBuilder();
        if (entity.getCoupons() != null && !entity.getCoupons().isEmpty()) {
            // Both maxima are taken separately over all coupons. A positive percentage wins over a
            // cash amount: coupons {discount 0, amount 500} and {discount 2, amount 0} give
            // "再减2%".
            double maxDiscountValue = 0;
            int maxAmountValue = 0;
            for (CouponOption couponOption : entity.getCoupons()) {
                if (couponOption.getDiscount() > maxDiscountValue) {
                    maxDiscountValue = couponOption.getDiscount();
                }
                if (couponOption.getAmount() > maxAmountValue) {
                    maxAmountValue = couponOption.getAmount();
                }
            }
            if (maxDiscountValue > 0) {
                dataBUF.append("点击领取安居宝独家再减")
                        .append(AndroidUtils.subZeroAndDot(AndroidUtils.formatDoubleValueFriendly(maxDiscountValue)) + "%")
                        .append("房款抵用券");
            } else if (maxAmountValue > 0) {
                dataBUF.append("点击领取安居宝独家再减").append(maxAmountValue).append("元房款抵用券");
            }
        } else if (entity.getPromotions() != null && !entity.getPromotions().isEmpty()) {
            // 0，团购 1，红包 2，惠
            String youhuiText = "";
            // Picks the best promotion text, in the order group-buy ("tuan"), then the largest red
            // packet ("hongbao"), then the first "hui" text.
            int maxHongbao = 0;
            String tuangouText = "";
            for (PromotionOption promotionOption : entity.getPromotions()) {
                // split always returns at least one element, so the first "tuan" promotion ends
                // the loop. Its text before the first ';' becomes the group-buy text, and if that
                // part is empty, no later promotion is examined.
                if (TextUtils.isEmpty(tuangouText) && "tuan".equals(promotionOption.getType())) {
                    String[] textArray = promotionOption.getText().split(";");
                    if (textArray != null && textArray.length != 0) {
                        tuangouText = textArray[0];
                        break;
                    }
                }
                if ("hongbao".equals(promotionOption.getType())) {
                    // Keeps only the digits, so "红包200元" gives 200. Text with no digits, or too
                    // many digits, is skipped.
                    Pattern p = Pattern.compile("[^0-9]");
                    Matcher m = p.matcher(promotionOption.getText());
                    String result = m.replaceAll("");
                    int num;
                    try {
                        num = Integer.valueOf(result);
                    } catch (NumberFormatException e) {
                        continue;
                    }
                    if (num > maxHongbao) {
                        maxHongbao = num;
                    }
                }
                // Only the first "hui" text is kept.
                if (TextUtils.isEmpty(youhuiText) && "hui".equals(promotionOption.getType())) {
                    youhuiText = promotionOption.getText();
                }
            }
            // Example: a red packet of 200 with no group-buy text gives "免费领取安居宝200元购房红包".
            if (!TextUtils.isEmpty(tuangouText)) {
                dataBUF.append("报名立享安居宝").append(tuangouText);
            } else if (maxHongbao > 0) {
                dataBUF.append("免费领取安居宝").append(maxHongbao).append("元购房红包");
            } else if (!TextUtils.isEmpty(youhuiText)) {
                dataBUF.append(youhuiText);
            }
        }
        String title = dataBUF.toString();
        if (TextUtils.isEmpty(title)) {
            title = defaultTitle;
        }
        return title;
    }

    public void updateValueOther(List<SimpleHouseTypeOutOption> liveOrders) {
        if (liveOrders != null && liveOrders.size() > 0) {
            // Needs houseTypeDetailOutOption, which is set because this request starts only after
            // a non-null detail response. With no rooms the section is hidden, and either way the
            // page scrolls to the top.
            hotSaleHousesContainer.updateViews(liveOrders, houseId, houseTypeDetailOutOption.getHouseName());
        } else {
            hotSaleHousesContainer.setVisibility(View.GONE);
        }
        detailScrollContainer.scrollTo(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share controller, for example results returned after a
        // share.
        if (mShareController != null) {
            mShareController.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onRefresh() {
        requestData();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before redirecting, so the calendar opens once per set. The area
        // text joins the standard name and the area with a space, for example "三室 89".
        if (bClick && NewHouseSDK.getInstance().isLogin()) {
            bClick = false;
            String area = houseTypeDetailOutOption.getStandardName() + " " + houseTypeDetailOutOption.getArea();
            ACT_NewHouseCalendarDetail.redirectTo(mainActivity, houseId, houseRoomId, houseName, houseTypeDetailOutOption.getPromotions(),
                    houseTypeDetailOutOption.getAmount(), 2, area, xfHouseDetailBottomLayout.getEventType(), false);
        }
    }

    // /////////////////////////////////内部类/////////////////////////////////////////////////////
    private class CustomHandler extends WeakReferenceHandler<XFHouseDetailRoomFragment> {
        public CustomHandler(XFHouseDetailRoomFragment parent) {
            super(parent);
        }

        /**
         * No messages are handled; the handler is used only to post the delayed runnable in
         * updateValue.
         */
        @Override
        protected void handleMessage(XFHouseDetailRoomFragment parent, Message msg) {

        }
    }
}
