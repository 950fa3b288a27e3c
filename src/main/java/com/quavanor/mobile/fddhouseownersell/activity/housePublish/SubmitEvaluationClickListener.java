/*
 * Submits an appointment evaluation from the popup. It rejects a score of zero or less and builds
 * the content from the typed text or, for a low rating, from the checked reason. It then cancels
 * any earlier evaluation request by tag and shows the shared statusLoader. Finally it sends
 * confirmVisitWithoutReport with an EvaluationSubmitCallback and keeps the returned tag on the
 * activity for the next cancel.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.SellerAppointmentVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SubmitEvaluationClickListener implements View.OnClickListener {
    final ActivityHousePublishMain activity;
    final SellerAppointmentVo appointment;
    final ViewGroup container;
    final EditText input;
    final PopupWindow popup;

    SubmitEvaluationClickListener(ActivityHousePublishMain activity,
                                  EditText input,
                                  ViewGroup container,
                                  PopupWindow popup,
                                  SellerAppointmentVo appointment){
        this.activity=activity;
        this.appointment=appointment;
        this.container=container;
        this.input=input;
        this.popup=popup;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // serviceScore stays 0 until RatingChangeListener has stored a rating, so submitting with
        // no rating stops here.
        if(activity.serviceScore<=0){
            activity.showToast("");
            return;
        }
        // Flags 1 and 2 only reset the default, and non-empty text in input then wins for every
        // flag.
        String evaluateContent="";
        evaluateContent=activity.evaluateFlag==1? "":evaluateContent;
        evaluateContent=activity.evaluateFlag==2? "": evaluateContent;
        evaluateContent=!TextUtils.isEmpty(input.getText())?
                input.getText().toString(): evaluateContent;
        // For flag 3 the checked box overrides the typed text, and ck_3 is tested last, so it wins
        // if several boxes are checked. For example, flag 3 with ck_2 checked sends the second
        // preset reason whatever input holds. With no box checked, the input text or the default
        // stays.
        if(activity.evaluateFlag==3){
            if(((CheckBox)container.findViewById(R.id.ck_1)).isChecked()){
                evaluateContent="态度较差，不够主动积极或敷衍了事";
            }
            if(((CheckBox)container.findViewById(R.id.ck_2)).isChecked()){
                evaluateContent="不够专业，没有为我提供有用的信息";
            }
            if(((CheckBox)container.findViewById(R.id.ck_3)).isChecked()){
                evaluateContent=((EditText)container.findViewById(R.id.et_other)).getText().toString();
            }
        }
        // Cancelling by the stored tag stops an older submit from replying after this one.
        if(!TextUtils.isEmpty(activity.evaluateRequestTag)){
            CustomerApplication.getInstance().getRequestQueue().cancelAll(activity.evaluateRequestTag);
        }
        if(this.activity.statusLoader==null) {
            this.activity.statusLoader = new LoadingController(activity.getSupportFragmentManager(), null, "1");
        }
        activity.statusLoader.showLoading();
        // serviceScore is the truncated star count set by RatingChangeListener, and the other
        // numbers are passed unchanged.
        activity.evaluateRequestTag= FddApiClient.getInstance(activity.getActivity2()).confirmVisitWithoutReport(
                new EvaluationSubmitCallback(this), appointment.getAppointmentId(), 3, activity.serviceScore, 0, 0,evaluateContent);
    }
}
