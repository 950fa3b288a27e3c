/*
 * Receives SD card storage results: success passes the loaded object, failure passes nothing.
 */
package com.quavanor.xllc.ddqb.storage;

/**
 * SDCard本地存取操作回调
 * 
 */
public interface SdCardCallback {
	
	public void onSucessInSDCard(Object obj);
	
	public void onFailedInSDCard();
	
}
