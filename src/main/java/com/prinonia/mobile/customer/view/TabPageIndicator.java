/*
 * Horizontally scrolling strip of fixed-width text tabs, built one by one with addTab from gallery
 * Holders. Clicks go through TabClickListener, which needs viewPager set beforehand and calls
 * setCurrentItem. That method colors the tabs and posts a TabScrollRunnable that centers the
 * chosen tab. mTabSelector holds the pending runnable, which is re-posted when the view attaches
 * and removed when it detaches; onMeasure caps tab widths and re-centers after width changes.
 */
package com.prinonia.mobile.customer.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.ui.ImageViewGallery;
import com.prinonia.mobile.customer.util.Utils;

import java.util.List;

/**
 * 类TabPageIndicator实现ViewPagerIndicator的效果
 *
 */
public class TabPageIndicator extends HorizontalScrollView {


    private final View.OnClickListener mTabClickListener = new TabClickListener(this);
    private final IcsLinearLayout mTabLayout;
    private int mMaxTabWidth;
    private static final CharSequence EMPTY_TITLE = "";
    private int mSelectedTabIndex = 0;
    /**
     * The pending centering runnable; TabScrollRunnable sets it back to null once it has run.
     */
    Runnable mTabSelector;
    private Context context;
    public List<ImageViewGallery.Holder> list;
    /**
     * TabClickListener reads this directly, so a tab clicked before setViewPager throws.
     */
    ViewPager viewPager;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        this.context = context;
        mTabLayout = new IcsLinearLayout(context, R.attr.vpiTabPageIndicatorStyle);
        addView(mTabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT));
    }

    public void setList(List<ImageViewGallery.Holder> list) {
        this.list = list;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an exact width the inner layout is stretched to fill the viewport, even when the
        // tabs are narrower.
        setFillViewport(widthMode == MeasureSpec.EXACTLY);

        final int childCount = mTabLayout.getChildCount();

        // Example: for an exact width of 1000, five tabs get a cap of 400 and two tabs get 500.
        // With one tab or an unspecified width the cap is -1, meaning no limit.
        if (childCount > 1 && (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
            if (childCount > 2) {
                mMaxTabWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
            } else {
                mMaxTabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else {
            mMaxTabWidth = -1;
        }

        final int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int newWidth = getMeasuredWidth();

        // A width change moves tab centers, so the selection is re-applied to scroll it back to
        // the middle.
        if (widthMode == MeasureSpec.EXACTLY && oldWidth != newWidth) {
            setCurrentItem(mSelectedTabIndex);
        }
    }

    /**
     * Any earlier pending scroll is dropped so only the newest target is scrolled to.
     */
    private void animateToTab(int position) {
        final View tabView = mTabLayout.getChildAt(position);
        if (mTabSelector != null) {
            removeCallbacks(mTabSelector);
        }
        mTabSelector = new TabScrollRunnable(this, tabView);
        post(mTabSelector);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTabSelector != null) {
            post(mTabSelector);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTabSelector != null) {
            removeCallbacks(mTabSelector);
        }
    }

    public void addTab(int index, ImageViewGallery.Holder holder) {
        // The index given here, not the child position, is what a click later passes to
        // setCurrentItem.
        TabView tabView = new TabView(getContext());
        tabView.mIndex = index;
        tabView.setFocusable(true);
        tabView.setOnClickListener(mTabClickListener);
        tabView.setText(holder.tabName);
        tabView.setTag(holder);
        tabView.setGravity(Gravity.CENTER);
        // Every tab gets the same width from Utils.dip2Px with 65 and fills the strip's height.
        mTabLayout.addView(tabView, new LinearLayout.LayoutParams(Utils.dip2Px(context, 65), ViewGroup.LayoutParams.FILL_PARENT));
        requestLayout();
    }

    public int getCurrentItem() {
        return mSelectedTabIndex;
    }

    /**
     * Only highlights and scrolls; it does not move the pager. An index with no matching tab
     * leaves every tab unselected and posts no scroll.
     */
    public void setCurrentItem(int item) {
        mSelectedTabIndex = item;
        final int tabCount = mTabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = mTabLayout.getChildAt(i);
            final boolean isSelected = (i == item);
            child.setSelected(isSelected);
            if (isSelected) {
                ((TextView) child).setTextColor(getResources().getColor(R.color.text_orange));
                animateToTab(item);
            } else {
                ((TextView) child).setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    class TabView extends TextView {
        int mIndex;

        public TabView(Context context) {
            super(context, null, R.attr.vpiTabPageIndicatorStyle);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // 限制tab的宽度为最大值
            if (mMaxTabWidth > 0 && getMeasuredWidth() > mMaxTabWidth) {
                // Measures again with exactly the cap when the natural width exceeds it, so long
                // labels are squeezed to the cap.
                super.onMeasure(MeasureSpec.makeMeasureSpec(mMaxTabWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }

        public int getIndex() {
            return mIndex;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 禁止父控件拦截 touch 事件
        getParent().requestDisallowInterceptTouchEvent(true);
        // Parents are told not to intercept touches, so horizontal drags here reach this scroll
        // view instead of an enclosing scrollable.
        return super.dispatchTouchEvent(ev);
    }

}
