/*
 * Turns XListView pull gestures into transaction requests built from the activity's session and
 * paging fields. A pull-down refresh always asks for page 1, while a pull-up asks for
 * activity.pageNo. Each request hands its reply to its own callback class.
 */
package com.quavanor.xllc.ddqb.ui.tradeList;

import com.quavanor.xllc.ddqb.views.xlistview.XListView;

class TradeListPullListener implements XListView.XListViewListener {
    final TradeListActivity activity;

    TradeListPullListener(TradeListActivity activity) {
        this.activity = activity;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        activity.bankApi.trans(activity.userSession.getUserToken().getUserId(),
                activity.userSession.getUserToken().getUserName(), null, 1, activity.pageSize, null, null,
                activity.userSession.getIp(), activity.userSession.getSpId(), new TradeListRefreshCallback(this));
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // pageNo is not changed here; the load-more callback increments it after a successful
        // reply.
        activity.bankApi.trans(activity.userSession.getUserToken().getUserId(),
                activity.userSession.getUserToken().getUserName(), null, activity.pageNo, activity.pageSize, null, null,
                activity.userSession.getIp(), activity.userSession.getSpId(),
                new TradeListLoadMoreCallback(this));
    }
}
