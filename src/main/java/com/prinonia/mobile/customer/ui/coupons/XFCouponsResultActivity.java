/*
 * Result screen shown after a coupon is claimed. redirectTo puts the CouponObtainOutOption into an
 * intent extra, and initExtras reads it back and finishes when it is absent. initViews looks up
 * the views, and afterViews fills the amount or discount, code, house name, description, optional
 * comment and validity range. afterViews reads mMyCouponOption, so it depends on initExtras having
 * set it first. The title bar hides the left button and shows a right text button that closes the
 * screen.
 */
package com.prinonia.mobile.customer.ui.coupons;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.activity.base.BaseTitleActivity;
import com.prinonia.mobile.customer.net.types.CouponObtainOutOption;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.DateFormatUtil;

public class XFCouponsResultActivity extends BaseTitleActivity {

    /**
     * Intent extra key written by redirectTo and read by initExtras; its value must be a
     * CouponObtainOutOption.
     */
    public static final String EXTRA_MY_COUPONOPTION = "myCoupons";
    /**
     * Claimed coupon taken from the intent; it is set in initExtras and read only in afterViews.
     */
    private CouponObtainOutOption mMyCouponOption;
    //抵用券Layout
    private RelativeLayout mTopContainer;
    private LinearLayout mAmountContainer;
    private TextView mAmount;
    private TextView mAmountCurrency;
    private TextView mName;
    private TextView mDesc;
    private TextView mValidityDate;

    //二维码布局
    private RelativeLayout mBottomContainer;
    private TextView mCodeDesc;

    //优惠说明
    private RelativeLayout mCommentContainerView;
    private TextView mComment;

    //使用说明
    private TextView mIntroductions;
    private RelativeLayout mUseFlow;
    private TextView mFirstTitle;
    private TextView mFirstContent;
    private TextView mSecondTitle;
    private TextView mSecondContent;
    private TextView mThirdTitle;
    private TextView mThirdContent;
    private LinearLayout mUseRange;
    private LinearLayout mUseValidityDate;//XX月XX日后
    private LinearLayout mToCashIntroductions;

    @Override
    protected void initExtras() {
        super.initExtras();
        mMyCouponOption = (CouponObtainOutOption) getExtras(EXTRA_MY_COUPONOPTION);
        // With no coupon in the extras, the screen is asked to close.
        if (mMyCouponOption == null) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xf_activity_coupons_result;
    }

    @Override
    protected void initViews() {
        super.initViews();

        //抵用券Layout
        mTopContainer = (RelativeLayout) findViewById(R.id.topContainer);
        mAmountContainer = (LinearLayout) findViewById(R.id.amountContainer);
        mAmountCurrency = (TextView) findViewById(R.id.amountCurrency);
        mAmount = (TextView) findViewById(R.id.amount);
        mName = (TextView) findViewById(R.id.name);
        mDesc = (TextView) findViewById(R.id.desc);
        mValidityDate = (TextView) findViewById(R.id.validityDate);

        //二维码布局
        mBottomContainer = (RelativeLayout) findViewById(R.id.bottomContainer);
        mCodeDesc = (TextView) findViewById(R.id.codeDesc);

        //优惠说明
        mCommentContainerView = (RelativeLayout) findViewById(R.id.commentContainer);
        mComment = (TextView) findViewById(R.id.comment);

        //使用说明
        mIntroductions = (TextView) findViewById(R.id.introductions);
        mUseFlow = (RelativeLayout) findViewById(R.id.useFlow);
        mFirstTitle = (TextView) findViewById(R.id.firstTitle);
        mFirstContent = (TextView) findViewById(R.id.firstContent);
        mSecondTitle = (TextView) findViewById(R.id.secondTitle);
        mSecondContent = (TextView) findViewById(R.id.secondContent);
        mThirdTitle = (TextView) findViewById(R.id.thirdTitle);
        mThirdContent = (TextView) findViewById(R.id.thirdContent);
        mUseRange = (LinearLayout) findViewById(R.id.useRange);
        mUseValidityDate = (LinearLayout) findViewById(R.id.useValidityDate);
        mToCashIntroductions = (LinearLayout) findViewById(R.id.toCashIntroductions);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // A non-zero discount is shown as a percentage with a text prefix and the currency label
        // hidden. Otherwise the amount is shown as plain text with the label visible.
        if (mMyCouponOption.getDiscount() != 0.0) {
            mAmount.setText("减" + AndroidUtils.subZeroAndDot(AndroidUtils.formatDoubleValueFriendly(mMyCouponOption.getDiscount())) + "%");
            mAmountCurrency.setVisibility(View.GONE);
        } else {
            mAmount.setText(mMyCouponOption.getAmount() + "");
            mAmountCurrency.setVisibility(View.VISIBLE);
        }
        mCodeDesc.setText(mMyCouponOption.getCode());//二维码
        mName.setText(mMyCouponOption.getHouseName());
        mDesc.setText(mMyCouponOption.getDesc());

        // A null or empty description hides the whole comment block instead of leaving an empty
        // label.
        if (TextUtils.isEmpty(mMyCouponOption.getDescription())) {
            mCommentContainerView.setVisibility(View.GONE);
        } else {
            mComment.setText(mMyCouponOption.getDescription());
        }

        // Validity is start and end, each as yyyy.MM.dd, joined by a hyphen with no spaces.
        mValidityDate.setText(DateFormatUtil.fmtTimeMillsToString(mMyCouponOption.getStartTime(), "yyyy.MM.dd") + "-" + DateFormatUtil.fmtTimeMillsToString(mMyCouponOption.getEndTime(), "yyyy.MM.dd"));
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        setTitle("领券成功");
        // The back button is hidden, so the right-hand text button labelled as done is the
        // on-screen way out.
        mLeftContainerView.setVisibility(View.GONE);

        mRightContainerView.setVisibility(View.VISIBLE);
        mRightView.setVisibility(View.GONE);
        mRightTextView.setText("完成");
        mRightTextView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRightClicked(View view) {
        // Closing returns the user to the activity that started this one.
        finish();
    }

    /**
     * The coupon is stored under EXTRA_MY_COUPONOPTION and the activity is started with no extra
     * flags.
     */
    public static void redirectTo(Activity activity, CouponObtainOutOption info) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_MY_COUPONOPTION, info);
        intent.setClass(activity, XFCouponsResultActivity.class);
        activity.startActivity(intent);
    }

}
