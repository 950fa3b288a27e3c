/*
 * ButterKnife binder for ActivityHousePublishInfo. bind finds each of eleven views by id in the
 * source, casts it and stores it in the matching package-visible field of the target. unbind sets
 * the same eleven fields back to null. The @Bind annotations on ActivityHousePublishInfo must
 * match these ids and field names one for one.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.R;

/**
 * The type parameter lets this binder also fill subclasses of the activity.
 */
public class ActivityHousePublishInfo$$ViewBinder<T extends com.quavanor.mobile.fddhouseownersell.activity.housePublish.ActivityHousePublishInfo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws if the id is missing from the source, using the field description in
    // the error message; castView casts to the field's declared type.
    target.tv_city_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_city_name, "field 'tv_city_name'"), R.id.tv_city_name, "field 'tv_city_name'");
    target.et_owner_name = finder.castView((View) finder.findRequiredView(source, R.id.et_owner_name, "field 'et_owner_name'"), R.id.et_owner_name, "field 'et_owner_name'");
    target.et_owner_phone = finder.castView((View) finder.findRequiredView(source, R.id.et_owner_phone, "field 'et_owner_phone'"), R.id.et_owner_phone, "field 'et_owner_phone'");
    // rg_sex is the group whose change listener sets owner sex; the two buttons inside it are
    // bound separately.
    target.rg_sex = finder.castView((View) finder.findRequiredView(source, R.id.rg_sex, "field 'rg_sex'"), R.id.rg_sex, "field 'rg_sex'");
    target.rb_left = finder.castView((View) finder.findRequiredView(source, R.id.rb_left, "field 'rb_left'"), R.id.rb_left, "field 'rb_left'");
    target.rb_right = finder.castView((View) finder.findRequiredView(source, R.id.rb_right, "field 'rb_right'"), R.id.rb_right, "field 'rb_right'");
    target.tv_block_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_block_name, "field 'tv_block_name'"), R.id.tv_block_name, "field 'tv_block_name'");
    target.tv_block_address = finder.castView((View) finder.findRequiredView(source, R.id.tv_block_address, "field 'tv_block_address'"), R.id.tv_block_address, "field 'tv_block_address'");
    target.et_block_name = finder.castView((View) finder.findRequiredView(source, R.id.et_block_name, "field 'et_block_name'"), R.id.et_block_name, "field 'et_block_name'");
    target.et_block_address = finder.castView((View) finder.findRequiredView(source, R.id.et_block_address, "field 'et_block_address'"), R.id.et_block_address, "field 'et_block_address'");
    target.btn_submit = finder.castView((View) finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'"), R.id.btn_submit, "field 'btn_submit'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every bound field is null, so code running later must not touch these views.
    target.tv_city_name = null;
    target.et_owner_name = null;
    target.et_owner_phone = null;
    target.rg_sex = null;
    target.rb_left = null;
    target.rb_right = null;
    target.tv_block_name = null;
    target.tv_block_address = null;
    target.et_block_name = null;
    target.et_block_address = null;
    target.btn_submit = null;
  }
}
