/*
 * Binds the mMapView field of Base_Map_Fragment to the view with id bmapView; findRequiredView
 * fails when the layout lacks it. Unbind sets the field to null.
 */
package com.quavanor.mobile.fddhouseownersell.fragment.support;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.quavanor.mobile.fddhouseownersell.R;

public class Base_Map_Fragment$$ViewBinder<T extends com.quavanor.mobile.fddhouseownersell.fragment.support.Base_Map_Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = (MapView) finder.castView(view, R.id.bmapView, "field 'mMapView'");
  }

  @Override
  public void unbind(T target) {
    target.mMapView = null;
  }
}
