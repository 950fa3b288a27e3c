/*
 * Supplies ViewPager pages from a list. instantiateItem asks the subclass's getView for the page
 * at a position, adds it to the container and returns the view itself as the page key.
 * isViewFromObject then matches that key by identity, and destroyItem removes it again.
 */
package com.prinonia.mobile.customer.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class AsyncAdapter<T> extends PagerAdapter {
    /**
     * Held by reference, not copied, so getCount and getItem follow later changes the caller makes
     * to this list.
     */
    protected List<T> list;

    public AsyncAdapter(List<T> data) {
        list = data;
    }

    public boolean isViewFromObject(View view, Object objectValue) {
        return view == objectValue;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public T getItem(int i) {
        return list.get(i);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position);
        container.addView(view,0);
        return view;
    }

    public abstract View getView(int position);
}
