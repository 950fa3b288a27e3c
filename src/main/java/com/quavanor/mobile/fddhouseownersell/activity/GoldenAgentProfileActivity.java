/*
 * Opens the golden-agent H5 page by writing the url and title extras before WebActivity reads
 * them.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.os.Bundle;

import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;

/**
 * Profile page of a golden agent (agent level above 0): the golden-agent H5 page for "agentId",
 * titled with the level name in "agentName".
 */
public class GoldenAgentProfileActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int agentId = getIntent().getIntExtra("agentId", 0);
        // Done before super.onCreate, which loads the page. Example: agentId 12 gives the
        // golden-agent url plus "?agent_id=12"; a missing extra gives agent_id=0.
        getIntent().putExtra(URL_KEY, FddApiClient.getInstance(this).getGoldenAgentUrl() + "?agent_id=" + agentId);
        getIntent().putExtra(TITLE_KEY, getIntent().getStringExtra("agentName"));
        super.onCreate(savedInstanceState);
    }
}
