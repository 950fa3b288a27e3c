/*
 * Inflates a layout holding a title, a right-hand text, a right-side container and a RecyclerView,
 * and exposes them to callers. The inflated tree is kept in moduleView and is not added as a child
 * of this View, so callers place moduleView themselves.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.widget.ColumnLayoutManager;

public class RecyclerModuleView extends View {

    public TextView titleView;
    public TextView rightTextView;
    private LinearLayout moduleRightLayout;


    public View moduleView;
    private ColumnLayoutManager layoutManager;


    private RecyclerView recyclerView;


    public RecyclerModuleView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        moduleView = View.inflate(context, R.layout.main_module5, null);

        moduleRightLayout = (LinearLayout) moduleView.findViewById(R.id.module5_ll_right);

        titleView = (TextView) moduleView.findViewById(R.id.module4_tv_title);
        rightTextView = (TextView) moduleView.findViewById(R.id.module4_tv_right);

        recyclerView = (RecyclerView) moduleView.findViewById(R.id.recyclerview);
        // A fixed size tells RecyclerView that adapter changes do not alter its own size, so it
        // can skip a full relayout when they happen.
        recyclerView.setHasFixedSize(true);
        layoutManager = new ColumnLayoutManager(2, 1);
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public LinearLayout getModule5_ll_right() {
        return moduleRightLayout;
    }

}
