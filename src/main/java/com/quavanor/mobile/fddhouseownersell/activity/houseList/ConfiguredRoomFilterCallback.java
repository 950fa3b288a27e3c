/*
 * Applies the room-type filter menu for ConfiguredHouseListActivity. On success the list becomes
 * activity.menus. If the params carry a room made of digits with an optional trailing dash, the
 * matching entry is selected and its name shown in both header filter labels. The data is then
 * refreshed whether or not a match was found. On failure cellRefreshTask becomes the retry.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

import android.text.TextUtils;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.Menu;

import java.util.List;

class ConfiguredRoomFilterCallback extends Toolkit.EmptyApiCallback {
    final ConfiguredHouseListActivity activity;

    ConfiguredRoomFilterCallback(ConfiguredHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Object result,String type,String msg) {
        showFilterError((List<Menu>) result,type,msg);
    }

    @Override
    public void onSuccess(Object result,String type,String msg) {
        applyRoomFilter((List<Menu>) result,type,msg);
    }

    public void applyRoomFilter(List<Menu> result,String type,String msg) {
        super.onSuccess(result, type, msg);
        activity.menus = result;
        // Example: room "3" or "3-" passes the pattern, while "3-4" or "a" does not and leaves
        // menuPosition and query untouched.
        if (activity.menus != null && !TextUtils.isEmpty(activity.params.getRoom()) && String.valueOf(activity.params.getRoom()).matches("^\\d+\\-?$")) {
            int size = activity.menus.size();
            for (int i = 0; i < size; i++) {
                Menu item = activity.menus.get(i);
                // Room "3" is compared as "room=3" against each menu value, and the first equal
                // entry wins because of the break below.
                String value = "room=" + activity.params.getRoom();
                if (value.equals(item.getValue())) {
                    activity.menuPosition = i;
                    activity.query = item.getValue();
                    try {
                        TextView filterView = (TextView)activity.headerView.findViewById(R.id.filter_view);
                        // Index 0 shows the fixed default label instead of the menu's own name.
                        filterView.setText(activity.menuPosition == 0 ? "户型筛选" : item.getName());
                        filterView = (TextView)activity.filterHeaderView.findViewById(R.id.filter_view);
                        filterView.setText(activity.menuPosition == 0 ? "户型筛选" : item.getName());
                    } catch (Exception e) {
                        // A missing filter_view is only logged; the selection is kept and the
                        // refresh still runs.
                        Logger.logException(e);
                    }
                    break;
                }
            }
        }
        activity.refreshData();
    }

    public void showFilterError(List<Menu> result, String type, String msg) {
        super.onFailure(result, type, msg);
        activity.loadingView.setCallback(activity.cellRefreshTask);
        activity.loadingView.showLoadFailed();
    }
}
