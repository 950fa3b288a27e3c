/*
 * Runnable that, when run, asks the stored AgentProfileActivity to check the network and does
 * nothing else.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

class AgentProfileRefreshTask implements Runnable {

    final AgentProfileActivity activity;

    AgentProfileRefreshTask(AgentProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkNetwork();
    }
}
