package com.prinonia.mobile.library.adapter;

/**
 * 带数据类型的 BaseAdapter，子类给出 getCount、getItem 和 getView
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    @Override
    public abstract T getItem(int position);

    @Override
    public long getItemId(int position) {
        return position;
    }
}
