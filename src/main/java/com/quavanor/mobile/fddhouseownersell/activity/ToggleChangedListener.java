/*
 * Keeps BookingHouseActivity's pending booking and its description panel in step with the toggle.
 * The type is read from the activity's bookingTypes list by the toggle index, and a direct type
 * and an agency type fill different views.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.vo.BookingType;
import com.quavanor.mobile.fddhouseownersell.widget.ToggleView;

/**
 * Selects the booking type picked on the toggle: copies its direct flag and agency level into the
 * pending booking and shows its description, as BookingTypesCallback does for the first type.
 */
class ToggleChangedListener implements ToggleView.OnItemChangedListener {
    final BookingHouseActivity activity;

    ToggleChangedListener(BookingHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(int whichItem, ToggleView view) {
        // whichItem indexes bookingTypes directly, so the toggle's items must be in the same order
        // as that list; an index past its end throws.
        activity.selectedTypeIndex = whichItem;
        BookingType type = activity.bookingTypes.get(whichItem);
        activity.bookingInfo.yuyueType = type.getIsDirect();
        activity.bookingInfo.jingjiren = type.getAgencyLevel();
        // A direct type hides the nearby-agent row, clears the commission text and splits its
        // description between tv_zhiyue and tv_miaosu.
        if (type.getIsDirect() == 1) {
            activity.ll_fujin.setVisibility(View.GONE);
            activity.iv_fujin_line.setVisibility(View.GONE);
            activity.tv_zhiyue.setVisibility(View.VISIBLE);
            // Only the first two lines are shown: "a\nb\nc" puts "a" in tv_zhiyue and "b" in
            // tv_miaosu, and a description with no line break clears tv_miaosu.
            String[] a_splite = type.getDescription().split("\n");
            activity.tv_yongjin.setText("");
            activity.tv_zhiyue.setText(a_splite[0]);
            if (a_splite.length > 1) {
                activity.tv_miaosu.setText(a_splite[1]);
            } else {
                activity.tv_miaosu.setText("");
            }
        } else {
            // An agency type shows the whole description, the commission rate and the nearby-agent
            // row.
            activity.tv_zhiyue.setVisibility(View.GONE);
            activity.tv_yongjin.setText("佣金： " + type.getCommissionRate());
            activity.tv_miaosu.setText(type.getDescription());
            activity.ll_fujin.setVisibility(View.VISIBLE);
            activity.iv_fujin_line.setVisibility(View.VISIBLE);
            // A count of zero shows 附近 暂无 instead of 附近共有 0名.
            if (type.getNearbyAgentCount() == 0) {
                activity.tv_fujin.setText("附近");
                activity.tv_gongyou.setText("暂无");
            } else {
                activity.tv_fujin.setText("附近共有");
                activity.tv_gongyou.setText(type.getNearbyAgentCount() + "名");
            }
            activity.tv_type.setText(type.getName());
        }
    }
}
