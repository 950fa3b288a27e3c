/*
 * Hosts the list of the user's group purchases. The list fragment goes into content_frame, and the
 * title bar shows a right-hand text that opens a usage guide dialog. The left view closes the
 * screen.
 */
package com.prinonia.mobile.customer.ui.grouppurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.activity.base.BaseTitleActivity;
import com.prinonia.mobile.customer.dialog.CommonGuideDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class ACT_MyGrouponPurchaseList extends BaseTitleActivity  implements View.OnClickListener {
    MyGrouponListFragment houseListFragment;

    public static void redirectTo(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ACT_MyGrouponPurchaseList.class);
        context.startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the earlier one, so adding another would stack two lists, and houseListFragment
        // stays null.
        if (savedInstanceState == null) {
            initValue();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The fragment is added on the first onCreate; after the activity is recreated the restored
     * one is reused.
     */
    private void initValue(){
        houseListFragment = new MyGrouponListFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.add(R.id.content_frame , houseListFragment);
        // commitAllowingStateLoss lets the add go through even if the state has already been
        // saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getResources().getString(R.string.my_groupon_title));
        // The right slot shows its text and hides its icon, and a tap on the whole right container
        // opens the guide.
        setRighShow(true);
        mRightTextView.setVisibility(View.VISIBLE);
        mRightContainerView.setOnClickListener(this);
        mRightView.setVisibility(View.GONE);
        setRightText("使用说明");
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (mLeftView == v) {
            finish();
        } else if (mRightContainerView == v) {
            CommonGuideDialog choiceDialog = new CommonGuideDialog(mActivity);
            choiceDialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xf_house_detail_activity;
    }
}
