/*
 * Handles a tap on a direction row: clears the selected state on the label of each attached row,
 * selects the tapped label, passes its direction to the dialog's listener and dismisses the
 * dialog.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DirectionItemClickListener implements View.OnClickListener {

    final DirectionDialog.DirectionAdapter adapter;
    final String direction;

    DirectionItemClickListener(DirectionDialog.DirectionAdapter adapter, String direction) {
        this.adapter = adapter;
        this.direction = direction;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Only rows currently attached to the ListView are its children, so only they are cleared
        // here.
        for (int i = 0; i < adapter.getDialog().listView.getChildCount(); i++) {
            adapter.getDialog().listView.getChildAt(i).findViewById(R.id.tv)
                    .setSelected(false);
        }
        view.setSelected(true);
        adapter.getDialog().listener.onDirectionSelected(direction);
        adapter.getDialog().dismiss();
    }
}
