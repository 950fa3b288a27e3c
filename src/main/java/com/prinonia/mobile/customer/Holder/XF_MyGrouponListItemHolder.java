/*
 * Binds one row of a user's group-buy orders: house name, order number, validity period, an
 * expired marker and a call button. The holder is its own dialog listener. A tap on the call row
 * opens a CommonDialog with this as the listener, and onClickOk turns the value it receives into a
 * string and dials it through call. A tap on the house name opens the house detail screen.
 */
package com.prinonia.mobile.customer.Holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.dialog.CommonDialog;
import com.prinonia.mobile.customer.net.types.GrouponItemOption;
import com.prinonia.mobile.customer.ui.housedetail.XFHouseDetailActivity;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.DateFormatUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class XF_MyGrouponListItemHolder implements CommonDialog.OnMyDialogClickListener {

    protected ImageView iv_call;
    protected RelativeLayout  rl_cal;
    protected TextView tv_house_name;
    protected TextView tv_order_code;
    protected TextView tv_time;
    protected ImageView iv_distime;

    protected Activity mActivity;
    protected DisplayImageOptions mOptions;

    /**
     * Passed to CommonDialog as the request code. Neither listener method here checks it.
     */
    private static final int REQUEST_SINGLE_PHONE_DIALOG = 1;

    public XF_MyGrouponListItemHolder(View converView, Activity context) {
        mActivity = context;
        iv_call = (ImageView) converView.findViewById(R.id.iv_call);
        rl_cal  = (RelativeLayout) converView.findViewById(R.id.rl_call);
        tv_house_name = (TextView) converView.findViewById(R.id.tv_house_name);
        tv_order_code = (TextView) converView.findViewById(R.id.tv_order_code);
        iv_distime = (ImageView)converView.findViewById(R.id.iv_distime);
        tv_time = (TextView) converView.findViewById(R.id.tv_time);
        mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();


    }
    public void update(final GrouponItemOption option){
        // The period shows only when both timestamps are non-zero. Each end is formatted with the
        // "yyyy年MM月dd日" pattern, and the two are joined by "-".
        if(option.getStartTime()!=0 && option.getEndTime()!=0){
            StringBuilder sb = new StringBuilder();
            sb.append("有效期:");
            sb.append(DateFormatUtil.fmtTimeMillsToString(option.getStartTime(), "yyyy年MM月dd日" ))
                    .append("-")
                    .append(DateFormatUtil.fmtTimeMillsToString(option.getEndTime(), "yyyy年MM月dd日" ));
            tv_time.setText(sb.toString());
            tv_time.setVisibility(View.VISIBLE);
        }else{
            tv_time.setVisibility(View.GONE);
        }
        // Hidden first because the holder is reused. Any negative status shows the expired stamp.
        iv_distime.setVisibility(View.GONE);
        // 失效日期
        if (option.getStatus() < 0) {
            iv_distime.setVisibility(View.VISIBLE);

        }
        tv_house_name.setText(option.getHouseName());
        tv_order_code.setText("团购单号:" + option.getOrderNo());
        final String phone400=option.getPhone400();

        // The call row shows only when the number has text. The listener is still attached either
        // way, and it captures this bind's number.
        rl_cal.setVisibility(View.GONE);
        if (AndroidUtils.hasText(phone400)){
            rl_cal.setVisibility(View.VISIBLE);
        }
        rl_cal.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                 NBSEventTrace.onClickEvent(v);
                 showSinglePhoneDialog(phone400);
            }
        });
        tv_house_name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                XFHouseDetailActivity.redirectTo(mActivity, option.getHouseId(), option.getHouseName());
            }
        });
    }
    /**
     * The title shows the number with commas replaced, while the unchanged number is set as the
     * dialog's tag. The positive button is labelled "呼叫".
     */
    final void showSinglePhoneDialog(String phone) {
        CommonDialog dialog = new CommonDialog(mActivity, REQUEST_SINGLE_PHONE_DIALOG, this);
        dialog.setTitle(fommatTelTextFriendly(phone));
        dialog.setTag(phone);
        dialog.setPositiveButton("呼叫");
        dialog.show();
    }
    /**
     * 文字格式，14888，4383 改为 14888转4383
     */
    private String fommatTelTextFriendly(String  telText){
        // Null or empty input gives "". Full-width and ASCII commas are both replaced, so
        // "400123,567" becomes "400123转567".
        if(TextUtils.isEmpty(telText)){
            return "";
        }
        telText=telText.replace("，","转");
        telText=telText.replace(",","转");
        return telText;
    }
    @Override
    public void onClickOk(int requestCode, Object value) {
        if(value!=null) {
            String phone = String.valueOf(value);
            call(phone);
        }
    }
    /**
     * Any exception thrown while dialing is caught and shown to the user as a short toast rather
     * than crashing the screen.
     */
    private void call(String phone){
        try {
            AndroidUtils.call(mActivity, phone);
        }catch(Exception e){
            Toast.makeText(mActivity,"电话号码错误，无法拨通", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onClickCancel(int requestCode, Object value) {

    }

}
