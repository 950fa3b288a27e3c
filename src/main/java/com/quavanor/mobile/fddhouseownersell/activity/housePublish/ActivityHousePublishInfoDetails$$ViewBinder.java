/*
 * Connects the views of the house publish-details layout to the matching fields of an
 * ActivityHousePublishInfoDetails instance, and clears those fields again. bind looks up each view
 * by its resource id in source through the ButterKnife finder, casts it to the field's declared
 * type and stores it on the target. unbind sets the same eighteen fields back to null. bind has to
 * run before the target reads any of these fields. The two methods must list the same fields, so a
 * field added to one also needs adding to the other.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.R;

/**
 * The type is generic over subclasses of the activity, so one binder serves them too. It writes
 * the target's package-visible fields directly, which works only because the binder sits in the
 * same package.
 */
public class ActivityHousePublishInfoDetails$$ViewBinder<T extends ActivityHousePublishInfoDetails> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls passes the same id twice: findRequiredView fails when the view is
     * missing, and castView converts the found view to the field's type. The quoted text names the
     * field in those failure messages. The single view local is reused for every lookup.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.linetop, "field 'linetop'");
        target.linetop = finder.castView(view, R.id.linetop, "field 'linetop'");
        view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit'");
        target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
        view = finder.findRequiredView(source, R.id.et_building_num, "field 'etBuildingNum'");
        target.etBuildingNum = finder.castView(view, R.id.et_building_num, "field 'etBuildingNum'");
        view = finder.findRequiredView(source, R.id.et_room_num, "field 'etRoomNum'");
        target.etRoomNum = finder.castView(view, R.id.et_room_num, "field 'etRoomNum'");
        view = finder.findRequiredView(source, R.id.et_floor_num, "field 'etFloorNum'");
        target.etFloorNum = finder.castView(view, R.id.et_floor_num, "field 'etFloorNum'");
        view = finder.findRequiredView(source, R.id.et_floor_sum, "field 'etFloorSum'");
        target.etFloorSum = finder.castView(view, R.id.et_floor_sum, "field 'etFloorSum'");
        view = finder.findRequiredView(source, R.id.tv_roomType, "field 'tvRoomType'");
        target.tvRoomType = finder.castView(view, R.id.tv_roomType, "field 'tvRoomType'");
        view = finder.findRequiredView(source, R.id.ll_choose_room, "field 'llChooseRoom'");
        target.llChooseRoom = finder.castView(view, R.id.ll_choose_room, "field 'llChooseRoom'");
        view = finder.findRequiredView(source, R.id.et_room_size, "field 'etRoomSize'");
        target.etRoomSize = finder.castView(view, R.id.et_room_size, "field 'etRoomSize'");
        view = finder.findRequiredView(source, R.id.ll_choose_year, "field 'llChooseYear'");
        target.llChooseYear = finder.castView(view, R.id.ll_choose_year, "field 'llChooseYear'");
        view = finder.findRequiredView(source, R.id.sw_isOnly, "field 'swIsOnly'");
        target.swIsOnly = finder.castView(view, R.id.sw_isOnly, "field 'swIsOnly'");
        view = finder.findRequiredView(source, R.id.sw_isLoan, "field 'swIsLoan'");
        target.swIsLoan = finder.castView(view, R.id.sw_isLoan, "field 'swIsLoan'");
        view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
        target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
        view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
        target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
        // The estimate fields keep their underscore names in the message text, matching the field
        // names on the target.
        view = finder.findRequiredView(source, R.id.tv_estimate, "field 'tv_estimate'");
        target.tv_estimate = finder.castView(view, R.id.tv_estimate, "field 'tv_estimate'");
        view = finder.findRequiredView(source, R.id.tv_estimate_help, "field 'tv_estimate_help'");
        target.tv_estimate_help = finder.castView(view, R.id.tv_estimate_help, "field 'tv_estimate_help'");
        view = finder.findRequiredView(source, R.id.ll_estimate_price, "field 'll_estimate_price'");
        target.ll_estimate_price = finder.castView(view, R.id.ll_estimate_price, "field 'll_estimate_price'");
        view = finder.findRequiredView(source, R.id.tv_estimate_price, "field 'tvEstimatePrice'");
        target.tvEstimatePrice = finder.castView(view, R.id.tv_estimate_price, "field 'tvEstimatePrice'");
    }

    /**
     * Drops every view reference that bind set, so the target no longer holds views once its
     * layout is gone. The target must not touch these fields after this call.
     */
    @Override public void unbind(T target) {
        target.linetop = null;
        target.btSubmit = null;
        target.etBuildingNum = null;
        target.etRoomNum = null;
        target.etFloorNum = null;
        target.etFloorSum = null;
        target.tvRoomType = null;
        target.llChooseRoom = null;
        target.etRoomSize = null;
        target.llChooseYear = null;
        target.swIsOnly = null;
        target.swIsLoan = null;
        target.etPrice = null;
        target.tvYear = null;
        target.tv_estimate = null;
        target.tv_estimate_help = null;
        target.ll_estimate_price = null;
        target.tvEstimatePrice = null;
    }
}
