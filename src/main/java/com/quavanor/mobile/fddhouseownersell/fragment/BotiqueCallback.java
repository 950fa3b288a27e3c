package com.quavanor.mobile.fddhouseownersell.fragment;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.GridVo;

class BotiqueCallback extends Toolkit.EmptyApiCallback {
    final MainMenuFragment fragment;
    BotiqueCallback(MainMenuFragment fragment){this.fragment = fragment;}

    @Override
    public void onFailure(Object o, String s, String s1) {
        handleBotiqueFailed((GridVo.BotiqueVo)o, s, s1);
    }

    @Override
    public void onSuccess(Object o, String s, String s1) {
        handleBotiqueLoaded((GridVo.BotiqueVo)o, s, s1);
    }

    public void handleBotiqueLoaded(GridVo.BotiqueVo botiqueVo, String method, String message) {
        fragment.menuAdapter.onMoreGridsLoaded(botiqueVo);
        super.onSuccess(botiqueVo, method, message);
    }

    public void handleBotiqueFailed(GridVo.BotiqueVo botiqueVo, String method, String message) {
        super.onFailure(botiqueVo, method, message);
        fragment.showToast(message);
        if (fragment.mRefreshLayout != null) {
            fragment.mRefreshLayout.stopRefresh();
        }
    }
}
