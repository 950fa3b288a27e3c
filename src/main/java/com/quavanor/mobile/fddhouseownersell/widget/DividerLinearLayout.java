/*
 * A LinearLayout that draws its own divider drawable between visible children, using the platform
 * divider, showDividers and dividerPadding attributes taken from a style. Before each child is
 * measured, its leading margin is overwritten with the divider's thickness so the gap is reserved.
 * onDraw then paints the drawable into those gaps. Both steps ask hasDividerBeforeChild about each
 * position, so the reserved space and the drawn dividers line up.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

class DividerLinearLayout extends LinearLayout {

	private static final int SHOW_DIVIDER_NONE = 0;
	private static final int SHOW_DIVIDER_MIDDLE = 2;
	private static final int SHOW_DIVIDER_BEGINNING = 1;

	/**
	 * The order here fixes the TypedArray indices used in the constructor: 0 divider, 1
	 * showDividers, 2 dividerPadding.
	 */
	private static final int[] ATTRS = { android.R.attr.divider, android.R.attr.showDividers, android.R.attr.dividerPadding };

	private int showDividers;
	private int dividerPadding;
	private Drawable divider;
	private int dividerWidth;
	private int dividerHeight;

	public DividerLinearLayout(Context context, int defStyleAttr) {
		super(context);

		// No AttributeSet is passed, so values come only from the defStyleAttr style; missing ones
		// fall back to a null drawable, zero padding and zero flags, which means no dividers.
		TypedArray array = context.obtainStyledAttributes(null, ATTRS, defStyleAttr, 0);
		setDividerDrawable(array.getDrawable(0));
		dividerPadding = array.getDimensionPixelSize(2, 0);
		showDividers = array.getInteger(1, 0);
		array.recycle();
	}

	@Override
	public void setDividerDrawable(Drawable divider) {
		// The identity check skips the relayout when the same drawable is set again.
		if (divider != this.divider) {
			this.divider = divider;
			if (divider != null) {
				dividerWidth = divider.getIntrinsicWidth();
				dividerHeight = divider.getIntrinsicHeight();
			} else {
				dividerWidth = 0;
				dividerHeight = 0;
			}
			// Without a drawable the view is marked as not drawing, so onDraw is skipped;
			// requestLayout makes the margins be recomputed for the new size.
			setWillNotDraw(divider == null);
			requestLayout();
		}
	}

	@Override
	protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
		// set margin
		int index = indexOfChild(child);
		int orientation = getOrientation();
		final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
		// The margin is assigned, not added, so a top or left margin from layout XML is replaced;
		// for a vertical layout with a 4px-high divider, a child after a visible sibling gets
		// topMargin 4.
		if (hasDividerBeforeChild(index)) {
			if (orientation == VERTICAL) {
				params.topMargin = dividerHeight;
			} else {
				params.leftMargin = dividerWidth;
			}
		}

		// set the trailing margin of the last child
		int count = getChildCount();
		// Position count asks about a divider after the last child; hasDividerBeforeChild returns
		// false for that position as written, so this branch does not apply.
		if (index == count - 1 && hasDividerBeforeChild(count)) {
			if (orientation == VERTICAL) {
				params.bottomMargin = dividerHeight;
			} else {
				params.rightMargin = dividerWidth;
			}
		}

		// Margins have to be set before super measures the child, because LinearLayout reads them
		// when sizing and placing children.
		super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (divider != null) {
			if (getOrientation() == VERTICAL) {
				drawDividersVertical(canvas);
			} else {
				drawDividersHorizontal(canvas);
			}
		}
		// Dividers are painted before super.onDraw; children are drawn later in dispatchDraw, so
		// they cover any divider they overlap.
		super.onDraw(canvas);
	}

	private void drawDividersVertical(Canvas canvas) {
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);

			if (child != null && child.getVisibility() != GONE) {
				if (hasDividerBeforeChild(i)) {
					final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
					// Subtracting the margin puts the divider at the start of the reserved gap: a
					// child whose top is 104 with topMargin 4 gets a divider from 100 to 104.
					final int top = child.getTop() - params.topMargin;
					drawHorizontalDivider(canvas, top);
				}
			}
		}

		// When there are no children, getChildAt returns null and the divider is placed just above
		// the bottom padding.
		if (hasDividerBeforeChild(count)) {
			// last child
			final View child = getChildAt(count - 1);
			int bottom = 0;
			if (child == null) {
				bottom = getHeight() - getPaddingBottom() - dividerHeight;
			} else {
				bottom = child.getBottom();
			}
			drawHorizontalDivider(canvas, bottom);
		}
	}

	private void drawDividersHorizontal(Canvas canvas) {
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);

			if (child != null && child.getVisibility() != GONE) {
				if (hasDividerBeforeChild(i)) {
					final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
					final int left = child.getLeft() - params.leftMargin;
					drawVerticalDivider(canvas, left);
				}
			}
		}

		if (hasDividerBeforeChild(count)) {
			// last child
			final View child = getChildAt(count - 1);
			int right = 0;
			if (child == null) {
				right = getWidth() - getPaddingRight() - dividerWidth;
			} else {
				right = child.getRight();
			}
			drawVerticalDivider(canvas, right);
		}
	}

	private void drawHorizontalDivider(Canvas canvas, int top) {
		// Spans the content width inset by dividerPadding on both sides; the height is the
		// drawable's intrinsic height.
		divider.setBounds(getPaddingLeft() + dividerPadding, top, getWidth() - getPaddingRight() - dividerPadding, top + dividerHeight);
		divider.draw(canvas);
	}

	private void drawVerticalDivider(Canvas canvas, int left) {
		// Spans the content height inset by dividerPadding at top and bottom; the width is the
		// drawable's intrinsic width.
		divider.setBounds(left, getPaddingTop() + dividerPadding, left + dividerWidth, getHeight() - getPaddingBottom() - dividerPadding);
		divider.draw(canvas);
	}

	/**
	 * Determines whether a divider should be drawn at a particular position.
	 * 
	 * @param position
	 *            The view index, or <code>getChildCount()</code> for the last
	 *            item
	 */
	private boolean hasDividerBeforeChild(int position) {
		boolean isViewGone = false;
		// Position 0 and position getChildCount() never get a divider; a middle position gets one
		// only when the MIDDLE flag is set and some earlier child is not GONE. With children A
		// (GONE) and B, position 1 scans only A, finds nothing visible, and returns false.
		if (position != 0 && position != getChildCount()) {
			if ((showDividers & SHOW_DIVIDER_MIDDLE) != 0) {
				for (int i = position - 1; i >= 0; i--) {
					if (getChildAt(i).getVisibility() != View.GONE) {
						// The previous view is not GONE, so draw a divider. If
						// it is, keep looking for another.
						isViewGone = true;
						break;
					}
				}
				return isViewGone;
			} else {
				return false;
			}
		}
		return isViewGone;
	}

}
