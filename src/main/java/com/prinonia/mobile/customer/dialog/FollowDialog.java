/*
 * Follow or subscription request gated by the login dialog. When the user is already logged in,
 * the constructor shows the loading popup and sends the request at once; otherwise the request
 * goes out after the login broadcast succeeds. The house id and follow type given at construction
 * are sent to the server, and the result toasts depend on whether the type is HOUSE.
 */
package com.prinonia.mobile.customer.dialog;

import android.support.v4.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.prinonia.mobile.customer.net.ServerController;
import com.prinonia.mobile.customer.net.types.CommonOutOption;

/**
 * 关注
 */
public class FollowDialog extends AuthCodeDialog {
    protected long mHouseId;
    protected FollowType mFollowType = FollowType.HOUSE;

    public FollowDialog(FragmentActivity activity, String title,
                        String content, OnMyDialogClickListener onMyDialogClickListener,
                        long houseId, FollowType followType) {
        super(activity, title, content, onMyDialogClickListener);
        mHouseId = houseId;
        mFollowType = followType;

        // The immediate request is made here rather than in the base init() because mHouseId and
        // mFollowType are set only after super() returns.
        if (mIsLogin) {
            // 已经登录,进行关注操作
            showPop();
            doActionAfterLogin();
        }
    }

    @Override
    protected void doActionAfterLogin() {
        // 发起关注请求
        ServerController.getInstance(mActivity).requestFollow(mHouseId, mFollowType.getValue(), new FollowUIDataListener());
    }

    /**
     * Each override calls super first, which notifies the extra listeners, dismisses the dialog
     * and, on failure, toasts the server message. The toast shown here then replaces that message
     * because the dialog reuses one Toast.
     */
    private class FollowUIDataListener extends ActionUIDataListener<CommonOutOption> {

        @Override
        public void onResponse(CommonOutOption option, String code, String message) {
            super.onResponse(option, code, message);
            if (mFollowType == FollowType.HOUSE) {
                toShowToast("关注成功");
            } else {
                toShowToast("设置成功");
            }
        }

        @Override
        public void onFail(CommonOutOption option, String code, String message) {
            super.onFail(option, code, message);
            if (mFollowType == FollowType.HOUSE) {
                toShowToast("关注失败");
            } else {
                toShowToast("设置失败");
            }
        }

        @Override
        public void onError(VolleyError error) {
            super.onError(error);
        }
    }

    /**
     * getValue() returns the lowercase string sent as the follow type. For example, PRICE sends
     * "price".
     */
    public enum FollowType {
        HOUSE("house"),
        DYNAMIC("dynamic"),
        PRICE("price"),
        PROMOTION("promotion"),       //优惠
        DISCOUNT("discount"),        //折扣
        OPENING("opening");          // 开盘

        private String type;

        private FollowType(String type) {
            this.type = type;
        }

        public String getValue() {
            return type;
        }
    }

}
