/*
 * After an account is opened, shows a success toast and calls retryEncryptKey to resume the
 * binding flow. This class does not close the loading dialog on success, but it does close it on
 * request errors and HTTP errors.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.util.ToastUtils;

class OpenAccountCallback implements RequestCallback {
	
	final OpenAccountKeyCallback parent;

	OpenAccountCallback(OpenAccountKeyCallback p) {
		parent = p;
	}
	
	@Override
	public void requestSuccess(String code, String msg, String data) {
		ToastUtils.showShortToast(parent.activity, "开户成功");
		parent.activity.retryEncryptKey();
	}

	@Override
	public void requestError(String code, String msg, String data) {
		parent.activity.getLoadingDialog(true).dismiss();
	}

	@Override
	public void requestHttpError(HttpErrorInfo httpErrorInfo) {
		parent.activity.getLoadingDialog(true).dismiss();
	}

}
