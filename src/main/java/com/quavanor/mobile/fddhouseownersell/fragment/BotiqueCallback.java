/*
 * Relays the result of a boutique grid request to MainMenuFragment. The untyped data from
 * onSuccess or onFailure is cast to GridVo.BotiqueVo and passed to a typed handler.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.GridVo;

class BotiqueCallback extends Toolkit.EmptyApiCallback {
    final MainMenuFragment fragment;
    BotiqueCallback(MainMenuFragment fragment){this.fragment = fragment;}

    @Override
    public void onFailure(Object data, String code, String msg) {
        handleBotiqueFailed((GridVo.BotiqueVo)data, code, msg);
    }

    @Override
    public void onSuccess(Object data, String code, String msg) {
        handleBotiqueLoaded((GridVo.BotiqueVo)data, code, msg);
    }

    public void handleBotiqueLoaded(GridVo.BotiqueVo botiqueVo, String code, String message) {
        // Appends the loaded grids to the menu adapter first, then lets the base callback finish
        // its own success handling.
        fragment.menuAdapter.onMoreGridsLoaded(botiqueVo);
        super.onSuccess(botiqueVo, code, message);
    }

    public void handleBotiqueFailed(GridVo.BotiqueVo botiqueVo, String code, String message) {
        super.onFailure(botiqueVo, code, message);
        fragment.showToast(message);
        // The refresh layout may be absent, so it is stopped only when present; this ends a
        // pull-to-refresh that started the request.
        if (fragment.mRefreshLayout != null) {
            fragment.mRefreshLayout.stopRefresh();
        }
    }
}
