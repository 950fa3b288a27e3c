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
        // Calls super first, then shows the loading state before the request.
        super.resetState();
        this.presenter.loadingHelper.startLoading();
    }

    @Override
    public void onError(Object data, String code, String msg) {
        this.handleError((BuyHouseConsultResult) data, code, msg);
    }

    public void handleError(BuyHouseConsultResult data, String code, String msg) {
        super.onError(data, code, msg);
        // Any error shows the empty view rather than an error view.
        this.presenter.loadingHelper.setState(this.presenter.emptyView);
        this.presenter.loadingHelper.commit();
    }

    @Override
    public void onSuccess(Object data, String code, String msg) {
        this.handleSuccess((BuyHouseConsultResult) data, code, msg);
    }

    public void handleSuccess(BuyHouseConsultResult data, String code, String msg) {
        super.onSuccess(data, code, msg);
        // Assumes success always carries a non-null result.
        this.presenter.bindChats(data.getBuyerChats());
    }

}
