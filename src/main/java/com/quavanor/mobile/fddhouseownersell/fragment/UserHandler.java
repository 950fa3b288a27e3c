/*
 * Answers the page's "user" bridge call with the logged-in user's name and id. When no one is
 * logged in, it opens LoginActivity and leaves the callback in the fragment, and
 * WebFragment.onResume answers it once the user returns.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.content.Intent;

import com.quavanor.mobile.fddhouseownersell.activity.LoginActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;

class UserHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
	final WebFragment fragment;
	UserHandler(WebFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handler(String s, com.github.lzyzsd.jsbridge.CallBackFunction function) {
		try {
			if (!FddApiClient.getInstance(fragment.getActivity()).isAppServerHost(fragment.webView.getUrl())) {
				function.onCallBack("{\"code\": \"－1\"}");
			} else if (UserPreferences.isLoggedIn()) {
				function.onCallBack("{\"code\": \"00000\", \"userName\": \"" +
						UserPreferences.getUserName() + "\", \"userId\": \"" +
						UserPreferences.getUserId() + "\"" + "}");
			} else {
				// Only one pending callback is held, so a second call made before the fragment
				// resumes replaces the first.
				fragment.loginCallback = function;
				Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
				fragment.startActivity(intent);
			}
		} catch (Exception e) {
			function.onCallBack("{\"code\": \"－1\"}");
		}
	}

}
