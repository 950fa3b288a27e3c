/*
 * Looks up each of the dialog's five views by id inside the source view, casts it to its field's
 * type and stores it on the target; unbind clears the same five fields. The description strings
 * only label a view in the error raised when a required id is missing.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.R;

public class BuyerCallForHelpDialog$$ViewBinder<T extends com.quavanor.mobile.fddhouseownersell.dialog.BuyerCallForHelpDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.call, "field 'call'");
    target.call = finder.castView(view, R.id.call, "field 'call'");
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait'");
    target.ivPortrait = finder.castView(view, R.id.iv_portrait, "field 'ivPortrait'");
  }

  /**
   * Nulling the fields lets go of the views once the dialog's view is destroyed.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.content = null;
    target.call = null;
    target.close = null;
    target.ivPortrait = null;
  }
}
