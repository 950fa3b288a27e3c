/*
 * Vertical, centred layout holding one TextView that carries both the message and the image above
 * it. setErrorPage swaps the image and the text. Any click on the layout runs the current refresh
 * Runnable, if one is set.
 */
package com.prinonia.mobile.customer.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinonia.mobile.customer.R;

/**
 * 加载失败/无数据页：图在上、文字在下；设置了重新加载时点击整页重试
 */
public class LoadFailLayout extends LinearLayout implements View.OnClickListener {

    private TextView mErrorView;
    private Runnable mRefreshRunnable;

    public LoadFailLayout(Context context) {
        // Delegates to the two-argument constructor, so init runs exactly once per instance.
        this(context, null);
    }

    public LoadFailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadFailLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mErrorView = new TextView(context);
        mErrorView.setGravity(Gravity.CENTER);
        mErrorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mErrorView.setTextColor(getResources().getColor(R.color.text_09));
        // The spacing between image and text is 10 dp, converted to pixels for the current
        // density.
        mErrorView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        addView(mErrorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
    }

    /**
     * 设置提示图和提示文字
     */
    public void setErrorPage(int drawableTopId, String text) {
        Drawable top = null;
        // An id of 0 or below clears the image instead of loading one. setBounds is needed because
        // setCompoundDrawables draws using the drawable's bounds.
        if (drawableTopId > 0) {
            top = getResources().getDrawable(drawableTopId);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        }
        mErrorView.setCompoundDrawables(null, top, null, null);
        mErrorView.setText(text);
    }

    /**
     * 点击重试时执行，null 表示不可重试
     */
    public void setRefreshRunnable(Runnable refreshRunnable) {
        mRefreshRunnable = refreshRunnable;
    }

    @Override
    public void onClick(View v) {
        // The listener is attached to the whole layout in init, so a click anywhere retries. With
        // no Runnable set, the click does nothing.
        if (mRefreshRunnable != null) {
            mRefreshRunnable.run();
        }
    }
}
