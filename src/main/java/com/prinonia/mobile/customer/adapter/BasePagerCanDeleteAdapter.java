/*
 * Extends the pager base so pages can be removed. Each instantiated view is recorded with its
 * position in itemCache, and removePage and setListData flag cached entries. getItemPosition
 * answers POSITION_NONE for a flagged view, which makes the pager destroy it and request a fresh
 * page, and then it drops the entry.
 */
package com.prinonia.mobile.customer.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BasePagerCanDeleteAdapter<T> extends BasePagerAdapter<T> {
    /**
     * Keyed by the page view returned from instantiateItem, which is the object the pager later
     * passes to getItemPosition.
     */
    HashMap<Object, ItemInfo> itemCache = new HashMap<Object, ItemInfo>();
    @Override
    public T getItemById(Long id) {
        Object obj = null;
        try {
            int count = getCount();
            for (int i = 0; i < count; i++) {
                if (id.equals(getItemId(i))) {
                    return getData(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) obj;
    }
    @Override
    public int getItemPosition(Object object) {
        int returnCode;
        ItemInfo itemInfo = itemCache.get(object);
        if (itemInfo != null && itemInfo.isRemoved) {
            // POSITION_NONE
            returnCode = -2;
            itemCache.remove(object);
        } else {
            returnCode = super.getItemPosition(object);
        }
        return returnCode;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position);
        itemCache.put(view,new ItemInfo(view,position));
        container.addView(view, 0);
        return view;
    }

    /**
     * Order matters: the element leaves the list and nearby pages are flagged before
     * notifyDataSetChanged makes the pager query getItemPosition for each page.
     */
    public void removePage(int position) {
        getListData().remove(position);
        setRemoveTag(position);
        notifyDataSetChanged();
    }

    private void setAllRemoveTag() {
        Set<Map.Entry<Object, ItemInfo>> entries = itemCache.entrySet();
        if (entries != null) {
            Iterator<Map.Entry<Object, ItemInfo>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                iterator.next().getValue().isRemoved = true;
            }
        }
    }

    @Override
    public void setListData(List<T> listData) {
        super.setListData(listData);
        setAllRemoveTag();
    }

    private void setRemoveTag(int position) {
        Set<Map.Entry<Object, ItemInfo>> entries = itemCache.entrySet();
        int absInt;
        for (Map.Entry<Object, ItemInfo> entry : entries) {
            ItemInfo itemInfo = entry.getValue();
            // Flags cached pages within one of the removed index. Removing position 3 flags pages
            // recorded at 2, 3 and 4, while one recorded at 6 is left as it is.
            absInt = Math.abs(itemInfo.position - position);
            if (absInt <= 1) {
                itemInfo.isRemoved = true;
            }
        }
    }

    protected abstract View getView(ViewGroup group, int position);

    class ItemInfo {
        Object object;
        /**
         * The position at instantiation; it is not updated after later removals.
         */
        int position;
        boolean isRemoved;

        public ItemInfo(Object object, int position) {
            this.object = object;
            this.position = position;
        }
    }
}
