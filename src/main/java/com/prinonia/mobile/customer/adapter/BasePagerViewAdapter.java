/*
 * Adds view recycling to the deletable pager. Destroyed page views are queued in viewStack, and
 * the oldest one is handed to the subclass as convertView when the next page is built.
 */
package com.prinonia.mobile.customer.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.NoSuchElementException;

public abstract class BasePagerViewAdapter<T> extends BasePagerCanDeleteAdapter<T> {
    protected LinkedList<View> viewStack = new LinkedList<View>();

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        viewStack.add((View) object);
    }

    @Override
    protected View getView(ViewGroup container, int position) {
        debug("getView="+position);
        View view = null;
        try {
            view = viewStack.removeFirst();
        } catch (NoSuchElementException e) {}
        return getView(position, view, container);
    }

    public abstract View getView(int position, View convertView, ViewGroup container);
}
