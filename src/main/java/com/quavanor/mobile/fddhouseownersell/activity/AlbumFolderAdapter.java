/*
 * Fills each row of the album folder list with a folder name and its image count, a thumbnail
 * taken from the folder's first image, and a selected state for the folder on display. Every value
 * is read from the owning dialog's activity image store when the row is bound, so rows show that
 * shared state as it is at bind time.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.adapter.AppendableListAdapter;

@SuppressWarnings("all")
class AlbumFolderAdapter extends AppendableListAdapter<String> {
    AlbumActivity.AlbumMenuDialog albumDialog ;
    AlbumFolderAdapter(AlbumActivity.AlbumMenuDialog albumMenuDialog){
        this.albumDialog =albumMenuDialog  ;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Recycled rows reuse the ViewHolder kept in their tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = View.inflate(albumDialog.getActivity(), R.layout.activity_album_choose_item, null);
            vh = new ViewHolder();
            vh.logoView = (ImageView) convertView.findViewById(R.id.album_logo);
            vh.nameView = (TextView) convertView.findViewById(R.id.album_name);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        String bucketName = getItem(position);
        // A folder named "Camera" holding 12 images shows as "Camera(12)".
        vh.nameView.setText(bucketName + "(" + albumDialog.activity.imageStore.imageTree.get(bucketName).size() + ")");
        // The row is highlighted only when its name equals the folder currently shown by the
        // activity.
        vh.nameView.setSelected(albumDialog.activity.imageStore.currentFolder.equals(bucketName));

        // The thumbnail is the folder's image at index 0, so each listed folder must hold at least
        // one image.
        ImageLoader.getInstance().displayImage(albumDialog.activity.imageStore.imageTree.get(bucketName).get(0).getUri(), vh.logoView, albumDialog.activity.displayOptions);
        return convertView;
    }

    class ViewHolder {
        public ImageView logoView;
        public TextView nameView;
    }
}
