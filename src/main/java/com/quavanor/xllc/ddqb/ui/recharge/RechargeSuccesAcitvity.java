/*
 * Confirmation page shown after a successful recharge. initData reads the amount, card number and
 * bank name extras and builds an HTML message with the amount in color. It sets that message on
 * the text view, and the confirm button only finishes this page.
 */
package com.quavanor.xllc.ddqb.ui.recharge;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.ui.base.BaseActivity2;

public class RechargeSuccesAcitvity  extends BaseActivity2{

	
	private Button confirmButton;
	
	private TextView messageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.layout.activity_recharge_suuces);
		setTitle(AppResources.string.title_recharge_succes);
		initViews();
		
		initData();
	}
	
	@Override
	protected void initViews(){
		confirmButton = (Button) findViewById(AppResources.id.sure_bt);
		messageView =  (TextView) findViewById(AppResources.id.msg_tv);
	}

	@Override
	protected void initData() { 
		// These defaults remain only when getIntent returns null.
		String money="0";
		String bankCard = "8888";
		String bank = "招行";
		
		if (getIntent()!=null) {
			// Integer.parseInt drops leading zeros, e.g. "050" is shown as "50".
			money = "" + Integer.parseInt(getIntent().getStringExtra("money"));
			bankCard = getIntent().getStringExtra("bankCard");
			bank = getIntent().getStringExtra("bank");
		}
		
		StringBuffer messageStr = new StringBuffer();
		
		// The amount and unit sit inside a font tag so that Html.fromHtml renders them in that
		// color; the card and bank strings are inserted into the markup as they are.
		messageStr.append("使用尾号").append(bankCard).append("的" ).append(bank)
				  .append("卡充值成功," ).append("充值的金额" ).append(" ")
				  .append("<font color='" ).append("#f3612e" ).append("'>" ).append(money).append("元" ).append("</font>").append("," )
				  .append("点确认返回。" );
		// fromHtml turns the font tag into a colored span on the text view.
		messageView.setText(Html.fromHtml(messageStr.toString()));
		//确认按钮的事件
		confirmButton.setOnClickListener(new RechargeSuccessClickListener(this));
	}
}
