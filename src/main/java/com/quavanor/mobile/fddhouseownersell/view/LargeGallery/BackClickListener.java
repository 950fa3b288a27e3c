/*
 * Closes the large image gallery screen when the view it is attached to is clicked, first
 * reporting the click to the NBSEventTrace agent.
 */
package com.quavanor.mobile.fddhouseownersell.view.LargeGallery;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BackClickListener implements View.OnClickListener {

        final LargeImageActivity activity;

        BackClickListener( LargeImageActivity activity ) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            this.activity.finish();
        }
    }
