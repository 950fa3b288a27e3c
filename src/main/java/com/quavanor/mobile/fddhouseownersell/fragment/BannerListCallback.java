/*
 * Receives the banner list requested for MyFragment and shows its first banner. On success it
 * stores that banner and its redirect URL on the fragment and loads the banner photo into the
 * fragment's banner view without caching. A failure response goes to onCachedBanners and errors go
 * to onError, and both leave the fragment as it was.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.vo.BannerVo;

import java.util.List;

class BannerListCallback implements ApiCallback {
	
	final MyFragment fragment;
	
	BannerListCallback(MyFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onFailure(Object response, String tag, String msg) {
		onCachedBanners((List<BannerVo>) response, tag, msg);
	}
	
	@Override
	public void onSuccess(Object response, String tag, String msg) {
		updateBanners((List<BannerVo>) response, tag, msg);
	}
	
	public void updateBanners(List<BannerVo> data, String tag, String msg) {
		try {
			// A null or empty list keeps the previous banner; only element 0 is used and later
			// banners are ignored.
			if (data != null && data.size() > 0) {
				fragment.banner = data.get(0);
				if (fragment.banner != null) {
					// wikiUrl is the address WebUrlClickListener opens when the banner is tapped.
					fragment.wikiUrl = fragment.banner.getRedirectUrl();
					ImageLoader.getInstance().displayImage(fragment.banner.getPhotoUrl(), fragment.bannerView,
							CustomerApplication.buildHouseTypeOptionsNoCache().build());
				}
			}
		} catch (Exception e) {
			// Any exception while updating is reported as non-fatal instead of escaping the
			// callback.
			Logger.reportException(e, false);
		}
	}
	
	public void onCachedBanners(List<BannerVo> data, String tag, String msg){
	}
	
	@Override
	public void onError(VolleyError error) {
	}
	
}
