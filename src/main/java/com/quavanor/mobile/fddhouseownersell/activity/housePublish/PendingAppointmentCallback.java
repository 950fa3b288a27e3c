/*
 * Applies a page of pending appointments to the main selling screen. On success, and only while
 * listType is 0, it hides the error layout and stores the page on activity.appointments. It then
 * shows either a thin divider, when rows exist, or the full empty message, and passes the page to
 * onDataLoaded. Finally it copies the helper's accumulated data into processingList. On failure it
 * stops the pull-to-refresh or marks load-more as failed, depending on pageIndex, and shows the
 * error layout only when a first-page load fails with no rows cached.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;
import android.widget.FrameLayout;

import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.SellerAppointmentVo;

import java.util.List;

class PendingAppointmentCallback extends Toolkit.EmptyApiCallback {

    final ActivityHousePublishMain activity;

    PendingAppointmentCallback(ActivityHousePublishMain activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Object object, String code, String message) {
        // The result object is cast unchecked to a list of appointments; a null result passes the
        // cast as null.
        onPendingLoadFailed((List<SellerAppointmentVo>) object, code, message);
    }

    @Override
    public void onSuccess(Object object, String code, String message) {
        onPendingLoaded((List<SellerAppointmentVo>) object, code, message);
    }

    public void onPendingLoaded(List<SellerAppointmentVo> appointments, String code, String message) {
        // Results are ignored unless listType is 0, so this response does not touch the shared
        // views while another list type is shown.
        if (activity.listType == 0) {

            {
                activity.errorLayout.setVisibility(View.GONE);
                activity.appointments = appointments;
                // On the first page, emptiness is judged by the new page alone. On later pages it
                // is judged by processingList, which still holds the rows gathered before this
                // page. For example, an empty page 3 after two full pages keeps the divider and
                // does not show the empty message.
                if (activity.pageIndex == 0) {
                    if (activity.appointments != null && activity.appointments.size() != 0) {
                        // A 0.5dp height leaves emptyLayout visible only as a separator line, with
                        // its image and text hidden.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(activity, 0.5F));
                        activity.emptyLayout.setLayoutParams(params);
                        activity.emptyImage.setVisibility(View.GONE);
                        activity.emptyText.setVisibility(View.GONE);
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        // The layout is resized before the empty image and text are made visible.
                        activity.adjustEmptyHeight();
                        activity.emptyImage.setVisibility(View.VISIBLE);
                        activity.emptyText.setVisibility(View.VISIBLE);
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                        activity.emptyText.setText("\u6682\u65e0\u9884\u7ea6\u8bb0\u5f55~");
                    }
                } else {
                    if (activity.processingList != null && activity.processingList.size() != 0) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(activity, 0.5F));
                        activity.emptyLayout.setLayoutParams(params);
                        activity.emptyImage.setVisibility(View.GONE);
                        activity.emptyText.setVisibility(View.GONE);
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        activity.adjustEmptyHeight();
                        activity.emptyImage.setVisibility(View.VISIBLE);
                        activity.emptyText.setVisibility(View.VISIBLE);
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                        activity.emptyText.setText("\u6682\u65e0\u9884\u7ea6\u8bb0\u5f55~");
                    }
                }

                activity.onDataLoaded(activity.appointments);
                // Read after onDataLoaded, so processingList matches the helper's current data.
                // CommentSubmitCallback searches this list and onPendingLoadFailed checks it.
                activity.processingList = activity.refreshHelper.getData();
            }
        }
    }

    public void onPendingLoadFailed(List<SellerAppointmentVo> appointments, String code, String message) {
        // The parent callback's failure handling runs before the views are changed.
        super.onFailure(appointments, code, message);
        activity.emptyLayout.setVisibility(View.GONE);
        activity.adjustEmptyHeight();

        // pageIndex 0 means a refresh. A failed refresh with cached rows keeps them and hides the
        // error layout; with none cached, the error layout is shown. A failed later page only
        // marks load-more as failed.
        if (activity.pageIndex == 0) {
            activity.refreshLayout.stopRefresh();
            if (activity.processingList != null && activity.processingList.size() != 0)
                activity.errorLayout.setVisibility(View.GONE);
            else
                activity.errorLayout.setVisibility(View.VISIBLE);
        } else {
            activity.refreshLayout.loadMoreFailed();
            activity.errorLayout.setVisibility(View.GONE);
        }
    }
}
