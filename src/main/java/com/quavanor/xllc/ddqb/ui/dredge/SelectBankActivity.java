/*
 * Bank picker for card binding. It adds a header about the one-card limit, requests the bank list
 * with session identifiers, and passes item taps to BankItemClickListener.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.model.BankCardInfo;
import com.quavanor.xllc.ddqb.ui.base.BaseActivity2;

import java.util.ArrayList;

public class SelectBankActivity extends BaseActivity2 {

    ListView bankListView;
    ArrayList<BankCardInfo> bankList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_select_bank);
        setTitle(AppResources.string.title_bingding_select_bank);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        bankListView = (ListView) findViewById(AppResources.id.banks_lv);
    }

    @Override
    protected void initData() {
        // The header is built in code rather than in the layout. It becomes list position 0, so
        // item click positions include it.
        TextView headView = new TextView(this);
        headView.setText("目前一个手机号只支持绑定一张银行卡，且暂不开通解绑功能，请选择您最常用的银行卡。");
        headView.setTextColor(getResources().getColor(AppResources.color.finance_text_color_assist));
        // setTextSize takes sp by default. The padding is in pixels: left 24, top 12, right 12,
        // bottom 0.
        headView.setTextSize(14);
        headView.setPadding(24,12,12,0);
        bankListView.addHeaderView(headView);
        SessionCache cache = SessionCache.getInstance();
        // BankListCallback receives the bank list reply.
        getLoadingDialog(true).show();
        bankApi.bankList(cache.getUserToken().getUserId(), cache.getIp(), cache.getSpId()
                , new BankListCallback(this));

        bankListView.setOnItemClickListener(new BankItemClickListener(this));

    }
}
