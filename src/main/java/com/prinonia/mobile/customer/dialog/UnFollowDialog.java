/*
 * Reuses FollowDialog's flow but, once login is done, sends an unfollow request for the dialog's
 * house id and follow type instead. Its listener keeps the parent's response handling and then
 * shows a toast for success or failure, while errors only go through the parent's handling.
 */
package com.prinonia.mobile.customer.dialog;

import android.support.v4.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.prinonia.mobile.customer.net.ServerController;
import com.prinonia.mobile.customer.net.types.CommonOutOption;

public class UnFollowDialog extends FollowDialog {

    public UnFollowDialog(FragmentActivity activity, String msg, String title, OnMyDialogClickListener listener, long houseId, FollowType followType) {
        super(activity, msg, title, listener, houseId, followType);
    }

    @Override
    protected void doActionAfterLogin() {
        // The follow type is sent as its numeric value, and replies arrive in the inner listener
        // below.
        ServerController.getInstance(mActivity).requestUnFollow(mHouseId, mFollowType.getValue(), new FollowUIDataListener());
    }

    private class FollowUIDataListener extends ActionUIDataListener<CommonOutOption> {

        @Override
        public void onResponse(CommonOutOption outputOption, String id, String token) {
            // The parent's handling runs first, then the success toast is shown.
            super.onResponse(outputOption, id, token);
            toShowToast("取消关注成功");
        }

        @Override
        public void onFail(CommonOutOption outputOption, String id, String token) {
            super.onFail(outputOption, id, token);
            toShowToast("取消关注失败");
        }

        @Override
        public void onError(VolleyError error) {
            // No toast is shown here for network errors; only the inherited handling runs.
            super.onError(error);
        }
    }
}
