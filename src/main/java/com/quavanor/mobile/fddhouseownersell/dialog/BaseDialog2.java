/*
 * Base for dialogs that show a subclass layout at the bottom of the screen across the full display
 * width. onCreate calls setupWindow, which inflates getLayoutId(), sets it as content and then
 * calls initViews before loadData, so subclasses must find their views in initViews before
 * loadData uses them. A touch outside the dialog does not cancel it.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quavanor.mobile.fddhouseownersell.R;

/**
 * BaseDialog2直接基于Dialog实现, 从底部弹出并占满屏幕宽度.
 */
public abstract class BaseDialog2 extends Dialog {

    /**
     * Context given to the constructor; used to inflate the layout in setupWindow and open to
     * subclasses.
     */
    protected final Context context;

    public BaseDialog2(Context context) {
        super(context, R.style.BaseFollowWeixinDialog);
        this.context = context;
    }

    protected BaseDialog2(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        this.context = context;
    }

    public BaseDialog2(Context context, int themeResId) {
        super(context, R.style.BaseFollowWeixinDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupWindow(context);

    }

    private void setupWindow(Context context) {
        // Runs from onCreate, so a subclass's views exist only once the dialog is first created,
        // not right after construction.
        View content = View.inflate(context, getLayoutId(), null);
        setContentView(content);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
        initViews();
        loadData();

        Window window = getWindow();
        WindowManager windowManager = window.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        android.view.WindowManager.LayoutParams wl = getWindow().getAttributes();
        // The width is the display's pixel width, e.g. 1080 on a 1080-pixel-wide screen, so the
        // window spans edge to edge; the height keeps the window's current value.
        wl.width = metrics.widthPixels;
        window.setAttributes(wl);
    }

    protected abstract void loadData();

    protected abstract int getLayoutId();

    protected abstract void initViews();

}
