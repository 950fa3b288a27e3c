package com.prinonia.mobile.customer.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 标签组：与 ComposeRelativeLayout 相同，子 View 从左到右排列，一行放不下时换行
 */
public class TagGroupLinearLayout extends ComposeRelativeLayout {

    public TagGroupLinearLayout(Context context) {
        super(context);
    }

    public TagGroupLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagGroupLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
