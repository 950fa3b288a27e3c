/*
 * Confirmation screen opened by PasswordResetCallback after a successful reset; its single button
 * closes it through SucClickListener.
 */
package com.quavanor.xllc.ddqb.ui.passwrod;

import android.os.Bundle;
import android.widget.Button;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.ui.base.BaseActivity2;

public class PassWordSettingSucActivity extends BaseActivity2 {

    private Button sureButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_password_set_suuces);
        setTitle("支付密码设置");
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        sureButton = (Button) findViewById(AppResources.id.sure_bt);
        // The listener is set here, so initData has nothing left to do.
        sureButton.setOnClickListener(new SucClickListener(this));
    }

    @Override
    protected void initData() {

    }
}
