/*
 * Horizontally scrolling strip of tabs held in a DividerLinearLayout, marking one as selected and
 * scrolling it into view. onMeasure caps each tab's width from the width the parent gives, and
 * TabTextView applies that cap when it measures itself. setCurrentItem selects a child and scrolls
 * to it through a posted runnable. scrollRunnable keeps the latest one so it can be cancelled when
 * replaced or when the view leaves the window, and posted again when it returns.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;

import java.util.List;

public class TabPageIndicator extends HorizontalScrollView {
    private static final CharSequence EMPTY_TITLE = "";
    public List tabTitles;
    /**
     * Latest pending scroll, kept after posting so it can be cancelled or posted again on
     * reattach.
     */
    Runnable scrollRunnable;
    private ViewPager viewPager;
    /**
     * Widest a tab may be measured, in pixels, or -1 for no cap; set in onMeasure before the
     * children are measured.
     */
    private int maxTabWidth;
    private int currentItem = 0;
    private Context context;
    private final DividerLinearLayout tabContainer;

    public void setList(List titles) {
        tabTitles = titles;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        setHorizontalScrollBarEnabled(false);
        this.context = context;
        tabContainer = new DividerLinearLayout(context, R.attr.vpiTabPageIndicatorStyle);
        addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An exact width makes the content fill the viewport, so a few tabs stretch across the
        // whole strip instead of bunching at the start.
        final boolean lockExpanded = widthMode == MeasureSpec.EXACTLY;
        setFillViewport(lockExpanded);

        final int childCount = tabContainer.getChildCount();
        // Tabs are capped only when there are two or more and the width is bounded. For 1000 px,
        // three or more tabs get at most 400 each and two get 500; otherwise the cap is -1.
        if (childCount > 1
                && (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
            if (childCount > 2) {
                maxTabWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4F);
            } else {
                maxTabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else {
            maxTabWidth = -1;
        }

        // Widths before and after measuring are compared to detect a resize.
        final int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int newWidth = getMeasuredWidth();

        if (lockExpanded && oldWidth != newWidth) {
            // Recenter the tab display if we're at a new (scrollable) size.
            setCurrentItem(currentItem);
        }
    }

    private void scrollToTab(int tabIndex) {
        final View tabView = tabContainer.getChildAt(tabIndex);
        // Removing the previous runnable means only the latest target is scrolled to.
        if (null != scrollRunnable) {
            removeCallbacks(scrollRunnable);
        }

        scrollRunnable = new ScrollToTabRunnable(this, tabView);
        post(scrollRunnable);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The pending scroll is posted again on attach, since it was removed on detach.
        if (null != scrollRunnable) {
            post(scrollRunnable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != scrollRunnable) {
            removeCallbacks(scrollRunnable);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects the child at item and deselects the others; an index with no matching child
     * deselects all and scrolls nowhere. currentItem is stored first so onMeasure can re-center on
     * it.
     */
    public void setCurrentItem(int item) {
        currentItem = item;

        final int tabCount = tabContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = tabContainer.getChildAt(i);
            final boolean isSelected = (i == item);
            child.setSelected(isSelected);
            if (isSelected) {
                scrollToTab(item);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch asks the parent not to intercept, so horizontal drags on the strip are not
        // taken by an enclosing scroller or pager.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Tab label styled with vpiTabPageIndicatorStyle; when a cap is set, its measured width never
     * exceeds the strip's current maxTabWidth.
     */
    private class TabTextView extends TextView {

        private int index;

        public TabTextView(Context context) {
            super(context, null, R.attr.vpiTabPageIndicatorStyle);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Re-measure if we went beyond our maximum size.
            if (maxTabWidth > 0 && getMeasuredWidth() > maxTabWidth) {
                // Measuring again at EXACTLY maxTabWidth makes the text lay out within the cap.
                super.onMeasure(MeasureSpec.makeMeasureSpec(maxTabWidth, MeasureSpec.EXACTLY),
                        heightMeasureSpec);
            }
        }

        public int getIndex() {
            return index;
        }
    }

}
