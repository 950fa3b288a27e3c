/*
 * Lists the user's coupons and red packets page by page, requesting each page from the server with
 * the signed-in user's mobile number. afterViews starts the first load through refreshViewFirst,
 * which shows a loading screen and then either an offline error or a request. The response
 * listener feeds rows to the base list, or shows the error or empty screen. Load-more is switched
 * on. A failure on a later page keeps the loaded rows and only reports the failure. Each row is
 * styled by coupon type and by whether its status is available.
 */
package com.prinonia.mobile.customer.ui.wallet;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.prinonia.mobile.NewHouseSDK;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.ServerController;
import com.prinonia.mobile.customer.net.types.CouponListOutOption;
import com.prinonia.mobile.customer.net.types.MyCouponOption;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.DateFormatUtil;
import com.prinonia.mobile.library.fragment.support.BaseListFragment;
import com.prinonia.mobile.library.view.LoadingHelper;
import com.prinonia.mobile.library.volley.framwork.UIDataListener;
import com.prinonia.mobile.library.widget.RefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

public class XFCouponsFragment extends BaseListFragment<MyCouponOption> {


    @Override
    public int getLayoutId() {
        return R.layout.xf_fragment_coupons;
    }

    @Override
    public void afterViews() {
        super.afterViews();
        refreshViewFirst();
    }

    @Override
    protected void pretreatRefreshLayout(RefreshLayout mRefreshLayout) {
        // loadingHelper is created here and is used by refreshViewFirst, onLoadDataSuccess and the
        // failure paths; it draws over container_layout and retries through reloadAction.
        super.pretreatRefreshLayout(mRefreshLayout);
        // 开启加载更多
        mRefreshLayout.setLoadingMoreEnable(true);

        loadingHelper = new LoadingHelper(mainActivity, getFragmentManager(), R.id.container_layout,
                reloadAction);
    }

    @Override
    public void refreshViewFirst() {
        // When offline no request is sent; the error screen carries reloadAction so the user can
        // retry.
        loadingHelper.showLoading();
        if (!AndroidUtils.isNetworkValid(mainActivity)) {
            // 网络异常提示
            loadingHelper.update(reloadAction);
            loadingHelper.showLaderr(R.drawable.ic_no_data_network, getString(R.string.tips_no_data_network));
        } else {
            // 请求数据
            requestData();
        }
    }

    @Override
    public void requestData(Object... param) {
        requestCouponsList();
    }

    @Override
    protected void onLoadDataSuccess(List<MyCouponOption> datas) {
        // The base class takes the rows first, then the loading overlay is removed.
        super.onLoadDataSuccess(datas);
        loadingHelper.hide();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final MyCouponOption item = mAdapter.getItem(position);
        View view = null;
        // Rows are inflated once and keep their ViewHolder as the tag; a row whose item is null is
        // returned without being bound.
        if (convertView == null) {
            view = View.inflate(parent.getContext(), R.layout.xf_wallet_item_coupons_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        if (null != item) {
            instantiateItem(item, holder);
        }
        return view;
    }

    public static XFCouponsFragment getInstance() {
        return new XFCouponsFragment();
    }

    private void requestCouponsList() {
        // With no signed-in user an empty mobile number is sent; the first argument is always an
        // empty string.
        String userMobile = NewHouseSDK.getInstance().getUser() != null ?
                NewHouseSDK.getInstance().getUser().getUserMobile() : "";
        ServerController.getInstance(mainActivity).requestCouponsList("", userMobile,
                getPageIndex(), getPageSize(), new CouponsListUIDataListener());
    }

    private void onRequestDataFailed() {
        // A failure on page 0 means nothing is shown yet, so the full-screen error with reload is
        // used. A later page marks load-more as failed and shows a toast instead.
        if (getPageIndex() == 0) {
            loadingHelper.update(reloadAction);
            loadingHelper.showLaderr(R.drawable.ic_no_data, getString(R.string.tips_no_data));
        } else {
            mRefreshLayout.setLoadingFail();
            showToast("网络异常，请检查后重试");
        }
    }

    private class ViewHolder {
        private TextView amount;
        private TextView amountCurrency;
        private TextView type;
        private TextView name;
        private TextView desc;
        private TextView validDate;
        private RelativeLayout contentContainer;
        private LinearLayout parentContainer;
        private TextView[] textViews;
        private View parent;
        private TextView typeCode;
        private TextView code;

        public ViewHolder(View view) {
            findViews(view);
        }

        private void findViews(View view) {
            parent = view;
            parentContainer = (LinearLayout) view.findViewById(R.id.parentContainer);
            contentContainer = (RelativeLayout) view.findViewById(R.id.contentContainer);
            name = (TextView) view.findViewById(R.id.name);
            type = (TextView) view.findViewById(R.id.type);
            amount = (TextView) view.findViewById(R.id.amount);
            amountCurrency = (TextView) view.findViewById(R.id.amountCurrency);
            desc = (TextView) view.findViewById(R.id.desc);
            validDate = (TextView) view.findViewById(R.id.validDate);
            typeCode = (TextView) view.findViewById(R.id.typeCode);
            code = (TextView) view.findViewById(R.id.code);
            // Only these six views are recoloured by status; typeCode and code keep their layout
            // colours.
            textViews = new TextView[]{amountCurrency, amount, type, name, desc, validDate};
        }
    }

    /**
     * Amounts above 10000 are divided by 10000 and get the 万 suffix, so 25000 becomes 2.5 before
     * formatting. 10000 itself and smaller amounts are shown as plain digits.
     */
    private String formatAmountFriendly(long amount) {
        return amount > 10000 ? AndroidUtils.subZeroAndDot(AndroidUtils.formatDoubleValueFriendly(Float.valueOf("" + amount) / 10000.0f)) + "万" : "" + amount;
    }

    private void instantiateItem(MyCouponOption item, ViewHolder holder) {
        long amount = item.getAmount();
        // 设置金额及金额单位(折扣券为"%")，根据不同状态设置背景颜色
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.typeCode.getLayoutParams();
        // Types other than coupon and redPacket change none of the amount, labels, colours or
        // margin.
        if ("coupon".equals(item.getType())) {
            // A nonzero discount is shown as a percentage with the currency hidden; otherwise the
            // amount is shown with its currency.
            if (item.getDiscount() != 0) {
                holder.amount.setText(AndroidUtils.subZeroAndDot(AndroidUtils.formatDoubleValueFriendly(item.getDiscount())) + "%");
                holder.amountCurrency.setVisibility(View.GONE);
            } else {
                holder.amount.setText(formatAmountFriendly(amount));
                holder.amountCurrency.setVisibility(View.VISIBLE);
            }
            holder.type.setText("房款抵用券");
            holder.typeCode.setText("抵用券编码");
            // Status 1 gets the available background, text colour and type badge; any other status
            // gets the invalid background, the text_09 colour and the invalid badge.
            if (item.getStatus() == 1) {// 可用
                holder.parentContainer.setBackgroundResource(R.drawable.bg_wallet_item_coupons_available);
                changeAllTextViewOfViewGroup(holder.textViews, getResources().getColor(R.color.cl_ff8b34));
                holder.type.setBackgroundResource(R.drawable.xf_bg_wallet_item_coupons_type);
            } else {
                holder.parentContainer.setBackgroundResource(R.drawable.bg_wallet_item_coupons_invalid);
                changeAllTextViewOfViewGroup(holder.textViews, getResources().getColor(R.color.text_09));
                holder.type.setBackgroundResource(R.drawable.xf_bg_wallet_item_type_invalid);
            }
            layoutParams.setMargins(0, 0, 0, 0);
        } else if ("redPacket".equals(item.getType())) {
            holder.amount.setText(formatAmountFriendly(amount));
            holder.amountCurrency.setVisibility(View.VISIBLE);
            holder.type.setText("专享红包");
            holder.typeCode.setText("红包编码");
            if (item.getStatus() == 1) {// 可用
                holder.parentContainer.setBackgroundResource(R.drawable.bg_wallet_item_hongbao_available);
                changeAllTextViewOfViewGroup(holder.textViews, getResources().getColor(R.color.cl_f06650));
                holder.type.setBackgroundResource(R.drawable.xf_bg_wallet_item_hongbao_type);
            } else {
                holder.parentContainer.setBackgroundResource(R.drawable.bg_wallet_item_hongbao_invalid);
                changeAllTextViewOfViewGroup(holder.textViews, getResources().getColor(R.color.text_09));
                holder.type.setBackgroundResource(R.drawable.xf_bg_wallet_item_type_invalid);
            }
            // 红包的编码标签顶部留出间距
            layoutParams.setMargins(0, AndroidUtils.dip2px(mainActivity, 9), 0, 0);
        }
        // 设置编码，超过5位时换行显示
        if (!TextUtils.isEmpty(item.getCode()) && item.getCode().length() > 5) {
            // For example, the code ABCDEFGH is shown as ABCDE and FGH on two lines.
            StringBuilder sb = new StringBuilder();
            sb.append(item.getCode().substring(0, 5)).append("\n").append(item.getCode().substring(5, item.getCode().length()));
            holder.code.setText(sb.toString());
        } else {
            holder.code.setText(item.getCode());
        }
        // 设置小区名
        holder.name.setText(item.getHouseName());
        // 设置描述
        holder.desc.setText(item.getDesc());
        // 设置有效期
        holder.validDate.setText(mainActivity.getString(R.string.coupon_validDate,
                DateFormatUtil.fmtTimeMillsToString(item.getStartTime(), "yyyy.MM.dd"),
                DateFormatUtil.fmtTimeMillsToString(item.getEndTime(), "yyyy.MM.dd")));

        // The row click only reports the tap to NBSEventTrace and opens nothing.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
            }
        });
    }

    private void changeAllTextViewOfViewGroup(TextView[] textViews, int color) {
        // A null array is ignored; each entry must be non-null.
        if (textViews != null) {
            for (int i = 0; i < textViews.length; i++) {
                textViews[i].setTextColor(color);
            }
        }
    }


    /**
     * onFail and onError both go through onRequestDataFailed, so how they are shown depends only
     * on the current page index.
     */
    private class CouponsListUIDataListener implements UIDataListener<CouponListOutOption> {

        @Override
        public void onResponse(CouponListOutOption list, String json, String errorCode) {
            // A null body is treated as a failure, not as an empty page.
            if (list == null) {
                onRequestDataFailed();
            } else if ((list.getList() == null || list.getList().isEmpty()) && getPageIndex() == 0) {
                // An empty first page is shown as the no-data screen with no reload action; an
                // empty load-more page keeps the loaded rows and ends load-more below.
                loadingHelper.update(null);
                loadingHelper.showLaderr(R.drawable.ic_no_data_def, getString(R.string.tips_no_data_def));
            } else {
                List<MyCouponOption> data = list.getList();
                onLoadDataSuccess(data);

            }
        }

        @Override
        public void onFail(CouponListOutOption t, String json, String errorCode) {
            onRequestDataFailed();
        }

        @Override
        public void onError(VolleyError error) {
            onRequestDataFailed();
        }
    }

}
