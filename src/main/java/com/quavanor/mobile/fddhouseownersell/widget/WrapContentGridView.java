/*
 * GridView whose adapter is typed as BaseListAdapter and which, with a wrap_content height,
 * measures tall enough to show every row instead of scrolling.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.quavanor.mobile.fddhouseownersell.adapter.BaseListAdapter;

public class WrapContentGridView extends GridView {


    public WrapContentGridView(Context context) {
        super(context);
    }

    public WrapContentGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(BaseListAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public BaseListAdapter getAdapter(){
        // The cast throws if an adapter of another type was set through GridView's own setAdapter.
        return (BaseListAdapter) super.getAdapter();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int expandSpec = heightMeasureSpec;
        if(getLayoutParams().height == LayoutParams.WRAP_CONTENT){
            // A MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the
            // largest size it can carry; AT_MOST with that size lets the grid report the full
            // height of all its rows.
            expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
