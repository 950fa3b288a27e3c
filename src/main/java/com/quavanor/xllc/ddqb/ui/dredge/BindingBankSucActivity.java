/*
 * Confirmation screen after binding. It builds a message from the card tail and bank name extras.
 * The title back button and the confirm button share one ToHomeClickListener.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.ui.base.BaseActivity2;

public class BindingBankSucActivity extends BaseActivity2 {

    private TextView messageTv;//绑卡成功的提示信息
    private Button confirmButton;//确定按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_binding_bank_suuces);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        messageTv = (TextView) findViewById(AppResources.id.msg_tv);
        confirmButton = (Button) findViewById(AppResources.id.sure_bt);
    }

    @Override
    protected void initData() {
        String num ="";
        String bank ="";
        // If an extra is missing, getStringExtra returns null and StringBuffer appends "null" in
        // its place.
        if(getIntent()!=null){
            num = getIntent().getStringExtra("bankCardNum");
            bank = getIntent().getStringExtra("bank");
        }
        StringBuffer sb = new StringBuffer();
        // For example, num "1234" and bank "X" give "恭喜您已成功绑定尾号为1234的X借记卡!".
        sb.append("恭喜您已成功绑定尾号为").append(num).append("的").append(bank).append("借记卡!");
        messageTv.setText(sb.toString());
        ToHomeClickListener clickListener = new ToHomeClickListener(BindingBankSucActivity.this);
        // One listener instance serves both exits, so they behave the same.
        setTitleLeftClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
    }
}
