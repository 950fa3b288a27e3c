/*
 * Shows the withdrawal confirmation message, built from the launching intent's money, bankCard,
 * bank and state extras. The amount is coloured through HTML, and the button is wired to
 * BackClickListener.
 */
package com.quavanor.xllc.ddqb.ui.withdraw;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.util.ToastUtils;
import com.quavanor.xllc.ddqb.ui.base.BaseActivity2;

/**
 * 提现成功
 */
public class WithdrawSuccesActivity extends BaseActivity2 {

    private Button sureButton;
    private TextView msgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_withdraw_suuces);
        setTitle(AppResources.string.title_withdraw_succes);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        sureButton = (Button) findViewById(AppResources.id.sure_bt);
        msgView = (TextView) findViewById(AppResources.id.msg_tv);

    }

    @Override
    protected void initData() {
        String bank = "";
        int state = 1;
        String money = "0";
        String bankCard = "";
        if (getIntent() != null) {
            // Parsing through Double normalises the amount text before doubleFormat formats it;
            // for example, "12" becomes "12.0". A missing money extra makes parseDouble throw.
            money = "" + Double.parseDouble(getIntent().getStringExtra("money"));
            bankCard = getIntent().getStringExtra("bankCard");
            bank = getIntent().getStringExtra("bank");
            state = getIntent().getIntExtra("state", 1);
        } else {
            money = "0";
            bankCard = "8888";
            bank = "招行";
        }

        StringBuffer sb = new StringBuffer();

        // State 1 and state 2 each add the name of the speed. Any other value leaves the prefix
        // empty, and the message then starts with a space.
        if (state == 1) {
            sb.append("快速提现");
        } else if (state == 2) {
            sb.append("普通提现");
        }
        sb.append(" ")
                .append("<font color='")
                .append("#f3612e")
                .append("'>")
                .append(ToastUtils.doubleFormat(money))
                .append("元")
                .append("</font>")
                .append("已成功,资金到账情况请稍后查询尾号为")
                .append(bankCard)
                .append("的")
                .append(bank)
                .append("卡");
        // Html.fromHtml turns the font tag into a coloured span around the amount.
        msgView.setText(Html.fromHtml(sb.toString()));

        sureButton.setOnClickListener(new BackClickListener(this));
    }
}
