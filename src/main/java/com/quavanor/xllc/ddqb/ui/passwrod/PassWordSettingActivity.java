/*
 * First screen of the change flow: it collects the current six-digit payment password on a grid
 * input. The continue tap goes to PasswordSettingClickListener, which starts the chain of
 * timestamp, key and check requests. Fields are package-private because that listener and its
 * callbacks read them.
 */
package com.quavanor.xllc.ddqb.ui.passwrod;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.ui.base.BaseActivity2;
import com.jungly.gridpasswordview.GridPasswordView;

public class PassWordSettingActivity extends BaseActivity2 {
    private TextView passwordMsgText;
    private TextView titleMsgText;
    private Button continueButton;
    GridPasswordView passwordInput;
    /**
     * Set by PasswordSettingClickListener to the digits entered on this screen; PublicKeyCallback
     * hashes it for the check request.
     */
    String newPassword = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_bank_password);
        setTitle(AppResources.string.title_bank_passWord);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        passwordInput = (GridPasswordView) findViewById(AppResources.id.pswView);
        continueButton = (Button) findViewById(AppResources.id.button_continue);
        passwordMsgText = (TextView) findViewById(AppResources.id.psdMsg_tv);
        titleMsgText = (TextView) findViewById(AppResources.id.psdMsgTop_tv);
    }

    @Override
    protected void initData() {
        titleMsgText.setText("修改支付密码");
        passwordMsgText.setText("请输入原密码");
        continueButton.setOnClickListener(new PasswordSettingClickListener(this));
    }
}
