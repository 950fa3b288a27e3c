/*
 * Shows a house's news section inside a compound LinearLayout: the first news item, a count of all
 * items, an arrow into the full list, and a subscribe button. The constructor inflates the child
 * layout and adds it to this view. onFinishInflate then looks up the child views, and updateViews
 * fills them from the house detail data. The views are only looked up in onFinishInflate, which
 * Android calls when this view is inflated from XML, so updateViews needs that to have happened
 * first. The click handlers read the house id from the data updateViews stored, so updateViews is
 * expected before any click.
 */
package com.prinonia.mobile.customer.ui.dynamic;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.dialog.AuthCodeDialog;
import com.prinonia.mobile.customer.dialog.FollowDialog;
import com.prinonia.mobile.customer.net.types.HouseDetailOutOption;
import com.prinonia.mobile.customer.net.types.HouseDynamicItemOption;
import com.prinonia.mobile.customer.net.types.HouseDynamicOption;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.analytics.MobclickAgentUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Compound view for a house's news section: shows the first news item, the total count, and a
 * subscribe button that opens a follow dialog. The context passed in must be a FragmentActivity, since init
 * casts it.
 */
public class XFHouseDetailDynamicLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Holds the constructor's context cast to FragmentActivity; it is used for the inflater,
     * analytics calls, toasts, the follow dialog and the list activity.
     */
    private FragmentActivity mActivity;

    /**
     * 布局填充
     */
    private LayoutInflater mLayoutInflater;

    /**
     * 第一条动态
     */
    private RelativeLayout mFirstDynamicContainer;

    /**
     * 更多动态
     */
    private LinearLayout mMoreDynamicContainer;

    /**
     * 动态标题
     */
    private TextView mDynamicTitle;

    /**
     * 总共有多少条
     */
    private TextView mDynamicTotal;

    /**
     * 动态时间
     */
    private TextView mDynamicTime;

    /**
     * 动态详情
     */
    private TextView mDynamicContent;

    /**
     * 箭头右边
     */
    private ImageView mRedirectToDynamicList;

    /**
     * 监听动态的容器
     */
    private LinearLayout mMonitorContainerView;

    /**
     * 动态数据
     */
    private HouseDynamicOption mDynamic;

    /**
     * 订阅
     */
    private TextView mDynamicMonitorView;

    /**
     * 没有动态时的提示文字
     */
    private TextView mEmptyTextView;

    /**
     * 楼盘详情的输出参数
     */
    private HouseDetailOutOption mHouseDetailOutOption;

    public XFHouseDetailDynamicLayout(Context context) {
        super(context);
        init(context);
    }

    /**
     * This is the constructor used for XML inflation; like the other one, it inflates the child
     * layout through init.
     */
    public XFHouseDetailDynamicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * By the time inflation finishes, the child layout added in init is in place, so findViewById
     * in initViews can reach its views.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Rapid repeated taps are dropped whenever AndroidUtils.isFastClick reports true, so the
        // list or dialog is not opened twice.
        if (AndroidUtils.isFastClick()) {
            return;
        }
        // The first-item container always has this listener. The more container has it only while
        // the total is above one, because updateViews sets and clears it.
        if (v == mMoreDynamicContainer || v == mFirstDynamicContainer) {
            onMoreDynamicContainerClicked();
        } else if (v == mDynamicMonitorView) {
            onDynamicMonitorViewClicked();
        }
    }

    /**
     * Stores the data for later clicks, then either shows the empty state or fills in the first of
     * the top five items. The count and arrow are shown only when there is more than one item.
     */
    public void updateViews(HouseDetailOutOption houseDetailOutOption) {
        mHouseDetailOutOption = houseDetailOutOption;
        mDynamic = houseDetailOutOption.getDynamic();
        // The section counts as empty when there is no news object, the total is zero, or the
        // top-five list is null or empty. In that case the section returns before any text is set,
        // so the get(0) below only runs on a non-empty list.
        if (null == mDynamic || 0 == mDynamic.getTotal() || null == mDynamic.getTop5() || mDynamic.getTop5().isEmpty()) {
            mFirstDynamicContainer.setVisibility(GONE);
            mDynamicTotal.setVisibility(GONE);
            mRedirectToDynamicList.setVisibility(GONE);
            mEmptyTextView.setVisibility(VISIBLE);
            return;
        }
        // For a total of 7 this shows "共7条"; %d needs getTotal to return an integer type.
        mDynamicTotal.setText(String.format("共%d条", mDynamic.getTotal()));
        if (mDynamic.getTotal() > 1) {
            mDynamicTotal.setText(String.format("共%d条", mDynamic.getTotal()));
            mMoreDynamicContainer.setOnClickListener(this);
            mDynamicTotal.setVisibility(VISIBLE);
            mRedirectToDynamicList.setVisibility(VISIBLE);
        } else {
            mMoreDynamicContainer.setOnClickListener(null);
            mDynamicTotal.setVisibility(INVISIBLE);
            mRedirectToDynamicList.setVisibility(INVISIBLE);
        }
        HouseDynamicItemOption houseDynamicItemOption = mDynamic.getTop5().get(0);
        mDynamicTitle.setText(houseDynamicItemOption.getTitle());
        mDynamicTime.setText(houseDynamicItemOption.getTime());
        mDynamicContent.setText(houseDynamicItemOption.getContent());
    }

    private void init(Context context) {
        // Throws ClassCastException if the context is not a FragmentActivity.
        mActivity = (FragmentActivity) context;
        mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot false and then calling addView makes the inflated
        // LinearLayout a single child of this view.
        LinearLayout dynamicLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.xf_house_detail_dynamic_layout, this, false);
        addView(dynamicLayout);
    }

    private void initViews() {
        mMoreDynamicContainer = (LinearLayout) findViewById(R.id.moreDynamicContainer);
        mDynamicTotal = (TextView) findViewById(R.id.dynamicTotal);
        mRedirectToDynamicList = (ImageView) findViewById(R.id.redirectToDynamicList);
        mDynamicTitle = (TextView) findViewById(R.id.dynamicTitle);
        mDynamicTime = (TextView) findViewById(R.id.dynamicTime);
        mDynamicContent = (TextView) findViewById(R.id.dynamicContent);
        mFirstDynamicContainer = (RelativeLayout) findViewById(R.id.firstDynamicContainer);
        mFirstDynamicContainer.setOnClickListener(this);
        mMonitorContainerView = (LinearLayout) findViewById(R.id.monitorContainer);
        /**
         * 没有动态的文字
         */
        mEmptyTextView = (TextView) findViewById(R.id.emptyText);
        mDynamicMonitorView = (TextView) findViewById(R.id.dynamicMonitor);
        mDynamicMonitorView.setOnClickListener(this);
    }

    private void onMoreDynamicContainerClicked() {
        // Records the news-list analytics event with the house id, then opens the news list for
        // that house.
        MobclickAgentUtils.onCommonUsageEvent(mActivity ,"xf_Htrends" ,mHouseDetailOutOption.getHouseId());
        XFDynamicListActivity.redirectTo(mActivity, mHouseDetailOutOption.getHouseId());
    }

    private void onDynamicMonitorViewClicked() {
        // With no network the section only shows the network-error toast and opens no dialog.
        if (!AndroidUtils.isNetworkValid(mActivity)) {
            toShowToast(mActivity.getString(R.string.tips_network_error));
            return;
        }
        MobclickAgentUtils.onCommonUsageEvent(mActivity ,"xf_Ntrends" ,mHouseDetailOutOption.getHouseId());
        FollowDialog.FollowType type = FollowDialog.FollowType.DYNAMIC;
        // The dialog gets the title, the hint text, null for the third argument, the house id and
        // the DYNAMIC follow type.
        FollowDialog followDialog = new FollowDialog(mActivity,
                "动态通知我",
                "动态消息会通过推送消息通知您",
                null, mHouseDetailOutOption.getHouseId(), type);
        followDialog.addActionUIDataListener(new DynamicMonitorUIDataListener());
        followDialog.show();
    }

    private void toShowToast(String message) {
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Only a successful follow records an analytics event; failures and errors are ignored here.
     */
    private class DynamicMonitorUIDataListener implements AuthCodeDialog.OnActionUIDataListener {
        @Override
        public void onResponse(Object outOption, String requestTag, String resultMsg) {
            MobclickAgentUtils.onCommonUsageEvent(mActivity ,"xf_Ntrends_succeed" ,mHouseDetailOutOption.getHouseId());
        }

        @Override
        public void onFail(Object outOption, String requestTag, String resultMsg) {
        }

        @Override
        public void onError(VolleyError volleyError) {

        }
    }
}
