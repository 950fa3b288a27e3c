/*
 * Full-screen activity without a title bar that hosts XFSearchSuggestionListFragment in its
 * content_frame.
 */
package com.prinonia.mobile.customer.ui;

import android.os.Bundle;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.activity.base.BaseTitleActivity;
import com.prinonia.mobile.customer.fragment.XFSearchSuggestionListFragment;

/**
 * 作为相关搜索列表的整体布局 {@link XFSearchSuggestionListFragment}
 *
 */
public class XFSearchSuggestionActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xf_search_suggestion_activity);

        setContentFragment();
    }

    @Override
    protected boolean isWithTitle() {
        return false;
    }

    private void setContentFragment() {
        XFSearchSuggestionListFragment fragment = new XFSearchSuggestionListFragment();
        // Runs on every onCreate, so after recreation a new fragment instance replaces the one the
        // fragment manager restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();

    }

}
