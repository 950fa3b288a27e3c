/*
 * Turns scroll deltas into a current index plus a pixel offset, and paints a window of adapter
 * item views around that index. doScroll moves currentItem by whole items through setCurrentItem
 * and keeps the remainder in scrollingOffset. onDraw then calls rebuildItems to refill the items
 * layout for getItemsRange, and translates the canvas so the current item sits between the two
 * center lines. Views that leave the window go to the ViewRecycler and come back through
 * getItemView. onLayout relies on onMeasure having created the items layout, and setViewAdapter
 * and invalidateWheel(true) drop all cached views and the offset.
 */
package com.quavanor.mobile.fddhouseownersell.api.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.quavanor.mobile.fddhouseownersell.api.wheel.adapter.AbstractWheelAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Numeric wheel view: a vertical picker that shows a few items of its adapter around the current
 * one and scrolls them with the finger. The item views live in a LinearLayout that is not a
 * child of this view but is laid out and drawn by it; getItemsLayout gives it to callers, and
 * each item view carries its index as id (the adapters set it).
 * 
 */
public class WheelView extends View {

	/** Default count of visible items */
	private static final int DEF_VISIBLE_ITEMS = 5;

	/** Left and right padding of the items */
	private static final int PADDING = 0;

	/** Colour of the two lines around the current item */
	private static final int LINE_COLOR = Color.parseColor("#DDDDDD");

	// Wheel Values
	private int currentItem = 0;

	// Count of visible items
	private int visibleItems = DEF_VISIBLE_ITEMS;

	// Item height
	private int itemHeight = 0;

	// Scrolling; the scroller and its listener (WheelScrollerListener) work on these fields
	WheelScroller scroller;
	/**
	 * Read by onTouchEvent on ACTION_UP to tell a tap from the end of a drag; only a tap scrolls
	 * to the touched item.
	 */
	boolean isScrollingPerformed;
	/**
	 * Pixel shift of the drawn items from rest, positive downward; doScroll moves whole item
	 * heights out of it into currentItem, and it is reset to 0 when the current item changes or
	 * caches are cleared.
	 */
	int scrollingOffset;

	// Cyclic
	boolean isCyclic = false;

	// Items layout
	private LinearLayout itemsLayout;

	// The number of first item in layout
	private int firstItem;

	// View adapter
	private AbstractWheelAdapter viewAdapter;

	// Recycle
	private ViewRecycler recycle = new ViewRecycler(this);

	// Listeners
	private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

	// Data changes observer
	private DataSetObserver dataObserver = new WheelDataObserver(this);

	private Paint linePaint;

	/**
	 * Constructor
	 */
	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initData(context);
	}

	/**
	 * Constructor
	 */
	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData(context);
	}

	/**
	 * Constructor
	 */
	public WheelView(Context context) {
		super(context);
		initData(context);
	}

	/**
	 * Initializes class data
	 * 
	 * @param context the context
	 */
	private void initData(Context context) {
		// Runs from every constructor, so scroller and linePaint are never null once the view
		// exists.
		scroller = new WheelScroller(getContext(), new WheelScrollerListener(this));
		linePaint = new Paint();
		linePaint.setColor(LINE_COLOR);
		// The stroke is at least one pixel and otherwise one density-independent pixel, so a
		// density of 2.0 gives a 2 px line.
		linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
	}

	/**
	 * Gets view adapter
	 * 
	 * @return the view adapter
	 */
	public AbstractWheelAdapter getViewAdapter() {
		return viewAdapter;
	}

	/**
	 * Sets view adapter. Usually new adapters contain different views, so it needs to rebuild
	 * view by calling measure.
	 * 
	 * @param viewAdapter the view adapter
	 */
	public void setViewAdapter(AbstractWheelAdapter viewAdapter) {
		// Moving the data observer from the old adapter to the new one means change notices come
		// only from the adapter in use.
		if (this.viewAdapter != null) {
			this.viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		this.viewAdapter = viewAdapter;
		if (this.viewAdapter != null) {
			this.viewAdapter.registerDataSetObserver(dataObserver);
		}

		// Views made by the old adapter can't be reused, so the recycler cache, the laid-out views
		// and the offset are all dropped.
		invalidateWheel(true);
	}

	/**
	 * Adds wheel changing listener
	 * 
	 * @param listener the listener
	 */
	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/**
	 * Notifies changing listeners
	 * 
	 * @param oldValue the old wheel value
	 * @param newValue the new wheel value
	 */
	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onValueChanged(this, oldValue, newValue);
		}
	}

	/**
	 * Adds wheel scrolling listener
	 * 
	 * @param listener the listener
	 */
	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	/**
	 * Notifies listeners about starting scrolling
	 */
	protected void notifyScrollingListenersAboutStart() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingStarted(this);
		}
	}

	/**
	 * Notifies listeners about ending scrolling
	 */
	protected void notifyScrollingListenersAboutEnd() {
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingFinished(this);
		}
	}

	/**
	 * Gets current value
	 * 
	 * @return the current value
	 */
	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Sets the current item w/o animation. Does nothing when index is wrong.
	 * 
	 * @param index the item index
	 */
	public void setCurrentItem(int index) {
		// With no items there is nothing to select, so the call is ignored and no listener is
		// told.
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return; // throw?
		}

		int itemCount = viewAdapter.getItemsCount();
		// On a cyclic wheel of 10 items, -3 wraps to 7 and 23 wraps to 3; a non-cyclic wheel
		// ignores any index outside 0..count-1.
		if (index < 0 || index >= itemCount) {
			if (isCyclic) {
				while (index < 0) {
					index += itemCount;
				}
				index %= itemCount;
			} else {
				return; // throw?
			}
		}
		// Setting the same index does nothing; otherwise the offset is cleared so the new item is
		// drawn centred, and listeners see the old and new index before the redraw.
		if (index != currentItem) {
			scrollingOffset = 0;

			int old = currentItem;
			currentItem = index;

			notifyChangingListeners(old, currentItem);

			invalidate();
		}
	}

	/**
	 * Tests if wheel is cyclic. That means before the 1st item there is shown the last one
	 * 
	 * @return true if wheel is cyclic
	 */
	public boolean isCyclic() {
		return isCyclic;
	}

	/**
	 * Invalidates wheel
	 * 
	 * @param clearCaches if true then cached views will be cleared
	 */
	public void invalidateWheel(boolean clearCaches) {
		// true drops every view and the offset; false only hands the current views to the recycler
		// through an empty range, so rebuildItems can reuse them on the next draw.
		if (clearCaches) {
			recycle.clearAll();
			if (itemsLayout != null) {
				itemsLayout.removeAllViews();
			}
			scrollingOffset = 0;
		} else if (itemsLayout != null) {
			// cache all items
			recycle.recycleItems(itemsLayout, firstItem, new ItemsRange());
		}

		invalidate();
	}

	/**
	 * Returns height of wheel item
	 * 
	 * @return the item height
	 */
	private int getItemHeight() {
		// The height is cached once a child reports a nonzero height. Until then an even share of
		// the view is returned without caching it, for example 250 / 5 = 50.
		if (itemHeight != 0) {
			return itemHeight;
		}

		if (itemsLayout != null && itemsLayout.getChildAt(0) != null) {
			itemHeight = itemsLayout.getChildAt(0).getHeight();
			if (itemHeight != 0) {
				return itemHeight;
			}
		}

		return getHeight() / visibleItems;
	}

	/**
	 * Calculates desired height for layout
	 * 
	 * @param layout the source layout
	 * @return the desired layout height
	 */
	private int getDesiredHeight(LinearLayout layout) {
		// This also refreshes the cached itemHeight from the first child's measured height. Five
		// items of 40 px ask for 200 px, or for the suggested minimum if that is larger; with no
		// child and no cached height the request is 0.
		if (layout != null && layout.getChildAt(0) != null) {
			itemHeight = layout.getChildAt(0).getMeasuredHeight();
		}

		int desired = itemHeight * visibleItems;

		return Math.max(desired, getSuggestedMinimumHeight());
	}

	/**
	 * Calculates control width and creates text layouts
	 * 
	 * @param widthSize the input layout width
	 * @param mode the layout mode
	 * @return the calculated control width
	 */
	private int calculateLayoutWidth(int widthSize, int mode) {
		// The items are first measured at their natural width. EXACTLY takes the given width;
		// otherwise the natural width plus padding is used, at least the suggested minimum and
		// capped by an AT_MOST size, so natural 120 under AT_MOST 100 gives 100.
		initResourcesIfNecessary();

		itemsLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int width = itemsLayout.getMeasuredWidth();

		if (mode == MeasureSpec.EXACTLY) {
			width = widthSize;
		} else {
			width += 2 * PADDING;

			// Check against our minimum width
			width = Math.max(width, getSuggestedMinimumWidth());

			if (mode == MeasureSpec.AT_MOST && widthSize < width) {
				width = widthSize;
			}
		}

		// The second pass measures every item view at the final width, so the rows span the whole
		// wheel.
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - 2 * PADDING), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

		return width;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// The layout is filled with the visible items around the current one so that their sizes
		// can be measured.
		buildViewForMeasuring();

		int width = calculateLayoutWidth(widthSize, widthMode);

		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			// Without an exact height the wheel asks for visibleItems item heights, limited by an
			// AT_MOST size.
			height = getDesiredHeight(itemsLayout);

			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}

		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The items are laid out at the wheel's own size, relative to the wheel rather than to its
		// parent.
		layout(r - l, b - t);
	}

	/**
	 * Sets layouts width and height
	 * 
	 * @param width the layout width
	 * @param height the layout height
	 */
	private void layout(int width, int height) {
		int itemsWidth = width - 2 * PADDING;

		itemsLayout.layout(0, 0, itemsWidth, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Nothing is built or drawn until the adapter has items.
		if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
			updateView();

			drawItems(canvas);
			drawCenterLines(canvas);
		}
	}

	/**
	 * Draws items
	 * 
	 * @param canvas the canvas for drawing
	 */
	private void drawItems(Canvas canvas) {
		canvas.save();

		// The current item sits in the middle; scrollingOffset moves everything with the finger.
		int top = (currentItem - firstItem) * getItemHeight() + (getItemHeight() - getHeight()) / 2;
		// With current 7, firstItem 5, 40 px items and a 200 px view, top = 2*40 + (40-200)/2 = 0,
		// so item 7, third in the layout, lands at 80 to 120, centred in 200.
		canvas.translate(PADDING, -top + scrollingOffset);

		itemsLayout.draw(canvas);

		canvas.restore();
	}

	/**
	 * Draws the lines above and below the current item
	 * 
	 * @param canvas the canvas for drawing
	 */
	private void drawCenterLines(Canvas canvas) {
		// The lines bound the middle band one item high, so a 200 px view with 40 px items gets
		// lines at 80 and 120.
		int center = getHeight() / 2;
		int offset = getItemHeight() / 2;
		canvas.drawLine(0, center - offset, getWidth(), center - offset, linePaint);
		canvas.drawLine(0, center + offset, getWidth(), center + offset, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Events are consumed without scrolling while the view is disabled or has no adapter.
		if (!isEnabled() || getViewAdapter() == null) {
			return true;
		}

		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// Once the finger moves, the parent is told not to take the gesture, so a
				// scrolling container around the wheel can't steal it.
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;

			case MotionEvent.ACTION_UP:
				// A tap on an item above or below the middle scrolls that item into the middle.
				if (!isScrollingPerformed && getItemHeight() > 0) {
					// The distance from the middle is pushed away from zero by half an item and
					// then truncated. With 40 px items a tap at +25 gives (25+20)/40 = 1 item
					// down, and a tap at +15 gives 0, which does nothing.
					int distance = (int) event.getY() - getHeight() / 2;
					if (distance > 0) {
						distance += getItemHeight() / 2;
					} else {
						distance -= getItemHeight() / 2;
					}
					int items = distance / getItemHeight();
					if (items != 0 && isValidItemIndex(currentItem + items)) {
						scroll(items, 0);
					}
				}
				break;
		}

		// Every event, taps included, still goes to the scroller, and its answer becomes the
		// return value.
		return scroller.onTouchEvent(event);
	}

	/**
	 * Scrolls the wheel
	 * 
	 * @param delta the scrolling value, positive when the items move down
	 */
	void doScroll(int delta) {
		scrollingOffset += delta;

		int itemHeight = getItemHeight();
		if (itemHeight == 0) {
			return;
		}
		// Each whole item height in the offset moves the index one step, downward offsets toward
		// lower indexes.
		int count = scrollingOffset / itemHeight;

		int pos = currentItem - count;
		int itemCount = viewAdapter.getItemsCount();

		// A remainder beyond half an item rounds to the next item in its direction, so the item
		// nearest the middle becomes current.
		int fixPos = scrollingOffset % itemHeight;
		if (Math.abs(fixPos) <= itemHeight / 2) {
			fixPos = 0;
		}
		// With 10 cyclic items, current 1 and offset +90 at 40 px, count is 2 and pos is -1; the
		// remainder 10 is dropped, pos wraps to 9 and the offset left is 10.
		if (isCyclic && itemCount > 0) {
			if (fixPos > 0) {
				pos--;
				count++;
			} else if (fixPos < 0) {
				pos++;
				count--;
			}
			// fix position by rotating
			while (pos < 0) {
				pos += itemCount;
			}
			pos %= itemCount;
		} else {
			// Past either end the wheel stops at the first or last item.
			if (pos < 0) {
				// count is cut to the items actually passed, so the excess stays in the offset:
				// current 1 with offset +120 at 40 px gives pos 0, count 1 and 80 px left.
				count = currentItem;
				pos = 0;
			} else if (pos >= itemCount) {
				count = currentItem - itemCount + 1;
				pos = itemCount - 1;
			} else if (pos > 0 && fixPos > 0) {
				pos--;
				count++;
			} else if (pos < itemCount - 1 && fixPos < 0) {
				pos++;
				count--;
			}
		}

		// The offset is saved first because setCurrentItem resets scrollingOffset to 0.
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos);
		} else {
			invalidate();
		}

		// update offset
		scrollingOffset = offset - count * itemHeight;
		// An offset larger than the view is brought down to between one and two view heights, so
		// 450 in a 200 px view becomes 50 + 200 = 250.
		if (getHeight() > 0 && scrollingOffset > getHeight()) {
			scrollingOffset = scrollingOffset % getHeight() + getHeight();
		}
	}

	/**
	 * Scroll the wheel by a number of items
	 * 
	 * @param itemsToScroll items to scroll
	 * @param time scrolling duration, 0 for the default
	 */
	private void scroll(int itemsToScroll, int time) {
		// The distance is measured from where the items are now, so scrolling 2 items of 40 px at
		// offset 10 asks the scroller for 70 px.
		int distance = itemsToScroll * getItemHeight() - scrollingOffset;
		scroller.startScroll(distance, time);
	}

	/**
	 * Calculates range for wheel items
	 * 
	 * @return the items range
	 */
	private ItemsRange getItemsRange() {
		int itemHeight = getItemHeight();
		if (itemHeight == 0) {
			// Before any height is known, the range is visibleItems centred on the current item,
			// so current 7 with 5 visible gives 5 to 9.
			return new ItemsRange(currentItem - visibleItems / 2, visibleItems);
		}

		int first = currentItem;
		int count = 1;

		// The range grows by one item at each end until it covers the view; 200 px with 40 px
		// items stops at count 5, with first = current - 2.
		while (count * itemHeight < getHeight()) {
			first--;
			count += 2; // top + bottom items
		}

		// One partly shown item is added on the side the offset opens, plus one for each whole
		// item height: offset +90 with 40 px items moves first up by 3 and adds 3 to count.
		if (scrollingOffset != 0) {
			if (scrollingOffset > 0) {
				first--;
			}
			count++;

			// process empty items above the first or below the second
			int emptyItems = scrollingOffset / itemHeight;
			first -= emptyItems;
			count += Math.abs(emptyItems);
		}
		return new ItemsRange(first, count);
	}

	/**
	 * Rebuilds wheel items if necessary. Caches all unused items.
	 * 
	 * @return true if items are rebuilt
	 */
	private boolean rebuildItems() {
		boolean updated = false;
		ItemsRange range = getItemsRange();
		if (itemsLayout != null) {
			// The value recycleItems returns becomes firstItem, and a change in it counts as a
			// rebuild.
			int first = recycle.recycleItems(itemsLayout, firstItem, range);
			updated = firstItem != first;
			firstItem = first;
		} else {
			createItemsLayout();
			updated = true;
		}

		if (!updated) {
			// The layout is also rebuilt when it does not start at the range start or does not
			// hold exactly count views.
			updated = firstItem != range.getFirst() || itemsLayout.getChildCount() != range.getCount();
		}

		// If the kept views start inside the range, views for the missing leading indexes are
		// inserted at the top one by one, going upward, and the loop stops if a view can't be
		// made.
		if (firstItem > range.getFirst() && firstItem <= range.getLast()) {
			for (int i = firstItem - 1; i >= range.getFirst(); i--) {
				if (!addViewItem(i, true)) {
					break;
				}
				firstItem = i;
			}
		} else {
			// Otherwise the layout is taken to start at the range start.
			firstItem = range.getFirst();
		}

		int first = firstItem;
		// Views are appended until the layout holds count views; the index is firstItem plus the
		// child position, so range 5..9 with 2 kept views appends 7, 8 and 9.
		for (int i = itemsLayout.getChildCount(); i < range.getCount(); i++) {
			if (!addViewItem(firstItem + i, false) && itemsLayout.getChildCount() == 0) {
				first++;
			}
		}
		firstItem = first;

		return updated;
	}

	/**
	 * Updates view. Rebuilds items and label if necessary, recalculate items sizes.
	 */
	private void updateView() {
		// Views just added have not been measured or placed, so they are measured at the wheel's
		// width and laid out before drawing.
		if (rebuildItems()) {
			calculateLayoutWidth(getWidth(), MeasureSpec.EXACTLY);
			layout(getWidth(), getHeight());
		}
	}

	/**
	 * Creates item layouts if necessary
	 */
	private void createItemsLayout() {
		if (itemsLayout == null) {
			itemsLayout = new LinearLayout(getContext());
			itemsLayout.setOrientation(LinearLayout.VERTICAL);
		}
	}

	private void initResourcesIfNecessary() {
		createItemsLayout();
	}

	/**
	 * Builds view for measuring
	 */
	private void buildViewForMeasuring() {
		// clear all items
		if (itemsLayout != null) {
			recycle.recycleItems(itemsLayout, firstItem, new ItemsRange());
		} else {
			createItemsLayout();
		}

		// add views
		int addItems = visibleItems / 2;
		// The loop works from the bottom up and inserts each view at the top, so with current 7
		// and 5 visible the layout holds 5..9 in order and firstItem ends at 5.
		for (int i = currentItem + addItems; i >= currentItem - addItems; i--) {
			if (addViewItem(i, true)) {
				firstItem = i;
			}
		}
	}

	/**
	 * Adds view for item to items layout
	 * 
	 * @param index the item index
	 * @param first the flag indicates if view should be first
	 * @return true if corresponding item exists and is added
	 */
	private boolean addViewItem(int index, boolean first) {
		View view = getItemView(index);
		if (view != null) {
			if (first) {
				itemsLayout.addView(view, 0);
			} else {
				itemsLayout.addView(view);
			}

			return true;
		}

		return false;
	}

	/**
	 * Checks whether intem index is valid
	 * 
	 * @param index the item index
	 * @return true if item index is not out of bounds or the wheel is cyclic
	 */
	private boolean isValidItemIndex(int index) {
		// A non-cyclic wheel accepts only 0..count-1; a cyclic wheel accepts any index once it has
		// items.
		return viewAdapter != null && viewAdapter.getItemsCount() > 0
				&& (isCyclic || index >= 0 && index < viewAdapter.getItemsCount());
	}

	/**
	 * Returns view for specified item
	 * 
	 * @param index the item index
	 * @return item view or empty view if index is out of bounds
	 */
	private View getItemView(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return null;
		}
		int count = viewAdapter.getItemsCount();
		if (!isValidItemIndex(index)) {
			// Out-of-range indexes get the adapter's empty item, built from the recycler's
			// out-of-range cache.
			View empty = viewAdapter.getEmptyItem(recycle.getOutOfRangeView(), itemsLayout);
			// An empty slot must not be found by an item index through findViewById.
			empty.setId(View.NO_ID);
			return empty;
		} else {
			// Only a cyclic wheel reaches this point with a negative or too large index: -3 of 10
			// becomes 7, and the modulo below maps 23 to 3.
			while (index < 0) {
				index = count + index;
			}
		}

		index %= count;
		return viewAdapter.getItemView(index, recycle.getRecycledView(), itemsLayout);
	}

	/**
	 * Gets the layout holding the item views; null until the wheel is first measured.
	 * 
	 * @return the items layout
	 */
	public LinearLayout getItemsLayout() {
		return itemsLayout;
	}
}
