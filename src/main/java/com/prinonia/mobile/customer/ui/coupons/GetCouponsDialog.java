/*
 * Claims one coupon for the user who is logged in. It stores the coupon, house and house-type ids,
 * builds a CouponObtainInOption from the current user's name and phone, and sends it through
 * ServerController. The result comes back through an ActionUIDataListener. If the superclass
 * already reports a login, the constructor shows the pop-up and sends the request at once.
 */
package com.prinonia.mobile.customer.ui.coupons;

import android.support.v4.app.FragmentActivity;

import com.prinonia.mobile.NewHouseSDK;
import com.prinonia.mobile.customer.dialog.AuthCodeDialog;
import com.prinonia.mobile.customer.net.ServerController;
import com.prinonia.mobile.customer.net.types.CouponObtainInOption;
import com.prinonia.mobile.customer.net.types.CouponObtainOutOption;

public class GetCouponsDialog extends AuthCodeDialog {

    private long mCouponsId;
    private long mHouseId;
    private long mHouseTypeId;

    public GetCouponsDialog(FragmentActivity activity, String title, String message, long couponsId,
                            long houseId, long houseTypeId, OnMyDialogClickListener listener) {
        super(activity, title, message, listener);
        mCouponsId = couponsId;
        mHouseId = houseId;
        mHouseTypeId = houseTypeId;

        // The ids must be assigned before this check, because doActionAfterLogin reads them to
        // build the request.
        if (mIsLogin) {
            showPop();
            doActionAfterLogin();
        }
    }

    @Override
    protected void doActionAfterLogin() {
        // 登陆成功后
        NewHouseSDK.User user = NewHouseSDK.getInstance().getUser();
        // With no current user the method returns without sending anything.
        if (user != null) {
            String realUserName = user.getUserName();
            String realPhoneNum = user.getUserMobile();
            CouponObtainInOption option = new CouponObtainInOption();
            option.setHouseId(mHouseId);
            option.setHouseTypeId(mHouseTypeId);
            option.setUserName(realUserName);
            option.setUserPhone(realPhoneNum);
            ServerController.getInstance(mActivity).requestGetCoupons(mCouponsId,option,
                    new ActionUIDataListener<CouponObtainOutOption>());
        }

    }


}
