/*
 * LinearLayout that takes its divider drawable, divider visibility and divider padding from the
 * style named by a theme attribute.
 */
package com.prinonia.mobile.customer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.LinearLayout;

/**
 * 标签栏的容器：分隔线、显示位置和间距取自主题属性 themeAttr 指向的样式
 */
public class IcsLinearLayout extends LinearLayout {

    private static final int[] LL = new int[]{
            android.R.attr.divider,
            android.R.attr.showDividers,
            android.R.attr.dividerPadding,
    };

    public IcsLinearLayout(Context context, int themeAttr) {
        super(context);
        // Indexes 0 to 2 follow the order of LL. With no style values, the divider is null, no
        // dividers are shown and the padding is 0. The TypedArray is recycled after reading.
        TypedArray a = context.obtainStyledAttributes(null, LL, themeAttr, 0);
        setDividerDrawable(a.getDrawable(0));
        setShowDividers(a.getInteger(1, SHOW_DIVIDER_NONE));
        setDividerPadding(a.getDimensionPixelSize(2, 0));
        a.recycle();
    }
}
