/*
 * Provides a list adapter whose data can be replaced or added to, and which calls
 * notifyDataSetChanged after each change. A null list counts as empty in getCount and getItem.
 * Subclasses supply the row views.
 */
package com.quavanor.mobile.fddhouseownersell.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppendableListAdapter<T> extends BaseAdapter {

    public List<T> items = null;

    /**
     * Keeps the caller's list by reference, so a later addItems adds to that same list.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        if (this.items == null) {
            this.items = new ArrayList<T>();
        }
        // A null argument throws here, after an empty backing list may already have been created.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return (items != null) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
