/*
 * Binds the three views of an item row in SelectViewListAdapter to a ViewHolderItem: the text, the
 * single-choice check image and the multi-choice checkbox. bind finds each id in the source view
 * and casts it to the field's type. unbind clears all three references.
 */
package com.quavanor.mobile.fddhouseownersell.view.SelectView;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.R;

public class SelectViewListAdapter$ViewHolderItem$$ViewBinder<T extends SelectViewListAdapter.ViewHolderItem> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent, so every item
        // row layout must contain all three ids.
        view = finder.findRequiredView(source, R.id.item_text, "field 'item_text'");
        target.item_text = finder.castView(view, R.id.item_text, "field 'item_text'");
        view = finder.findRequiredView(source, R.id.item_checked, "field 'item_checked'");
        target.item_checked = finder.castView(view, R.id.item_checked, "field 'item_checked'");
        view = finder.findRequiredView(source, R.id.ch_checkbox, "field 'ch_checkbox'");
        target.ch_checkbox = finder.castView(view, R.id.ch_checkbox, "field 'ch_checkbox'");
    }

    @Override public void unbind(T target) {
        target.item_text = null;
        target.item_checked = null;
        target.ch_checkbox = null;
    }
}
