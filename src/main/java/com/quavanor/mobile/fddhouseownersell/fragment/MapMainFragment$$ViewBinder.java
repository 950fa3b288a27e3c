/*
 * Connects MapMainFragment's view fields to the views in its inflated layout. bind lets the base
 * map binder fill its own fields first. It then looks up each required id in source, casts the
 * view to the field's widget type and stores it; a missing id makes findRequiredView fail instead
 * of leaving the field null. unbind first lets the base binder release its views, then sets every
 * field bound here back to null.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.fragment.support.Base_Map_Fragment$$ViewBinder;

public class MapMainFragment$$ViewBinder<T extends MapMainFragment>
  extends Base_Map_Fragment$$ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    super.bind(finder, target, source);
    // The description string names the field in the error raised when the id is missing or the
    // view has the wrong type.
    target.iv_location = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_location, "field 'iv_location'"), R.id.iv_location, "field 'iv_location'"));
    target.tv_house_choose = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_house_choose, "field 'tv_house_choose'"), R.id.tv_house_choose, "field 'tv_house_choose'"));
    target.tvFilterAll = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_filter_all, "field 'tvFilterAll'"), R.id.tv_filter_all, "field 'tvFilterAll'"));
    target.tvFilterSecond = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_filter_second, "field 'tvFilterSecond'"), R.id.tv_filter_second, "field 'tvFilterSecond'"));
    target.tvFilterNew = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_filter_new, "field 'tvFilterNew'"), R.id.tv_filter_new, "field 'tvFilterNew'"));
    target.ll_choose = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_choose, "field 'll_choose'"), R.id.ll_choose, "field 'll_choose'"));
    target.frFilterHouse = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.fr_filter_house, "field 'frFilterHouse'"), R.id.fr_filter_house, "field 'frFilterHouse'"));
    target.llFilterType = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_filter_type, "field 'llFilterType'"), R.id.ll_filter_type, "field 'llFilterType'"));
    target.tv_all_house = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_all_house, "field 'tv_all_house'"), R.id.tv_all_house, "field 'tv_all_house'"));
  }
  
  @Override
  public void unbind(T target)
  {
    super.unbind(target);
    // Nulling the fields drops the fragment's references to the old view hierarchy, so after
    // unbind they must not be used until the next bind.
    target.iv_location = null;
    target.tv_house_choose = null;
    target.tvFilterAll = null;
    target.tvFilterSecond = null;
    target.tvFilterNew = null;
    target.ll_choose = null;
    target.frFilterHouse = null;
    target.llFilterType = null;
    target.tv_all_house = null;
  }
}
