/*
 * Connects each view field of the booking activity to its view in the inflated layout, and clears
 * those fields again. bind looks up every field's view by resource id and stores it in the target,
 * cast to the field's declared type. unbind sets each of those fields back to null. The two
 * methods cover the same thirty fields, so a field added or removed in one must be matched in the
 * other.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.R;

/**
 * The type parameter accepts the activity or any subclass of it, so the same binder fills the
 * package-private fields that the activity declares.
 */
public class BookingHouseActivity$$ViewBinder<T extends com.quavanor.mobile.fddhouseownersell.activity.BookingHouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source rather than returning null. The
    // quoted field text is used only to build that error message, so it names the field and not
    // the id.
    view = finder.findRequiredView(source, R.id.iv_house_item_image, "field 'iv_house_item_image'");
    // castView reports a type mismatch using the same description. The explicit cast is redundant
    // with the generic return type and changes nothing at runtime.
    target.iv_house_item_image = (ImageView) finder.castView(view, R.id.iv_house_item_image, "field 'iv_house_item_image'");
    view = finder.findRequiredView(source, R.id.tv_house_item_title, "field 'tv_house_item_title'");
    target.tv_house_item_title = finder.castView(view, R.id.tv_house_item_title, "field 'tv_house_item_title'");
    view = finder.findRequiredView(source, R.id.tv_house_item_description, "field 'tv_house_item_description'");
    target.tv_house_item_description = finder.castView(view, R.id.tv_house_item_description, "field 'tv_house_item_description'");
    view = finder.findRequiredView(source, R.id.tv_house_item_money, "field 'tv_house_item_money'");
    target.tv_house_item_money = finder.castView(view, R.id.tv_house_item_money, "field 'tv_house_item_money'");
    view = finder.findRequiredView(source, R.id.tv_house_item_updoor, "field 'tv_house_item_updoor'");
    target.tv_house_item_updoor = finder.castView(view, R.id.tv_house_item_updoor, "field 'tv_house_item_updoor'");
    view = finder.findRequiredView(source, R.id.ll_name, "field 'll_name'");
    target.ll_name = finder.castView(view, R.id.ll_name, "field 'll_name'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'rg_sex'");
    target.rg_sex = finder.castView(view, R.id.rg_sex, "field 'rg_sex'");
    view = finder.findRequiredView(source, R.id.rb_left, "field 'rb_left'");
    target.rb_left = finder.castView(view, R.id.rb_left, "field 'rb_left'");
    view = finder.findRequiredView(source, R.id.rb_right, "field 'rb_right'");
    target.rb_right = finder.castView(view, R.id.rb_right, "field 'rb_right'");
    view = finder.findRequiredView(source, R.id.rl_jiageyusuan, "field 'rl_jiageyusuan'");
    target.rl_jiageyusuan = finder.castView(view, R.id.rl_jiageyusuan, "field 'rl_jiageyusuan'");
    view = finder.findRequiredView(source, R.id.et_jiageyusuan, "field 'et_jiageyusuan'");
    target.et_jiageyusuan = finder.castView(view, R.id.et_jiageyusuan, "field 'et_jiageyusuan'");
    view = finder.findRequiredView(source, R.id.rl_shoufu, "field 'rl_shoufu'");
    target.rl_shoufu = finder.castView(view, R.id.rl_shoufu, "field 'rl_shoufu'");
    view = finder.findRequiredView(source, R.id.et_shoufu, "field 'et_shoufu'");
    target.et_shoufu = finder.castView(view, R.id.et_shoufu, "field 'et_shoufu'");
    view = finder.findRequiredView(source, R.id.iv_xuyaozhihuan, "field 'iv_xuyaozhihuan'");
    target.iv_xuyaozhihuan = finder.castView(view, R.id.iv_xuyaozhihuan, "field 'iv_xuyaozhihuan'");
    view = finder.findRequiredView(source, R.id.tv_yuyueshijian, "field 'tv_yuyueshijian'");
    target.tv_yuyueshijian = finder.castView(view, R.id.tv_yuyueshijian, "field 'tv_yuyueshijian'");
    view = finder.findRequiredView(source, R.id.tv_server_rule, "field 'tv_server_rule'");
    target.tv_server_rule = finder.castView(view, R.id.tv_server_rule, "field 'tv_server_rule'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.tv_baifenbi, "field 'tv_baifenbi'");
    target.tv_baifenbi = finder.castView(view, R.id.tv_baifenbi, "field 'tv_baifenbi'");
    view = finder.findRequiredView(source, R.id.ll_baifenbi, "field 'll_baifenbi'");
    target.ll_baifenbi = finder.castView(view, R.id.ll_baifenbi, "field 'll_baifenbi'");
    view = finder.findRequiredView(source, R.id.ll_yuyue_type, "field 'll_yuyue_type'");
    target.ll_yuyue_type = finder.castView(view, R.id.ll_yuyue_type, "field 'll_yuyue_type'");
    // The layout id and the field name differ here: the view with id tv_huagan fills the
    // toggleView field. The description names the field, so an error message points at toggleView.
    view = finder.findRequiredView(source, R.id.tv_huagan, "field 'toggleView'");
    target.toggleView = finder.castView(view, R.id.tv_huagan, "field 'toggleView'");
    view = finder.findRequiredView(source, R.id.tv_yongjin, "field 'tv_yongjin'");
    target.tv_yongjin = finder.castView(view, R.id.tv_yongjin, "field 'tv_yongjin'");
    view = finder.findRequiredView(source, R.id.tv_miaosu, "field 'tv_miaosu'");
    target.tv_miaosu = finder.castView(view, R.id.tv_miaosu, "field 'tv_miaosu'");
    view = finder.findRequiredView(source, R.id.iv_fujin_line, "field 'iv_fujin_line'");
    // The field is declared as a plain View, so the found view is stored without going through
    // castView.
    target.iv_fujin_line = view;
    view = finder.findRequiredView(source, R.id.ll_fujin, "field 'll_fujin'");
    target.ll_fujin = finder.castView(view, R.id.ll_fujin, "field 'll_fujin'");
    view = finder.findRequiredView(source, R.id.tv_fujin, "field 'tv_fujin'");
    target.tv_fujin = finder.castView(view, R.id.tv_fujin, "field 'tv_fujin'");
    view = finder.findRequiredView(source, R.id.tv_gongyou, "field 'tv_gongyou'");
    target.tv_gongyou = finder.castView(view, R.id.tv_gongyou, "field 'tv_gongyou'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_zhiyue, "field 'tv_zhiyue'");
    target.tv_zhiyue = finder.castView(view, R.id.tv_zhiyue, "field 'tv_zhiyue'");
  }

  @Override
  public void unbind(T target) {
    target.iv_house_item_image = null;
    target.tv_house_item_title = null;
    target.tv_house_item_description = null;
    target.tv_house_item_money = null;
    target.tv_house_item_updoor = null;
    target.ll_name = null;
    target.et_name = null;
    target.rg_sex = null;
    target.rb_left = null;
    target.rb_right = null;
    target.rl_jiageyusuan = null;
    target.et_jiageyusuan = null;
    target.rl_shoufu = null;
    target.et_shoufu = null;
    target.iv_xuyaozhihuan = null;
    target.tv_yuyueshijian = null;
    target.tv_server_rule = null;
    target.btn_submit = null;
    target.tv_baifenbi = null;
    target.ll_baifenbi = null;
    target.ll_yuyue_type = null;
    target.toggleView = null;
    target.tv_yongjin = null;
    target.tv_miaosu = null;
    target.iv_fujin_line = null;
    target.ll_fujin = null;
    target.tv_fujin = null;
    target.tv_gongyou = null;
    target.tv_type = null;
    target.tv_zhiyue = null;
  }
}
