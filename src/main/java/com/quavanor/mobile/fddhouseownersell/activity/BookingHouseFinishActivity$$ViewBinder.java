/*
 * Connects the nine view fields of the booking-finish activity to their views in a layout, and
 * releases them again. bind looks up each id in the source through the finder and casts the view
 * to the field's widget type. unbind sets the same fields back to null so the activity stops
 * holding its views. Both methods must cover the same set of fields, so a field added to one needs
 * a matching line in the other.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.R;

public class BookingHouseFinishActivity$$ViewBinder<T extends com.quavanor.mobile.fddhouseownersell.activity.BookingHouseFinishActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so an id missing from the layout stops binding with an
   * exception instead of leaving a field null. The quoted field name only labels that error
   * message. One view local is reused for every lookup, and castView checks the widget type before
   * the field is assigned.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_booked_msg, "field 'tvBookedMsg'");
    target.tvBookedMsg = (TextView) finder.castView(view, R.id.tv_booked_msg, "field 'tvBookedMsg'");
    view = finder.findRequiredView(source, R.id.btn_to_schedule, "field 'btnToSchedule'");
    target.btnToSchedule = (TextView) finder.castView(view, R.id.btn_to_schedule, "field 'btnToSchedule'");
    view = finder.findRequiredView(source, R.id.btn_call, "field 'btnCall'");
    target.btnCall = (TextView) finder.castView(view, R.id.btn_call, "field 'btnCall'");
    view = finder.findRequiredView(source, R.id.lv_recommend, "field 'lvRecommend'");
    target.lvRecommend = (ListView) finder.castView(view, R.id.lv_recommend, "field 'lvRecommend'");
    view = finder.findRequiredView(source, R.id.tv_onekey_booking, "field 'tvOnekeyBooking'");
    target.tvOnekeyBooking = (TextView) finder.castView(view, R.id.tv_onekey_booking, "field 'tvOnekeyBooking'");
    view = finder.findRequiredView(source, R.id.ll_recommend_list, "field 'llRecommendList'");
    target.llRecommendList = (LinearLayout) finder.castView(view, R.id.ll_recommend_list, "field 'llRecommendList'");
    view = finder.findRequiredView(source, R.id.tv_hide_description, "field 'tvHideDescription'");
    target.tvHideDescription = (TextView) finder.castView(view, R.id.tv_hide_description, "field 'tvHideDescription'");
    view = finder.findRequiredView(source, R.id.tv_hide_btn, "field 'tvHideBtn'");
    target.tvHideBtn = (TextView) finder.castView(view, R.id.tv_hide_btn, "field 'tvHideBtn'");
    view = finder.findRequiredView(source, R.id.ll_hide_list, "field 'llHideList'");
    target.llHideList = (LinearLayout) finder.castView(view, R.id.ll_hide_list, "field 'llHideList'");
  }

  /**
   * Clears exactly the fields that bind sets. A field added there needs a matching null here, or
   * the target keeps a reference to that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvBookedMsg = null;
    target.btnToSchedule = null;
    target.btnCall = null;
    target.lvRecommend = null;
    target.tvOnekeyBooking = null;
    target.llRecommendList = null;
    target.tvHideDescription = null;
    target.tvHideBtn = null;
    target.llHideList = null;
  }
}
