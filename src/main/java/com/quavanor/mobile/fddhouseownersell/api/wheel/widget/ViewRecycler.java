package com.quavanor.mobile.fddhouseownersell.api.wheel.widget;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * Recycle stores wheel items to reuse
 *
 */
public class ViewRecycler {
	
    // Cached items
	private List<View> inRangeViews, outOfRangeViews;
	
	// Wheel view
    private WheelView wheelView;

    /**
     * Constructor 
     */
    public ViewRecycler(WheelView wheelView) {
    	this.wheelView = wheelView;
    }

    /**
     * Recycles items from specified layout.
     * There are saved only items not included to specified range.
     * All the cached items are removed from original layout.  
     * 
     * @param layout the layout containing items to be cached
     * @param firstItem the number of first item in layout
     * @param range the range of current wheel items 
     * @return the new value of first item number
     */
    public int recycleItems(LinearLayout layout, int firstItem, ItemsRange range) {
        // index is the adapter position of the child now at slot i. It advances on every pass, but
        // i does not when a child is removed, because removing child i shifts the next child into
        // slot i.
        int index = firstItem;
        for (int i = 0; i < layout.getChildCount();) {
        	if (!range.contains(index)) {
        		recycleView(layout.getChildAt(i), index);
        		layout.removeViewAt(i);
	        	// Only removals at the head move the first visible position; a removal further
	        	// down leaves firstItem as is. Example: firstItem 3 with range starting at 5
	        	// removes children 3 and 4 and returns 5.
	        	if (i == 0) { // first item
	        		firstItem++;
	        	}
        	} else {
        		i++; // go to next item
        	}
        	index++;
        }
        return firstItem;
    }
    
    /**
     * Gets item view
     * 
     * @return the cached view
     */
    public View getRecycledView() {
        return takeFirst(inRangeViews);
    }
    
    /**
     * Gets item view
     * 
     * @return the cached view
     */
    public View getOutOfRangeView() {
        return takeFirst(outOfRangeViews);
    }

    /**
     * Clears all views
     */
    public void clearAll() {
    	if (inRangeViews != null) {
    		inRangeViews.clear();
    	}
    	if (outOfRangeViews != null) {
    		outOfRangeViews.clear();
    	}
    }

    /**
     * Adds view to specified cache. Creates a cache list if it is null.
     * 
     * @param view the view to be cached
     * @param cache the cache list
     * @return the cache list 
     */
    private List<View> addToList(View view, List<View> cache) {
    	// Caches are created lazily, so either list stays null until the first view of that kind
    	// is recycled. Callers must store the returned list.
    	if (cache == null) {
			cache = new LinkedList<View>();
		}
		cache.add(view);
		return cache;
    }
    
    /**
     * Adds view to cache. Determines view type (in range index or out of range index)
     * by current index
     * 
     * @param view the view to be cached
     * @param index the index of view
     */
    private void recycleView(View view, int index) {
    	int count = wheelView.getViewAdapter().getItemsCount();

    	// The separate out-of-range cache is used only by non-cyclic wheels; in a cyclic wheel
    	// every index wraps onto a real item.
    	if ((index < 0 || index >= count) && !wheelView.isCyclic()) {
    		// view is out of cyclic scrolling range 
    		outOfRangeViews = addToList(view, outOfRangeViews);
    	} else {
    		// Adds view to cache. Determine view type (in range index or out of range index)
	        while (index < 0) {
	        	// Adds count until the index is non-negative, e.g. count 10, index -13 gives -3,
	        	// then 7.
	        	index = count + index;
	        }
	        int itemIndex = index % count;
	        inRangeViews = addToList(view, inRangeViews);
    	}
    }

    /**
     * Gets first item from specified cache list
     * 
     * @param cache the cache list 
     * @return first view or null
     */
    private View takeFirst(List<View> cache) {
    	View result = null;
		// Returns null when the cache was never created or is empty.
		if (cache != null && cache.size() > 0) {
			result = cache.get(0);
			cache.remove(0);
		}
		return result;
    }
}
