/*
 * Connects MainMenuFragment's list and refresh layout fields to the views with ids
 * main_menu_scrollview and refresh_layout. findRequiredView fails if either id is missing, and
 * unbind nulls both fields so the views are not held after the fragment's view goes away.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.widget.RefreshLayout;

public class MainMenuFragment$$ViewBinder<T extends MainMenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_menu_scrollview, "field 'mainMenuScrollview'");
    target.mainMenuScrollview = finder.castView(view, R.id.main_menu_scrollview, "field 'mainMenuScrollview'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mainMenuScrollview = null;
    target.mRefreshLayout = null;
  }
}
