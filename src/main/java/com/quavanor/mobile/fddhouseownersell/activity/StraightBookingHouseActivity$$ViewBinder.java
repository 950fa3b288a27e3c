/*
 * Binds each of the activity's nine view fields to the view with the matching id in the given
 * source, and clears them again. bind looks each id up with ButterKnife's findRequiredView, which
 * fails with the quoted field description when the view is absent, then castView casts the view to
 * the field's declared type. unbind sets the same nine fields to null, so the activity keeps no
 * view references once unbound. Fields must only be used between a bind and the next unbind.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.R;

public class StraightBookingHouseActivity$$ViewBinder<T extends StraightBookingHouseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is immediately followed by its cast, reusing one local view variable, so a missing
   * or wrongly typed view stops binding at that field with its name in the message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ower_name, "field 'tv_ower_name'");
    target.tv_ower_name = finder.castView(view, R.id.tv_ower_name, "field 'tv_ower_name'");
    view = finder.findRequiredView(source, R.id.tv_agree_rate, "field 'tv_agree_rate'");
    target.tv_agree_rate = finder.castView(view, R.id.tv_agree_rate, "field 'tv_agree_rate'");
    view = finder.findRequiredView(source, R.id.tv_ower_time, "field 'tv_ower_time'");
    target.tv_ower_time = finder.castView(view, R.id.tv_ower_time, "field 'tv_ower_time'");
    view = finder.findRequiredView(source, R.id.tv_my_time_today, "field 'tv_my_time_today'");
    target.tv_my_time_today = finder.castView(view, R.id.tv_my_time_today, "field 'tv_my_time_today'");
    view = finder.findRequiredView(source, R.id.tv_my_time_tomorrow, "field 'tv_my_time_tomorrow'");
    target.tv_my_time_tomorrow = finder.castView(view, R.id.tv_my_time_tomorrow, "field 'tv_my_time_tomorrow'");
    view = finder.findRequiredView(source, R.id.tv_my_time_3, "field 'tv_my_time_3'");
    target.tv_my_time_3 = finder.castView(view, R.id.tv_my_time_3, "field 'tv_my_time_3'");
    view = finder.findRequiredView(source, R.id.tv_my_time_7, "field 'tv_my_time_7'");
    target.tv_my_time_7 = finder.castView(view, R.id.tv_my_time_7, "field 'tv_my_time_7'");
    view = finder.findRequiredView(source, R.id.tv_server_rule, "field 'tv_server_rule'");
    target.tv_server_rule = finder.castView(view, R.id.tv_server_rule, "field 'tv_server_rule'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.tv_ower_name = null;
    target.tv_agree_rate = null;
    target.tv_ower_time = null;
    target.tv_my_time_today = null;
    target.tv_my_time_tomorrow = null;
    target.tv_my_time_3 = null;
    target.tv_my_time_7 = null;
    target.tv_server_rule = null;
    target.btn_submit = null;
  }
}
