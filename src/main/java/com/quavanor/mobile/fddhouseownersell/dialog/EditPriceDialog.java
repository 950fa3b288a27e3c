/*
 * Dialog fragment for editing the asking price. It pre-fills an input from the host activity's
 * current price and hands both buttons to one EditPriceClickListener, which submits the change and
 * records the pending request tag here.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.housePublish.ActivityHousePublishMain;

public class EditPriceDialog extends DialogFragment {
    public EditText priceEdit;
    TextView cancelButton;
    public String price;
    TextView confirmButton;
    /**
     * Tag of the pending price request; null until the first submit, then replaced by the click
     * listener on each confirm.
     */
    String requestTag = null;
    /**
     * Created with the fragment, so it exists before onCreateView attaches it to the buttons.
     */
    private View.OnClickListener clickListener = new EditPriceClickListener(this);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.base_dialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater);
        return view;
    }

    private View inflateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_common_2, null);
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        confirmButton = (TextView) view.findViewById(R.id.tv_enter);
        priceEdit = (EditText) view.findViewById(R.id.et_xiugai);
        // Reads priceValue from the host, so this dialog may only be shown from
        // ActivityHousePublishMain.
        price = ((ActivityHousePublishMain)getActivity()).priceValue;
        priceEdit.setText(price);

        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);

        return view;
    }
}
