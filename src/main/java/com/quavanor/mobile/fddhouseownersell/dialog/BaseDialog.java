/*
 * Base for full-screen dialogs whose layout comes from getLayoutId(). Either constructor inflates
 * that layout and sets it as the content, stretched to MATCH_PARENT both ways. It also sizes the
 * window to match and blocks dismissal by touches outside. When the dialog is first created,
 * onCreate runs bindViews and then initData, so subclasses override those two hooks instead of
 * onCreate.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;

public abstract class BaseDialog extends Dialog {

    /**
     * Called from the BaseDialog constructors before subclass fields are initialized, so it must
     * return a constant layout id.
     */
    public abstract int getLayoutId();

    /**
     * construction for app theme
     * @param context context
     * @param themeResId 自定义的style应用
     */
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        setOwnerActivity((Activity)context);
        setCanceledOnTouchOutside(false);
        setContentView(getLayoutInflater().inflate(getLayoutId(), null), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * construction for base theme
     * @param context
     */
    public BaseDialog(Context context) {
        super(context);
        setOwnerActivity((Activity)context);
        setCanceledOnTouchOutside(false);
        setContentView(getLayoutInflater().inflate(getLayoutId(), null), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding comes first so initData can use the views that bindViews filled.
        bindViews();
        initData();
    }

    /**
     * Bind all UI components with annotations of ButterKnife
     */
    public void bindViews() {
        ButterKnife.bind(this);
    }

    /**
     * initialize data source or another data preparation
     */
    public void initData() {
    }
}
