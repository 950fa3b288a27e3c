/*
 * Adds a banner-ad header to the house list that the inherited list fragment builds, and
 * configures it through fragment arguments set by a factory method. initViews reads the ad slot
 * name and business type back from the arguments after the parent's setup. initHeadView inflates a
 * header whose slide view stays hidden until requestADList gets at least one ad. The ad request's
 * tag is kept so onDestroyView can cancel it.
 */
package com.prinonia.mobile.customer.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prinonia.mobile.NewHouseSDK;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.ServerController;
import com.prinonia.mobile.customer.net.types.AdOutOption;
import com.prinonia.mobile.customer.net.types.HouseSearchInOption;
import com.prinonia.mobile.customer.util.Utils;
import com.prinonia.mobile.customer.view.SlideView;
import com.prinonia.mobile.library.volley.framwork.BaseUIDataListener;
import com.prinonia.mobile.library.widget.RefreshLayout;

import java.util.List;

/**
 * Use the {@link HouseListOperationFragment#redirectHouseListOperationFragment} factory method to
 * create an instance of this fragment.
 */
public class HouseListOperationFragment extends HouseListBusinessFragment {
    /**
     * Header returned by getHeadView and attached to the list in initHeadView.
     */
    ViewGroup mHeadADView;
    /**
     * Tag returned by requestBannerAds, used to cancel that request in onDestroyView; null until
     * requestADList runs.
     */
    private String adRequestTag = null;

    public HouseListOperationFragment() {
        // Required empty public constructor
    }

    /**
     * The business type is stored under the key "redirect_uri", and initViews reads it back from
     * that same key.
     */
    public static HouseListOperationFragment redirectHouseListOperationFragment(String ad_banner, String business_type) {
        HouseListOperationFragment fragment = new HouseListOperationFragment();

        Bundle args = new Bundle();
        args.putString("ad_banner", ad_banner);
        args.putString("redirect_uri", business_type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initViews() {
        super.initViews();

        // With no arguments the inherited fields keep their current values; a missing key falls
        // back to "AppHouseListTop" or "default".
        if (getArguments() != null) {
            ad_banner_type = getArguments().getString("ad_banner", "AppHouseListTop");
            business_type = getArguments().getString("redirect_uri", "default");
        }
    }

    @Override
    public void afterViews() {
        super.afterViews();
    }

    @Override
    protected void pretreatRefreshLayout(final RefreshLayout refreshLayout) {
        super.pretreatRefreshLayout(refreshLayout);
    }

    @Override
    protected void initHeadView(ListView listView) {
        // getHeadView ignores its argument and always sets a fixed 145 dp height.
        mHeadADView = getHeadView(1);
        // Passing false makes the header not selectable, so taps on the banner area are not
        // handled as list item clicks.
        listView.addHeaderView(mHeadADView, null, false);
    }

    /**
     * Slide view inside the header; it stays null until getHeadView runs, which is why the ad
     * callbacks check it.
     */
    SlideView slideView;

    protected ViewGroup getHeadView(int height) {
        // Stored in the inherited view field so the ad response can later find the divider line
        // inside this header.
        view = (ViewGroup) View.inflate(getActivity(), R.layout.xf_list_header, null);
        slideView = (SlideView) view.findViewById(R.id.slideView);
        ViewGroup.LayoutParams layoutParams = slideView.getLayoutParams();
        layoutParams.height = Utils.dip2Px(mainActivity, 145);
        slideView.setLayoutParams(layoutParams);
        // Starts hidden, so an empty or failed ad response leaves no blank banner space.
        slideView.setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void requestADList() {
        super.requestADList();
        HouseSearchInOption option = new HouseSearchInOption();
        option.setCityId(NewHouseSDK.getInstance().getcityId());

        adRequestTag = ServerController.getInstance(getActivity()).requestBannerAds(ad_banner_type, 0, 0, new BaseUIDataListener<List<AdOutOption>>() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onResponse(List<AdOutOption> result, String errorCode, String errorDesc) {
                super.onResponse(result, errorCode, errorDesc);
                // Skips the update if the header was never built.
                if (slideView != null) {
                    if (result != null && result.size() > 0) {
                        view.findViewById(R.id.iv_line).setVisibility(View.VISIBLE);
                        slideView.setVisibility(View.VISIBLE);
                        slideView.setData(result);
                    } else {
                        slideView.setData(null);
                        slideView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(List<AdOutOption> result, String errorCode, String errorDesc) {
                super.onFail(result, errorCode, errorDesc);
                // On failure the slider is cleared and hidden, as for an empty result.
                if (slideView != null) {
                    slideView.setData(null);
                    slideView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ServerController.getInstance(mainActivity).cancelRequest(adRequestTag);
    }

    @Override
    protected int getHeadCount() {
        // Counts the list's header rows, the banner header included, so callers can offset adapter
        // positions.
        return mRefreshLayout.getContentListView().getHeaderViewsCount();
    }
}
