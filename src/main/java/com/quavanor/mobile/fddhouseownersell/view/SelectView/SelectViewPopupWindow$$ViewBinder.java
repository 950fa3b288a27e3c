/*
 * Binds the popup layout's views to SelectViewPopupWindow's annotated fields: the three list
 * columns, the confirm button, the outside area and the sub menu divider. Each lookup fails with
 * the field's name if the id is missing from the inflated layout, and unbind clears all six
 * references.
 */
package com.quavanor.mobile.fddhouseownersell.view.SelectView;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.R;

public class SelectViewPopupWindow$$ViewBinder<T extends SelectViewPopupWindow> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view_menu, "field 'list_view_menu'");
        target.list_view_menu = finder.castView(view, R.id.list_view_menu, "field 'list_view_menu'");
        view = finder.findRequiredView(source, R.id.list_view_sub_menu, "field 'list_view_sub_menu'");
        target.list_view_sub_menu = finder.castView(view, R.id.list_view_sub_menu, "field 'list_view_sub_menu'");
        view = finder.findRequiredView(source, R.id.list_view_item, "field 'list_view_item'");
        target.list_view_item = finder.castView(view, R.id.list_view_item, "field 'list_view_item'");
        view = finder.findRequiredView(source, R.id.btn_sure, "field 'btn_sure'");
        target.btn_sure = finder.castView(view, R.id.btn_sure, "field 'btn_sure'");
        // view_other is assigned without castView because its field is declared as a plain View.
        view = finder.findRequiredView(source, R.id.view_other, "field 'view_other'");
        target.view_other = view;
        view = finder.findRequiredView(source, R.id.iv_sub_menu_divider, "field 'iv_sub_menu_divider'");
        target.iv_sub_menu_divider = finder.castView(view, R.id.iv_sub_menu_divider, "field 'iv_sub_menu_divider'");
    }

    @Override public void unbind(T target) {
        target.list_view_menu = null;
        target.list_view_sub_menu = null;
        target.list_view_item = null;
        target.btn_sure = null;
        target.view_other = null;
        target.iv_sub_menu_divider = null;
    }
}
