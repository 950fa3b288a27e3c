/*
 * Fills each view field of a FilterPopWindow from a layout source by resource id, and clears those
 * fields again on unbind. bind looks up each id through the finder, which requires the view to
 * exist, then casts it to the field's declared type. unbind sets the same 22 fields to null so the
 * target no longer holds the views. bind must run before the target touches any of these fields,
 * and the two lists must stay in step when a field is added or removed.
 */
package com.quavanor.mobile.fddhouseownersell.view.SelectView;

import android.view.View;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.R;

/**
 * Viewbinder
 */
public class FilterPopWindow$$ViewBinder<T extends FilterPopWindow> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup passes a description such as "field 'swMetroShow'" that the finder uses in its
     * error message when the id is missing or the view has the wrong type, so the text should
     * match the field name.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The metro switch and help icon ids must exist in the layout passed as source, or binding
        // stops with an error at this point and the later fields stay unset.
        target.swMetroShow = finder.castView((View) finder.findRequiredView(source, R.id.sw_metro_show, "field 'swMetroShow'"), R.id.sw_metro_show, "field 'swMetroShow'");
        target.icMetroHelp = finder.castView((View) finder.findRequiredView(source, R.id.ic_metro_help, "field 'icMetroHelp'"), R.id.ic_metro_help, "field 'icMetroHelp'");

        target.tvPriceRange = finder.castView((View) finder.findRequiredView(source, R.id.tv_price_range, "field 'tvPriceRange'"), R.id.tv_price_range, "field 'tvPriceRange'");
        target.tvAreaRange = finder.castView((View) finder.findRequiredView(source, R.id.tv_area_range, "field 'tvAreaRange'"), R.id.tv_area_range, "field 'tvAreaRange'");
        // Field names and ids differ here: rangeSeekBar is bound from rsb_price and
        // areaRangeSeekBar from rsb_area, so renaming either side must keep this pairing.
        target.rangeSeekBar = finder.castView((View) finder.findRequiredView(source, R.id.rsb_price, "field 'rangeSeekBar'"), R.id.rsb_price, "field 'rangeSeekBar'");
        target.areaRangeSeekBar = finder.castView((View) finder.findRequiredView(source, R.id.rsb_area, "field 'areaRangeSeekBar'"), R.id.rsb_area, "field 'areaRangeSeekBar'");

        // These are the five room-count toggles; FilterPopWindow later attaches a room Menu tag to
        // each of them and reads their selected state.
        target.tvHouseTypeOne = finder.castView((View) finder.findRequiredView(source, R.id.tv_houseType_one, "field 'tvHouseTypeOne'"), R.id.tv_houseType_one, "field 'tvHouseTypeOne'");
        target.tvHouseTypeTwo = finder.castView((View) finder.findRequiredView(source, R.id.tv_houseType_two, "field 'tvHouseTypeTwo'"), R.id.tv_houseType_two, "field 'tvHouseTypeTwo'");
        target.tvHouseTypeThree = finder.castView((View) finder.findRequiredView(source, R.id.tv_houseType_three, "field 'tvHouseTypeThree'"), R.id.tv_houseType_three, "field 'tvHouseTypeThree'");
        target.tvHouseTypeFour = finder.castView((View) finder.findRequiredView(source, R.id.tv_houseType_four, "field 'tvHouseTypeFour'"), R.id.tv_houseType_four, "field 'tvHouseTypeFour'");
        target.tvHouseTypeMore = finder.castView((View) finder.findRequiredView(source, R.id.tv_houseType_more, "field 'tvHouseTypeMore'"), R.id.tv_houseType_more, "field 'tvHouseTypeMore'");

        // These are the floor-level toggles and the feature-tag toggles, each read back by
        // FilterPopWindow through its selected state and its tag.
        target.tvHouseFloorAreaLow = finder.castView((View) finder.findRequiredView(source, R.id.tv_houseFloorArea_low, "field 'tvHouseFloorAreaLow'"), R.id.tv_houseFloorArea_low, "field 'tvHouseFloorAreaLow'");
        target.tvHouseFloorAreaMid = finder.castView((View) finder.findRequiredView(source, R.id.tv_houseFloorArea_mid, "field 'tvHouseFloorAreaMid'"), R.id.tv_houseFloorArea_mid, "field 'tvHouseFloorAreaMid'");
        target.tvHouseFloorAreaHigh = finder.castView((View) finder.findRequiredView(source, R.id.tv_houseFloorArea_high, "field 'tvHouseFloorAreaHigh'"), R.id.tv_houseFloorArea_high, "field 'tvHouseFloorAreaHigh'");
        target.tvFlagVerified = finder.castView((View) finder.findRequiredView(source, R.id.tv_flag_verified, "field 'tvFlagVerified'"), R.id.tv_flag_verified, "field 'tvFlagVerified'");
        target.tvFlagOverFive = finder.castView((View) finder.findRequiredView(source, R.id.tv_flag_overFive, "field 'tvFlagOverFive'"), R.id.tv_flag_overFive, "field 'tvFlagOverFive'");
        target.tvFlagOverTwo = finder.castView((View) finder.findRequiredView(source, R.id.tv_flag_overTwo, "field 'tvFlagOverTwo'"), R.id.tv_flag_overTwo, "field 'tvFlagOverTwo'");
        target.tvFlagNorthSouth = finder.castView((View) finder.findRequiredView(source, R.id.tv_flag_northSouth, "field 'tvFlagNorthSouth'"), R.id.tv_flag_northSouth, "field 'tvFlagNorthSouth'");
        target.tvFlagNoLoan = finder.castView((View) finder.findRequiredView(source, R.id.tv_flag_noLoan, "field 'tvFlagNoLoan'"), R.id.tv_flag_noLoan, "field 'tvFlagNoLoan'");
        target.tvFlagLift = finder.castView((View) finder.findRequiredView(source, R.id.tv_flag_lift, "field 'tvFlagLift'"), R.id.tv_flag_lift, "field 'tvFlagLift'");

        // These are the reset and confirm buttons, both handled in FilterPopWindow.onClick.
        target.btnDefault = finder.castView((View) finder.findRequiredView(source, R.id.btn_default, "field 'btnDefault'"), R.id.btn_default, "field 'btnDefault'");
        target.btnSure = finder.castView((View) finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'"), R.id.btn_sure, "field 'btnSure'");
    }

    /**
     * Releases the view references by nulling each field bound above; after this, any use of them
     * on the target throws NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.swMetroShow = null;
        target.icMetroHelp = null;
        target.tvPriceRange = null;
        target.tvAreaRange = null;
        target.rangeSeekBar = null;
        target.areaRangeSeekBar = null;

        target.tvHouseTypeOne = null;
        target.tvHouseTypeTwo = null;
        target.tvHouseTypeThree = null;
        target.tvHouseTypeFour = null;
        target.tvHouseTypeMore = null;

        target.tvHouseFloorAreaLow = null;
        target.tvHouseFloorAreaMid = null;
        target.tvHouseFloorAreaHigh = null;

        target.tvFlagVerified = null;
        target.tvFlagOverFive = null;
        target.tvFlagOverTwo = null;
        target.tvFlagNorthSouth = null;
        target.tvFlagNoLoan = null;
        target.tvFlagLift = null;

        target.btnDefault = null;
        target.btnSure = null;
    }
}
