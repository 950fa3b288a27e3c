/*
 * Receives MyFragment's link settings and copies the direct booking URL into the fragment's
 * heroUrl; a null response leaves heroUrl unchanged. Failure responses go to onCachedLinkVo and
 * errors to onError, and both leave the fragment untouched.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.vo.MyFragmentLinkVo;

class BookingLinkCallback implements ApiCallback {
	
	final MyFragment fragment;
	
	BookingLinkCallback(MyFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onFailure(Object response, String tag, String msg) {
		onCachedLinkVo((MyFragmentLinkVo) response, tag, msg);
	}

	@Override
	public void onSuccess(Object response, String tag, String msg) {
		updateBookingUrl((MyFragmentLinkVo) response, tag, msg);
	}

	public void updateBookingUrl(MyFragmentLinkVo vo, String tag, String msg) {
		if (vo != null) {
			fragment.heroUrl = vo.getDirectBookingUrl();
		}
	}
	
	public void onCachedLinkVo(MyFragmentLinkVo vo, String tag, String msg) {
	}

	@Override
	public void onError(VolleyError error) {
	}
	
}
