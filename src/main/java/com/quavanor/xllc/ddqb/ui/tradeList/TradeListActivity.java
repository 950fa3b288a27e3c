/*
 * Shows a paged list of transaction records. initData creates the record list and hands it to the
 * adapter, then requests page 1 through bankApi.trans. The load callback and the pull listener's
 * refresh and load-more callbacks all feed their results through upsertTrade and then call
 * notifyDataSetChanged. userSession, xListView, adapter, pageNo and pageSize are package-visible
 * so those helper classes can read and change them.
 */
package com.quavanor.xllc.ddqb.ui.tradeList;

import android.os.Bundle;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.model.TransactionRecord;
import com.quavanor.xllc.ddqb.ui.adapter.TradeListAdapter;
import com.quavanor.xllc.ddqb.ui.base.BaseActivity2;
import com.quavanor.xllc.ddqb.views.xlistview.XListView;

import java.util.ArrayList;

/**
 * 交易明细
 */
public class TradeListActivity extends BaseActivity2 {
    SessionCache userSession;
    XListView xListView;
    TradeListAdapter adapter;
    private ArrayList<TransactionRecord> tradeList;
    /**
     * Page number sent by load-more. The load-more callback increments it only after a successful
     * response, so a failed request asks for the same page again.
     */
    int pageNo = 1;
    int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_trade_list);
        setTitle(AppResources.string.title_trade_list);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        xListView = (XListView) findViewById(AppResources.id.xListView);
    }

    @Override
    protected void initData() {

        this.tradeList = new ArrayList<>();
        adapter = new TradeListAdapter(this, tradeList);
        xListView.setAdapter(adapter);
        //为列表设置 上拉刷新事件
        xListView.setPullLoadEnable(true);

        userSession = SessionCache.getInstance();
        this.getLoadingDialog(true).showLoading();
        bankApi.trans(userSession.getUserToken().getUserId(), userSession.getUserToken().getUserName(), null, 1,
                pageSize, null, null, userSession.getIp(), userSession.getSpId(),
                new TradeListLoadCallback(this));

        // Registered after userSession is set, because onRefresh and onLoadMore read
        // activity.userSession when they build their requests.
        xListView.setXListViewListener(new TradeListPullListener(this), xListView.getId());
    }

    /**
     * 更新或插入交易记录到记录集合中
     */
    void upsertTrade(TransactionRecord trade) {
        // A null trade is ignored. A trade whose transId matches an existing record replaces that
        // record at the same index; otherwise it is appended, so a page received twice adds no
        // duplicates. The incoming transId must be non-null, since equals is called on it.
        if (trade != null) {
            for (TransactionRecord item : tradeList) {
                if (trade.getTransId().equals(item.getTransId())) {
                    int index = tradeList.indexOf(item);
                    tradeList.remove(index);
                    tradeList.add(index, trade);
                    // Returning right after changing the list ends the for-each loop before its
                    // iterator could see the modification.
                    return;
                }
            }
            tradeList.add(trade);
        }
    }
}
