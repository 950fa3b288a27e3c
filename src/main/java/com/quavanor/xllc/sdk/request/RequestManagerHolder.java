/*
 * Holds the single RequestManager, created when this class is first loaded.
 */
package com.quavanor.xllc.sdk.request;

public class RequestManagerHolder {
	static RequestManager requestManager = new RequestManager();
}
