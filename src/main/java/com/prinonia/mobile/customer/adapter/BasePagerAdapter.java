/*
 * Base for ViewPager adapters over a caller-supplied list, also implementing IAdapter so pages can
 * be read by position or by id. Item ids come from BeanUtils.getId on each element, and
 * getItemById scans positions in order comparing them. Page views are their own keys: destroyItem
 * removes the view and isViewFromObject compares with equals. The lifecycle callbacks only log
 * under a tag built from the runtime class, and saveState returns null, so nothing is kept across
 * recreation.
 */
package com.prinonia.mobile.customer.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.prinonia.mobile.customer.util.BeanUtils;
import com.prinonia.mobile.customer.util.LogUtils;

import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter implements IAdapter<T> {
    private final String TAG = LogUtils.getTag(getClass());
    private List<T> listData;

    @Override
    public void addListData(List<T> list) {
        listData.addAll(list);
    }

    public void debug(String string) {
        LogUtils.debug(TAG, string);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        debug("destroyItem=" + position);
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public void finishUpdate(View container) {
        debug("finishUpdate");
    }

    @Override
    public int getCount() {
        int size = 0;
        try {
            // Any exception, such as a null list before setListData, is printed and the count
            // stays 0, so the pager shows no pages.
            size = listData.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    @Override
    public T getData(int position) {
        return listData.get(position);
    }

    public T getItem(int position) {
        T object = null;
        try {
            object = listData.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public T getItemById(Long id) {
        try {
            int count = getCount();
            for (int i = 0; i < count; i++) {
                if (id.equals(getItemId(i))) {
                    return getItem(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public long getItemId(int position) {
        // -1 is returned when the element's id cannot be read, so such items match in getItemById
        // only when -1 itself is asked for.
        long result = -1;
        try {
            result = BeanUtils.getId(getItem(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public List<T> getListData() {
        return listData;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        debug("isViewFromObject=" + object);
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        debug("restoreState");
    }

    @Override
    public Parcelable saveState() {
        debug("saveState");
        return null;
    }

    @Override
    public void setListData(List<T> listData) {
        this.listData = listData;
    }

    @Override
    public void startUpdate(View container) {
        debug("startUpdate");
    }

}
