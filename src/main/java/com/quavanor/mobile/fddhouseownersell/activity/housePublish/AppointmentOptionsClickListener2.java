/*
 * Opens the options sheet for one completed appointment. The option texts are copied into a new
 * list and the appointment goes with the sheet as its data. AppointmentActionListener receives the
 * chosen item along with a reference back to this object, through which it reaches the activity
 * and its fragment manager.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;
import android.view.Window;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.dialog.IosMenuSheetDialog;
import com.quavanor.mobile.fddhouseownersell.vo.SellerAppointmentVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * More-options sheet of a completed appointment (remove it, report the buyer as an agent).
 */
class AppointmentOptionsClickListener2 implements View.OnClickListener {
    final ActivityHousePublishMain activity;
    final List<String> options;
    final SellerAppointmentVo appointment;

    AppointmentOptionsClickListener2(ActivityHousePublishMain activity, List<String> options, SellerAppointmentVo appointment) {
        this.activity = activity;
        this.options = options;
        this.appointment = appointment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Any exception while building or showing the sheet is printed and swallowed, so the tap
        // then does nothing instead of crashing.
        try {
            // The sheet gets a fresh ArrayList, so it never holds the list this listener was built
            // with.
            IosMenuSheetDialog dialog = new IosMenuSheetDialog(activity.getActivity2(), new ArrayList<String>(options), new AppointmentActionListener(this), appointment);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.alphaiAnimation);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
