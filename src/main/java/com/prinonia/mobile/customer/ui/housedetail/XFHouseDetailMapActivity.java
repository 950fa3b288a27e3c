/*
 * Shows one house's location on a map screen. redirectTo packs latitude, longitude and name into
 * intent extras, and initInject reads them back into fields. initViews then hosts a
 * HouseDetailsMapFragment in the content frame, passing the same three values as arguments, and
 * initTitleBar uses the name as the title. setContentFragment reads the fields that initInject
 * fills, so it depends on initInject having run first.
 */
package com.prinonia.mobile.customer.ui.housedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.activity.base.BaseTitleActivity;
import com.prinonia.mobile.customer.fragment.HouseDetailsMapFragment;

public class XFHouseDetailMapActivity extends BaseTitleActivity {
    /**
     * These keys are shared by redirectTo and initInject; setContentFragment repeats the same
     * literal strings as fragment argument keys, so renaming one means renaming both.
     */
    public static final String EXTRA_HOUSE_LAT = "lat";
    public static final String EXTRA_HOUSE_LNG = "lng";
    public static final String EXTRA_HOUSE_NAME = "houseName";
    private String mLat;
    private String mLng;
    private String mHouseName;
    private HouseDetailsMapFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xf_fragment_activity;
    }

    @Override
    protected void initInject() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(EXTRA_HOUSE_LAT)) {
                // The cast assumes the extra was stored as a String, as redirectTo does; a value
                // of another type would throw ClassCastException.
                mLat = (String) getExtras(EXTRA_HOUSE_LAT);
            }
            if (intent.hasExtra(EXTRA_HOUSE_LNG)) {
                mLng = (String) getExtras(EXTRA_HOUSE_LNG);
            }
            if (intent.hasExtra(EXTRA_HOUSE_NAME)) {
                mHouseName = (String) getExtras(EXTRA_HOUSE_NAME);
            }

        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentFragment();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // mHouseName comes from initInject, so the title is only set if that ran first and the
        // extra was present.
        setTitle(mHouseName);

    }

    @Override
    protected void onRightClicked(View v) {
        super.onRightClicked(v);
    }


    /**
     * Values are passed through unchanged; an empty or null one is only caught later, when
     * setContentFragment declines to add the map.
     */
    public static void redirectTo(Context context, String lat, String lng, String houseName) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_HOUSE_LAT, lat);
        intent.putExtra(EXTRA_HOUSE_LNG, lng);
        intent.putExtra(EXTRA_HOUSE_NAME, houseName);
        intent.setClass(context, XFHouseDetailMapActivity.class);
        context.startActivity(intent);
    }


    private void setContentFragment() {
        // TextUtils.isEmpty treats null and "" alike, so a launch missing any one of the three
        // extras shows the layout with no map fragment.
        if (!TextUtils.isEmpty(mLat) && !TextUtils.isEmpty(mLng) && !TextUtils.isEmpty(mHouseName)) {

            mFragment = new HouseDetailsMapFragment();
            Bundle bundle = new Bundle();
            bundle.putString("lat", mLat);
            bundle.putString("lng", mLng);
            bundle.putString("houseName", mHouseName);
            mFragment.setArguments(bundle);
            // replace rather than add, so any fragment already in content_frame is swapped out
            // instead of stacked.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, mFragment).commit();
        }
    }
}
