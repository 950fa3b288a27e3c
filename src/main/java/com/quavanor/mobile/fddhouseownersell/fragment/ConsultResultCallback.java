package com.quavanor.mobile.fddhouseownersell.fragment;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.BuyHouseConsultResult;

class ConsultResultCallback extends Toolkit.EmptyApiCallback {

    final BuyHouseConsultFragment presenter;

    ConsultResultCallback(BuyHouseConsultFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void resetState() {
        // Calls super first, then takes the loading cover off the list as each answer comes back.
        super.resetState();
        this.presenter.headerView.hideLoading();
    }

    @Override
    public void onFailure(Object data, String code, String msg) {
        this.handleError((BuyHouseConsultResult) data, code, msg);
    }

    public void handleError(BuyHouseConsultResult data, String code, String msg) {
        super.onFailure(data, code, msg);
        // Any error leaves the list's own empty view (set in initRefreshLayout) rather than an
        // error view.
    }

    @Override
    public void onSuccess(Object data, String code, String msg) {
        this.handleSuccess((BuyHouseConsultResult) data, code, msg);
    }

    public void handleSuccess(BuyHouseConsultResult data, String code, String msg) {
        super.onSuccess(data, code, msg);
        // Assumes success always carries a non-null result.
        this.presenter.bindPageData(data.getBuyerChats());
    }

}
