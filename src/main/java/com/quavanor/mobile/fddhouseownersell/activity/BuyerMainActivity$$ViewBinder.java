/*
 * Fills the six title-bar view fields of a BuyerMainActivity from a view source and later clears
 * them. bind looks up each view by its resource id through the Finder and casts it to the field's
 * type, and unbind sets the same fields back to null so the activity stops holding those views.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.R;

public class BuyerMainActivity$$ViewBinder<T extends BuyerMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails with an exception that names the field when
   * the id is absent, and castView does the same when the view has the wrong type, so each field
   * is either set or binding stops.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_buyer_title, "field 'll_buyer_title'");
    target.ll_buyer_title = (FrameLayout) finder.castView(view, R.id.ll_buyer_title, "field 'll_buyer_title'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = (LinearLayout) finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.ll_search_title, "field 'll_search_title'");
    target.ll_search_title = (TextView) finder.castView(view, R.id.ll_search_title, "field 'll_search_title'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_search_close, "field 'iv_search_close'");
    target.iv_search_close = (ImageView) finder.castView(view, R.id.iv_search_close, "field 'iv_search_close'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
    target.tv_search = (TextView) finder.castView(view, R.id.tv_search, "field 'tv_search'");
  }

  /**
   * Clears exactly the six fields that bind set, so after this any use of them in the activity
   * sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ll_buyer_title = null;
    target.ll_search = null;
    target.ll_search_title = null;
    target.ivBack = null;
    target.iv_search_close = null;
    target.tv_search = null;
  }
}
