/*
 * Fills the owner section of StraightBookingHouseActivity from an OwnerVo. On success it hides the
 * loader and stores the owner. It then sets the name, an HTML-coloured line with the two rates,
 * and the suggested viewing time or a fallback prompt. A failure shows the load-failed state and
 * toasts the server message, and a network error does the same with a fixed message. It implements
 * ApiCallback directly, so no base-class handling runs.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.text.Html;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.vo.OwnerVo;

class OwnerInfoCallback implements ApiCallback {

    OwnerInfoCallback(final StraightBookingHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Object requestObject, String errCode, String msg) {
        handleOwnerError((OwnerVo) requestObject, errCode, msg);
    }

    @Override
    public void onSuccess(Object requestObject, String errCode, String msg) {
        handleOwner((OwnerVo) requestObject, errCode, msg);
    }

    public void handleOwner(OwnerVo ownerVo, String errCode, String msg) {
        activity.loader.hideLoading();
        // owner is stored even when null. A null response then leaves the views unchanged, with
        // the loader already hidden.
        activity.owner = ownerVo;
        if (activity.owner != null) {
            activity.tv_ower_name.setText(activity.owner.getOwnerNameAndGender());
            // Rates are HTML-coloured; &nbsp; keeps a fixed gap between the two items.
            String text = "预约同意率<font color=\"#F25824\">" + activity.owner.getDirectAppointAgreeRate() + "</font>&nbsp;&nbsp;"
                    + "咨询回复率<font color=\"#F25824\">" + activity.owner.getChatReplyRate() + "</font>";
            // Html.fromHtml turns the font tags into coloured spans and &nbsp; into non-breaking
            // spaces.
            activity.tv_agree_rate.setText(Html.fromHtml(text));
            // TextUtils.isEmpty treats null and "" alike, so either one shows the fallback prompt.
            if (!TextUtils.isEmpty(activity.owner.getSuggestLookHouseTime())) {
                activity.tv_ower_time.setText(activity.owner.getSuggestLookHouseTime());
            } else {
                activity.tv_ower_time.setText("提交预约后，给业主打个电话问问吧~");
            }
        }
    }

    public void handleOwnerError(OwnerVo ownerVo, String errCode, String msg) {
        activity.loader.showLoadFailed();
        activity.showToast(msg);
    }

    @Override
    public void onError(VolleyError volleyError) {
        activity.loader.showLoadFailed();
        activity.showToast("网络异常");
    }

    final StraightBookingHouseActivity activity;
}
