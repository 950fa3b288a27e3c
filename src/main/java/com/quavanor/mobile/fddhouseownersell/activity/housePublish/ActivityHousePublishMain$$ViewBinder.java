/*
 * Connects ActivityHousePublishMain's ten ButterKnife-annotated view fields to the views with
 * matching ids. bind looks up each id in source through the Finder and casts the view to the
 * field's type. unbind sets the same fields back to null. bind must run before the activity
 * touches these fields, and unbind drops the view references once the activity no longer needs
 * them.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.widget.CircleImageView;

public class ActivityHousePublishMain$$ViewBinder<T extends ActivityHousePublishMain> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails with the given description if source has no
   * view with that id, and castView fails if the view is not of the field's type. A layout change
   * that drops or retypes an id therefore stops binding at the first such field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.civ_head = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.civ_head, "field 'civ_head'"), R.id.civ_head, "field 'civ_head'");
    target.tv_head_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_head_name'"), R.id.tv_head_name, "field 'tv_head_name'");
    target.ll_guanjia = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_guanjia, ""), R.id.ll_guanjia, "");
    target.tv_guanjia_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_guanjia_name, ""), R.id.tv_guanjia_name, "");
    target.iv_call = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_call, "field 'iv_call'"), R.id.iv_call, "field 'iv_call'");
    target.top_title = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.top_title, "field 'top_title'"), R.id.top_title, "field 'top_title'");
    target.container_layout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.container_layout, "field 'container_layout'"), R.id.container_layout, "field 'container_layout'");
    target.ll_list_title = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_list_title, "field 'll_list_title'"), R.id.ll_list_title, "field 'll_list_title'");
    target.rl_sell_title_0 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_sell_title_0, "field 'rl_sell_title_0'"), R.id.rl_sell_title_0, "field 'rl_sell_title_0'");
    target.rl_sell_title_1 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_sell_title_1, "field 'rl_sell_title_1'"), R.id.rl_sell_title_1, "field 'rl_sell_title_1'");
  }

  /**
   * Clears exactly the fields that bind assigns, and a later bind call reassigns all of them.
   */
  @Override public void unbind(T target) {
    target.civ_head = null;
    target.tv_head_name = null;
    target.ll_guanjia = null;
    target.tv_guanjia_name = null;
    target.iv_call = null;
    target.top_title = null;
    target.container_layout = null;
    target.ll_list_title = null;
    target.rl_sell_title_0 = null;
    target.rl_sell_title_1 = null;
  }
}
