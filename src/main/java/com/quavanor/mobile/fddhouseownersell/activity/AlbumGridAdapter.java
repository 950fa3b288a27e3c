/*
 * Grid adapter for the album screen that builds square thumbnail cells for ImageItem entries. Each
 * cell's size comes from the activity's columnWidth. Its image loads through the shared
 * ImageLoader using the activity's displayOptions, and its selected state comes from
 * containsImage. Taps on a cell and on its choose view both go to the activity's single
 * itemClickListener, so selection logic stays in the activity.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.adapter.AppendableListAdapter;

/**
 * 用于加载手机里面的图片
 *
 */
class AlbumGridAdapter extends AppendableListAdapter<AlbumActivity.ImageItem> {
    final AlbumActivity activity;

    AlbumGridAdapter(AlbumActivity activity) {
        this.activity = activity;
    }

    /**
     * Cells are recycled through the ViewHolder tag. A new cell is inflated and sized only when
     * the grid has no view to reuse.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder holder = null;

        if (view == null) {
            view = View.inflate(activity.getBaseContext(), R.layout.activity_album_grid_item, null);

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Inflating with a null parent leaves no layout params, so new square AbsListView
            // params are made here. Otherwise the existing params are resized; for example, a
            // columnWidth of 240 gives a 240 by 240 cell.
            if (layoutParams == null) {
                layoutParams = new AbsListView.LayoutParams(activity.columnWidth, activity.columnWidth);
            } else {
                layoutParams.width = activity.columnWidth;
                layoutParams.height = activity.columnWidth;
            }
            view.setLayoutParams(layoutParams);

            holder = new ViewHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.item_image);
            holder.chooseView = (TextView) view.findViewById(R.id.item_choose);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        AlbumActivity.ImageItem item = getItem(i);

        ImageLoader.getInstance().displayImage(item.getUri(), holder.imageView, activity.displayOptions);

        // State, tag and listener are set again on every bind because a recycled cell may still
        // hold an earlier item. The tag carries the item for this position.
        holder.chooseView.setSelected(activity.containsImage(item));
        holder.chooseView.setTag(item);
        holder.chooseView.setOnClickListener(activity.itemClickListener);
        view.setOnClickListener(activity.itemClickListener);
        return view;
    }

    /**
     * Holds the two child views so findViewById runs only once per inflated cell.
     */
    class ViewHolder {
        public ImageView imageView;
        public TextView chooseView;
    }
}
