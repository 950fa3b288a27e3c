/*
 * Shows the detail page for one new-house listing, taking the house id and name from the fragment
 * arguments and closing the host activity if either is missing. requestData sends two independent
 * server requests. The detail response fills each section layout, prepares the share texts and
 * reveals the content page after a short delay. The nearby response fills the hot-sale section.
 * Scroll and layout callbacks pin the more-info tab strip inside its section and pad the hot-sale
 * section so a tab click can scroll the more-info section to the top. A static flag makes onResume
 * open the booking calendar once the user is logged in and the detail has loaded.
 */
package com.prinonia.mobile.customer.ui.housedetail;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.prinonia.mobile.NewHouseSDK;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.activity.base.BaseTitleActivity;
import com.prinonia.mobile.customer.fragment.BaseRefreshFragment;
import com.prinonia.mobile.customer.net.ServerController;
import com.prinonia.mobile.customer.net.types.CouponOption;
import com.prinonia.mobile.customer.net.types.HouseDetailOutOption;
import com.prinonia.mobile.customer.net.types.HouseImageOption;
import com.prinonia.mobile.customer.net.types.HouseSearchResultOutOption;
import com.prinonia.mobile.customer.net.types.PromotionOption;
import com.prinonia.mobile.customer.ui.booking.ACT_NewHouseCalendarDetail;
import com.prinonia.mobile.customer.ui.dynamic.XFHouseDetailDynamicLayout;
import com.prinonia.mobile.customer.ui.housedetail.layout.XFHouseDetailBaseInfoLayout;
import com.prinonia.mobile.customer.ui.housedetail.layout.XFHouseDetailBottomLayout;
import com.prinonia.mobile.customer.ui.housedetail.layout.XFHouseDetailHotSaleLayout;
import com.prinonia.mobile.customer.ui.housedetail.layout.XFHouseDetailHouseTypesLayout;
import com.prinonia.mobile.customer.ui.housedetail.layout.XFHouseDetailMoreInfoLayout;
import com.prinonia.mobile.customer.ui.housedetail.layout.XFHouseDetailPromotionLayout;
import com.prinonia.mobile.customer.ui.housedetail.layout.XFHouseDetailServiceLayout;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.ShareController;
import com.prinonia.mobile.customer.util.WeakReferenceHandler;
import com.prinonia.mobile.customer.view.ObservableScrollView;
import com.prinonia.mobile.customer.widget.share.DialogShare;
import com.prinonia.mobile.library.volley.framwork.UIDataListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.regex.Pattern;

public class XFHouseDetailFragment extends BaseRefreshFragment implements View.OnClickListener, ObservableScrollView.Callbacks {

    /**
     * Static, so one value is shared by every instance. When it is true, the user is logged in and
     * the detail has loaded, onResume clears it and redirects to the booking calendar, so a single
     * set causes at most one redirect.
     */
    public static boolean bClick;

    private View mRootContainerView;
    ObservableScrollView mObservableScrollView;

    private XFHouseDetailBaseInfoLayout mBaseInfoContainer;
    private XFHouseDetailPromotionLayout mPromotionContainer;
    private XFHouseDetailServiceLayout mServiceContainer;
    private XFHouseDetailDynamicLayout mDynamicContainer;
    private XFHouseDetailHotSaleLayout mHotSaleHousesContainer;
    private XFHouseDetailHouseTypesLayout mHouseTypesContainer;
    XFHouseDetailMoreInfoLayout mMoreInfeContainer;
    private XFHouseDetailBottomLayout mBottomContainer;

    private XFHouseDetailAdView mSpecialOffer;

    private long mHouseId;
    private String mHouseName;
    private HouseDetailOutOption mHouseDetailOutOption;
    private HouseSearchResultOutOption mHouseOtherDetailOutOption;

    /**
     * Used only to post the delayed reveal in updateViews; its handleMessage ignores every
     * message.
     */
    private CustomHandler mHandler;
    private int mScrollY;
    /**
     * Marks a pending scroll to the more-info section after a tab change. onLayoutChanged clears
     * it once the hot-sale minimum height has settled.
     */
    boolean mIsmMoreTabClick;
    private boolean mIsKeyboardShow;

    /**
     * Last visible window height measured by controlKeyboardLayout; 0 means nothing has been
     * measured yet, and the first call only records a baseline.
     */
    private int mVisibleHeight;

    /**
     * Stores the id and name under the keys that afterViews reads back. An id of 0 or an empty
     * name makes afterViews finish the host activity instead of loading.
     */
    public static XFHouseDetailFragment getInstance(long houseId, String houseName) {

        XFHouseDetailFragment fragment = new XFHouseDetailFragment();

        Bundle args = new Bundle();
        args.putLong("houseId", houseId);
        args.putString("houseName", houseName);
        fragment.setArguments(args);
        return fragment;
    }

    ShareController mShareController;

    @Override
    public void afterViews() {
        super.afterViews();
        mShareController = new ShareController(mainActivity);
        mHandler = new CustomHandler(this);

        Bundle data = getArguments();
        // The cast unboxes the argument into the primitive field, so an absent key leaves the
        // default 0, which the check below rejects.
        if (data.containsKey("houseId"))
            mHouseId = (Long) getArgument("houseId");

        if (data.containsKey("houseName"))
            mHouseName = (String) getArgument("houseName");
        // For example, houseId 0 with any name finishes the activity and sends no request; only a
        // non-zero id with a non-empty name loads data.
        if (mHouseId == 0 || TextUtils.isEmpty(mHouseName)) {
            mainActivity.finish();
        } else {
            requestData();
        }
        // Replaces mScreenHeight with the usable content height from getContentHeight;
        // onLayoutChanged compares section heights against this reduced value.
        mScreenHeight = getContentHeight();
    }

    @Override
    public void initViews() {
        super.initViews();
        mRootContainerView = (RelativeLayout) findViewById(R.id.rooContainer);
        mObservableScrollView = (ObservableScrollView) findViewById(R.id.detailScrollContainer);
        mBaseInfoContainer = (XFHouseDetailBaseInfoLayout) findViewById(R.id.baseInfoContainer);
        mPromotionContainer = (XFHouseDetailPromotionLayout) findViewById(R.id.promotionContainer);
        mServiceContainer = (XFHouseDetailServiceLayout) findViewById(R.id.serviceContainer);
        mDynamicContainer = (XFHouseDetailDynamicLayout) findViewById(R.id.dynamicContainer);
        mHotSaleHousesContainer = (XFHouseDetailHotSaleLayout) findViewById(R.id.hotSaleHousesContainer);
        mHouseTypesContainer = (XFHouseDetailHouseTypesLayout) findViewById(R.id.houseTypesContainer);
        mMoreInfeContainer = (XFHouseDetailMoreInfoLayout) findViewById(R.id.moreInfoContainer);
        mBottomContainer = (XFHouseDetailBottomLayout) findViewById(R.id.bottomContainer);
        mSpecialOffer = (XFHouseDetailAdView) findViewById(R.id.specialOffer);

        // Re-applies the sticky translation after every layout pass, because the more-info top or
        // height can change without any scroll event.
        mObservableScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScrollChanged(mObservableScrollView.getScrollY());
            }
        });

        mObservableScrollView.setCallbacks(this);

        // Any tab click scrolls to the more-info top. A click on a different tab also sets the
        // pending flag, because the new tab changes content height and onLayoutChanged must scroll
        // again once the minimum height is correct.
        mMoreInfeContainer.setOnTabClickListener(new XFHouseDetailMoreInfoLayout.IOnTabClickListener() {
            @Override
            public void onClick(int tabIndex) {
                if (mMoreTabIndex != tabIndex) {
                    mIsmMoreTabClick = true;
                }
                if (mObservableScrollView != null) {
                    mObservableScrollView.smoothScrollTo(0, mMoreInfeContainer.getTop());
                }
                mMoreTabIndex = tabIndex;
            }
        });

        // Each layout of the more-info section re-checks the hot-sale padding and any pending tab
        // scroll.
        mMoreInfeContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onLayoutChanged();
            }
        });
    }

    /**
     * handleMessage is empty, so this handler is used only for posting Runnables.
     */
    private class CustomHandler extends WeakReferenceHandler<XFHouseDetailFragment> {

        public CustomHandler(XFHouseDetailFragment instance) {
            super(instance);
        }

        @Override
        protected void handleMessage(XFHouseDetailFragment instance, Message msg) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.xf_house_detail_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The detail must be loaded, because the redirect reads promotions and price from it.
        if (bClick && NewHouseSDK.getInstance().isLogin()
                && mHouseDetailOutOption != null) {

            bClick = false;

            // True when any FddSpecial entry has type "car"; the loop stops at the first match.
            // The flag is passed as the last redirect argument.
            boolean isHasPro = false;
            if (mHouseDetailOutOption != null
                    && null != mHouseDetailOutOption.getFddSpecial()) {
                for (PromotionOption option : mHouseDetailOutOption.getFddSpecial()) {
                    if ("car".equals(option.getType())) {
                        isHasPro = true;
                        break;
                    }
                }
            }
            ACT_NewHouseCalendarDetail.redirectTo(mainActivity, mHouseId, 0,
                    mHouseName, mHouseDetailOutOption.getPromotions(),
                    mHouseDetailOutOption.getHousePrice(), 1, "", mBottomContainer.getEventType(),
                    isHasPro);
        }
    }

    /**
     * Forwards every result to the share controller so it can handle results returned by share
     * targets.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mShareController != null) {
            mShareController.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent() {

    }

    @Override
    public void onClick(View v) {
        // Records the click for tracing before the base class handles it.
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
    }

    /**
     * Shows the loading page, then starts the nearby and detail requests in parallel. Either
     * response may arrive first, so the hot-sale section can fill before or after the main
     * content.
     */
    @Override
    public void requestData(Object... value) {
        super.requestData(value);
        showLoadingPage();
        requestHouseNearby();
        ServerController.getInstance(mainActivity).requestHouseDetail(mHouseId, new HouseDetailUIDataListener());
    }


    @Override
    public void onScrollChanged(int scrollY) {
        mScrollY = scrollY;
        // Clamps the strip's offset between the section top and its bottom. For example, with top
        // 800, height 1200 and strip 100: scrollY 500 gives min(-300, 1100), clamped to 0, so the
        // strip stays in place. scrollY 1000 gives 200, keeping the strip at the viewport top.
        // scrollY 2500 gives 1100, so the strip stops at the section bottom.
        int diff = Math.min(scrollY - mMoreInfeContainer.getTop(), mMoreInfeContainer.getHeight() - mMoreInfeContainer.getStickeyView().getHeight());
        mMoreInfeContainer.getStickeyView().setTranslationY(Math.max(0, diff));
    }

    @Override
    public boolean onRefresh() {
        requestData();
        return true;
    }

    /**
     * A null response is ignored, and onError does nothing, so the hot-sale section keeps its
     * previous state on failure.
     */
    private class HouseDetailOtherUIDataListener implements UIDataListener<HouseSearchResultOutOption> {

        @Override
        public void onResponse(HouseSearchResultOutOption response, String showMsg, String url) {
            if (response != null) {
                mHouseOtherDetailOutOption = response;
                updateHotSaleViews();
            }
        }

        @Override
        public void onFail(HouseSearchResultOutOption response, String showMsg, String url) {
            showToast(url);
        }

        @Override
        public void onError(VolleyError error) {
        }
    }

    /**
     * A successful response is stored before updateViews runs, because updateViews, the share code
     * and onResume all read the stored object. A failure or error replaces the loading page with
     * the no-data page.
     */
    private class HouseDetailUIDataListener implements UIDataListener<HouseDetailOutOption> {
        @Override
        public void onResponse(HouseDetailOutOption response, String showMsg, String url) {
            if (response != null) {
                mHouseDetailOutOption = response;
                mSpecialOffer.requestData();
                updateViews();
            }
        }

        @Override
        public void onFail(HouseDetailOutOption response, String showMsg, String url) {
            showToast(url);
            showErrorPage(R.drawable.ic_no_data, getString(R.string.tips_no_data));
        }

        @Override
        public void onError(VolleyError error) {
            showErrorPage(R.drawable.ic_no_data, getString(R.string.tips_no_data));
        }
    }

    public void onLeftContainerViewClicked() {
    }

    public void onRightContainerViewClicked() {
        // The right title button is enabled only in updateViews, after the detail and share data
        // exist.
        showShareDialog();
    }

    public void onCenterContainerViewClicked() {
        // A tap on the title centre smoothly scrolls the page back to the top.
        if (mObservableScrollView != null) {
            mObservableScrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * Needs mHouseDetailOutOption to be non-null; updateViews calls it only after a successful
     * detail response. The icon is the first image's URL, and the content joins the name, the
     * average price and the address. An empty price, "0" or the literal pending-price text all
     * produce the pending wording.
     */
    private void initShare() {
        if (null != mHouseDetailOutOption.getImages() && !mHouseDetailOutOption.getImages().isEmpty()) {
            mShareIocnUrl = ((HouseImageOption) mHouseDetailOutOption.getImages().get(0)).getUrl();
        }
        mShareH5 = mHouseDetailOutOption.getH5ShareUrl();
        mShareTitle = generateShareTitle(mHouseDetailOutOption);

        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(mHouseDetailOutOption.getHouseName()))
            builder.append(mHouseDetailOutOption.getHouseName());

        if (TextUtils.isEmpty(mHouseDetailOutOption.getHousePrice()) || "0".equals(mHouseDetailOutOption.getHousePrice()) || "售价待定".equals(mHouseDetailOutOption.getHousePrice())) {
            builder.append("，均价：" + "待定");
        } else {
            builder.append("，均价：" + mHouseDetailOutOption.getHousePrice() + "元/㎡");
        }

        if (!TextUtils.isEmpty(mHouseDetailOutOption.getHouseAddress()))
            builder.append("，地址：").append(mHouseDetailOutOption.getHouseAddress());

        // 分享内容
        mShareconetent = builder.toString();
    }

    /**
     * Share fields are filled by initShare and read by the dialog's listener at click time, so a
     * refresh's new values are used without rebuilding the dialog.
     */
    String mShareH5;

    String mShareIocnUrl;

    String mShareTitle;

    String mShareconetent;


    /**
     * Coupons take full precedence: when the coupon list is non-empty, promotions are never
     * examined. The highest discount and the highest amount are tracked separately across all
     * coupons. For example, coupons (discount 0, amount 500) and (discount 1.5, amount 0) give
     * discount 1.5, and the discount wording wins.
     */
    private String generateShareTitle(HouseDetailOutOption detailOutOption) {
        StringBuilder titleBuilder = new StringBuilder();
        int amount = 0;
        double discount = 0;
        if (detailOutOption.getCoupons() != null && !detailOutOption.getCoupons().isEmpty()) {
            for (CouponOption option : detailOutOption.getCoupons()) {
                discount = option.getDiscount() > discount ? option.getDiscount() : discount;
                amount = option.getAmount() > amount ? option.getAmount() : amount;
            }

            // 有优惠券时使用优惠券文案，折扣不为0时优先使用折扣文案
            if (discount > 0) {
                titleBuilder.append("点击领取房多多独家再减").append(AndroidUtils.subZeroAndDot(AndroidUtils.formatDoubleValueFriendly(discount)) + "%").append("房款抵用券");
            } else if (amount > 0) {
                titleBuilder.append("点击领取房多多独家再减").append(amount).append("元房款抵用券");
            }
        } else if (detailOutOption.getPromotions() != null && !detailOutOption.getPromotions().isEmpty()) {
            int redHbAmount = 0;
            String promotionText = "", tuanText = "", temp;
            for (PromotionOption option : detailOutOption.getPromotions()) {
                // 团购活动优先，找到后不再看其余活动
                if (TextUtils.isEmpty(tuanText) && "tuan".equals(option.getType())) {
                    String[] ss = option.getText().split(";");
                    if (ss != null && ss.length != 0) {
                        tuanText = ss[0];
                        break;
                    }
                }
                if ("hongbao".equals(option.getType())) {
                    // Deletes every non-digit and parses the rest, so all digits join into one
                    // number. For example, text with 3 and 500 separated by words becomes 3500.
                    temp = Pattern.compile("[^0-9]").matcher(option.getText()).replaceAll("");
                    int ta = TextUtils.isEmpty(temp) ? 0 : Integer.valueOf(temp);
                    if (ta > redHbAmount) redHbAmount = ta;
                }
                if (TextUtils.isEmpty(promotionText) && "hui".equals(option.getType())) {
                    promotionText = option.getText();
                }
            }

            if (!TextUtils.isEmpty(tuanText)) {
                titleBuilder.append("报名立享房多多").append(tuanText);
            } else if (redHbAmount > 0) {
                titleBuilder.append("免费领取房多多").append(redHbAmount).append("元购房红包");
            } else if (!TextUtils.isEmpty(promotionText)) {
                titleBuilder.append(promotionText);
            }
        }

        String shareTitle = titleBuilder.toString();
        // An empty title, including coupons whose highest discount and amount are both 0, falls
        // back to the fixed default text.
        return TextUtils.isEmpty(shareTitle) ? "房多多推荐" : shareTitle;
    }

    private void showShareDialog() {
        // Reads the loaded detail directly, so this must not run before the detail response has
        // arrived.
        if (TextUtils.isEmpty(mHouseDetailOutOption.getH5ShareUrl())) {
            showToast("获取分享链接失败");
            return;
        }
        // The dialog is created once and reused. Every option dismisses it after the matching
        // ShareController call.
        if (mDialogShare == null) {
            mDialogShare = new DialogShare(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * 点击分享时的统计
                     */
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
                    mDialogShare.dismiss();
                }
            });
        }
        mDialogShare.show();
    }


    /**
     * initShare runs first so the share fields are ready before the right share button becomes
     * visible.
     */
    private void updateViews() {
        // init share data
        initShare();
        if (mainActivity instanceof BaseTitleActivity) {
            ((BaseTitleActivity) mainActivity).setRighShow(true);
        }

        mBaseInfoContainer.updateViews(mHouseDetailOutOption);
        mDynamicContainer.updateViews(mHouseDetailOutOption);
        mHouseTypesContainer.updateViews(mHouseDetailOutOption);
        mPromotionContainer.updateViews(mHouseDetailOutOption);
        mServiceContainer.updateViews(mHouseDetailOutOption);
        mMoreInfeContainer.updateViews(mHouseDetailOutOption);
        mBottomContainer.updateViews(mHouseDetailOutOption);

        // 延迟100毫秒后回到顶部并显示内容页
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mObservableScrollView.scrollTo(0, 0);
                showContentPage();
            }
        }, 100);
    }

    private void updateHotSaleViews() {
        // The house id is passed along with the result. The page is scrolled to the top at once,
        // because this response can arrive after the content is already shown.
        mHotSaleHousesContainer.updateViews(mHouseOtherDetailOutOption, mHouseId);
        mObservableScrollView.scrollTo(0, 0);
    }

    /**
     * Runs only when AndroidUtils reports version 16 or higher. When more-info plus hot-sale
     * content is shorter than mScreenHeight, the gap becomes the hot-sale minimum height so the
     * more-info top can reach the viewport top. For example, 1500 − 600 − 400 gives a minimum of
     * 500. A later layout pass, where the minimum already matches, performs the pending tab
     * scroll. Taller content resets the minimum to 0.
     */
    final void onLayoutChanged() {
        if (AndroidUtils.getSystemVersion() >= 16) {
            if ((mMoreInfeContainer.getContentHeight() + mHotSaleHousesContainer.getContentHeight()) < mScreenHeight) {
                int miniHeight = (mScreenHeight - mMoreInfeContainer.getContentHeight() - mHotSaleHousesContainer.getContentHeight());
                if (mHotSaleHousesContainer.getMiniHeight() != miniHeight) {
                    mHotSaleHousesContainer.setPageContainerMinimumHeight(miniHeight);
                } else {
                    if (mIsmMoreTabClick && mObservableScrollView != null)// 最小高度设置完成后才滚动
                    {
                        mIsmMoreTabClick = false;
                        mObservableScrollView.smoothScrollTo(0, mMoreInfeContainer.getTop());
                    }
                }
            } else if (mHotSaleHousesContainer.getMiniHeight() != 0) {
                mHotSaleHousesContainer.setPageContainerMinimumHeight(0);
            }
        }
    }

    int mMoreTabIndex;

    /**
     * Subtracts the status bar, the title bar dimension and 60dp. For example, 1920 − 75 − 144 −
     * 180 (60dp at density 3) = 1521 px.
     */
    private int getContentHeight() {
        return mScreenHeight - getStatusBarHeight() - getResources().getDimensionPixelOffset(R.dimen.title_h) - AndroidUtils.dip2px(mainActivity, 60);
    }

    /**
     * Looks up the platform's status_bar_height dimension by name; returns 0 when the identifier
     * is not found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void requestHouseNearby() {
        ServerController.getInstance(mainActivity).requestHouseNearby(mHouseId, new HouseDetailOtherUIDataListener());
    }

    DialogShare mDialogShare;


    /**
     * The first call records a baseline height. After that, each change in visible height is
     * compared with the root height: more than 100 px hidden counts as the keyboard showing, and
     * the page scrolls to the top.
     */
    private void controlKeyboardLayout() {
        Rect r = new Rect();
        mRootContainerView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.height();
        if (mVisibleHeight == 0) {
            mVisibleHeight = visibleHeight;
        } else {
            if (mVisibleHeight != visibleHeight) {
                mVisibleHeight = visibleHeight;
                if (mRootContainerView.getHeight() - mVisibleHeight > 100) {
                    mIsKeyboardShow = true;
                    mObservableScrollView.scrollTo(0, 0);
                } else {
                    mIsKeyboardShow = false;
                }
            }
        }
    }
}
