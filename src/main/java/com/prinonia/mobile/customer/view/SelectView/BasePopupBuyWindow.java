/*
 * Abstract full-screen popup whose subclass supplies the layout through getLayoutId. Each
 * constructor stores the context, and optionally a click listener, before calling initValue, which
 * inflates that layout and sizes the popup. Because the layout is inflated from inside the
 * superclass constructor, getLayoutId runs before any subclass field initializers, so it must not
 * depend on subclass fields.
 */
package com.prinonia.mobile.customer.view.SelectView;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow的基类
 */
public abstract class BasePopupBuyWindow extends PopupWindow {

    protected Context context;
    View contentView;
    View.OnClickListener clickListener;

    public BasePopupBuyWindow(Context context) {
        super(context);
        this.context = context;
        initValue();
    }

    public BasePopupBuyWindow(Context context, View.OnClickListener clickListener) {
        super(context);
        this.context = context;
        this.clickListener = clickListener;
        initValue();
    }

    private void initValue() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent gives the root view no layout params from a container; the
        // popup's own width and height settings below decide its size instead.
        contentView = inflater.inflate(getLayoutId(), null);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        contentView.setFocusableInTouchMode(true);

        // A non-null background lets PopupWindow wrap the content in its own container, which
        // handles outside touches and the back key.
        setBackgroundDrawable(new BitmapDrawable());

    }

    protected abstract int getLayoutId();

    public void showAsDropDown(View parent, int xoff, int yoff) {
        super.showAsDropDown(parent, xoff, yoff);
    }
}
