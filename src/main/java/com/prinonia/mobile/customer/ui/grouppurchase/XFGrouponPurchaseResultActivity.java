/*
 * Shows the outcome of a group-purchase sign-up from the GrouponPurchaseOutOption that redirectTo
 * puts into the launching Intent: the order number, an optional special-car link, and an optional
 * customer-manager card with a call button. initExtras reads the option, initViews binds views and
 * listeners, and afterViews fills them, so updateViews depends on mOutOption having been read
 * first. The back control is hidden, and the right-hand "完成" text closes the screen. Tapping call
 * opens a reusable confirm dialog whose OK button dials the manager's number.
 */
package com.prinonia.mobile.customer.ui.grouppurchase;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.image.widget.photoview.RoundedImageView;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.activity.base.BaseTitleActivity;
import com.prinonia.mobile.customer.dialog.CommonDialog;
import com.prinonia.mobile.customer.net.types.GrouponPurchaseOutOption;
import com.prinonia.mobile.customer.ui.XF_WebActivity;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.view.FoldableTextView;
import com.prinonia.mobile.customer.widget.DashLineView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class XFGrouponPurchaseResultActivity extends BaseTitleActivity implements View.OnClickListener, CommonDialog.OnMyDialogClickListener, FoldableTextView.OnFoldClickListener {
    /**
     * Written by redirectTo and read back by initExtras under this same key, so
     * GrouponPurchaseOutOption must stay a type that putExtra accepts.
     */
    public static final String EXTRA_GROUPON_PURCHASE = "grouponPurchase";
    private GrouponPurchaseOutOption mOutOption;

    private TextView mTipsResult;
    private TextView mTips;
    private LinearLayout mUseFlowContainer;
    private LinearLayout mSpecialCarContainer;
    private Button mSpecialCar;
    private FoldableTextView mUseFlowView;
    private LinearLayout mUseFlowExpandContainer;
    private RelativeLayout mManagerContainer;
    private DashLineView mDashline;
    private RoundedImageView mAvatar;
    private TextView mName;
    private TextView mDept;
    private ImageView mCall;
    private CommonDialog mCallDialog;

    @Override
    protected void initExtras() {
        super.initExtras();
        // updateViews and the click handlers dereference this field without a null check.
        mOutOption = (GrouponPurchaseOutOption) getExtras(EXTRA_GROUPON_PURCHASE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xf_activity_groupon_purchase_result;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mTipsResult = (TextView) findViewById(R.id.tipsResult);
        mTips = (TextView) findViewById(R.id.tips);
        mUseFlowContainer = (LinearLayout) findViewById(R.id.useFlowContainer);
        mSpecialCarContainer = (LinearLayout) findViewById(R.id.specialCarContainer);
        mSpecialCar = (Button) findViewById(R.id.specialCar);
        mUseFlowView = (FoldableTextView) findViewById(R.id.useFlow);
        mUseFlowExpandContainer = (LinearLayout) findViewById(R.id.useFlowExpandContainer);
        mManagerContainer = (RelativeLayout) findViewById(R.id.managerContainer);
        mDashline = (DashLineView) findViewById(R.id.dashline);
        mAvatar = (RoundedImageView) findViewById(R.id.avatar);
        mName = (TextView) findViewById(R.id.name);
        mDept = (TextView) findViewById(R.id.dept);
        mCall = (ImageView) findViewById(R.id.call);

        mSpecialCar.setOnClickListener(this);
        mCall.setOnClickListener(this);
        mUseFlowView.setOnFoldClickListener(this);
        // Called after the fold listener is registered, so any fold callback that this simulated
        // click triggers reaches onCollapsed or onExpanded and updates mUseFlowExpandContainer.
        mUseFlowView.performClick();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        setTitle("团购报名");
        // With the left container hidden, the right-hand text handled by onRightClicked is the
        // title bar's only exit.
        mLeftContainerView.setVisibility(View.GONE);
        mRightContainerView.setVisibility(View.VISIBLE);
        mRightView.setVisibility(View.GONE);
        mRightTextView.setText("完成");
        mRightTextView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        updateViews();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        if (v == mSpecialCar) {
            onSpecialCarViewClicked();
        } else if (v == mCall) {
            onCallViewClicked();
        }
    }

    @Override
    protected void onRightClicked(View v) {
        finish();
    }

    @Override
    public void onClickOk(int view, Object data) {
        // Dials the raw phone400 value with its commas intact, while the dialog title shows the
        // commas replaced.
        AndroidUtils.call(this, mOutOption.getCustomerManager().getPhone400());
    }

    @Override
    public void onClickCancel(int view, Object data) {
        // Only dismisses the dialog; the instance is kept in mCallDialog and reused on the next
        // call tap.
        if (mCallDialog != null) {
            mCallDialog.dismiss();
        }
    }

    @Override
    public void onCollapsed() {
        mUseFlowExpandContainer.setVisibility(View.GONE);
    }

    @Override
    public void onExpanded() {
        mUseFlowExpandContainer.setVisibility(View.VISIBLE);
    }

    public static void redirectTo(Activity from, GrouponPurchaseOutOption out) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_GROUPON_PURCHASE, out);
        intent.setClass(from, XFGrouponPurchaseResultActivity.class);
        from.startActivity(intent);
    }

    private void updateViews() {
        // The empty-string concatenation turns any value into text, so a null order number is
        // shown as "null".
        mTips.setText("" + mOutOption.getOrderNO());
        // The special-car row appears only when the URL is non-empty; onSpecialCarViewClicked
        // opens that same string in XF_WebActivity.
        mSpecialCarContainer.setVisibility(!TextUtils.isEmpty(mOutOption.getSpecialCar()) ? View.VISIBLE : View.GONE);

        // The manager card is hidden unless the manager exists with a non-empty name and phone400;
        // the title may still be empty, and the avatar keeps its layout image when no URL is
        // given.
        if (mOutOption.getCustomerManager() == null || TextUtils.isEmpty(mOutOption.getCustomerManager().getName()) || TextUtils.isEmpty(mOutOption.getCustomerManager().getPhone400()))
            mManagerContainer.setVisibility(View.GONE);
        else {
            mName.setText(mOutOption.getCustomerManager().getName());
            mDept.setText(mOutOption.getCustomerManager().getTitle());

            String avatar = mOutOption.getCustomerManager().getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                ImageUtils.displayImage(avatar, mAvatar, null);
            }
        }
    }

    private void onSpecialCarViewClicked() {
        Intent intent = new Intent(mActivity, XF_WebActivity.class);
        intent.putExtra("url", mOutOption.getSpecialCar());
        intent.putExtra("title", "预约专车");
        mActivity.startActivity(intent);
    }

    private void onCallViewClicked() {
        // The dialog is built once, so its title is fixed from the number at the first tap; for
        // example, "400,123" is shown as "400转123".
        if (mCallDialog == null) {
            String telephoneNumber = mOutOption.getCustomerManager().getPhone400();
            telephoneNumber = telephoneNumber.replace(",", "转");
            mCallDialog = new CommonDialog(getActivity(), 0, this);
            mCallDialog.setTitle(telephoneNumber);
            mCallDialog.setPositiveButton("呼叫");
        }
        mCallDialog.show();
    }
}
