/*
 * Connects BuyerMainFragment's view fields to the views of its layout through ButterKnife's
 * ViewBinder contract. bind looks up each of the ten ids in the source, casts the view to the
 * field's declared type and stores it on the target. unbind sets the same ten fields back to null.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.R;

public class BuyerMainFragment$$ViewBinder<T extends BuyerMainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from the
   * source, so every id listed here must exist in the layout being bound. castView reports the
   * same description if the view's type does not match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.ll_search_title, "field 'll_search_title'");
    target.ll_search_title = finder.castView(view, R.id.ll_search_title, "field 'll_search_title'");
    view = finder.findRequiredView(source, R.id.iv_show_list, "field 'iv_show_list'");
    target.iv_show_list = finder.castView(view, R.id.iv_show_list, "field 'iv_show_list'");
    view = finder.findRequiredView(source, R.id.iv_search_close, "field 'iv_search_close'");
    target.iv_search_close = finder.castView(view, R.id.iv_search_close, "field 'iv_search_close'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
    view = finder.findRequiredView(source, R.id.ll_city, "field 'll_city'");
    target.ll_city = finder.castView(view, R.id.ll_city, "field 'll_city'");
    view = finder.findRequiredView(source, R.id.house_type_switch, "field 'typeSwitch'");
    target.typeSwitch = finder.castView(view, R.id.house_type_switch, "field 'typeSwitch'");
    // item_0 is stored as newHouseBtn and item_1 as secondHouseBtn. checkHouseType in the fragment
    // checks item_0 for type 1 and item_1 for type 2.
    view = finder.findRequiredView(source, R.id.item_0, "field 'newHouseBtn'");
    target.newHouseBtn = finder.castView(view, R.id.item_0, "field 'newHouseBtn'");
    view = finder.findRequiredView(source, R.id.item_1, "field 'secondHouseBtn'");
    target.secondHouseBtn = finder.castView(view, R.id.item_1, "field 'secondHouseBtn'");
  }

  /**
   * Releasing the references lets the views be collected once the fragment's view is gone. The
   * fields must not be used after this until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ll_search = null;
    target.ll_search_title = null;
    target.iv_show_list = null;
    target.iv_search_close = null;
    target.tv_city = null;
    target.tv_search = null;
    target.ll_city = null;
    target.typeSwitch = null;
    target.newHouseBtn = null;
    target.secondHouseBtn = null;
  }
}
