/*
 * Answers a choice in a completed appointment's options sheet by opening a confirmation dialog on
 * the activity, reached through adapter. The dialog, not this listener, sends any request.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import com.quavanor.mobile.fddhouseownersell.dialog.IosMenuSheetDialog;

/**
 * Item of the completed appointment's options sheet: removing asks before deleting, reporting asks
 * before reporting the buyer as an agent.
 */
class AppointmentActionListener implements IosMenuSheetDialog.MenuItemListener {
    final AppointmentOptionsClickListener2 adapter;

    AppointmentActionListener(AppointmentOptionsClickListener2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(String key, Object data) {
        // The keys are the option texts that the list code put into the sheet, in the same order
        // as AppointmentOptionsDialogCallback checks them.
        if (key.equals("")) {// 删除成交
            // data is the appointment the sheet was built with, handed on so the dialog can read
            // its id when confirmed.
            new AppointmentRemoveDialog(this, "订单移除后就不能恢复啦", "", "", data)
                    .show(adapter.activity.getSupportFragmentManager(), "deleteitem");
        } else if (key.equals("")) {
            new CustomerConfirmDialog(this, "", "您确认举报该买家为经纪人", "", "", data)
                    .show(adapter.activity.getSupportFragmentManager(), "askdialog");
        }
    }
}
