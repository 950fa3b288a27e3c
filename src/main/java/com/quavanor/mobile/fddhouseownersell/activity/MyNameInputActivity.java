/*
 * Lets the user edit their display name. bindViews attaches a NameLengthFilter built from this
 * activity, pre-fills the stored name and places the cursor at its end. The confirm button rejects
 * an empty name, otherwise it shows loading and sends the name through modifyMyInfo with a
 * NameSaveCallback that receives it.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class MyNameInputActivity extends TitleBarActivity {
    EditText nameInput;

    Button confirmButton;

    int maxLength = 16;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_name_input;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        nameInput = (EditText) findRequiredView(R.id.et);
        confirmButton = (Button) findRequiredView(R.id.btn);
        confirmButton.setOnClickListener(activity);
        setTitle("修改姓名");
        // The filter replaces any filters the EditText already had, because setFilters installs
        // only this array.
        NameLengthFilter filter = new NameLengthFilter(this);
        nameInput.setFilters(new InputFilter[]{filter});
        String name = UserPreferences.getUserName();
        nameInput.setText(name);
        // The length is measured after setText, so the filter's effect on the text is counted.
        // setSelection then puts the cursor at the end; for "Tom" that is position 3.
        int len = nameInput.getText().toString().length();
        nameInput.setSelection(len);
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        if (v.getId() == R.id.btn) {
            String name = nameInput.getText().toString();
            // Only empty text is rejected here. Any other limit comes from the input filter.
            if (TextUtils.isEmpty(name)) {
                showToast("名字不能为空");
            } else {
                // The loading indicator is shown before the request. The activity assumes the
                // callback dismisses it, since nothing here does.
                showLoading();
                FddApiClient.getInstance(activity).modifyMyInfo(new NameSaveCallback(this, activity, name), name, null);
            }
        }
    }

}
