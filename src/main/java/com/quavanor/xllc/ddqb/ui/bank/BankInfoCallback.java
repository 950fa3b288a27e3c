/*
 * Handles the reply to the bank-card query that MyBankActivity starts. It parses the JSON body
 * into a list of bank records, closes the loading dialog, then fills the activity's views from the
 * first record. On a request or HTTP error it only closes the dialog.
 */
package com.quavanor.xllc.ddqb.ui.bank;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.server.BankLimit;
import com.quavanor.xllc.ddqb.model.BankMsgModel;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;

class BankInfoCallback implements RequestCallback {
    final MyBankActivity activity;

    BankInfoCallback(MyBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String requestTag, String errorCode, String msg) {
        Gson gson = new Gson();
        // The TypeToken subclass keeps the generic type List<BankMsgModel>, so Gson knows the
        // element type of the JSON array.
        Type type = new BankInfoTypeToken(this).getType();
        ArrayList<BankMsgModel> dataList = NBSGsonInstrumentation.fromJson(gson, msg, type);
        // The dialog is closed before the empty check, so it also closes when the list is null or
        // empty.
        activity.getLoadingDialog(true).dismiss();
        if (dataList != null && dataList.size() > 0) {
            // Only the first card is shown, and any later entries are ignored.
            BankMsgModel model = dataList.get(0);
            Picasso.with(activity).load(model.getBankLogoUrl()).into(activity.bankLogoView);
            activity.bankNameTv.setText(model.getBankName());
            // The text reads "尾号" plus the card tail, two spaces, then the real name. For example,
            // tail 1234 and a name give "尾号1234  " followed by the name.
            activity.bankCardTv.setText("尾号"+model.getBankCardNum()+"  "+model.getRealName());

            if(model.getTransLists()!=null&&model.getTransLists().size()>0){
                for (BankLimit limit: model.getTransLists()){
                    // Only limits with transType 1 fill the two limit texts. If several entries
                    // match, the last one wins.
                    if(limit.getTransType()==1){
                        activity.oneRechargeTv.setText("单笔充值限额 ：    "+limit.getMaxQuantity());
                        activity.dayRechargeTv.setText("日累计充值限额 ："+limit.getMaxDay());
                    }
                }
            }

        }
    }

    @Override
    public void requestError(String requestTag, String errorCode, String errorMsg) {
        activity.getLoadingDialog(true).dismiss();
    }

    @Override
    public void requestHttpError(HttpErrorInfo error) {
        activity.getLoadingDialog(true).dismiss();
    }
}
