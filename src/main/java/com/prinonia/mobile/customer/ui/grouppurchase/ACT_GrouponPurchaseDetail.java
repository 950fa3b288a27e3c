/*
 * Runs the group-purchase sign-up screen for a house or a specific room type. redirectTo packs the
 * house and room data into extras, and onCreate reads them before the base setup runs. afterViews
 * hands the data to XFGrouponPurchaseLayout, or closes the screen if the data is incomplete. The
 * layout calls back into sendGroupchaseRequest. That method checks the network, shows a progress
 * popup, and then either starts the login flow or sends the sign-up request. A successful reply
 * opens the result screen and closes this one.
 */
package com.prinonia.mobile.customer.ui.grouppurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.prinonia.mobile.NewHouseSDK;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.activity.base.BaseActivityForBusinessLogin;
import com.prinonia.mobile.customer.net.ServerController;
import com.prinonia.mobile.customer.net.types.GroupPurchasesOption;
import com.prinonia.mobile.customer.net.types.GrouponPurchaseInOption;
import com.prinonia.mobile.customer.net.types.GrouponPurchaseOutOption;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.analytics.MobclickAgentUtils;
import com.prinonia.mobile.library.volley.framwork.BaseUIDataListener;

public class ACT_GrouponPurchaseDetail extends BaseActivityForBusinessLogin  implements XFGrouponPurchaseLayout.IsendGroupPurchaseRequest{

    public static final String PARAM_ID = "ID";
    public static final String PARAM_PRICE = "PRICE";
    public static final String PARAM_NAME = "NAME";
    public static final String PARAM_DETAIL = "room_detail";
    public static final String PARAM_USER = "USER_ENTITY";
    public static final String PARAM_PROMO = "PROMO_LIST";
    public static final String PARAM_HOUSE_ROOM_ID = "ROOM_ID";

    /**
     * A house_room_id above zero marks a room-type sign-up; zero or less means a house-level
     * sign-up.
     */
    public static void redirectTo(Context context, String houseName, String housePrice,String room_detail,long houseId, long house_room_id,GroupPurchasesOption groupPurcasesOption) {
        Intent intent = new Intent();
        intent.putExtra(PARAM_ID, houseId);
        intent.putExtra(PARAM_NAME, houseName);
        intent.putExtra(PARAM_PRICE, housePrice);
        intent.putExtra(PARAM_DETAIL, room_detail);
        intent.putExtra(PARAM_HOUSE_ROOM_ID, house_room_id);
        intent.putExtra(PARAM_PROMO, groupPurcasesOption);
        intent.setClass(context, ACT_GrouponPurchaseDetail.class);
        context.startActivity(intent);
    }

    XFGrouponPurchaseLayout xfGrouponPurchaseLayout;
    GroupPurchasesOption groupPurchasesOption;
    long houseId;
    int type;//2 when a room type is given, 1 reports the house event

    private String roomDetail;

    String tag;
    private String houseName;
    private String price;

    private long house_room_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate so the fields are already set when the base
        // class builds and fills the views.
        initIntent(getIntent());
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_groupon_purchase_layout;
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle("团购报名");

        xfGrouponPurchaseLayout = (XFGrouponPurchaseLayout) findViewById(R.id.gp_layout);
        xfGrouponPurchaseLayout.setEvent(this);
    }

    @Override
    public void afterViews() {
        super.afterViews();
        setContentFragment();

    }


    private void initIntent(Intent intent) {
        // houseId and house_room_id default to 0 when the extra is missing.
        houseId = intent.getLongExtra(PARAM_ID, 0);

        houseName = intent.getStringExtra(PARAM_NAME);
        price = intent.getStringExtra(PARAM_PRICE);
        house_room_id = intent.getLongExtra(PARAM_HOUSE_ROOM_ID, 0);
         // For example, a room id of 15 sets type to 2 and reads the room detail. Otherwise type
         // keeps its default and roomDetail stays null.
         if(house_room_id>0){
             type =2;
             roomDetail = intent.getStringExtra(PARAM_DETAIL);
         }
        groupPurchasesOption = (GroupPurchasesOption) intent.getSerializableExtra(PARAM_PROMO);
    }


    private void setContentFragment() {
        // The screen closes when the id equals -1 or the house name is null or empty; otherwise
        // every value is passed to the layout.
        if (houseId != -1 && !TextUtils.isEmpty(houseName)) {
            xfGrouponPurchaseLayout.updateViews(houseId,house_room_id,houseName,roomDetail,price,groupPurchasesOption,type);
        } else {
            finish();
        }

    }


    @Override
    public void sendGroupchaseRequest(String username, String userphone) {
        // 发送请求前进行判断是否有网络
        if (!AndroidUtils.isNetworkValid(mActivity)) {
            toShowToast("当前网络不可用");
            return;
        }
        // The popup shown here is dismissed by the request listener's onFinish on the sending
        // path.
        showPop();
        // 判断是否已经登陆
        if (!NewHouseSDK.getInstance().isLogin()) {
            // A user who is not logged in goes to the base class's login handling, which receives
            // the entered name and phone; no request is sent from this method.
            sendLoginBroadcastReceiver(username, userphone);
            return;
        } else {
            sendRequest();
        }
    }

    @Override
    protected void sendRequest(Object... params) {
        // The request always carries the house id; the house type id is added only for a room-type
        // sign-up.
        final GrouponPurchaseInOption grouponPurchaseInOption = new GrouponPurchaseInOption();
        grouponPurchaseInOption.setHouseId(houseId);
        if(house_room_id>0){
            grouponPurchaseInOption.setHouseTypeId(house_room_id);
        }
        // The name and phone sent are those of the logged-in SDK user, not the values passed to
        // sendGroupchaseRequest.
        grouponPurchaseInOption.setUserName(NewHouseSDK.getInstance().getUser().getUserName());
        grouponPurchaseInOption.setUserPhone(NewHouseSDK.getInstance().getUser().getUserMobile());
        tag = ServerController.getInstance(mActivity).requestGroupPurchase(houseId, grouponPurchaseInOption, new BaseUIDataListener<GrouponPurchaseOutOption>() {
            @Override
            public void onFinish() {
                dismissPop();
            }

            @Override
            public void onResponse(GrouponPurchaseOutOption data, String requestTag, String resultMsg) {
                super.onResponse(data, requestTag, resultMsg);
                // A type of 1 selects the house event name; any other value selects the room-type
                // event name.
                String pranProperName = type==1?"xf_HGbuying_succeed" :"xf_TGbuying_succeed";
                MobclickAgentUtils.onCommonUsageEvent(mActivity , pranProperName , houseId);
                // The result screen is opened before this one finishes, so going back does not
                // return to the sign-up form.
                XFGrouponPurchaseResultActivity.redirectTo(mActivity, data);
                finish();
            }

            @Override
            public void onFail(GrouponPurchaseOutOption data, String requestTag, String resultMsg) {
                super.onFail(data, requestTag, resultMsg);
                dismissPop();
                // An empty server message is replaced by a generic failure text before the toast
                // is shown.
                if (TextUtils.isEmpty(resultMsg))
                    resultMsg = "团购报名失败";
                Toast.makeText(ACT_GrouponPurchaseDetail.this, resultMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
