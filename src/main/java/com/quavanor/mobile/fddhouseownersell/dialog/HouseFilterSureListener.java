/*
 * Confirm handler for HouseFilterDialog. It saves the current bar progress and the checked room id
 * to the cache file, so the next dialog opens with them. It then builds filter Menu values for
 * price and room count, hands them to filterListener and closes the dialog.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.StreamUtils;
import com.quavanor.mobile.fddhouseownersell.vo.Menu;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

class HouseFilterSureListener implements View.OnClickListener {

    final HouseFilterDialog dialog;

    HouseFilterSureListener(HouseFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.filterValues[0] = dialog.priceBar.getProgress();
        // -1 when no room button is checked, and that value is cached as well.
        dialog.filterValues[1] = dialog.roomGroup.getCheckedRadioButtonId();

        //缓存进度值，下次默认为上次进度值(包括房间类型)
        StreamUtils.writeObjectToFile(dialog.filterValues, dialog.cachePath);

        List<Menu> menus = new ArrayList<>();
        //价格，加入到筛选器的值中
        Menu menu = new Menu();
        //等于最高价格为无限，小于最高价格为指定区间
        if (dialog.priceBar.getProgress() == dialog.priceBar.getMax()) {
            menu.setValue("house_price" + "=" + dialog.priceBar.getProgress() * 10 + "-");
        } else {
            // Example: progress 4 gives max 50, min 40 and then max 60, so the value is
            // "house_price=40-60". At progress 0, min 8 stays 8 and max becomes 12.
            double maxPrice = (dialog.priceBar.getProgress() + 1) * 10;
            double minPrice = maxPrice * 0.8;
            if (minPrice < 8) {
                minPrice = 8;
            }
            maxPrice = maxPrice * 1.2;
            // The cap takes effect once (progress+1)*10*1.2 passes 1000, that is from progress 83
            // upward.
            if (maxPrice > 1000) {
                maxPrice = 1000;
            }
            //增加了搜索范围
            menu.setValue("house_price" + "=" + (int) minPrice + "-" + (int) maxPrice);
        }
        menus.add(menu);

        //房间数量，如果选择了房间数量则加入到筛选器中
        int roomCount = dialog.roomGroup.getCheckedRadioButtonId();
        // Ids start at 1 because HouseFilterDialog numbers the RadioButtons that way, so a
        // positive id means a room is chosen and equals the room count.
        if (roomCount > 0) {
            menu = new Menu();

            // Id 5 is open-ended: "room=5-". Id 3, for example, gives "room=3".
            if (roomCount == 5) {
                menu.setValue("room" + "=" + 5 + "-");
            } else {
                menu.setValue("room" + "=" + roomCount);
            }
            menus.add(menu);
        }
        if (dialog.filterListener != null) {
            dialog.filterListener.onFilter(menus);
        }
        // Closes after the callback, so the caller sees the menus while the dialog is still shown.
        dialog.dismissAllowingStateLoss();
    }

}
