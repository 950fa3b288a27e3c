/*
 * Handles the server reply to deleting an appointment, reaching the main screen through
 * parent.parent.listener.main. On success it removes the matching appointment from the processing
 * list and refreshes the list view, falling back to a full refresh when nothing matches. On
 * failure it shows the server message, refreshing first for one error key. On a network error it
 * shows a toast.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.vo.SellerAppointmentVo;

class DeleteAppointmentCallback implements ApiCallback {
	final DeleteAppointmentDialog parent;

	DeleteAppointmentCallback(DeleteAppointmentDialog parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(Object tag, String key, String msg) {
		ActivityHousePublishMain mains = parent.parent.listener.main;
		// Matches by appointment id and returns at the first match, so at most one entry is
		// removed and removing inside the loop is harmless. A null or empty list goes straight to
		// onRefresh.
		if (null != mains.processingList && mains.processingList.size() != 0) {
			for (int i = 0; i < mains.processingList.size(); i++) {
				if (((SellerAppointmentVo) parent.appointment)
						.getAppointmentId().equals(
								mains.processingList.get(i)
										.getAppointmentId())) {
					mains.processingList.remove(i);
					mains.refreshHelper.notifyDataSetChanged();
					return;
				}
			}
		}
		mains.onRefresh();
	}

	@Override
	public void onFailure(Object tag, String key, String msg) {
		// Error key 40019 also reloads the list before the message is shown; key must not be null
		// here.
		if (key.equals("40019")) {
			parent.parent.listener.main.onRefresh();
		}
		// Toasts use the application context, so they do not depend on the screen still being
		// open.
		final android.content.Context x = CustomerApplication.getInstance();
		Toast.makeText(x, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(VolleyError error) {
		final android.content.Context x = CustomerApplication.getInstance();
		Toast.makeText(x, "", Toast.LENGTH_SHORT).show();
	}
}
