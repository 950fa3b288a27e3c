/*
 * Base list adapter that holds an activity and a generic item list, answers count, item and id
 * queries from that list, and leaves building each row's view to subclasses; replacing the list
 * with either setList variant also calls notifyDataSetChanged so attached views redraw.
 */
package com.prinonia.mobile.library.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ArrayListAdatper<T> extends BaseAdapter {
    
    protected Activity mContext;
    
    protected List<T> mList;
    
    public ArrayListAdatper(Activity context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }
    
    public ArrayListAdatper(Activity context) {
        this.mContext = context;
    }
    
    @Override
    public int getCount() {
        // A null list, as left by the one-argument constructor, reports zero rows.
        return (mList != null) ? mList.size() : 0;
    }
    
    @Override
    public T getItem(int position) {
        return (mList == null) ? null : mList.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift when items are inserted or removed.
        return position;
    }
    
    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);
    
    public void setList(List<T> list) {
        this.mList = list;
        this.notifyDataSetChanged();
    }
    
    public List<T> getList() {
        return mList;
    }
    
    public void setList(T[] infos) {
        // Copies the array into a new list of the same capacity, then goes through setList(List)
        // so the redraw also happens here.
        List<T> l = new ArrayList<T>(infos.length);
        for(T i : infos){
            l.add(i);
        }
        setList(l);
    }
    
}
