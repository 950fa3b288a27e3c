/*
 * Binds HouseFansActivity's container field to the R.id.container view, failing when that view is
 * missing, and sets the field back to null on unbind.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.R;

public class HouseFansActivity$$ViewBinder<T extends HouseFansActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
    }

    @Override
    public void unbind(T target) {
        target.container = null;
    }
}
