/*
 * Renders the neighbourhood part of a house detail page: five optional text rows and a static map
 * image of the house location. getInstance stores a HouseDetailOutOption as a serializable
 * argument. initViews binds the views, and afterViews sizes the picture, reads the argument back,
 * fills the rows and loads the map image. updateViews and updateMapImage both read
 * mHouseDetailOutOption, so they need afterViews to have loaded it first. Tapping the picture
 * opens XFHouseDetailMapActivity with the house coordinates and name.
 */
package com.prinonia.mobile.customer.ui.housedetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.types.HouseDetailOutOption;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class XFHouseNearbyFragment extends AbsContentFragment {
    /**
     * Argument key written by getInstance and read back in afterViews.
     */
    static final String EXTRA_HOUSE_DETAIL = "houseDetail";
    private View mContent;
    private LinearLayout mTrafficContainer;
    private TextView mTraffic;
    private LinearLayout mEducationContainer;
    private TextView mEducation;
    private LinearLayout mMedicalContainer;
    private TextView mMedical;
    private LinearLayout mShoppingContainer;
    private TextView mShopping;
    private LinearLayout mRecreationContainer;
    private TextView mRecreation;
    private ImageView mPicture;
    private HouseDetailOutOption mHouseDetailOutOption;
    private DisplayImageOptions mOptions;


    /**
     * Picture size in pixels, set in afterViews to the full screen width by a third of the screen
     * height; it is also the requested map size before the 1024 cap.
     */
    private int mPictureWidth;
    private int mPictureHeight;

    public static XFHouseNearbyFragment getInstance(HouseDetailOutOption houseDetailOutOption) {
        XFHouseNearbyFragment fragment = new XFHouseNearbyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_HOUSE_DETAIL, houseDetailOutOption);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.xf_house_detail_nearby_layout;
    }

    @Override
    public void initViews() {
        super.initViews();
        mContent = findViewById(R.id.contentContainer);
        mPicture = (ImageView) findViewById(R.id.picture);

        mTrafficContainer = (LinearLayout) findViewById(R.id.trafficContainer);
        mTraffic = (TextView) findViewById(R.id.traffic);

        mEducationContainer = (LinearLayout) findViewById(R.id.educationContainer);
        mEducation = (TextView) findViewById(R.id.education);

        mMedicalContainer = (LinearLayout) findViewById(R.id.medicalContainer);
        mMedical = (TextView) findViewById(R.id.medical);

        mShoppingContainer = (LinearLayout) findViewById(R.id.shoppingContainer);
        mShopping = (TextView) findViewById(R.id.shopping);

        mRecreationContainer = (LinearLayout) findViewById(R.id.recreationContainer);
        mRecreation = (TextView) findViewById(R.id.recreation);

        // The fragment is the listener; onClick routes taps on the picture to the map screen.
        mPicture.setOnClickListener(this);


    }

    @Override
    public void afterViews() {
        super.afterViews();
        // The same placeholder drawable covers loading, an empty URL and failure, and caching in
        // memory and on disk lets a revisit reuse the fetched map.
        mOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_hxdetails)
                .showImageForEmptyUri(R.drawable.bg_hxdetails)
                .showImageOnFail(R.drawable.bg_hxdetails)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        mPictureWidth = mScreenWidth;
        // Integer division: a screen height of 1920 gives 640.
        mPictureHeight = mScreenHeight / 3;
        ViewGroup.LayoutParams layoutParams = mPicture.getLayoutParams();
        layoutParams.width = mPictureWidth;
        layoutParams.height = mPictureHeight;
        // The layout params are changed in place and then set again, which makes the view take the
        // new size.
        mPicture.setLayoutParams(layoutParams);
        // The fragment must be created through getInstance; otherwise this is null and updateViews
        // fails on the first getter call.
        mHouseDetailOutOption = (HouseDetailOutOption) getArgument(EXTRA_HOUSE_DETAIL);
        updateViews();
        updateMapImage();
    }

    @Override
    public void onClick(View v) {
        // The click tracing hook runs before the click is dispatched.
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        if (mPicture == v) {
            onHouseAddressLocationClicked();
        }
    }

    @Override
    public int getContentHeight() {
        // Returns 0 until initViews has bound the container, and a view's height stays 0 until it
        // has been laid out.
        return mContent == null ? 0 : mContent.getHeight();
    }

    private void updateViews() {
        updateTextView(mTrafficContainer, mTraffic, mHouseDetailOutOption.getTraffic());
        updateTextView(mEducationContainer, mEducation, mHouseDetailOutOption.getEducation());
        updateTextView(mMedicalContainer, mMedical, mHouseDetailOutOption.getMedical());
        updateTextView(mShoppingContainer, mShopping, mHouseDetailOutOption.getShopping());
        updateTextView(mRecreationContainer, mRecreation, mHouseDetailOutOption.getRecreation());
    }

    private void updateMapImage() {
        // Each side is capped at 1024. For example, a 1080x1920 screen gives a 1080x640 picture,
        // requested as 1024x640.
        int width = Math.min(1024, mPictureWidth);
        int height = Math.min(1024, mPictureHeight);
        // The string is longitude first, then latitude, and it is also used as the marker
        // position, so the marker sits at the centre of the image.
        String center = mHouseDetailOutOption.getHouseMapLng() + "," + mHouseDetailOutOption.getHouseMapLat();
        StringBuilder sb = new StringBuilder();
        // Zoom, scale and marker style are fixed; only the size and centre change between houses.
        sb.append("http://api.map.baidu.com/staticimage")
                .append("?width=")
                .append(width)
                .append("&height=")
                .append(height)
                .append("&center=")
                .append(center)
                .append("&zoom=16&markers=")
                .append(center)
                .append("&scale=3&markerStyles=l");
        String url = sb.toString();
        // The image loads asynchronously into mPicture, with the placeholder from mOptions shown
        // until it arrives.
        ImageLoader.getInstance().displayImage(url, mPicture, mOptions);
    }

    private void updateTextView(View containerView, TextView textView, String text) {
        // Empty or null text hides the whole row, label included; otherwise only the text is set,
        // and the row's visibility stays as the layout defines it.
        if (TextUtils.isEmpty(text)) {
            containerView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
        }
    }

    private void onHouseAddressLocationClicked() {
        // Navigation needs only latitude and longitude to be non-empty; the house name is not
        // checked here, but XFHouseDetailMapActivity adds no map fragment if the name is empty.
        if (!TextUtils.isEmpty(mHouseDetailOutOption.getHouseMapLat()) &&
                !TextUtils.isEmpty(mHouseDetailOutOption.getHouseMapLng()) &&
                !TextUtils.isEmpty(mHouseDetailOutOption.getHouseMapLat()) &&
                !TextUtils.isEmpty(mHouseDetailOutOption.getHouseMapLng())
                ) {
            XFHouseDetailMapActivity.redirectTo(mainActivity, mHouseDetailOutOption.getHouseMapLat(), mHouseDetailOutOption.getHouseMapLng(),mHouseDetailOutOption.getHouseName());
        }
    }
}
