/*
 * Click handler that ends the album screen, returning RESULT_OK with the activity's selectedImages
 * under the "image_tree_list" extra and then finishing the activity.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AlbumDoneClickListener implements View.OnClickListener {
    final AlbumActivity activity;

    AlbumDoneClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The result has to be set before finish() so that the calling screen gets the selection
        // in its result callback.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("image_tree_list", activity.selectedImages));
        activity.finish();
    }
}
