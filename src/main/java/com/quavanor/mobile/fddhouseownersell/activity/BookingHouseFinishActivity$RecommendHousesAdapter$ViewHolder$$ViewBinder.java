/*
 * Fills the nine widget fields of one row holder in the recommended-houses list from that row's
 * inflated view, and clears them again on unbind. The holder's constructor calls ButterKnife.bind,
 * which reaches this binder, so each row keeps the references found when it was first inflated,
 * even while it is recycled for other houses. The row layout must hold all nine ids with the
 * widget types cast here.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.R;

public class BookingHouseFinishActivity$RecommendHousesAdapter$ViewHolder$$ViewBinder<T extends com.quavanor.mobile.fddhouseownersell.activity.BookingHouseFinishActivity.RecommendHousesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run against the row view passed in as source, with one required id per field. A
   * missing id or a wrong widget type ends binding with an exception whose message names the
   * field, so a broken row layout fails when the row is first built, not later when a field is
   * used.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_checkbox, "field 'cbCheckbox'");
    target.cbCheckbox = (CheckBox) finder.castView(view, R.id.cb_checkbox, "field 'cbCheckbox'");
    view = finder.findRequiredView(source, R.id.iv_house_item_image, "field 'ivHouseItemImage'");
    target.ivHouseItemImage = (ImageView) finder.castView(view, R.id.iv_house_item_image, "field 'ivHouseItemImage'");
    view = finder.findRequiredView(source, R.id.iv_mark_real, "field 'ivMarkReal'");
    target.ivMarkReal = (ImageView) finder.castView(view, R.id.iv_mark_real, "field 'ivMarkReal'");
    view = finder.findRequiredView(source, R.id.tv_house_item_name, "field 'tvHouseItemName'");
    target.tvHouseItemName = (TextView) finder.castView(view, R.id.tv_house_item_name, "field 'tvHouseItemName'");
    view = finder.findRequiredView(source, R.id.tv_house_item_description, "field 'tvHouseItemDescription'");
    target.tvHouseItemDescription = (TextView) finder.castView(view, R.id.tv_house_item_description, "field 'tvHouseItemDescription'");
    view = finder.findRequiredView(source, R.id.tv_house_item_address, "field 'tvHouseItemAddress'");
    target.tvHouseItemAddress = (TextView) finder.castView(view, R.id.tv_house_item_address, "field 'tvHouseItemAddress'");
    view = finder.findRequiredView(source, R.id.ll_house_detail, "field 'llHouseDetail'");
    target.llHouseDetail = (LinearLayout) finder.castView(view, R.id.ll_house_detail, "field 'llHouseDetail'");
    view = finder.findRequiredView(source, R.id.tv_house_item_price, "field 'tvHouseItemPrice'");
    target.tvHouseItemPrice = (TextView) finder.castView(view, R.id.tv_house_item_price, "field 'tvHouseItemPrice'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
  }

  /**
   * Nulls the same nine fields that bind assigns, in the same order, so the holder drops its row
   * views. Any field added to bind needs a line here too.
   */
  @Override public void unbind(T target) {
    target.cbCheckbox = null;
    target.ivHouseItemImage = null;
    target.ivMarkReal = null;
    target.tvHouseItemName = null;
    target.tvHouseItemDescription = null;
    target.tvHouseItemAddress = null;
    target.llHouseDetail = null;
    target.tvHouseItemPrice = null;
    target.tvConfirm = null;
  }
}
