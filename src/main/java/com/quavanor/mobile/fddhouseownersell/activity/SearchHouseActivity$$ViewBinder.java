/*
 * ButterKnife view binder for SearchHouseActivity. bind finds the required close icon
 * R.id.iv_search_close, casts it and stores it in iv_search_close; unbind sets that field back to
 * null.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.R;

public class SearchHouseActivity$$ViewBinder<T extends SearchHouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_search_close, "field 'iv_search_close'");
    target.iv_search_close = finder.castView(view, R.id.iv_search_close, "field 'iv_search_close'");
  }

  @Override public void unbind(T target) {
    target.iv_search_close = null;
  }
}
