/*
 * Applies the price-estimate reply to the first details screen. Each outcome ends evaluateDialog's
 * loading state. A non-empty appraisal shows the price row, while an empty appraisal or a failure
 * hides it and shows a toast.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.vo.EstimateHouseVo;

class EstimatePriceCallback implements ApiCallback {
	final ActivityHousePublishInfoDetails owner;

	EstimatePriceCallback(ActivityHousePublishInfoDetails owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(Object result, String statusCode, String errorMsg) {
		this.handleFail((EstimateHouseVo) result, statusCode, errorMsg);
	}

	@Override
	public void onError(VolleyError error) {
		// Transport errors only show a toast and leave view visibility untouched.
		owner.evaluateDialog.hideLoading();
		owner.showToast("");
	}

	public void handleSuccess(EstimateHouseVo v, String statusCode, String errorMsg) {
		owner.evaluateDialog.hideLoading();
		// For example, an appraisal of "350" makes the price row visible showing "350" and hides
		// tv_estimate.
		if (!TextUtils.isEmpty(v.getAppraisalPrice())
				&& !v.getAppraisalPrice().equalsIgnoreCase("")) {
			owner.ll_estimate_price.setVisibility(View.VISIBLE);
			owner.tvEstimatePrice.setText(v.getAppraisalPrice());
			owner.tv_estimate.setVisibility(View.GONE);
		} else {
			// An empty appraisal also hides the help row, which the failure path leaves as it was.
			owner.showToast("");
			owner.ll_estimate_price.setVisibility(View.GONE);
			owner.tv_estimate.setVisibility(View.GONE);
			owner.findViewById(R.id.ll_estimate_help).setVisibility(View.GONE);
		}

	}

	public void handleFail(EstimateHouseVo v, String statusCode, String errorMsg) {
		owner.evaluateDialog.hideLoading();
		owner.showToast("");
		owner.ll_estimate_price.setVisibility(View.GONE);
		owner.tv_estimate.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(Object result, String statusCode, String errorMsg) {
		// The reply is cast to EstimateHouseVo before it is applied.
		this.handleSuccess((EstimateHouseVo) result, statusCode, errorMsg);
	}

}
