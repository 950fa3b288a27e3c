/*
 * Screen that shows the user's bound bank card. onCreate binds the views first and then sends the
 * bank query with the session's user id, IP and sp id. BankInfoCallback later writes the logo,
 * name, card text and limits into the package-private view fields.
 */
package com.quavanor.xllc.ddqb.ui.bank;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.ui.base.BaseActivity2;

public class MyBankActivity extends BaseActivity2 {

    /**
     * These fields are package-private because BankInfoCallback sets them directly, so they must
     * be bound before any reply arrives.
     */
    ImageView bankLogoView;
    TextView bankNameTv;
    TextView bankCardTv;
    TextView oneRechargeTv;
    TextView dayRechargeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_my_bank);
        setTitle(AppResources.string.title_bingding_bank);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        bankLogoView = (ImageView) findViewById(AppResources.id.bank_logo_iv);
        bankNameTv = (TextView) findViewById(AppResources.id.bank_name_tv);
        bankCardTv = (TextView)findViewById(AppResources.id.bank_card_tv);

        oneRechargeTv = (TextView) findViewById(AppResources.id.oneRecharge_tv);
        dayRechargeTv = (TextView) findViewById(AppResources.id.dayRecharge_tv);
    }

    @Override
    protected void initData() {
        SessionCache cache = SessionCache.getInstance();
        // The dialog opened here is closed by BankInfoCallback in all three outcomes: success,
        // request error and HTTP error.
        getLoadingDialog(true).show();
        bankApi.bankGet(cache.getUserToken().getUserId(),cache.getIp(),cache.getSpId(),new BankInfoCallback(this));

    }
}
