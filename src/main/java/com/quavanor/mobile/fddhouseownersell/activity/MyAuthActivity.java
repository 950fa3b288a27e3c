/*
 * Supplies only a layout and a title. The title is set after the base class has bound its views.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;

/**
 * Opened from the "认证" row of MyInfoActivity. The code sends no request for it, so the page
 * shows its title and layout only.
 */
public class MyAuthActivity extends TitleBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_auth;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        setTitle("认证");
    }
}
