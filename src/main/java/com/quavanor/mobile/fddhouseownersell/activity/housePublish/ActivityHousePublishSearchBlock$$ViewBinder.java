/*
 * Connects the search screen's eight view fields to their layout views and later releases them.
 * bind looks up each id in the source through the Finder, which treats a missing view as an error,
 * casts the view to the field's type and stores it on the target. unbind sets the same eight
 * fields back to null so the target stops holding the views. bind has to run before the target
 * touches any of these fields, and after unbind every one of them is null.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.R;

public class ActivityHousePublishSearchBlock$$ViewBinder<T extends com.quavanor.mobile.fddhouseownersell.activity.housePublish.ActivityHousePublishSearchBlock> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id names the field, so a failed lookup or cast can report which
   * field it was.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_search_result, "field 'fl_search_result'");
    target.fl_search_result = finder.castView(view, R.id.fl_search_result, "field 'fl_search_result'");
    view = finder.findRequiredView(source, R.id.edit_input, "field 'edit_input'");
    target.edit_input = finder.castView(view, R.id.edit_input, "field 'edit_input'");
    view = finder.findRequiredView(source, R.id.ll_search_close, "field 'll_search_close'");
    target.ll_search_close = finder.castView(view, R.id.ll_search_close, "field 'll_search_close'");
    view = finder.findRequiredView(source, R.id.lv_search_result_list, "field 'lv_search_result_list'");
    target.lv_search_result_list = finder.castView(view, R.id.lv_search_result_list, "field 'lv_search_result_list'");
    view = finder.findRequiredView(source, R.id.ll_search_record, "field 'll_search_record'");
    target.ll_search_record = finder.castView(view, R.id.ll_search_record, "field 'll_search_record'");
    view = finder.findRequiredView(source, R.id.ll_search_record_container, "field 'll_search_record_container'");
    target.ll_search_record_container = finder.castView(view, R.id.ll_search_record_container, "field 'll_search_record_container'");
    view = finder.findRequiredView(source, R.id.lv_search_record_list, "field 'lv_search_record_list'");
    target.lv_search_record_list = finder.castView(view, R.id.lv_search_record_list, "field 'lv_search_record_list'");
    view = finder.findRequiredView(source, R.id.ll_search_loading, "field 'll_search_loading'");
    target.ll_search_loading = finder.castView(view, R.id.ll_search_loading, "field 'll_search_loading'");
  }

  /**
   * Clears exactly the fields that bind sets, so a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.fl_search_result = null;
    target.edit_input = null;
    target.ll_search_close = null;
    target.lv_search_result_list = null;
    target.ll_search_record = null;
    target.ll_search_record_container = null;
    target.lv_search_record_list = null;
    target.ll_search_loading = null;
  }
}
