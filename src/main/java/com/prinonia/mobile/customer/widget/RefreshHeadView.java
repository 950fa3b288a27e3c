package com.prinonia.mobile.customer.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinonia.mobile.customer.R;

/**
 * KDPullDownListView 的下拉头：下拉刷新、松开刷新、正在加载三种提示
 */
public class RefreshHeadView extends LinearLayout {

    private ProgressBar mProgressBar;
    private TextView mTipsView;

    public RefreshHeadView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        int size = (int) (20 * getResources().getDisplayMetrics().density + 0.5f);
        addView(mProgressBar, new LayoutParams(size, size));
        mTipsView = new TextView(context);
        mTipsView.setGravity(Gravity.CENTER);
        addView(mTipsView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showPullToRefreshView();
    }

    public void showPullToRefreshView() {
        mProgressBar.setVisibility(GONE);
        mTipsView.setText(R.string.drop_dowm);
    }

    public void showLoosenToRefreshView() {
        mProgressBar.setVisibility(GONE);
        mTipsView.setText(R.string.release_update);
    }

    public void showRefreshingView() {
        mProgressBar.setVisibility(VISIBLE);
        mTipsView.setText(R.string.loading);
    }
}
