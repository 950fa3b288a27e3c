/*
 * Fills the bank picker: the success reply is parsed as a JSON list of BankCardInfo, stored in
 * SelectBankActivity.bankList and shown through a new BankListAdapter. The loading dialog closes
 * on success and on both kinds of error. On error the stored list and adapter are left unchanged.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.ui.adapter.BankListAdapter;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.lang.reflect.Type;
import java.util.ArrayList;

class BankListCallback implements RequestCallback {
	
	final SelectBankActivity activity;

	BankListCallback(SelectBankActivity parent) {
		activity = parent;
	}
	
	@Override
	public void requestSuccess(String tag, String msg, String result) {

		Gson gson = new Gson();
		// The TypeToken subclass carries the full List<BankCardInfo> type at runtime, which Gson
		// needs to build BankCardInfo elements.
		Type type = new BankListTypeToken(this).getType();
		// gson is a Gson here, so the instrumented NBSGsonInstrumentation.fromJson path is the one
		// that runs.
		activity.bankList = (ArrayList) (!(gson instanceof Gson) ? gson.fromJson(result, type)
				: NBSGsonInstrumentation.fromJson((Gson) gson, result, type));
		BankListAdapter adapter = new BankListAdapter(activity,
				activity.bankList);

		// The adapter is attached only when the list view exists, but bankList is stored either
		// way.
		if (activity.bankListView != null) {
			activity.bankListView.setAdapter(adapter);
		}
		activity.getLoadingDialog(true).dismiss();

	}

	@Override
	public void requestError(String tag, String msg, String result) {
		activity.getLoadingDialog(true).dismiss();
	}

	@Override
	public void requestHttpError(HttpErrorInfo error) {
		activity.getLoadingDialog(true).dismiss();
	}

}
