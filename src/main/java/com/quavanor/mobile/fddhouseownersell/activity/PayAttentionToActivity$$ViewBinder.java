/*
 * ButterKnife view binder for PayAttentionToActivity. bind looks up the two tab TextViews and the
 * fragment container in the source, casts each to its field type and assigns it to the target, and
 * fails with the quoted field name if a view is missing or has the wrong type. unbind clears the
 * same three fields.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.R;

public class PayAttentionToActivity$$ViewBinder<T extends PayAttentionToActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tab_second_house, "field 'tvTabSecondHouse'");
    target.tvTabSecondHouse = finder.castView(view, R.id.tv_tab_second_house, "field 'tvTabSecondHouse'");
    view = finder.findRequiredView(source, R.id.tv_tab_new_house, "field 'tvTabNewHouse'");
    target.tvTabNewHouse = finder.castView(view, R.id.tv_tab_new_house, "field 'tvTabNewHouse'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
  }

  /**
   * Nulls every bound reference so the activity stops holding its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTabSecondHouse = null;
    target.tvTabNewHouse = null;
    target.fragmentContainer = null;
  }
}
