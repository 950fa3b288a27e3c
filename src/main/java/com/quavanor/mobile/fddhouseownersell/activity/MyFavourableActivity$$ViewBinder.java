/*
 * Binds the two tab labels of MyFavourableActivity. bind finds each required view by id in the
 * source, casts it to TextView and stores it in the target's field, and unbind sets both fields
 * back to null.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.R;

public class MyFavourableActivity$$ViewBinder<T extends com.quavanor.mobile.fddhouseownersell.activity.MyFavourableActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from the
   * layout, so both ids must stay in it.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tab_second_house, "field 'tvTabSecondHouse'");
    target.tvTabSecondHouse = (TextView) finder.castView(view, R.id.tv_tab_second_house, "field 'tvTabSecondHouse'");
    view = finder.findRequiredView(source, R.id.tv_tab_new_house, "field 'tvTabNewHouse'");
    target.tvTabNewHouse = (TextView) finder.castView(view, R.id.tv_tab_new_house, "field 'tvTabNewHouse'");
  }

  @Override public void unbind(T target) {
    target.tvTabSecondHouse = null;
    target.tvTabNewHouse = null;
  }
}
