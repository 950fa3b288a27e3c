/*
 * Keeps the one-key booking selection on the finish screen in step with each recommended house's
 * checkbox. Checking a house spends one unit of remainingAllowanceCopy and adds its id to
 * selectedHouseIds; unchecking returns the unit and removes the id. Every path ends by relabeling
 * the booking button and enabling or disabling it from the selection size.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.vo.House;

class RecommendHouseCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final BookingHouseFinishActivity.RecommendHousesAdapter adapter;
    final House house;
    final BookingHouseFinishActivity.RecommendHousesAdapter.ViewHolder holder;

    RecommendHouseCheckedListener(BookingHouseFinishActivity.RecommendHousesAdapter adapter, House house, BookingHouseFinishActivity.RecommendHousesAdapter.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.house = house;
        this.holder = viewHolder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        long housingSourceId = this.house.getHousingSourceId();
        if (isChecked) {
            // Worked case: with remainingAllowance 2, checking A and then B brings the copy from 2
            // to 0, and checking C next falls to the else branch.
            if (this.adapter.finishActivity.remainingAllowanceCopy >= 1) {
                // A null list or an id already present adds nothing and spends nothing, so a
                // repeated check cannot count twice.
                if (this.adapter.finishActivity.selectedHouseIds != null && !this.adapter.finishActivity.selectedHouseIds.contains(Long.valueOf(housingSourceId))) {
                    this.adapter.finishActivity.selectedHouseIds.add(Long.valueOf(housingSourceId));
                    this.adapter.finishActivity.remainingAllowanceCopy--;
                    if (this.adapter.finishActivity.remainingAllowanceCopy < 0) {
                        this.adapter.finishActivity.remainingAllowanceCopy = 0;
                    }
                }
            } else {
                // Unchecking re-enters this listener with isChecked false; C is not in the list,
                // so that call only refreshes the button label.
                this.holder.cbCheckbox.setChecked(false);
                try {
                    View view = View.inflate(this.adapter.activity, R.layout.toast_window_alert, null);
                    TextView tv = (TextView) view.findViewById(R.id.toast_window_alert_text);
                    tv.setText("纳尼？一天只能约" + this.adapter.finishActivity.appointment.getAllowancePerDay() + "套!\n赶紧评价下业主，能不能多约几套看你的了~");
                    Toast t = new Toast(this.adapter.activity);
                    t.setView(view);
                    // Gravity 17 centers the custom toast, which quotes the per-day allowance from
                    // the appointment.
                    t.setGravity(17, 0, 0);
                    t.show();
                } catch (Exception e) {
                    Logger.reportException(e, false);
                }
            }
        } else if (this.adapter.finishActivity.selectedHouseIds != null && this.adapter.finishActivity.selectedHouseIds.size() > 0 && this.adapter.finishActivity.selectedHouseIds.contains(Long.valueOf(housingSourceId))) {
            this.adapter.finishActivity.selectedHouseIds.remove(Long.valueOf(housingSourceId));
            this.adapter.finishActivity.remainingAllowanceCopy++;
            // Returned units are capped at remainingAllowance, the starting figure, so the copy
            // stays between 0 and that value.
            if (this.adapter.finishActivity.remainingAllowanceCopy > this.adapter.finishActivity.remainingAllowance) {
                this.adapter.finishActivity.remainingAllowanceCopy = this.adapter.finishActivity.remainingAllowance;
            }
        }
        if (this.adapter.finishActivity.selectedHouseIds == null || this.adapter.finishActivity.selectedHouseIds.size() == 0) {
            this.adapter.finishActivity.tvOnekeyBooking.setText("约了一起看");
            this.adapter.finishActivity.tvOnekeyBooking.setEnabled(false);
            return;
        }
        // With two ids selected the label ends in "(2)" and the button is enabled.
        this.adapter.finishActivity.tvOnekeyBooking.setText("约了一起看(" + this.adapter.finishActivity.selectedHouseIds.size() + ")");
        this.adapter.finishActivity.tvOnekeyBooking.setEnabled(true);
    }
}
