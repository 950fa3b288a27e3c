/*
 * Runnable that makes the main publish activity rerun its network check with an empty argument
 * array.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

class RefreshRunnable implements Runnable {
	final ActivityHousePublishMain owner;

	RefreshRunnable(ActivityHousePublishMain owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.checkNetwork(new Object[] {});
	}

}
