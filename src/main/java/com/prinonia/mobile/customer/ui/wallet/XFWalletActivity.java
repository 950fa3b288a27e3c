/*
 * Screen titled 我的券包 that hosts the wallet fragment. initViews places a new XFWalletFragment into
 * content_frame, and redirectTo starts the screen from any context.
 */
package com.prinonia.mobile.customer.ui.wallet;

import android.content.Context;
import android.content.Intent;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.activity.base.BaseTitleActivity;

public class XFWalletActivity extends BaseTitleActivity {
    private XFWalletFragment mFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.xf_fragment_activity;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentFragment();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        setTitle("我的券包");
    }

    @Override
    protected void afterViews() {
        super.afterViews();
    }

    /**
     * 启动入口
     *
     * @param context
     */
    public static void redirectTo(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, XFWalletActivity.class);
        context.startActivity(intent);
    }

    private void setContentFragment() {
        mFragment = XFWalletFragment.getInstance();
        // replace swaps out whatever is in content_frame, so calling it again does not stack
        // fragments.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, mFragment).commit();
    }

}
