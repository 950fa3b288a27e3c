/*
 * The SDK's public entry points: login data setup and teardown, location and server settings,
 * opening the finance, loan and user-center pages, a wallet payment that reports through
 * PayStatusListener, and URI dispatch.
 */
package com.quavanor.xllc.sdk.api;

import android.net.Uri;

import com.quavanor.xllc.ddqb.server.LoginInfo;
import com.quavanor.xllc.ddqb.ui.pay2.PayStatusListener;

/**
 * 对外接口
 */

public interface SdkFacade {

    void setLocation(String location, String locaughDe);


    /**
     * Takes the login details the SDK works with; LoginReceiver calls this after an implicit login
     * finishes.
     */
    boolean initData(LoginInfo info);

    void clearData();

    void loadingServerUrl(String servicesurl);

    void startFinancialHome();

    void startLoan();

    void getLoanRange();

    void payWallet(String channelType, String amount, String token, String userId, String fullName, String phone, String extend, String payMemo, PayStatusListener jchdcpPayCallback);

    void getFavorable(String houseId);

    void getLoan(String houseId);

    void getRepFloor();

    void startFavorable();

    void disUri(Uri nowUri);

    void setServerType(int type);

    void startDdqb(String userId);

    void userCenter();
}
