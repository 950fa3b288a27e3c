/*
 * Adapter that keeps the full source list and shows only the items that matchesFilter accepts for
 * the current filter value. Both setItems and setFilter run the filter again and pass the result
 * to the base adapter, which then notifies observers. Appending is refused, because added items
 * would not go through the filter.
 */
package com.quavanor.mobile.fddhouseownersell.adapter;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterListAdapter<K, T> extends AppendableListAdapter<T> {
    private List<T> source = null;
    protected K filter = null;

    @Override
    public void setItems(List<T> items) {
        // The unfiltered list is kept so that a later setFilter can filter it again.
        source = items;
        super.setItems(filterItems(source, filter));
    }

    @Override
    public void addItems(List<T> items) {
        throw new RuntimeException("FilterAdapter not support appendData.");
    }

    /**
     * Call setItems first when the filter is not null: filterItems walks the source list, so a
     * null source throws.
     */
    public void setFilter(K filter) {
        this.filter = filter;
        super.setItems(filterItems(source, filter));
    }

    protected List<T> filterItems(List<T> items, K queryClass) {
        // A null filter returns the given list itself, not a copy, so the adapter then shows every
        // source item.
        if (queryClass != null) {
            List<T> filtered = new ArrayList<T>();
            for (T item : items) {
                if (matchesFilter(item, queryClass)) {
                    filtered.add(item);
                }
            }

            items = filtered;
        }

        return items;
    }

    public abstract boolean matchesFilter(T item, K queryClass);

}
