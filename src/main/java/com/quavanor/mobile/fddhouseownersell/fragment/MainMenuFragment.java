/*
 * Builds the buyer home page: a two-column staggered RecyclerView inside a RefreshLayout, with a
 * city and search header added to the refresh layout. Pull-to-refresh calls ensureNetwork, which
 * may first show the page cached in AppPrefs, then cancels any in-flight request by its tag and
 * requests the home page. onSuccess hands the result to showHomePage, which fills the adapter,
 * stops refreshing and caches the page per city. Load-more calls loadPage for the adapter's
 * current page range. cityId records the city of the shown data, and onResume compares it with the
 * application's city to decide on onCityChanged.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.quavanor.mobile.fddhouseownersell.AppPrefs;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.adapter.HomeAdapter;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.holder.TopViewHolder;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.fragment.support.BaseFragment2;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.LocationHelper;
import com.quavanor.mobile.fddhouseownersell.view.LoadMoreView;
import com.quavanor.mobile.fddhouseownersell.view.PullRefreshView;
import com.quavanor.mobile.fddhouseownersell.vo.CityVo;
import com.quavanor.mobile.fddhouseownersell.vo.GridVo;
import com.quavanor.mobile.fddhouseownersell.vo.HomePageVo;
import com.quavanor.mobile.fddhouseownersell.widget.RefreshLayout;

/**
 * 买房首页
 *
 */
public class MainMenuFragment extends BaseFragment2
        implements ApiCallback<HomePageVo>,
        RefreshLayout.RefreshListListener {

    @Bind(R.id.main_menu_scrollview) RecyclerView mainMenuScrollview;
    @Bind(R.id.refresh_layout) RefreshLayout mRefreshLayout;

    HomeAdapter menuAdapter;
    Dialog alertDialog;
    TopViewHolder topViewHolder;


    protected BDLocation location;
    LocationHelper locationHelper;

    private int cityId;
    String requestTag = null;
    private HomePageVo homePage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_menu2;
    }

    protected Runnable refreshTask = new MainMenuRefreshRunnable(this);

    int headHeight = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 99 + 90.2 = 189.2 dp, converted to pixels for this display.
        headHeight = AppUtils.dpToPx(getActivity(), 99 + 90.2f);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void bindViews() {
        super.bindViews();

        setupRefreshLayout(mRefreshLayout);
        mRefreshLayout.setOnRefreshListListener(this);
        // Clearing first keeps a repeated bindViews call from stacking scroll listeners; two are
        // added again below.
        mainMenuScrollview.clearOnScrollListeners();
        // Two spans with orientation 1, which is StaggeredGridLayoutManager.VERTICAL.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, 1);
        mainMenuScrollview.setLayoutManager(manager);

        menuAdapter = new HomeAdapter(getActivity(), mRefreshLayout);
        mainMenuScrollview.setAdapter(menuAdapter);
        mainMenuScrollview.addOnScrollListener(new RefreshLayout.ScrollListener(menuAdapter));
        // The header is inflated on its own, given click listeners for search and city choice, and
        // added to the RefreshLayout at 50dp high rather than becoming a list item.
        View view = View.inflate(getActivity(), R.layout.main_menu_top_view, null);
        topViewHolder = new TopViewHolder(view,
                new SearchHouseClickListener(MainMenuFragment.this),
                new ChooseCityClickListener(MainMenuFragment.this));
        view.setTag("DRAG");
        mRefreshLayout.addView(
                view,
                new RefreshLayout.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(getActivity(), 50))
            );
        mainMenuScrollview.addOnScrollListener(new MainMenuScrollListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        topViewHolder.bindCity(CustomerApplication.getInstance().getCity());
    }



    @Override
    public void onResume() {
        super.onResume();

        // Only the first resume resets the scroll and starts locating. Later resumes call
        // onCityChanged only when cityId no longer matches the application's city.
        if (firstResume) {
            resetScroll();
            firstResume = false;
            initLocator();

        }
        if(cityId != CustomerApplication.getInstance().getCityId()) {
            onCityChanged();
        }
    }

    protected void setupRefreshLayout(RefreshLayout mRefreshLayout) {
        mRefreshLayout.setRefreshHeadView(new PullRefreshView(mRefreshLayout.getContext()));
        mRefreshLayout.setRefreshFootView(new LoadMoreView(mRefreshLayout.getContext()));
        mRefreshLayout.setRefreshLayoutEnable(true);
        mRefreshLayout.setLoadingMoreEnable(true);
        mRefreshLayout.setContentDragEnable(true);
    }


    @Override
    public void onStart() {
        super.onStart();
        if(menuAdapter != null) {
            // The adapter's sliding runs only while the fragment is started and visible. onStop
            // and hiding stop it; onStart and showing start it again.
            menuAdapter.startSlide();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(menuAdapter != null) {
            menuAdapter.stopSlide();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(menuAdapter != null) {
            if (hidden) {
                menuAdapter.stopSlide();
            } else {
                menuAdapter.startSlide();
            }
        }
    }

    ///-----------------------------------------网络请求回调-----------------------------------------


    boolean needReload = false;
    private boolean firstResume = true;
    String statusText = "";

    @Override
    public void ensureNetwork(Object... params) {
        // On the first load, or after a city change, the page cached for the current city is shown
        // at once while the fresh request is in flight.
        if (needReload || firstResume) {
            HomePageVo homePage = AppPrefs.getHomePage(CustomerApplication.getInstance().getCityId());
            menuAdapter.updateHomePage(homePage);
        }
        cityId = CustomerApplication.getInstance().getCityId();
        // Only one request is kept in flight: requests under the previous tag are cancelled and
        // the new tag replaces it, so a late reply to the old request is not delivered.
        if(requestTag != null) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        requestTag = FddApiClient.getInstance(getActivity()).requestHomePage(this);
        needReload = false;
    }

    @Override
    public void onSuccess(HomePageVo homePage, String requestId, String action) {
        showHomePage(homePage, requestId ,action) ;
    }

    @Override
    public boolean onRefresh() {
        ensureNetwork();
        return true;
    }

    @Override
    public boolean onLoadMore() {
        loadPage();
        return true;
    }

    public void showHomePage(HomePageVo homePage, String requestId, String action) {
        try {
            // cityId follows the city in the response, so onResume compares against the city of
            // the data actually shown. The page is cached under that id for the next
            // ensureNetwork, and the try reports any exception instead of letting the callback
            // throw.
            cityId = homePage.getCityId();
            this.homePage = homePage;
            menuAdapter.updateHomePage(this.homePage);
            menuAdapter.loadMore();
            mRefreshLayout.stopRefresh();
            AppPrefs.saveHomePage(this.homePage, cityId);
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }

    @Override
    public void onFailure(HomePageVo homePage, String requestId, String action) {
        handleLocationMismatch(homePage,requestId,action);
    }

    public void handleLocationMismatch(HomePageVo homePage, String requestId, String action) {
        try {
            // The action string is used as the toast text. Setting cityId to the application's
            // city keeps the next onResume from treating this failure as a city change.
            showToast(action);
            mRefreshLayout.stopRefresh();
            cityId = CustomerApplication.getInstance().getCityId();
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }


    @Override
    public void onError(VolleyError error) {
        try {
            // Same reset as onFailure, so a network error does not look like a city change on the
            // next onResume.
            showToast("网络错误");
            mRefreshLayout.stopRefresh();
            cityId = CustomerApplication.getInstance().getCityId();
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }

    public void initLocator() {
        // cityId is taken before locating starts. The result is delivered to
        // LocationResultListener, which holds this fragment.
        cityId = CustomerApplication.getInstance().getCityId();
        locationHelper = new LocationHelper(getActivity());
        locationHelper.setCallback(new LocationResultListener(this));
        locationHelper.startLocate();
    }

    /// ---------------------------------------- Start City Transform----------------------------------------



    void showCityDialog(String cityName) {
        // Any dialog still showing is dismissed first, so only one city prompt is open at a time.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = null;
        alertDialog = new Dialog(getActivity(), R.style.BaseDialog);
        alertDialog.setCancelable(true);

        View alertView = View.inflate(getActivity(), R.layout.dialog_alert, null);
        TextView tv_content = (TextView) alertView.findViewById(R.id.tv_content);
        tv_content.setText("当前定位城市是" + cityName);

        Button btn_sure = (Button) alertView.findViewById(R.id.btn_sure);
        btn_sure.setText("切换到" + cityName);

        alertDialog.setContentView(alertView);

        alertView.findViewById(R.id.btn_cancel).setOnClickListener(
                new DismissDialogClickListener(this));

        // Confirming passes the located cityName to CitySelectClickListener; cancelling goes
        // through DismissDialogClickListener.
        alertView.findViewById(R.id.btn_sure).setOnClickListener(
                new CitySelectClickListener(MainMenuFragment.this, cityName));

        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }
    public void onCityChanged() {
        final CityVo cityVo = CustomerApplication.getInstance().getCity();
        cityId = CustomerApplication.getInstance().getCityId();
        topViewHolder.bindCity(cityVo);
        // needReload makes the next ensureNetwork show the cached page for the new city before its
        // request returns. resetScroll then starts the refresh and returns the list to the top.
        needReload = true;
        resetScroll();

    }

    public void resetScroll() {
        try {
            if(mRefreshLayout!=null){
                // Both views are null-checked, and any exception is printed rather than thrown.
                mRefreshLayout.startRefresh();
            }
            if(mainMenuScrollview!=null){
                // Scrolls the list back to position 0.
                mainMenuScrollview.scrollToPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadPage() {
        // Cancels whatever request is pending, home page or an earlier page, so only the newest
        // reply is applied.
        if(!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        cityId = CustomerApplication.getInstance().getCityId();
        GridVo.PageVo page = menuAdapter.getCurrentPage();
        // The instanceof test is false for null, so a missing current page falls back to a new
        // PageVo with its default start and end.
        if(!(page instanceof GridVo.PageVo)) {
            page = new GridVo.PageVo();
        }
        requestTag = FddApiClient.getInstance(getContext()).requestBoutiqueHousesList(
                cityId, page.getStart(), page.getEnd(),
                new BotiqueCallback(MainMenuFragment.this)
        );
    }

}
