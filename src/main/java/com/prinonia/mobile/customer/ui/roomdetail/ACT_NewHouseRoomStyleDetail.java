/*
 * Hosts the detail screen for one room style of a house. redirectTo packs the house id, name and
 * room id into intent extras, and onCreate reads them back before the base class setup runs. The
 * title bar shows the house name with a share icon. The fragment built from the extras fills
 * content_frame and handles clicks on that icon.
 */
package com.prinonia.mobile.customer.ui.roomdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.activity.base.BaseTitleActivity;

/**
 * 楼盘单个户型详情
 */
public class ACT_NewHouseRoomStyleDetail extends BaseTitleActivity{

    /**
     * Extra keys shared by redirectTo and initIntent; both sides must use the same constants.
     */
    public static final String PARAM_ID = "ID";
    public static final String PARAM_NAME = "NAME";
    public static final String PARAM_ROOM_ID = "ROOM_ID";

    private long houseId;
    private String houseName;
    private long houseRoomId;
    private XFHouseDetailRoomFragment mFragment;

    /**
     * 跳转楼盘单个户型详情页
     *
     * @param context
     * @param houseId
     * @param houseRoomId
     * @param houseName
     */
    public static void redirectTo(Context context, long houseId, long houseRoomId, String houseName) {
        Intent intent = new Intent();

        intent.putExtra(PARAM_ID, houseId);
        intent.putExtra(PARAM_NAME, houseName);
        intent.putExtra(PARAM_ROOM_ID, houseRoomId);

        intent.setClass(context, ACT_NewHouseRoomStyleDetail.class);
        context.startActivity(intent);
    }

    private void initIntent(Intent intent) {
        // A missing long extra reads as 0, and a missing name reads as null.
        houseId = intent.getLongExtra(PARAM_ID, 0);
        houseName = intent.getStringExtra(PARAM_NAME);
        houseRoomId = intent.getLongExtra(PARAM_ROOM_ID,0);
    }

    /**
     * Extras are read before super.onCreate, so the fields are already set if the base class
     * builds the title bar or views during its onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initIntent(getIntent());
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xf_house_detail_activity;
    }

    @Override
    public void initViews() {
        super.initViews();
        setContentFragment();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        setTitle(houseName);
        mRightView.setImageResource(R.drawable.ic_share);
    }

    @Override
    protected void onRightClicked(View v) {
        super.onRightClicked(v);
        // mFragment stays null when setContentFragment skipped it, and the click then does nothing
        // beyond the base handler.
        if (mFragment != null) {
            mFragment.onRightContainerViewClicked();
        }
    }

    private void setContentFragment() {
        // A missing ID extra reads as 0, which passes the -1 check. Only an empty or null name
        // skips creating the fragment.
        if(houseId != -1 && !TextUtils.isEmpty(houseName)) {
            mFragment = XFHouseDetailRoomFragment.getIntance(houseId,houseRoomId, houseName);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, mFragment)
                    .commit();
        }
    }

}
