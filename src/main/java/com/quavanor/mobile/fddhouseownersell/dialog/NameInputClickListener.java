/*
 * Handles NameInputDialog clicks. The two sex buttons act as a one-of-two choice and re-check
 * completeness; confirm validates the name and opens the booking screen for a result.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.quavanor.mobile.fddhouseownersell.activity.StraightBookingHouseActivity;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NameInputClickListener implements android.view.View.OnClickListener {
    final NameInputDialog dialog;

    NameInputClickListener(NameInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (view != dialog.confirmButton) {
            if (view == dialog.maleButton){
                // Only an unselected button changes anything: the other button takes this one's
                // false state, and this one becomes selected. Tapping a selected button leaves
                // both as they are.
                if(!dialog.maleButton.isSelected()){
                    dialog.femaleButton.setSelected(dialog.maleButton.isSelected());
                    dialog.maleButton.setSelected(dialog.maleButton.isSelected()?false:true);
                }

                dialog.checkInput();
            }else if(view == dialog.femaleButton){
                if(!dialog.femaleButton.isSelected()){
                    dialog.maleButton.setSelected(dialog.femaleButton.isSelected());
                    dialog.femaleButton.setSelected(dialog.femaleButton.isSelected()?false:true);
                }

                dialog.checkInput();
            }
        }else {
            boolean result = dialog.checkInput();
            if (!result) {
                Toast.makeText(dialog.getActivity(), "请完善信息", Toast.LENGTH_SHORT).show();
                return;
            }
            // A name without digits closes the dialog and starts StraightBookingHouseActivity from
            // the host activity, so the result returns there under the dialog's requestCode.
            if (!Toolkit.containsDigits(dialog.nameEdit.getText().toString())) {
                dialog.dismissAllowingStateLoss();
                // Sex is sent as "1" for male and "2" for female; houseId is parsed here and
                // throws NumberFormatException if it is not a whole number.
                dialog.getActivity().startActivityForResult(new Intent(dialog.getActivity(), StraightBookingHouseActivity.class).putExtra("name", dialog.nameEdit.getText().toString()).putExtra("sex", dialog.maleButton.isSelected() ? "1" : "2").putExtra("houseId", Long.parseLong(dialog.houseId)), dialog.requestCode);
            } else {
                Toast.makeText(dialog.getActivity(), "表调戏小多，姓名中不可出现数字欧~", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
