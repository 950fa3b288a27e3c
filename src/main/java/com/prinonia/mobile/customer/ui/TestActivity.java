/*
 * Activity with a single content_frame layout; callers put a fragment into it through
 * switchContent.
 */
package com.prinonia.mobile.customer.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.activity.base.BaseTitleActivity;

public class TestActivity extends BaseTitleActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_frame;
    }

    /**
     * replace removes whatever fragment is in content_frame; the transaction is not added to the
     * back stack, so Back does not undo it.
     */
    public void switchContent(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(
                R.id.content_frame, fragment).commit();

    }
}
