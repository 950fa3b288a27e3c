/*
 * Shows a purchase-intent screen whose house-type row opens a HouseTypeDialog. bindViews sets the
 * title and registers the row with this activity, and onClick passes the other ids to the base
 * class before checking for that row.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.fragment.HouseTypeDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class MyIntentActivity extends TitleBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_intent;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        setTitle("购房意向");
        findViewById(R.id.ll_housetype).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_housetype:
                // Each tap creates and shows a new dialog under an empty tag.
                new HouseTypeDialog().show(getSupportFragmentManager(), "");
                break;
        }
    }
}
