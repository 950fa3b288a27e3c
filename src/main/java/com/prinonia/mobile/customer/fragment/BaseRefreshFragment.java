/*
 * Base fragment whose screen is a refresh layout wrapping the subclass's own layout plus a
 * container for loading and error views. onCreateView inflates this shell once and calls
 * initViews, which puts the view from getLayoutId() into the content container and registers the
 * fragment as the refresh listener. afterViews then builds the LoadingHelper over the loading
 * container. Subclasses load data in onRefresh and report the outcome through showContentPage or
 * showErrorPage; the helper's reload action also runs onRefresh.
 */
package com.prinonia.mobile.customer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.library.fragment.support.BaseFragment;
import com.prinonia.mobile.library.view.LoadingHelper;
import com.prinonia.mobile.library.view.RefreshFootView;
import com.prinonia.mobile.library.widget.RefreshLayout;

/**
 * 带刷新布局的fragment 基类
 */
public abstract class BaseRefreshFragment extends BaseFragment implements RefreshLayout.OnRefreshListener {
    protected FrameLayout mContentContainer;
    protected RefreshLayout mRefreshLayout;
    protected FrameLayout mLoadingContainer;
    protected View mContentView;
    /**
     * Calls onRefresh on this fragment; it is passed to the LoadingHelper as its reload action.
     */
    protected Runnable mReloadAction = new ReloadRunnable(this);
    protected LoadingHelper mLoadingHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is kept in viewParent and reused when the view is recreated. It is
        // detached from its old parent first, because an Android View can only have one parent.
        if (viewParent == null) {
            viewParent = inflater.inflate(R.layout.xf_base_refresh_fragment, null);
            initViews();
        } else {
            ViewGroup parent = (ViewGroup) viewParent.getParent();
            if (parent != null) {
                parent.removeView(viewParent);
            }
        }

        return viewParent;
    }

    @Override
    public void initViews() {
        super.initViews();
        mContentContainer = (FrameLayout) findViewById(R.id.contentContainer);
        // The -1 values are MATCH_PARENT, so the subclass layout fills the content container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        mContentView = LayoutInflater.from(mainActivity).inflate(getLayoutId(), null);
        mContentContainer.addView(mContentView, params);

        mLoadingContainer = (FrameLayout) findViewById(R.id.loadingContainer);

        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshContainer);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void afterViews() {
        super.afterViews();
        // The helper is created only once. The show methods below depend on it and so must not be
        // called before afterViews.
        if (mLoadingHelper == null)
            mLoadingHelper = new LoadingHelper(mainActivity, getFragmentManager(), R.id.loadingContainer, mReloadAction);
    }

    /**
     * Installs header and footer views and applies the three hook flags; subclasses override the
     * hooks, which by default allow pull-to-refresh and turn off load-more and content dragging.
     */
    protected void pretreatRefreshLayout(RefreshLayout layout) {
        layout.setRefreshHeadView(new RefreshLayout.RefreshHeadView(layout.getContext()));
        layout.setRefreshFootView(new RefreshFootView(layout.getContext()));
        layout.setRefreshLayoutEnable(isRefreshLayoutEnable());
        layout.setLoadingMoreEnable(isLoadingMoreEnable());
        layout.setContentDragEnable(isContentDragEnable());
    }

    protected boolean isRefreshLayoutEnable() {
        return true;
    }

    protected boolean isLoadingMoreEnable() {
        return false;
    }

    protected boolean isContentDragEnable() {
        return false;
    }

    protected void showLoadingPage() {
        mLoadingHelper.showLoading();
    }

    public void showContentPage() {
        // Ends the refresh animation as well, so a pull-to-refresh finishes whether the load
        // succeeds or fails.
        mLoadingHelper.hide();
        mRefreshLayout.setRefreshComplete();
    }

    public void showErrorPage(int errId, String errMsg) {
        mLoadingHelper.showLaderr(errId, errMsg);
        mRefreshLayout.setRefreshComplete();
    }

}
