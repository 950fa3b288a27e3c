/*
 * TextView that flips a folded flag on each click, redraws its right-hand arrow from that flag,
 * and then tells an optional listener which state it entered. Every constructor runs init, so the
 * click handler and the initial collapsed arrow are always set.
 */
package com.prinonia.mobile.customer.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.prinonia.mobile.customer.R;

/**
 * 可折叠标题：每次点击在折叠和展开之间切换，右侧箭头随之变化并通知监听者；初始为折叠
 */
public class FoldableTextView extends TextView implements View.OnClickListener {

    private boolean mFolded = true;
    private OnFoldClickListener mOnFoldClickListener;

    public FoldableTextView(Context context) {
        super(context);
        init();
    }

    public FoldableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FoldableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The view is its own click listener. A later setOnClickListener call from outside
        // replaces it and stops the toggling.
        setOnClickListener(this);
        updateIndicator();
    }

    public void setOnFoldClickListener(OnFoldClickListener onFoldClickListener) {
        mOnFoldClickListener = onFoldClickListener;
    }

    @Override
    public void onClick(View v) {
        // The flag flips before the arrow and the listener run, so both see the new state.
        mFolded = !mFolded;
        updateIndicator();
        if (mOnFoldClickListener != null) {
            if (mFolded) {
                mOnFoldClickListener.onCollapsed();
            } else {
                mOnFoldClickListener.onExpanded();
            }
        }
    }

    private void updateIndicator() {
        Drawable indicator = getResources().getDrawable(mFolded ? R.drawable.xf_layout_collapsed : R.drawable.xf_layout_expanded);
        // setCompoundDrawables uses the drawable's bounds, so the bounds are set to its natural
        // size first.
        indicator.setBounds(0, 0, indicator.getMinimumWidth(), indicator.getMinimumHeight());
        setCompoundDrawables(null, null, indicator, null);
    }

    public interface OnFoldClickListener {
        void onCollapsed();

        void onExpanded();
    }
}
