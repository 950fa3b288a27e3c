/*
 * Feeds the album grid with image items and adds one trailing "add picture" cell whenever fewer
 * than 30 items were set. setItems derives hasMore from the list size and reports the resulting
 * cell count to the album screen. getCount and getView read the same flag, so the extra cell shows
 * up both in the count and in the rendered views. The add cell is marked through its content
 * description, which AlbumItemClickListener checks to tell it apart from photo cells.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.AlbumActivity;
import com.quavanor.mobile.fddhouseownersell.adapter.AppendableListAdapter;

import java.util.List;

class AlbumGridAdapter extends AppendableListAdapter<AlbumActivity.ImageItem> {

    final ActivityHousePublishChooseAlbum album;
    /**
     * False means an add cell follows the items; starting false means the count already includes
     * that cell before any setItems call.
     */
    private boolean hasMore = false;

    AlbumGridAdapter(ActivityHousePublishChooseAlbum album) {
        this.album = album;
    }

    @Override
    public void setItems(List<AlbumActivity.ImageItem> mList) {
        super.setItems(mList);
        // Example: 12 items give hasMore false and a count of 13, while 30 or more items give
        // hasMore true and no add cell.
        if (mList.size() < 30) {
            hasMore = false;
        } else {
            hasMore = true;
        }
        album.setItemCount(
                mList.size() + (hasMore ? 0 : 1));
    }

    @Override
    public int getCount() {
        // Must match the count passed to album.setItemCount so both agree on whether the trailing
        // cell exists.
        return super.getCount() + (hasMore ? 0 : 1);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView ivCover;
        final ImageView ivImage;
        if (convertView == null) {
            convertView = View.inflate(album.getBaseContext(),
                    R.layout.activity_album_grid_item, null);
            ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
            if (layoutParams == null) {
                // The item is inflated without a parent, so its root may have no params; a grid
                // child needs AbsListView params, made square from album.itemSize.
                layoutParams = new AbsListView.LayoutParams(album.itemSize, album.itemSize);
            } else {
                layoutParams.width = album.itemSize;
                layoutParams.height = album.itemSize;
            }
            convertView.setLayoutParams(layoutParams);
            ivCover = (ImageView) convertView.findViewById(R.id.iv_image_cover);
            ivImage = (ImageView) convertView.findViewById(R.id.item_image);
            //底色变成透明
            ivImage.setBackgroundColor(0);
            convertView.findViewById(R.id.item_choose).setVisibility(View.GONE);
            // Only the image view is kept in the tag, so the cover view is looked up again on
            // every reuse.
            convertView.setTag(ivImage);
        } else {
            ivImage = ((ImageView) convertView.getTag());
            ivCover = (ImageView) convertView.findViewById(R.id.iv_image_cover);
        }
        // the last cell is the "add picture" button when the list is not full
        if (!hasMore && position == getCount() - 1) {
            // A recycled view may still have a pending photo load, and cancelling it keeps that
            // load from overwriting the add icon.
            ImageLoader.getInstance().cancelDisplayTask(ivImage);
            ivImage.setImageResource(R.drawable.ic_add_pic_selecter);
            ivCover.setVisibility(View.GONE);
            // AlbumItemClickListener compares against this exact string; the photo branch clears
            // it so a recycled cell is not taken for the add cell.
            convertView.setContentDescription("add_buttom");
        } else {
            // Prefers the thumbnail URL and falls back to the item's URI when the thumbnail is
            // empty.
            if (!TextUtils.isEmpty(getItem(position).getThumbnailUrl())) {
                ImageLoader.getInstance().displayImage(getItem(position).getThumbnailUrl(), ivImage, album.displayOptions);
            } else {
                ImageLoader.getInstance().displayImage(getItem(position).getUri(), ivImage, album.displayOptions);
            }

            // The badge is set both ways because recycled views keep the visibility of their
            // previous item.
            if (getItem(position).isCover()) {
                ivCover.setVisibility(View.VISIBLE);
            } else {
                ivCover.setVisibility(View.GONE);
            }
            convertView.setContentDescription(null);
        }
        return convertView;
    }

}
