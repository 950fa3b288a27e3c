/*
 * Opens SearchHouseActivity prefilled with the current cell name text, waits for a result under
 * request code 30770, and replaces the default screen transition with a fade.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

import android.content.Intent;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.activity.SearchHouseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfiguredSearchClickListener implements View.OnClickListener {
    final ConfiguredHouseListActivity activity;

    ConfiguredSearchClickListener(ConfiguredHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(activity.getBaseContext(), SearchHouseActivity.class);
        intent.putExtra("keyword", activity.cellNameText.getText().toString());
        intent.putExtra("flag", false);
        // The activity's result handling must check this same request code to receive the search
        // choice.
        activity.startActivityForResult(intent, 30770);
        // Called right after the start so the fade replaces the default transition for this
        // launch.
        activity.getActivity2().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
