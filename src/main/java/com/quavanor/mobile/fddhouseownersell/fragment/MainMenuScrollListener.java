/*
 * Fades in MainMenuFragment's top bar as the menu scrolls. The bar is tinted white and its content
 * layout gray, both with the same alpha.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

class MainMenuScrollListener extends RecyclerView.OnScrollListener {
    final MainMenuFragment fragment;

    MainMenuScrollListener(MainMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Alpha grows with the scroll offset and is capped at 243 once the offset reaches
        // headHeight. With headHeight 300, an offset of 100 gives 100*243/300 = 81.
        int alpha = Math.round(Math.min(fragment.mainMenuScrollview.computeVerticalScrollOffset(), fragment.headHeight) * 243 / fragment.headHeight);
        fragment.topViewHolder.view.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        fragment.topViewHolder.contentLayout.setBackgroundColor(Color.argb(alpha, 204, 204, 204));
    }
}
