/*
 * Screen where the user sets a six-digit payment password by typing it twice. The activity only
 * holds the grid input, the prompt text and the two entries. PassWordClickListener on the continue
 * button compares the entries and submits them.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.ui.base.BaseActivity2;
import com.jungly.gridpasswordview.GridPasswordView;

public class BankPassWordActivity extends BaseActivity2 {


    /**
     * These fields are package-private so PassWordClickListener can read and reset them.
     */
    GridPasswordView passwordView; //输入开通时候 密码框
    private Button continueButton; //继续按钮

    /**
     * A null firstPassword means the first entry is still pending. The listener sets both back to
     * null when the entries do not match.
     */
    String firstPassword = null; //第一次输入的密码
    String secondPassword = null;  //第二次输入的密码

    TextView messageTv;   //密码框上面的提示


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

        passwordView = (GridPasswordView) findViewById(AppResources.id.pswView);
        continueButton = (Button) findViewById(AppResources.id.button_continue);
        messageTv = (TextView) findViewById(AppResources.id.psdMsg_tv);

    }

    @Override
    protected void initData() {
        // All of the password logic lives in the listener.
        continueButton.setOnClickListener(new PassWordClickListener(BankPassWordActivity.this));


    }
}
