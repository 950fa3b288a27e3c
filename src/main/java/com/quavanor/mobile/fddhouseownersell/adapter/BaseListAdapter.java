/*
 * Provides the list, count, item and id handling shared by activity-bound list adapters, leaving
 * only getView to subclasses. A null list counts as empty, and setItems notifies observers.
 */
package com.quavanor.mobile.fddhouseownersell.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> items;
    public Activity activity;

    public BaseListAdapter(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Leaves items null, so the adapter reports zero rows until setItems or setItemsArray is
     * called.
     */
    public BaseListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Copies the array into a new list in the same order, so later changes to the array do not
     * reach the adapter. A null array throws.
     */
    public void setItemsArray(T[] array) {
        List<T> list = new ArrayList<T>(array.length);
        for (T t : array) {
            list.add(t);
        }
        setItems(list);
    }
}
