/*
 * Second screen of the change flow: it asks for the new payment password twice, keeping the first
 * entry in firstPassword. It also carries the old-password digest that PasswordCheckCallback puts
 * in the oldPassWord extra. PasswordEditClickListener runs the confirmation logic and then the
 * timestamp, key and reset requests.
 */
package com.quavanor.xllc.ddqb.ui.passwrod;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.ui.base.BaseActivity2;
import com.jungly.gridpasswordview.GridPasswordView;

public class PassWordSettingEditActivity extends BaseActivity2 {
    TextView passwordMsgText;
    TextView titleMsgText;
    private Button continueButton;
    GridPasswordView passwordInput;
    /**
     * Null until the first six-digit entry; set back to null on a mismatch, so entry starts over.
     */
    String firstPassword;
    /**
     * The hex digest built by PublicKeyCallback, not the raw digits; stays null if the extra is
     * absent.
     */
    String oldPassword = null;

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
        if (getIntent() != null) {
            oldPassword = getIntent().getStringExtra("oldPassWord");
        }
        passwordMsgText.setText("请输入新的支付密码");
        titleMsgText.setText("请输入新的支付密码");
        continueButton.setOnClickListener(new PasswordEditClickListener(this));
    }
}
