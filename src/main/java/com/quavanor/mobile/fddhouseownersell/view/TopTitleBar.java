/*
 * Wraps a title bar layout without being a view itself. It holds the root view, looks up the left,
 * centre and right parts by ID once in bindViews, and exposes getters plus show, hide and set
 * helpers. Most setters also make the enclosing left or right layout visible, so setting text or
 * an image is enough to show it. Hiding a layout hides all its children regardless of their own
 * visibility. The default root is inflated without a parent, so it appears only once a caller
 * attaches it.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;

public class TopTitleBar  {

    /**
     * Close text view found by R.id.tv_close; setCloseText can replace this reference.
     */
    private TextView closeText;
    /**
     * 顶部bar的根View
     */
    private final View rootView;

    /**
     * Used by setTitleTextColor to resolve color resources.
     */
    private Context context;

    /**
     * 左侧视图基础布局
     */
    private RelativeLayout leftLayout;

    /**
     * 左侧返回键
     */
    private ImageView leftButton;

    /**
     * 右侧文本键
     */
    private TextView rightText;

    /**
     * 右侧图片按钮
     */
    private ImageView rightButton;

    /**
     * 自定义右侧视图
     */
    private LinearLayout rightCustomView;

    /**
     * 右侧单独视图键基础布局
     */
    private LinearLayout rightLayout;

    /**
     * 左侧文本键
     */
    private TextView leftText;

    /**
     * 中间标题视图布局
     */
    private LinearLayout centerLayout;

    /**
     * 中间标题文本
     */
    private TextView titleText;

    /**
     * 中间标题图片
     */
    private ImageView titleImage;

    /**
     * 使用默认布局 top_title
     * @param context
     */
    public TopTitleBar(Context context) {
        this(context,LayoutInflater.from(context).inflate(R.layout.top_title, null));
        this.context = context;
    }

    /**
     * 指定rootView，为空时使用默认布局 top_title
     * @param rootView
     */
    public TopTitleBar(Context context, View rootView) {
        this.context = context;
        // A null root falls back to inflating top_title, so bindViews gets an inflated view in
        // that case.
        this.rootView = rootView == null ?
                LayoutInflater.from(context).inflate(R.layout.top_title, null) : rootView;
        bindViews(this.rootView);
    }

    /**
     * 在rootView内遍历，获取想要操作的视图对象
     * @param parentView
     */
    private void bindViews(View parentView) {
        // findViewById returns null for IDs missing from a custom root, and any helper that then
        // uses that part throws a NullPointerException. A custom root should therefore contain
        // every one of these IDs.
        if (parentView == null) throw new RuntimeException("top title parent is null.");
        leftLayout = (RelativeLayout) parentView.findViewById(R.id.left_layout);
        rightLayout = (LinearLayout) parentView.findViewById(R.id.right_layout);
        leftButton = (ImageView) parentView.findViewById(R.id.left_btn);
        titleText = (TextView) parentView.findViewById(R.id.top_title_txt);
        rightText = (TextView) parentView.findViewById(R.id.right_txt);
        rightButton = (ImageView) parentView.findViewById(R.id.right_btn);
        rightCustomView = (LinearLayout) parentView.findViewById(R.id.right_my_view);
        leftText = (TextView) parentView.findViewById(R.id.left_txt);
        centerLayout = (LinearLayout) parentView.findViewById(R.id.center_layout);
        titleImage = (ImageView) parentView.findViewById(R.id.top_title_image);
        closeText = (TextView) parentView.findViewById(R.id.tv_close) ;
    }

    /**
     * 获取标题栏center部分view
     * @return
     */
    public LinearLayout getCenterLayout() {
        return centerLayout;
    }

    /**
     * 获取中间部分titleImage
     * @return
     */
    public ImageView getTitleImage() {
        return titleImage;
    }

    /**
     * 隐藏标题栏图片
     */
    public void hideTitleImage() {
        titleImage.setVisibility(View.GONE);
    }

    public void showTitleImage() {
        titleImage.setVisibility(View.VISIBLE);
    }

    public void hideRootView() {
        // Hides the whole bar, whatever the visibility of its parts.
        rootView.setVisibility(View.GONE);
    }

    /**
     * 获取监听左侧返回键
     * @return
     */
    public ImageView getLeftButton() {
        return leftButton;
    }

    /**
     * 获取右侧图片按钮视图
     * @return
     */
    public ImageView getRightButton() {
        return rightButton;
    }

    /**
     * 获取左侧布局视图
     */
    public RelativeLayout getLeftLayout() {
        return leftLayout;
    }

    public void setLeftText(CharSequence text) {
        leftText.setText(text);
        showLeftText();
        showLeftLayout();
    }

    /**
     * 获取右侧布局视图
     * @return
     */
    public LinearLayout getRightLayout() {
        return rightLayout;
    }

    /**
     * 获取右侧文本键
     * @return
     */
    public TextView getRightText() {
        return rightText;
    }

    /**
     * 获取标题文本
     * @return
     */
    public TextView getTitleText() {
        return titleText;
    }

    /**
     * 隐藏左侧布局视图
     */
    public void hideLeftLayout() {
        leftLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏右侧按钮
     */
    public void hideRightButton() {
        rightButton.setVisibility(View.GONE);
    }

    /**
     * 显示右侧按钮
     */
    public void showRightButton() {
        rightButton.setVisibility(View.VISIBLE);
        showRightLayout();
    }

    /**
     * 隐藏右侧布局（即使有视图存在也不会显示）
     */
    public void hideRightLayout() {
        rightLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏左侧文本
     */
    public void hideLeftText() {
        leftText.setVisibility(View.GONE);
    }

    public void showLeftText() {
        showLeftLayout();
        leftText.setVisibility(View.VISIBLE);
    }

    public void showLeftLayout() {
        leftLayout.setVisibility(View.VISIBLE);
    }

    public void showLeftButton() {
        showLeftLayout();
        leftButton.setVisibility(View.VISIBLE);
    }

    public void hideLeftButton() {
        leftButton.setVisibility(View.GONE);
    }

    /**
     * 显示右侧布局
     */
    public void showRightLayout() {
        rightLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏右侧文本键
     */
    public void hideRightText() {
        rightText.setVisibility(View.GONE);
    }

    /**
     * 显示右侧文本键
     */
    public void showRightText() {
        showRightLayout();
        rightText.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右侧文本
     *
     * @param text
     */
    public void setRightText(CharSequence text) {
        rightText.setText(text);
        showRightText();
        showRightLayout();
    }

    /**
     * 设置左侧按钮资源
     *
     * @param res
     */
    public void setLeftButtonBackground(int res) {
        // 0 is never a valid resource ID, so it means hide the button rather than set a
        // background.
        if (res != 0) {
            leftButton.setBackgroundResource(res);
            showLeftButton();
        } else {
            hideLeftButton();
        }
    }

    public void setLeftButtonDrawable(Drawable drawable) {
        // setBackgroundDrawable is the older form of setBackground; passing null clears the
        // background.
        leftButton.setBackgroundDrawable(drawable);
        showLeftButton();
    }

    /**
     * 设置左侧视图资源
     *
     * @param res
     */
    public void setLeftLayoutBackground(int res) {
        leftLayout.setBackgroundResource(res);
        showLeftLayout();
    }

    public void setLeftLayoutDrawable(Drawable drawable) {
        leftLayout.setBackgroundDrawable(drawable);
        showLeftLayout();
    }


    /**
     * 设置右侧视图资源，显示右侧布局
     *
     * @param drawable
     */
    public void setRightLayoutDrawable(Drawable drawable) {
        rightLayout.setBackgroundDrawable(drawable);
        showRightLayout();
    }

    /**
     * 设置右视图资源
     *
     * @param res
     */
    public void setRightLayoutBackground(int res) {
        rightLayout.setBackgroundResource(res);
        showRightLayout();
    }

    /**
     * 设置右侧图片按钮资源
     *
     * @param res
     */
    public void setRightButtonBackground(int res) {
        // As on the left side, 0 hides the button instead of setting a background.
        if (res != 0) {
            rightButton.setBackgroundResource(res);
            showRightButton();
        } else {
            hideRightButton();
        }
    }

    /**
     * 设置TitleImage的图片
     *
     * @param res
     */
    public void setTitleImageBackground(int res) {
        titleImage.setBackgroundResource(res);
        showTitleImage();
    }

    /**
     * 设置右侧图片按钮资源
     *
     * @param drawable
     */
    public void setRightButtonDrawable(Drawable drawable) {
        rightButton.setBackgroundDrawable(drawable);
        // Only the right layout is made visible here; the button's own visibility is left
        // unchanged.
        getRightLayout().setVisibility(View.VISIBLE);
    }

    public void setTitleTextResource(int res) {
        // Takes a string resource ID, unlike setTitleText.
        titleText.setText(res);
    }

    public void setTitleText(CharSequence text) {
        titleText.setText(text);
    }

    public View getRootView() {
        return rootView;
    }

    public void setTopTitleBackground(int res) {
        // The title background view is looked up by R.id.top_title inside the root on each call,
        // not cached in bindViews.
        View topTitle = rootView.findViewById(R.id.top_title);
        topTitle.setBackgroundResource(res);
    }

    public void setTopTitleBackgroundColor(int color) {
        View topTitle = rootView.findViewById(R.id.top_title);
        // Takes a raw color value, unlike setTitleTextColor.
        topTitle.setBackgroundColor(color);
    }

    public void setTitleTextColor(int color) {
        // Expects a color resource ID, resolved through the resources; a raw ARGB value would be
        // read as an ID.
        titleText.setTextColor(context.getResources().getColor(color));
    }

    public View getRightCustomView() {
        return rightCustomView;
    }

    public void addRightCustomView(View view) {
        // Adds the view to the custom container without showing it; showRightCustomView does that.
        rightCustomView.addView(view);
    }

    public void showRightCustomView() {
        showRightLayout();
        rightCustomView.setVisibility(View.VISIBLE);
    }

    public void hideRightCustomView() {
        rightCustomView.setVisibility(View.GONE);
    }


    public TextView getCloseText() {
        return closeText;
    }

    public void setCloseText(TextView closeText) {
        // Replaces only this reference; the close view inside the layout is not changed.
        this.closeText = closeText;
    }
}
