/*
 * Records that the filter notice was closed by writing true to a file named filterClosed under the
 * fragment's cache path.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.StreamUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FilterCloseClickListener implements View.OnClickListener {
    final SecondHouseListFragment fragment;

    FilterCloseClickListener(SecondHouseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The file name is added directly to cachePath, so any path separator must already be part
        // of cachePath.
        StreamUtils.writeObjectToFile(true, fragment.cachePath + "filterClosed");
    }
}
