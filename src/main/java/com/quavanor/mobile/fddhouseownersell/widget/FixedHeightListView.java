/*
 * A ListView that can set its own layout height to the total height of all its rows plus the
 * dividers, so it can sit inside another scrolling container without an inner scroll.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class FixedHeightListView extends ListView {

    public FixedHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FixedHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedHeightListView(Context context) {
        super(context);
    }

    
    public void fitHeightToContent() {
        int totalHeight = 0;

        ListAdapter listAdapter = this.getAdapter();
        if (listAdapter != null) {
            for (int i = 0; i < listAdapter.getCount(); i++) {
                // Each row is built fresh with no convertView and measured with unspecified width
                // and height, since a MeasureSpec of 0 is UNSPECIFIED.
                View listItem = listAdapter.getView(i, null, this);
                listItem.measure(0, 0);// 计算子项width,height
                totalHeight += listItem.getMeasuredHeight();// 统计所有子项的总高度
            }

            android.view.ViewGroup.LayoutParams layout = this.getLayoutParams();
            // One divider fewer than there are rows; three 40 px rows with a 1 px divider give 2 +
            // 120 = 122 px. Call this after the adapter has been set.
            layout.height = getDividerHeight() * (listAdapter.getCount() - 1) + totalHeight;
            this.setLayoutParams(layout);
        }
    }
    
}
