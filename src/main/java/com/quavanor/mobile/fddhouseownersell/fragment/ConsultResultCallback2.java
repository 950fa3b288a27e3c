/*
 * Handles the consult list response requested by BuyHouseConsultFragment2.loadConsults. On success
 * it binds the returned chats as a page, then replaces the local rows for the current user and
 * house with them; initData reads those rows on the next start. On failure the retry view is shown
 * only while the list is still empty. resetState hides the loading view and stops the refresh
 * indicator.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.vo.SellHouseConsultResult;
import com.quavanor.mobile.fddhouseownersell.vo.SellHouseConsultVo;

import org.litepal.crud.DataSupport;

class ConsultResultCallback2 extends Toolkit.EmptyApiCallback<SellHouseConsultResult> {
    final BuyHouseConsultFragment2 fragment;

    ConsultResultCallback2(BuyHouseConsultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SellHouseConsultResult value, String tag, String errorMsg) {
        super.onSuccess(value, tag, errorMsg);

        // update content
        fragment.bindPageData(value.getOwnerChats());

        // save data to database
        DataSupport.deleteAll(SellHouseConsultVo.class, "ownerId=? and houseId=?",
                "" + UserPreferences.getUserId(), "" + fragment.houseId);
        // The delete runs before the save and runs for every page, so the cache keeps only the
        // rows of the most recent response.
        DataSupport.saveAll(value.getOwnerChats());
    }

    @Override
    public void onFailure(SellHouseConsultResult value, String tag, String errorMsg) {
        super.onFailure(value, tag, errorMsg);
        // When rows are already on screen, a failure leaves them in place and shows no retry view.
        if (fragment.refreshHelper.getCount() == 0) {
            fragment.headerView.setCallback(fragment.refreshTask);
            fragment.headerView.showLoadFailed();
        }
    }

    @Override
    public void resetState() {
        super.resetState();
        fragment.headerView.hideLoading();
        fragment.refreshLayout.stopRefresh();
    }
}
