/*
 * Consult screen that reads the house id from the "intent_data" extra, or 0 when it is absent. It
 * passes the id as the "houseId" argument to a new BuyHouseConsultFragment2 and adds that fragment
 * to R.id.container only while the container holds no fragment.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.os.Bundle;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.fragment.BuyHouseConsultFragment2;
import com.quavanor.mobile.fddhouseownersell.utils.LogUtils;

/**
 * 卖房咨询页面, 把传入的 houseId 交给咨询 Fragment
 */
public class SellHouseConsultActivity extends TitleBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_sell_house_consult;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        super.setTitle("");
        int houseId=getIntent().getIntExtra("intent_data",0);
        BuyHouseConsultFragment2 consultFragment2=new BuyHouseConsultFragment2();
        Bundle bundle = new Bundle();
        LogUtils.debug("houseId:"+houseId);
        bundle.putInt("houseId",houseId);
        // Arguments are set before any transaction so the fragment can read houseId once attached.
        // When a restored fragment is found, this new instance is built but never added.
        consultFragment2.setArguments(bundle);
        // A re-created screen already has its restored fragment in the container.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container,consultFragment2).commit();
        }

    }
}
