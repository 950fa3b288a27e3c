/*
 * Serializable pair of download URL and version name. ConfirmClickListener builds it from the
 * update response and passes it to UpdateService.createIntent.
 */
package com.quavanor.mobile.fddhouseownersell.update;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
	public UpdateInfo() {
		super();
	}

	public UpdateInfo(String url) {
		super();
		this.url = url;
	}

	public UpdateInfo(String url, String versionName) {
		super();
		this.url = url;
		System.out.println("-----------------url:"+url);
		this.versionName = versionName;
	}

	/**
	 * Fixed at 1L so the serialized form stays readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String url;
	private String versionName;
	
	
	public String getUrl() {
		return url;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	@Override
	public String toString() {
		return "UpdateVo [url=" + url + ", versionName=" + versionName + "]";
	}
}
