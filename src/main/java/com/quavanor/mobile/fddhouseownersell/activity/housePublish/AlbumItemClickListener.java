/*
 * Routes taps on the album grid. The cell marked "add_buttom" starts picture picking, and any
 * other cell opens the gallery at that position with the album's picture files, expecting a result
 * under request code 30723.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quavanor.mobile.fddhouseownersell.activity.AlbumGalleryActivity;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityHousePublishChooseAlbum album;

    AlbumItemClickListener(ActivityHousePublishChooseAlbum album) {
        this.album = album;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        if ("add_buttom".equals(view.getContentDescription())) {
            album.pickPicture();
        } else {
            //有大图视图
            final Intent intent = new Intent(
                    album.getBaseContext(),
                    AlbumGalleryActivity.class);
            // Position is used directly as the gallery index, which matches because photo cells
            // come before the trailing add cell.
            intent.putExtra("cur_index", position);
            intent.putExtra("file_picture", album.pictureFiles);
            album.startActivityForResult(intent, 30723);
        }
    }
}
