/*
 * Shows a single banner ad image on the house detail screen and opens the ad's target page in
 * XF_WebActivity when tapped. Callers start the fetch with requestData. ServerController answers
 * through ADUIDataListener, which appends any ads to the list and calls updateViews on success,
 * failure and error alike. updateViews hides the view while the list is empty; otherwise it loads
 * the first ad's image through Universal Image Loader, using one placeholder for loading, empty
 * and failed images.
 */
package com.prinonia.mobile.customer.ui.housedetail;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.ServerController;
import com.prinonia.mobile.customer.net.types.AdOutOption;
import com.prinonia.mobile.customer.ui.XF_WebActivity;
import com.prinonia.mobile.library.volley.framwork.UIDataListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class XFHouseDetailAdView extends ImageView {

    Context mContext;

    /**
     * Pixel size used as both the requested width and height of the ad.
     */
    private int mAdSize;

    private DisplayImageOptions mOptions;

    /**
     * Accumulates across responses and is never cleared, so repeated requestData calls append ads
     * and index 0 stays the first ad ever received.
     */
    private List<AdOutOption> mAdOutOptionList;

    public XFHouseDetailAdView(Context context) {
        super(context);
        init(context);
    }

    public XFHouseDetailAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XFHouseDetailAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void requestData(){

        // The same pixel size is passed for both dimensions, so the request asks for square ads.
        ServerController.getInstance(mContext).requestBannerAds("App1212", mAdSize, mAdSize, new ADUIDataListener());
    }

    private void init(Context context){

        mContext = context;
        mAdOutOptionList = new ArrayList<>();
        // One default drawable covers loading, a missing URL and a failed load. Decoded images are
        // cached in memory and on disk.
        mOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_special_offer_def)
                .showImageForEmptyUri(R.drawable.ic_special_offer_def).showImageOnFail(R.drawable.ic_special_offer_def).cacheInMemory(true).cacheOnDisk(true).build();

        // getDimensionPixelOffset truncates the dimension to a whole pixel count.
        mAdSize = getResources().getDimensionPixelOffset(R.dimen.house_detail_ad_size);

    }

    private void updateViews(){

        if(mAdOutOptionList.isEmpty()){

            // GONE also removes the view from layout, so it takes no space when there is nothing
            // to show.
            setVisibility(GONE);

        } else {

            setVisibility(VISIBLE);

            String imgUrl = mAdOutOptionList.get(0).getAdUrl();
            final String jumpUrl = mAdOutOptionList.get(0).getJumpUrl();
            // The listener is replaced on every update, so a tap always opens the jump URL of the
            // current first ad.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTrace.onClickEvent(view);

                    Intent intent = new Intent(mContext, XF_WebActivity.class);
                    // The target page receives the ad's jump URL and an empty title.
                    intent.putExtra("url",jumpUrl);
                    intent.putExtra("title","");
                    mContext.startActivity(intent);
                }
            });

            ImageLoader.getInstance().displayImage(imgUrl, this, mOptions);
        }

    }

    private class ADUIDataListener implements UIDataListener<List<AdOutOption>> {

        @Override
        public void onResponse(List<AdOutOption> adOptions, String action, String tag) {

            // A null list counts as no ads, and updateViews then hides the view unless earlier ads
            // are still stored.
            if(null != adOptions){
                mAdOutOptionList.addAll(adOptions);
            }

            updateViews();

        }

        @Override
        public void onFail(List<AdOutOption> adOptions, String action, String tag) {

            // Failure and error paths still call updateViews, so the view hides if nothing was
            // ever loaded or keeps showing an earlier ad.
            updateViews();
        }

        @Override
        public void onError(VolleyError error) {

            updateViews();
        }
    }

}
