/*
 * Fills the booking screen from the list of booking types the server returns. A non-empty list is
 * stored on the activity, turned into toggle options and used to show the first type's details;
 * that first type then becomes the selection written into bookingInfo. A failure, a network error
 * or an empty list all show the load-failed view instead.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.vo.BookingType;
import com.quavanor.mobile.fddhouseownersell.widget.ToggleView;

import java.util.ArrayList;
import java.util.List;

class BookingTypesCallback implements ApiCallback {
    final BookingHouseActivity activity;

    BookingTypesCallback(BookingHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Object result, String message, String extData) {
        hideLoadingOnTypes((List<BookingType>) result, message, extData);
    }

    @Override
    public void onSuccess(Object result, String message, String extData) {
        showBookingTypes((List<BookingType>) result, message, extData);
    }

    /**
     * An answer without a list, or with an empty one, shows the load-failed view, as a failure
     * does: there is no type to book with.
     */
    public void showBookingTypes(List<BookingType> bookingTypeList, String message, String extData) {
        if (bookingTypeList == null || bookingTypeList.isEmpty()) {
            this.activity.contentSwitcher.showLoadFailed();
            return;
        }
        this.activity.contentSwitcher.hideLoading();
        this.activity.showHouseInfo();
        this.activity.bookingTypes = bookingTypeList;
        // The toggle list is rebuilt from scratch on every answer, one option per type in server
        // order.
        this.activity.toggleItems = new ArrayList();
        for (int t = 0; t < this.activity.bookingTypes.size(); t++) {
            // A type whose trimmed name is the direct-to-owner label gets a count of 1 in place of
            // its nearby agent count; every other type passes its own count.
            if ("直约业主".equals(this.activity.bookingTypes.get(t).getName().trim())) {
                this.activity.toggleItems.add(new ToggleView.ToggleOption(this.activity.bookingTypes.get(t).getAgencyLevel(), 1, this.activity.bookingTypes.get(t).getName(), this.activity.bookingTypes.get(t).getIsDirect()));
            } else {
                this.activity.toggleItems.add(new ToggleView.ToggleOption(this.activity.bookingTypes.get(t).getAgencyLevel(), this.activity.bookingTypes.get(t).getNearbyAgentCount(), this.activity.bookingTypes.get(t).getName(), this.activity.bookingTypes.get(t).getIsDirect()));
            }
        }
        this.activity.toggleView.setItems(this.activity.toggleItems);
        // With one type or fewer there is nothing to choose, so the type row is hidden.
        if (this.activity.bookingTypes == null || this.activity.bookingTypes.size() <= 1) {
            this.activity.ll_yuyue_type.setVisibility(View.GONE);
        } else {
            this.activity.ll_yuyue_type.setVisibility(View.VISIBLE);
            // The details shown are always those of type 0; a direct type (isDirect 1) hides the
            // nearby-agent row and its divider and clears the commission text.
            if (this.activity.bookingTypes.get(0).getIsDirect() == 1) {
                this.activity.ll_fujin.setVisibility(View.GONE);
                this.activity.iv_fujin_line.setVisibility(View.GONE);
                this.activity.tv_zhiyue.setVisibility(View.VISIBLE);
                // The description is split on line breaks: with two lines the first goes to
                // tv_zhiyue and the second to tv_miaosu, a single line leaves tv_miaosu empty, and
                // any third line is not shown.
                String[] a_splite = this.activity.bookingTypes.get(0).getDescription().split("\n");
                this.activity.tv_yongjin.setText("");
                this.activity.tv_zhiyue.setText(a_splite[0]);
                if (a_splite.length > 1) {
                    this.activity.tv_miaosu.setText(a_splite[1]);
                } else {
                    this.activity.tv_miaosu.setText("");
                }
            } else {
                this.activity.tv_zhiyue.setVisibility(View.GONE);
                this.activity.tv_yongjin.setText("佣金： " + this.activity.bookingTypes.get(0).getCommissionRate());
                this.activity.tv_miaosu.setText(this.activity.bookingTypes.get(0).getDescription());
                this.activity.ll_fujin.setVisibility(View.VISIBLE);
                this.activity.iv_fujin_line.setVisibility(View.VISIBLE);
                // With no nearby agents the row reads nearby plus none; with 3 agents it reads
                // nearby in total plus "3名".
                if (this.activity.bookingTypes.get(0).getNearbyAgentCount() == 0) {
                    this.activity.tv_fujin.setText("附近");
                    this.activity.tv_gongyou.setText("暂无");
                } else {
                    this.activity.tv_fujin.setText("附近共有");
                    this.activity.tv_gongyou.setText(this.activity.bookingTypes.get(0).getNearbyAgentCount() + "名");
                }
                this.activity.tv_type.setText(this.activity.bookingTypes.get(0).getName());
            }
        }
        // Whatever the list size, the selection resets to type 0, whose isDirect and agency level
        // seed bookingInfo.
        this.activity.selectedTypeIndex = 0;
        this.activity.bookingInfo.yuyueType = this.activity.bookingTypes.get(this.activity.selectedTypeIndex).getIsDirect();
        this.activity.bookingInfo.jingjiren = this.activity.bookingTypes.get(this.activity.selectedTypeIndex).getAgencyLevel();
    }

    public void hideLoadingOnTypes(List<BookingType> list, String message, String extData) {
        // A reported failure is treated like an empty answer; the list argument is ignored.
        this.activity.contentSwitcher.showLoadFailed();
    }

    @Override
    public void onError(VolleyError error) {
        this.activity.contentSwitcher.showLoadFailed();
    }
}
