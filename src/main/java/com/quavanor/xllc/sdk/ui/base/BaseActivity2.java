/*
 * Abstract FragmentActivity base whose subclasses supply initViews and initData. It creates a
 * DialogUtil on the first getDialogUtil call and closes that dialog in onDestroy, before the
 * framework teardown.
 */
package com.quavanor.xllc.sdk.ui.base;

import android.support.v4.app.FragmentActivity;

/**
 * 理财页面基类：子类实现 initViews/initData，加载对话框由 getDialogUtil 提供
 */
public abstract class BaseActivity2 extends FragmentActivity {

    private DialogUtil dialogUtil;

    /**
     * 初始化view
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    public DialogUtil getDialogUtil() {
        if (dialogUtil == null) {
            dialogUtil = new DialogUtil(this);
        }
        return dialogUtil;
    }

    @Override
    protected void onDestroy() {
        // Null when no dialog was ever requested, so there is nothing to close.
        if (dialogUtil != null) {
            dialogUtil.closeDialog();
        }
        super.onDestroy();
    }
}
