/*
 * Start page of the account-opening flow. Its only action wires the start button to
 * PayPassCheckClickListener.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import android.os.Bundle;
import android.widget.TextView;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.ui.base.BaseActivity2;

public class DreadeHomeActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_dreade_home);
        setTitle(AppResources.string.title_dreade_home);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // The button is looked up in initData, because initViews binds nothing on this screen.
        TextView button = (TextView) findViewById(AppResources.id.startDreade_bt);
        button.setOnClickListener(new PayPassCheckClickListener(this));
    }
}
