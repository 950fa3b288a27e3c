/*
 * Applies the entry chosen in IpSelectDialog: it saves that entry as the app's IP setting, tells
 * the user and restarts the application.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.vo.FddIpVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class IpConfirmClickListener implements View.OnClickListener{
    final IpSelectDialog dialog;

    IpConfirmClickListener(IpSelectDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view){
        NBSEventTrace.onClickEvent(view);
        // The adapter's selected position becomes the list index; the dialog closes either way,
        // and a negative value skips saving.
        dialog.selectedIndex = dialog.adapter.getSelectedType();
        dialog.dismiss();
        if (dialog.selectedIndex>=0){
            FddIpVo ip = dialog.ipList.get(dialog.selectedIndex);
            // The setting is stored before restartApp runs.
            dialog.saveIp(ip);
            AppUtils.showToast(dialog.getContext(),"切换成功，请退出应用后重新运行");
            CustomerApplication.getInstance().restartApp();

        }
    }
}
