/*
 * Adds no behaviour of its own. The two constructors, one for code and one for inflation from XML
 * with attributes, pass straight to the parent class of the same simple name, and that parent does
 * all the measuring.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewPager whose height follows its content: the tallest of the pages loaded so far (the
 * new-house module's pager, under the name the main app uses).
 */
public class WrapContentHeightViewPager extends com.prinonia.mobile.customer.widget.WrapContentHeightViewPager {

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
