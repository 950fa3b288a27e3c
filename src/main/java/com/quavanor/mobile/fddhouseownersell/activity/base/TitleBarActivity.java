/*
 * Adds a TopTitleBar, wrapped around the R.id.top_title view, to BaseActivity2. The bar is built
 * in bindViews on the layout-id path, or in setContentView(View, LayoutParams). One
 * TitleBarClickListener on its parts routes taps to the overridable onBackClick, onRightClick,
 * onSecondRightClick, onTitleTextClick, onRightTextClick and onFinishClick hooks.
 * onContentViewReady then shows or hides the left button according to titleBarVisible. The
 * remaining public methods each forward to one or two TopTitleBar calls and need the bar to exist.
 */
package com.quavanor.mobile.fddhouseownersell.activity.base;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.view.TopTitleBar;

public class TitleBarActivity extends BaseActivity2 {

    /**
     * Set by initTitleBar; if the TopTitleBar constructor throws there it keeps its earlier value,
     * null the first time, and calls through it then throw NullPointerException.
     */
    public TopTitleBar titleBar;
    public boolean titleAnimationIn = false;
    /**
     * Read only in onContentViewReady, so it must be set before setContentView to have any effect.
     */
    public boolean titleBarVisible = true;
    public boolean titleBorderVisible = false;
    /**
     * -1 until FragmentContainerActivity.setPreFragment writes a value.
     */
    protected int requestCode = -1;

    /**
     * One listener shared by every title bar part; it tells them apart by object identity.
     */
    private View.OnClickListener titleClickListener = new TitleBarClickListener(this);

    /**
     * 关闭，完成（finish）点击事件处理
     */
    protected void onFinishClick(View view) {
        finish();
    }

    /**
     * The layout-id path builds the title bar through the bindViews override below, which
     * BaseActivity2.setContentView calls, so no initTitleBar call is needed here.
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
    }


    /**
     * This overload bypasses BaseActivity2's bindViews and onContentViewReady chain, so the title
     * bar is built directly here and onContentViewReady does not run on this path.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initTitleBar();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Runs after the layout is inflated, so R.id.top_title can be found.
        initTitleBar();
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        if (titleBarVisible) {
            titleBar.getLeftButton().setVisibility(View.VISIBLE);
        } else {
            titleBar.getLeftButton().setVisibility(View.GONE);
        }
    }

    /**
     * Exceptions are printed and swallowed, so a layout without a usable R.id.top_title still
     * loads.
     */
    private void initTitleBar() {
        try {
            titleBar = new TopTitleBar(this, findViewById(R.id.top_title));
            titleBar.getLeftLayout().setOnClickListener(titleClickListener);
            titleBar.getRightLayout().setOnClickListener(titleClickListener);
            titleBar.getCenterLayout().setOnClickListener(titleClickListener);
            titleBar.getRightText().setOnClickListener(titleClickListener);
            titleBar.getLeftButton().setOnClickListener(titleClickListener);
            titleBar.getRightButton().setOnClickListener(titleClickListener);
            titleBar.getCloseText().setOnClickListener(titleClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取关闭按钮，以便可以设置不同的大小，颜色等等
     */
    public TextView getTitleTextView() {
        return titleBar.getCloseText();
    }

    /**
     * 左边图片的点击
     */
    protected void onBackClick(View view) {
        finish();
    }

    /**
     * 右边图片的点击
     */
    protected void onRightClick(View view) {
        Log.d("a","b");
    }

    /**
     * 主标题的点击
     */
    protected void onSecondRightClick(View view) {
    }

    /**
     * 右边布局的点击
     */
    protected void onTitleTextClick(View view) {
    }

    /**
     * 右边文字的点击
     */
    protected void onRightTextClick(View view) {
    }

    public TextView getRightTextView() {
        return titleBar.getRightText();
    }



    /**
     * 隐藏TopTitleBar
     */
    public void clearTitleBar() {
        titleBar.hideRootView();
    }

    /**
     * 设置标题（中间标题）
     */
    public void setTitle(String str) {
        titleBar.setTitleText(str);
    }

    /**
     * 主标题颜色
     */
    public void setTitleTextRes(int title_text_color) {
        titleBar.setTitleTextResource(title_text_color);
    }

    /**
     * 隐藏左边图片
     */
    public void hideLeftButton() {
        titleBar.hideTitleImage();
    }

    /**
     * 显示左边图片
     */
    public void hideRightButton() {
        titleBar.showTitleImage();
    }

    /**
     * 显示右边图片
     */
    public void showRightButton() {
        titleBar.hideLeftLayout();
    }

    /**
     * 隐藏右边组件
     */
    public void hideTitleBarLine() {
        titleBar.hideRightLayout();
    }

    /**
     * 开启阴影
     */
    public void showTitleBarShadow() {
        titleBar.hideRightText();
    }

    public void hideTitleBarShadow() {
        titleBar.showRightText();
    }

    /**
     * 显示title右侧
     */
    public void showRightIcon() {
        titleBar.showRightButton();
    }

    /**
     * 隐藏titleRight图片和文字
     */
    public void hideRightIcon() {
        titleBar.hideRightButton();
    }

    /**
     * 设置标题
     */
    public void setTitleRes(int resId) {
        // Puts the resolved string into the left text and then makes that left text visible
        // through showTitleBar.
        setLeftText(getResources().getString(resId));
        showTitleBar();
    }

    public void showTitleBar() {
        titleBar.showLeftText();
    }

    /**
     * 设置左边文字
     */
    public void setLeftText(CharSequence str) {
        titleBar.setLeftText(str);
    }

    /**
     * 隐藏左边字和下面线
     */
    public void hideRightTitle() {
        titleBar.hideLeftText();
    }



    /**
     * 显示左边字和线
     */
    public void showRightTitle() {
        titleBar.showLeftButton();
    }

    /**
     * 隐藏元素,是LeftButton
     */
    public void hideRightSubtitle() {
        titleBar.hideLeftButton();
    }

    /**
     * 显示元素,即LeftLayout
     */
    public void hideTitleBarBackground() {
        titleBar.showLeftLayout();
    }

    public void setLeftIconRes(int titlebar_left_bg) {
        titleBar.setRightButtonBackground(titlebar_left_bg);
    }

    public void setRightIconRes(int rightIcon) {
        titleBar.setTitleImageBackground(rightIcon);
    }

    /**
     * 设置titleRight图片
     */
    public void setRightIcon(Drawable rightIcon) {
        // Also forces the right button visible, unlike setLeftIconRes and setRightIconRes, which
        // only change images.
        titleBar.setRightButtonDrawable(rightIcon);
        titleBar.getRightButton().setVisibility(View.VISIBLE);
    }

    /**
     * 设置右边文字
     */
    public void setTitleRes2(int resId) {
        // Sets the right text, then hideTitleBarShadow makes the right text view visible.
        setRightText(getResources().getString(resId));
        hideTitleBarShadow();
    }

    /**
     * 设置右边文字
     */
    public void setRightText(CharSequence rightText) {
        titleBar.setRightText(rightText);
    }

    /**
     * 显示RightLayout
     */
    public void showRightTextIcon() {
        titleBar.showRightLayout();
    }

    /**
     * RightLayout颜色
     */
    public void setRightTextColor(int gray) {
        titleBar.setTopTitleBackground(gray);
    }

    /**
     * 设置LeftButtonBackground背景
     */
    public void setLeftTextColor(int back_text_bg) {
        titleBar.setLeftButtonBackground(back_text_bg);
    }

    /**
     * 设置topTitleBar背景
     */
    public void setRightSubtitleColor(int bg_color1a) {
        titleBar.setTopTitleBackgroundColor(bg_color1a);
    }

    /**
     * 设置主标题的颜色
     */
    public void setTitleTextSize(int white) {
        titleBar.setTitleTextColor(white);
    }

    /**
     * 获取titleBar右侧按钮
     */
    public ImageView getRightIconView() {
        return titleBar.getRightButton();
    }

    /**
     * 设置独立的view在titleBar右侧
     */
    public void addTitleRightMyView(View v) {
        titleBar.addRightCustomView(v);
    }

    /**
     * 重置右侧按钮
     */
    public void resetTitleRight() {
        // Shows the right layout together with any view added through addTitleRightMyView;
        // hideTitleRightIcon hides only that custom view.
        titleBar.showRightLayout();
        titleBar.showRightCustomView();
    }

    /**
     * 隐藏右侧自定义view
     */
    public void hideTitleRightIcon() {
        titleBar.hideRightCustomView();
    }
}
