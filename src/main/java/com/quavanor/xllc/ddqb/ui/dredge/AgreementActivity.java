/*
 * Lists three agreement links. Tapping any of them opens AgreementDetailActivity with an "id"
 * extra of 1, 2 or 3, and that number picks the document to show.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.ui.base.BaseActivity2;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class AgreementActivity extends BaseActivity2 implements View.OnClickListener {

    private TextView firstLinkTv;   //第一个协议的跳转
    private TextView secondLinkTv;      //第2个协议的跳转
    private TextView thirdLinkTv;       //第三个协议的跳转

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_aggrement);
        setTitle(AppResources.string.title_Agreement);
        initViews();
        initData();
    }


    @Override
    protected void initViews() {
        firstLinkTv = (TextView) findViewById(AppResources.id.ll_1);
        secondLinkTv = (TextView) findViewById(AppResources.id.ll_2);
        thirdLinkTv = (TextView) findViewById(AppResources.id.ll_3);
        // All three links share one listener, and onClick tells them apart by view id.
        firstLinkTv.setOnClickListener(this);
        secondLinkTv.setOnClickListener(this);
        thirdLinkTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Every tap builds a new intent and bundle, so no id carries over from an earlier tap.
        Intent intent = new Intent(AgreementActivity.this, AgreementDetailActivity.class);
        Bundle bundle = new Bundle();
        // Only the three link views register this listener, so one branch always matches and the
        // detail screen gets an id from 1 to 3.
        if (v.getId() == AppResources.id.ll_1) {
            //第一个进行跳转
            bundle.putInt("id", 1);
        } else if (v.getId() == AppResources.id.ll_2) {
            bundle.putInt("id", 2);
        } else if (v.getId() == AppResources.id.ll_3) {
            bundle.putInt("id", 3);
        }
        intent.putExtras(bundle);
        // startActivityWithAnim comes from BaseActivity2 and starts the detail screen with the
        // bundle attached.
        startActivityWithAnim(intent);

    }

}
