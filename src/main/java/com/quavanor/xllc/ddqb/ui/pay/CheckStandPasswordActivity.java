/*
 * Password-entry checkout screen that only sets its layout and a fixed title; its view and data
 * hooks are empty, so it holds no state.
 */
package com.quavanor.xllc.ddqb.ui.pay;

import android.os.Bundle;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.ui.base.BaseActivity2;

/**
 * 收银台 密码输入界面
 */
public class CheckStandPasswordActivity extends BaseActivity2 {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.layout.activity_check_stand_password);
		setTitle("星河收银台");

		initViews();
		initData();
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {

	}

}
