/*
 * Dialog fragment that collects a name and a sex before a booking. It pre-fills both from stored
 * user preferences and keeps the confirm button's selected state in step with completeness through
 * checkInput. Click handling is left to NameInputClickListener, which also reads houseId and
 * requestCode from here.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;

public class NameInputDialog extends DialogFragment {
    public EditText nameEdit;
    TextView confirmButton;
    TextView maleButton;
    TextView femaleButton;
    String houseId;
    int requestCode;
    /**
     * One listener instance serves confirm and both sex buttons, comparing the clicked view with
     * the fields above.
     */
    private View.OnClickListener clickListener = new NameInputClickListener(this);

    /**
     * Needed by the framework to re-create the fragment, after which the values come from the
     * arguments.
     */
    public NameInputDialog() {
    }

    /**
     * houseId must parse as a long. It is parsed only on confirm. Both are kept in the arguments,
     * so a dialog re-created after rotation still has them.
     */
    public NameInputDialog(String houseId, int requestCode) {
        Bundle arguments = new Bundle();
        arguments.putString("houseId", houseId);
        arguments.putInt("requestCode", requestCode);
        setArguments(arguments);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.base_dialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reading these from the arguments here, rather than keeping them from the constructor, is
        // what lets a re-created dialog recover them.
        houseId = getArguments().getString("houseId");
        requestCode = getArguments().getInt("requestCode");
        View view = inflateView(inflater);
        return view;
    }

    private View inflateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_fill_name, null);
        confirmButton = (TextView) view.findViewById(R.id.tv_enter);
        maleButton = (TextView) view.findViewById(R.id.tv_sex_man);
        femaleButton = (TextView) view.findViewById(R.id.tv_sex_woman);
        nameEdit = (EditText) view.findViewById(R.id.et_name);
        // Pre-fills with the stored user name, so the checkInput call below can already pass.
        nameEdit.setText(UserPreferences.getUserName());

        // A stored value of "2" preselects female and "1" preselects male; anything else leaves
        // neither chosen, which keeps confirm inactive.
        if(UserPreferences.getString2("yuyuexingbie").equals("2")){
            maleButton.setSelected(false);
            femaleButton.setSelected(true);
        }else if(UserPreferences.getString2("yuyuexingbie").equals("1")){
            maleButton.setSelected(true);
            femaleButton.setSelected(false);
        }else{
            maleButton.setSelected(false);
            femaleButton.setSelected(false);
        }

        confirmButton.setOnClickListener(clickListener);
        femaleButton.setOnClickListener(clickListener);
        maleButton.setOnClickListener(clickListener);
        nameEdit.addTextChangedListener(new NameTextWatcher(this));
        // Sets confirm's initial look from the pre-filled values; for example, a stored name with
        // stored "1" starts it selected.
        checkInput();
        return view;
    }

    /**
     * 检测输入项
     */
    final boolean checkInput() {
        // Result is true only when the name is non-empty and one sex button is selected, and the
        // confirm button's selected state mirrors it.
        boolean allInput = true;
        if (!TextUtils.isEmpty(nameEdit.getText().toString()) && (maleButton.isSelected() || femaleButton.isSelected())) {
            confirmButton.setSelected(true);
            allInput = true;
        } else {
            confirmButton.setSelected(false);
            allInput = false;
        }
        return allInput;
    }
}
