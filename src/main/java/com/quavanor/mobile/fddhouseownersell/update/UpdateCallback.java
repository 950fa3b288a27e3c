/*
 * Hooks through which UpdateManager and its listeners report check results and dialog choices.
 */
package com.quavanor.mobile.fddhouseownersell.update;

public interface UpdateCallback {
	public void showMessage(String message);
	public void hideProgress();
	public void onUpdateConfirmed(boolean isForce);
	public void onPlayComplete();
}
