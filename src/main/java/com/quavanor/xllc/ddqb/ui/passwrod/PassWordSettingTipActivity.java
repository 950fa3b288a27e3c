/*
 * Entry screen opened from the wallet home; tapping the set-password label goes to
 * PassWordSettingActivity and closes this screen through TipClickListener.
 */
package com.quavanor.xllc.ddqb.ui.passwrod;

import android.os.Bundle;
import android.widget.TextView;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.ui.base.BaseActivity2;

public class PassWordSettingTipActivity extends BaseActivity2 {
    private TextView setPasswordTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_password_set_tip);
        setTitle("支付密码设置");
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        setPasswordTv = (TextView) findViewById(AppResources.id.password_set_tv);
        setPasswordTv.setOnClickListener(new TipClickListener(this));
    }

    @Override
    protected void initData() {

    }
}
