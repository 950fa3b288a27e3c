/*
 * Binds the single text view of a menu row to a ViewHolderMenu by item_text, failing if it is
 * missing; unbind clears it. Both menu row layouts the adapter inflates must therefore contain
 * item_text.
 */
package com.quavanor.mobile.fddhouseownersell.view.SelectView;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.R;

public class SelectViewListAdapter$ViewHolderMenu$$ViewBinder<T extends SelectViewListAdapter.ViewHolderMenu> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_text, "field 'item_text'");
        target.item_text = finder.castView(view, R.id.item_text, "field 'item_text'");
    }

    @Override public void unbind(T target) {
        target.item_text = null;
    }
}
