/*
 * Asks for confirmation before deleting the current gallery photo. Confirming passes control to a
 * DeleteConfirmClickListener built around this listener, which removes the photo; the cancel
 * button is given no listener.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.dialog.IosAlertDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

@SuppressWarnings("all")
class DeleteClickListener implements View.OnClickListener{
    AlbumGalleryActivity galleryActivity ;

    DeleteClickListener(AlbumGalleryActivity inner){
        this.galleryActivity =inner ;
    }
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        IosAlertDialog.AlertBuilder ab = new IosAlertDialog.AlertBuilder(galleryActivity.getBaseContext())
                .setMessage("确定要删除该照片吗？")
                .setPositiveButton("确定", new DeleteConfirmClickListener(this))
                .setNegativeButton("取消", null);
        // The "delete_alert" tag identifies the dialog in the fragment manager.
        ab.create().show(galleryActivity.getSupportFragmentManager(), "delete_alert");
    }
}
