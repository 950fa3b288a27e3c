/*
 * ButterKnife binder for MapFillterDialog. bind looks up each of the thirteen @Bind fields by id
 * in the source, casts it to the field's type and assigns it; unbind sets the same thirteen fields
 * back to null. MapFillterDialog reaches bind through ButterKnife.bind(this) in
 * BaseDialog.bindViews, and the fields must stay non-private for these direct assignments. Each
 * field needs a matching lookup here and a matching reset in unbind.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.R;

public class MapFillterDialog$$ViewBinder<T extends com.quavanor.mobile.fddhouseownersell.dialog.MapFillterDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is absent, so
        // every id here must exist in the dialog's layout.
        view = finder.findRequiredView(source, R.id.rl_background, "field 'rl_background'");
        // castView casts to the target field's type, e.g. rsb_area below to AreaRangeSeekBar; a
        // view of another class fails with the quoted description.
        target.rl_background = finder.castView(view, R.id.rl_background, "field 'rl_background'");
        view = finder.findRequiredView(source, R.id.bt_one, "field 'bt_one'");
        target.bt_one = finder.castView(view, R.id.bt_one, "field 'bt_one'");
        view = finder.findRequiredView(source, R.id.bt_two, "field 'bt_two'");
        target.bt_two = finder.castView(view, R.id.bt_two, "field 'bt_two'");
        view = finder.findRequiredView(source, R.id.bt_three, "field 'bt_three'");
        target.bt_three = finder.castView(view, R.id.bt_three, "field 'bt_three'");
        view = finder.findRequiredView(source, R.id.bt_four, "field 'bt_four'");
        target.bt_four = finder.castView(view, R.id.bt_four, "field 'bt_four'");
        view = finder.findRequiredView(source, R.id.bt_more, "field 'bt_more'");
        target.bt_more = finder.castView(view, R.id.bt_more, "field 'bt_more'");
        view = finder.findRequiredView(source, R.id.tv_close, "field 'tv_close'");
        target.tv_close = finder.castView(view, R.id.tv_close, "field 'tv_close'");
        view = finder.findRequiredView(source, R.id.tv_reset, "field 'tv_reset'");
        target.tv_reset = finder.castView(view, R.id.tv_reset, "field 'tv_reset'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure'");
        target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'");
        view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
        target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
        view = finder.findRequiredView(source, R.id.rsb_price, "field 'rsb_price'");
        target.rsb_price = finder.castView(view, R.id.rsb_price, "field 'rsb_price'");
        view = finder.findRequiredView(source, R.id.rsb_area, "field 'rsb_area'");
        target.rsb_area = finder.castView(view, R.id.rsb_area, "field 'rsb_area'");
    }

    /**
     * Drops every view reference so the dialog no longer holds any of them after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.rl_background = null;
        target.bt_one = null;
        target.bt_two = null;
        target.bt_three = null;
        target.bt_four = null;
        target.bt_more = null;
        target.tv_close = null;
        target.tv_reset = null;
        target.tv_price = null;
        target.tv_sure = null;
        target.tv_area = null;
        target.rsb_price = null;
        target.rsb_area = null;
    }
}
