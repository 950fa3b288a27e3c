/*
 * Hosts a new BlankFragment in the content_frame container, placed there by a fragment transaction
 * when views are bound.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.fragment.BlankFragment;

public class BlankActivity extends BaseActivity2 {
    @Override
    public int getLayoutId() {
        return R.layout.activity_black;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        BlankFragment fragment = new BlankFragment();
        // replace removes any fragment already in content_frame before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }
}
