/*
 * Shows a caller-supplied list of discounted house types in a SpecialHouseListFragment under a
 * fixed title. redirectTo serializes the list into the intent, and onCreate reads it back before
 * super.onCreate. afterViews then puts the fragment into the content frame.
 */
package com.prinonia.mobile.customer.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.activity.base.BaseTitleActivity;
import com.prinonia.mobile.customer.net.types.DiscountHouseTypeOption;
import com.prinonia.mobile.customer.ui.roomdetail.SpecialHouseListFragment;

import java.io.Serializable;
import java.util.List;

/**
 * 专享房源列表
 */
public class ACT_NewHouseSpecialList extends BaseTitleActivity {

    public static final String PARAM_ID = "ID";
    List<DiscountHouseTypeOption> discountHouseTypeOptionList;

    public static void redirectTo(Context contex, List<DiscountHouseTypeOption> discountHouseTypeOptionList) {
        Intent intent = new Intent();
        // The cast needs a Serializable list such as ArrayList; any other List type throws
        // ClassCastException here.
        intent.putExtra(PARAM_ID, (Serializable) discountHouseTypeOptionList);
        intent.setClass(contex, ACT_NewHouseSpecialList.class);
        contex.startActivity(intent);
    }

    private void initIntent(Intent intent) {
        // This is an unchecked cast. A missing extra leaves the list null, and it is passed on as
        // is.
        discountHouseTypeOptionList = (List<DiscountHouseTypeOption>) intent.getSerializableExtra(PARAM_ID);
    }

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
        setTitle("安居专享特价房");
    }

    @Override
    public void afterViews() {
        super.afterViews();

        setContentFragment();
    }

    /**
     * 设置内容的Fragment
     */
    private void setContentFragment() {

         SpecialHouseListFragment specialHouseListFragment = SpecialHouseListFragment.newInstance(discountHouseTypeOptionList);
        // replace swaps out any fragment already in the frame, and a plain commit throws if state
        // has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, specialHouseListFragment).commit();
    }
}
