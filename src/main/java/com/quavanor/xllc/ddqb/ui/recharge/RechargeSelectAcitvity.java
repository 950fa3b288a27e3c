/*
 * Recharge input page that shows the user's bank card and takes an amount. The card is the first
 * entry of the list cached in UiMemory, and the amount watcher and next button listener are
 * attached only when that list exists. startRecharge runs after password entry and shows a loading
 * dialog. It then starts a chain of callbacks: timestamp request, then public key request, then
 * the recharge itself. Each callback holds the one before it and dismisses the same dialog
 * wherever the chain ends.
 */
package com.quavanor.xllc.ddqb.ui.recharge;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.common.memory.UiMemory;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.model.BankMsgModel;
import com.quavanor.xllc.ddqb.ui.base.BaseActivity2;
import com.squareup.picasso.Picasso;

public class RechargeSelectAcitvity extends BaseActivity2{

	/**
	 * Package-visible so the listeners and callbacks can read the card number and bank name; null
	 * means no card was loaded.
	 */
	BankMsgModel bankMsgModel=null;
	
	private ImageView bankLogoView ;
	
	private TextView bankNameView;
	
	private TextView bankCardView;
	
	private TextView dateMsgView;
	
	private Button nextButton;
	
	/**
	 * Package-visible so the watcher, click listener and callbacks can read the amount from it and
	 * rewrite it.
	 */
	EditText bankNumberInput;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.layout.activity_recharge_select);
		setTitle(AppResources.string.title_recharge_select);
		// initViews must run before initData, which writes into these views.
		initViews();
		initData();
	}

	@Override
	protected void initViews() {
		bankLogoView = (ImageView) findViewById(AppResources.id.bank_logo_iv);
		bankNameView = (TextView) findViewById(AppResources.id.bank_name_tv); 
		bankCardView = (TextView) findViewById(AppResources.id.bank_card_tv); 
		dateMsgView = (TextView) findViewById(AppResources.id.dateMsg_tv);
		bankNumberInput = (EditText) findViewById(AppResources.id.bankNumber_et);
		nextButton = (Button) findViewById(AppResources.id.next_bt);
	}

	@Override
	protected void initData() {
		if (UiMemory.getInstance().getBankMsgModels() == null ) {
			// In this branch neither the button listener nor the amount watcher is attached.
			getBindingBank(null);
		} else {
			bankMsgModel = UiMemory.getInstance().getBankMsgModels().get(0);
			Picasso.with(this).load(bankMsgModel.getBankLogoUrl()).into(bankLogoView);
			bankNameView.setText(bankMsgModel.getBankName());
			bankCardView.setText("尾号" + bankMsgModel.getBankCardNum());
			//弹窗回调 调用充值
			nextButton.setOnClickListener(new RechargeClickListener(this));
			//限制输入 实现 addtextchaged 
			bankNumberInput.addTextChangedListener(new RechargeAmountWatcher(this));
		}
	}
	
	/**
	 * 充值的方法
	 */
	public void startRecharge(String paystring){
		// The same session instance goes to the timestamp callback, so later steps read user id,
		// ip and sp id from it.
		SessionCache userSession = SessionCache.getInstance();
		// Shown before the first request; every end of the chain dismisses it.
		getLoadingDialog(false).show();
		//获取时间戳
		
		bankApi.timestamp(userSession.getUserToken().getUserId(), userSession.getIp(), userSession.getSpId(), new RechargeTimestampCallback(this,userSession,paystring));
	}
}
