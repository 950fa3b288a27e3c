/*
 * Shows the outcome of a payment and reports it to the host app.
 * SelectPayWayActivity.openPayResult passes the result code and the amount as extras. initData
 * maps the code to a title, icon and message, and sets payStatusCode to 0 for success codes.
 * notifyPayStatus sends that code to DdqbOpenApi.payListener when the user leaves with back. The
 * OK and title buttons get listeners that hold this activity.
 */
package com.quavanor.xllc.ddqb.ui.pay;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.quavanor.xllc.ddqb.openapi.DdqbOpenApi;
import com.quavanor.xllc.ddqb.ui.base.BaseActivity2;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class PayResultActivity extends BaseActivity2 {
    private TextView payMessageView;
    String result = null;
    private Button okButton;
    private ImageView statusImage;
    /**
     * Code reported to the host app. It stays -1 unless initData sees a success result, so failure
     * and unknown results are both reported as -1.
     */
    private String payStatusCode = "-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_pay_success);
        setTitle("付款成功");
        // Resets the code on each creation before initData runs, so only a success result read
        // there can change it.
        payStatusCode = "-1";
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        payMessageView = (TextView) findViewById(AppResources.id.pay_msg);
        okButton = (Button) findViewById(AppResources.id.btn_ok);
        statusImage = (ImageView) findViewById(AppResources.id.payStateLogo);
    }

    @Override
    protected void initData() {
        String money = "0.00";
        if (getIntent() != null) {
            result = getIntent().getStringExtra("result");// 支付状态
            money =getIntent().getStringExtra("money");
        }
        // Wallet prefix: codes 0, 1 and 2 append to it, while codes 5 to 8 replace it with their
        // own sentence. Example: result 1 ends as 使用钱包余额付款失败，请重试!, which the final setText shows
        // instead of the plain text set in that branch.
        StringBuilder text = new StringBuilder("使用钱包余额");
        if (result != null) {
            if ("0".equals(result)) {
                setTitle(AppResources.string.title_PayResultsucceed);
                statusImage.setImageResource(AppResources.drawable.icon_success);
                text.append("付款成功");
            } else if ("1".equals(result)) {
                setTitle(AppResources.string.title_PayResultFailure);
                statusImage.setImageResource(AppResources.drawable.icon_pay_failure);
                text.append("付款失败，请重试!");
                payMessageView.setText("付款失败，请重试!");
            } else if ("2".equals(result)) {
                setTitle(AppResources.string.title_PayResultsucceed);
                statusImage.setImageResource(AppResources.drawable.icon_success);
                text.append("已受理成功");
            } else if ("5".equals(result)) {
                setTitle(AppResources.string.title_PayResultsucceed);
                statusImage.setImageResource(AppResources.drawable.icon_success);
                text = new StringBuilder("使用支付宝支付成功");
            } else if ("6".equals(result)) {
                setTitle(AppResources.string.title_PayResultFailure);
                statusImage.setImageResource(AppResources.drawable.icon_pay_failure);
                text = new StringBuilder("使用支付宝支付失败!");
            } else if ("8".equals(result)) {
                setTitle(AppResources.string.title_PayResultFailure);
                statusImage.setImageResource(AppResources.drawable.icon_pay_failure);
                text = new StringBuilder("使用微信支付失败!");
            } else if ("7".equals(result)) {
                setTitle(AppResources.string.title_PayResultsucceed);
                statusImage.setImageResource(AppResources.drawable.icon_success);
                text = new StringBuilder("使用微信支付成功");
            }
            // Only success codes 0, 2, 5 and 7 get the amount line and status 0. For result 0 the
            // message reads 使用钱包余额付款成功，付款金额： followed by the formatted amount in a colored font
            // tag, then 元。
            if ("0".equals(result) || "2".equals(result) || "5".equals(result) || "7".equals(result)) {
                text.append("，付款金额：").append("<font color='").append("#f3612e").append("'>")
                        .append(CommonUtils.stringToMoney(money)).append("</font>").append("元。");
                this.payStatusCode = "0";
            }
            // Html.fromHtml is needed for the font tag to color the amount. A code outside the
            // listed ones shows the wallet prefix alone, under the 付款成功 title set in onCreate.
            payMessageView.setText(Html.fromHtml(text.toString()));
        }
        okButton.setOnClickListener(new PayResultExitListener(this));

        setTitleLeftClickListener(new PayResultDoneListener(this));
    }


    /**
     * 通知父应用支付结果
     */
    public void notifyPayStatus() {
         // The message is always empty, so the host app learns the outcome only from the code, 0
         // or -1.
         String msg = "";
        if (DdqbOpenApi.payListener != null) {
            Map<String, String> maps = new HashMap<String, String>();
            maps.put("code", this.payStatusCode);
            maps.put("msg", msg);
            Gson gson = new Gson();
            String jsonString = gson.toJson(maps);
            DdqbOpenApi.payListener.payStatus(jsonString);
        }
    }

    /**
     * 关闭前通知父应用支付结果
     */
    void prepareFinish() {
        // Only notifies; closing is left to the caller.
        notifyPayStatus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The host app is notified before finishing so it hears the result when the user
            // leaves by back. Skipping super keeps the base back handling from also running.
            notifyPayStatus();
            finishWithAnim();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
