/*
 * Handles a tap in the album folder list: it shows the tapped folder's images in the activity,
 * then closes the folder dialog.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;
import android.widget.AdapterView;

@SuppressWarnings("all")
class AlbumFolderItemClickListener implements AdapterView.OnItemClickListener {
    AlbumActivity.AlbumMenuDialog albumDialog ;

    AlbumFolderItemClickListener(AlbumActivity.AlbumMenuDialog albumMenuDialog){
        this.albumDialog = albumMenuDialog ;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String bucketName = albumDialog.folderAdapter.getItem(i);
        albumDialog.activity.showFolder(bucketName);
        // dismissAllowingStateLoss lets the dialog close even if the activity has already saved
        // its instance state.
        albumDialog.dismissAllowingStateLoss();
    }
}
