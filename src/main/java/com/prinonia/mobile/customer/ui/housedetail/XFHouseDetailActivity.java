/*
 * Hosts the detail screen for one house listing. initInject reads the house id and name from the
 * launching intent. The title bar then shows the name with a share icon on the right, and
 * setContentFragment places an XFHouseDetailFragment in the content frame. Share taps are
 * forwarded to that fragment. redirectTo builds the matching intent with the same extra keys.
 */
package com.prinonia.mobile.customer.ui.housedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.activity.base.BaseTitleActivity;

public class XFHouseDetailActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static final String EXTRA_HOUSE_ID = "houseId";
    public static final String EXTRA_HOUSE_NAME = "houseName";

    /**
     * Stays 0 when the intent has no id extra. It becomes -1 only when the extra exists but is not
     * a long.
     */
    private long mHouseId;
    private String mHouseName;

    /**
     * Remains null whenever setContentFragment skips creating the fragment, which is why
     * onRightClicked checks it.
     */
    private XFHouseDetailFragment mFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.xf_house_detail_activity;
    }

    @Override
    protected void initInject() {
        Intent intent = getIntent();
        if(null != intent){
            if(intent.hasExtra(EXTRA_HOUSE_ID)){
                mHouseId = getIntent().getLongExtra(EXTRA_HOUSE_ID, -1);
            }
            if(intent.hasExtra(EXTRA_HOUSE_NAME)) {
                mHouseName = getIntent().getStringExtra(EXTRA_HOUSE_NAME);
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

        setTitle(mHouseName);

        mRightView.setImageResource(R.drawable.ic_share);
    }

    @Override
    protected void onRightClicked(View view) {
        super.onRightClicked(view);

        // Sharing is handled by the fragment, so with no fragment the share icon has no effect.
        if(null != mFragment){
            mFragment.onRightContainerViewClicked();
        }
    }

    /***********************************************************************************************
     *  进入
     */
    public static void redirectTo(Context activity, long houseId, String houseName){

        // The extra keys must match the ones initInject reads.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_HOUSE_ID, houseId);
        intent.putExtra(EXTRA_HOUSE_NAME, houseName);
        intent.setClass(activity, XFHouseDetailActivity.class);
        activity.startActivity(intent);

    }


    private void setContentFragment(){


        // The fragment is added only when the id is not -1 and a name is present. Otherwise the
        // content frame stays empty.
        if(mHouseId != -1 && !TextUtils.isEmpty(mHouseName)) {
            mFragment = XFHouseDetailFragment.getInstance(
                    mHouseId,
                    mHouseName);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, mFragment)
                    .commit();

        }
    }

}
