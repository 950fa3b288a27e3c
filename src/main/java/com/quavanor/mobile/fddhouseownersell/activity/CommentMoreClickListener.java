/*
 * Handles the "查看全部" tap on the house detail, which opens the full comment list. The house id goes
 * in "intent_data" as a long, read from the loaded houseDetail, so houseDetail and its id must be
 * set before the tap.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * "查看全部" of the viewing comments: opens the full comment list of this house.
 */
class CommentMoreClickListener implements View.OnClickListener {
    final HouseDetailActivity activity;

    CommentMoreClickListener(HouseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(activity.getActivity2(), HouseDetailCommentActivity.class);
        intent.putExtra("intent_data", activity.houseDetail.getId().longValue());
        activity.startActivity(intent);
    }
}
