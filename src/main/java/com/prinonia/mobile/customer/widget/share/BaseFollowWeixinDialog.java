package com.prinonia.mobile.customer.widget.share;

import android.content.Context;
import android.os.Bundle;

import com.prinonia.mobile.customer.dialog.BaseDialog;

/**
 * 从底部弹出的对话框基类：onCreate 时装入 getLayoutId 的布局，再调用 initDialogViews 和 afterDialogViews
 */
public abstract class BaseFollowWeixinDialog extends BaseDialog {

    public BaseFollowWeixinDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(getLayoutId());
        super.onCreate(savedInstanceState);
        initDialogViews();
        afterDialogViews();
    }

    public abstract int getLayoutId();

    protected void initDialogViews() {
    }

    protected void afterDialogViews() {
    }
}
