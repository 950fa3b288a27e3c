/*
 * Launch screen that starts the wallet's startup chain. onCreate runs initData, which sends the
 * account-existence request using the cached user id, IP and sp id. AccountExistenceCallback and
 * the classes after it decide the next screen. Their failure paths come back to onInitFailed.
 */
package com.quavanor.xllc.ddqb.ui;

import android.os.Bundle;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.util.ToastUtils;
import com.quavanor.xllc.ddqb.ui.base.BaseActivity2;

public class WelcomeActivity extends BaseActivity2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_welcome);
        this.initViews();
        this.initData();
    }

    /**
     * 初始化view
     */
    @Override
    public void initViews() {
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        this.checkAccount();
    }

    public void checkAccount() {
        SessionCache account = SessionCache.getInstance();
        // Precondition: SessionCache must already hold a user token, or this throws before any
        // request is sent.
        Long userId = account.getUserToken().getUserId();
        String ip = account.getIp();
        Integer spId = account.getSpId();
        bankApi.accountExistence(userId, ip,spId,new AccountExistenceCallback(this, account));
    }

    /**
     * This is the shared failure exit. It dismisses the cancelable loading dialog, shows a short
     * toast asking the user to restart the wallet, and closes the screen.
     */
    public void onInitFailed() {
        getLoadingDialog(true).dismiss();
        ToastUtils.showShortToast(this, "初始化失败，请重新启动多多钱包");
        finishWithAnim();
    }
}
