/*
 * Receives the update agent's result for UpdateManager. Status 0 hides progress and shows the
 * update dialog, statuses 1 to 3 hide progress and show a message, and any other status does
 * nothing.
 */
package com.quavanor.mobile.fddhouseownersell.update;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateReturnListener implements UmengUpdateListener {
    final UpdateManager manager;

    UpdateReturnListener(UpdateManager updateManager) {
        this.manager = updateManager;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
        case 0: // has update
            if (manager.callback != null) {
                manager.callback.hideProgress();
            }

            // The dialog is shown whether or not a callback is set, but the messages below need
            // one.
            manager.showUpdateDialog(updateInfo);
            break;
        case 1: // has no update
            if (manager.callback != null) {
                manager.callback.hideProgress();
                manager.callback.showMessage("已是最新版本");
            }
            break;
        case 2: // none wifi
            if (manager.callback != null) {
                manager.callback.hideProgress();
                manager.callback.showMessage("不在Wifi环境");
            }
            break;
        case 3: // time out
            if (manager.callback != null) {
                manager.callback.hideProgress();
                manager.callback.showMessage("网络连接超时");
            }
            break;
        }
    }
}
