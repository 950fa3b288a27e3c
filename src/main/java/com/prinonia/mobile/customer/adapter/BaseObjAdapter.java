/*
 * Base for list adapters over a list that the caller installs with setListData. Reads by position
 * fall back to null or 0 when the list is absent or the index is bad, and the exception is
 * printed.
 */
package com.prinonia.mobile.customer.adapter;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseObjAdapter<T> extends BaseAdapter implements IAdapter<T> {

    List<T> listData;

    @Override
    public void addListData(List<T> list) {
        listData.addAll(list);
    }

    @Override
    public int getCount() {
        int size = 0;
        try {
            size = null != listData ? listData.size() : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    @Override
    public T getData(int position) {
        return listData.get(position);
    }

    @Override
    public T getItem(int position) {
        Object object = null;
        try {
            object = listData.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) object;
    }

    @Override
    public T getItemById(Long id) {
        Object obj = null;
        try {
            // A linear scan that compares the id with getItemId. Because getItemId here always
            // returns 0, only an id of 0 matches, giving the first item, unless a subclass
            // overrides getItemId. Any other id yields null.
            int count = getCount();
            for (int i = 0; i < count; i++) {
                if (id.equals(getItemId(i))) {
                    return getItem(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) obj;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public List<T> getListData() {
        return listData;
    }

    @Override
    public void setListData(List<T> listData) {
        this.listData = listData;
    }


}
