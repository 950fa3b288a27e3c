/*
 * Checks only ck_1 and hides the et_other field, so together with the other two reason listeners
 * the boxes behave as a single choice. With evaluateFlag 3, SubmitEvaluationClickListener then
 * sends the first preset reason.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.quavanor.mobile.fddhouseownersell.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectFirstReasonListener implements View.OnClickListener {
    final ActivityHousePublishMain activity;
    final ViewGroup container;
    SelectFirstReasonListener(ActivityHousePublishMain activity, ViewGroup container){
        this.activity=activity;

        this.container=container;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        container.findViewById(R.id.et_other).setVisibility(View.GONE);
        ((CheckBox)container.findViewById(R.id.ck_1)).setChecked(true);
        ((CheckBox)container.findViewById(R.id.ck_2)).setChecked(false);
        ((CheckBox)container.findViewById(R.id.ck_3)).setChecked(false);
    }
}
