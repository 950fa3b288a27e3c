/*
 * Wraps an inflated title-bar view and gives typed handles to its left, center and right regions
 * and its title text. A constructor takes a caller's view or inflates the default layout, then
 * looks up each child by id once. Every other method works on these cached references. Showing or
 * setting a left or right child also makes its enclosing layout visible, so a hidden region
 * reappears when content is set. Hide methods change only the view they name.
 */
package com.prinonia.mobile.library.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinonia.mobile.customer.R;

public class TopTitleView {
    /**
     * Read only by setTitleTextColor, to resolve color resource ids.
     */
    private Context mContext;
    /**
     * 返回键
     */
    private ImageView mLeftBtn;
    /**
     * 右键
     */
    private ImageView mRightBtn;
    /**
     * 右边文本
     */
    private TextView mRightTxtView;
    /**
     * 标题
     */
    private TextView mTitleView;
    /**
     * 父类空间
     */
    private final View mParentView;
    /**
     * 返回键布局
     */
    private LinearLayout mLeftLayout;
    /**
     * 右键布局
     */
    private LinearLayout mRightLayout;
    /**
     * 中间布局
     */
    private LinearLayout mCenterLayout;

    public TopTitleView(Context context) {
        // Inflating with no root leaves the bar unattached, so the caller must add getParentView()
        // to its own hierarchy.
        this(context, LayoutInflater.from(context).inflate(R.layout.xf_top_title, null));
        this.mContext = context;
    }

    /**
     * @param context
     * @param parent  自定义布局
     */
    public TopTitleView(Context context, View parent) {
        this.mContext = context;
        // A null custom layout falls back to the default one, so callers may pass null to mean the
        // standard bar.
        if (parent == null) {
            parent = LayoutInflater.from(context).inflate(R.layout.xf_top_title, null);
        }
        // The bar's root, fixed for the object's lifetime; hideTopView and the title background
        // setters act on it.
        mParentView = parent;
        initView(mParentView);
    }

    private void initView(View parent) {
        if (parent == null) {
            throw new RuntimeException("top title parent is null.");
        }
        // A custom layout must hold each of these ids with a matching widget type: a wrong type
        // throws ClassCastException here, and a missing id leaves the field null until a later
        // call on it fails.
        mLeftLayout = (LinearLayout) parent.findViewById(R.id.left_layout);
        mRightLayout = (LinearLayout) parent.findViewById(R.id.right_layout);
        mLeftBtn = (ImageView) parent.findViewById(R.id.left_btn);
        mTitleView = (TextView) parent.findViewById(R.id.top_title_txt);
        mRightTxtView = (TextView) parent.findViewById(R.id.right_txt);
        mRightBtn = (ImageView) parent.findViewById(R.id.right_btn);
        mCenterLayout = (LinearLayout) parent.findViewById(R.id.center_layout);
    }

    /**
     * 获取中间layout
     *
     * @return
     */
    public LinearLayout getCenterLayout() {
        return mCenterLayout;
    }

    /**
     * 隐藏顶部
     */
    public void hideTopView() {
        // GONE also frees the bar's space in its parent, unlike INVISIBLE.
        mParentView.setVisibility(View.GONE);
    }

    /**
     * 获取左边按钮（图片）
     *
     * @return
     */
    public ImageView getLeftButton() {
        return mLeftBtn;
    }

    /**
     * 获取右边按钮（图片）
     *
     * @return
     */
    public ImageView getRightButton() {
        return mRightBtn;
    }

    /**
     * 获取左边布局
     *
     * @return
     */
    public LinearLayout getLeftLayout() {
        return mLeftLayout;
    }

    /**
     * 显示左边布局（传入的文字未被使用）
     *
     * @param resid
     */
    public void setLeftViewTxt(CharSequence resid) {

        // Only shows the left layout; the argument does not reach any view.
        showLeftLayout();
    }

    /**
     * 获取右边布局
     *
     * @return
     */
    public LinearLayout getRightLayout() {
        return mRightLayout;
    }

    /**
     * 获取右边文本
     *
     * @return
     */
    public TextView getRightTxtView() {
        return mRightTxtView;
    }

    /**
     * 获取标题布局
     *
     * @return
     */
    public TextView getTitleTxtView() {
        return mTitleView;
    }

    /***************************
     * 隐藏事件
     ***************************/

    /**
     * 隐藏左边的整个布局
     */
    public void hideLeftLayout() {
        mLeftLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏右边按钮
     */
    public void hideRightButton() {
        mRightBtn.setVisibility(View.GONE);
    }

    /**
     * 显示右边按钮
     */
    public void showRightButton() {
        mRightBtn.setVisibility(View.VISIBLE);
        showRightLayout();
    }

    /**
     * 隐藏右边的整个布局
     */
    public void hideRightLayout() {
        mRightLayout.setVisibility(View.GONE);
    }

    /**
     * 显示左边布局
     */
    public void showLeftLayout() {
        mLeftLayout.setVisibility(View.VISIBLE);
    }

    /***
     * 显示左边布局中的返回键
     */
    public void showLeftBackButton() {
        showLeftLayout();
        mLeftBtn.setVisibility(View.VISIBLE);
    }

    /***
     * 隐藏左边布局中的返回键
     */
    public void hideLeftBackButton() {
        mLeftBtn.setVisibility(View.GONE);
    }
    /**
     * 显示右边布局
     */
    public void showRightLayout() {
        mRightLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏掉右边文本
     */
    public void hideRightTxtView() {
        mRightTxtView.setVisibility(View.GONE);
    }

    /**
     * 显示掉右边文本
     */
    public void showRightTxtView() {
        showRightLayout();
        mRightTxtView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右边文字内容，并显示出来
     *
     * @param resid
     */
    public void setRightViewTxt(CharSequence resid) {
        mRightTxtView.setText(resid);
        showRightTxtView();
        showRightLayout();
    }

    /**
     * 设置左边返回按钮
     *
     * @param resid
     */
    public void setLeftButtonBackground(int resid) {
        // Id 0 means no resource: setLeftButtonBackground(0) hides the back button but leaves the
        // left layout's visibility as it was.
        if (resid != 0) {
            mLeftBtn.setBackgroundResource(resid);
            showLeftBackButton();
        } else {
            hideLeftBackButton();
        }
    }

    /**
     * 设置左边返回按钮
     *
     * @param drawable
     */
    public void setLeftButtonBackground(Drawable drawable) {
        // The button and left layout are shown whatever drawable is passed.
        mLeftBtn.setBackgroundDrawable(drawable);
        showLeftBackButton();
    }

    /**
     * 设置左边布局背景
     *
     * @param resid
     */
    public void setLeftLayoutBackground(int resid) {
        mLeftLayout.setBackgroundResource(resid);
        showLeftLayout();
    }

    /**
     * 设置左边布局背景
     *
     * @param drawable
     */
    public void setLeftLayoutBackground(Drawable drawable) {
        mLeftLayout.setBackgroundDrawable(drawable);
        showLeftLayout();
    }

    /**
     * 设置右边布局背景
     *
     * @param drawable
     */
    public void setRightLayoutBackground(Drawable drawable) {
        mRightLayout.setBackgroundDrawable(drawable);
        showRightLayout();
    }

    /**
     * 设置右边布局背景
     *
     * @param resid
     */
    public void setRightLayoutBackground(int resid) {
        mRightLayout.setBackgroundResource(resid);
        showRightLayout();
    }

    /**
     * 设置右边按钮背景
     *
     * @param resid
     */
    public void setRightButtonBackground(int resid) {
        // As on the left, 0 hides only the button; a nonzero id sets the background and shows both
        // the button and the right layout.
        if (resid != 0) {
            mRightBtn.setBackgroundResource(resid);
            showRightButton();
        } else {
            hideRightButton();
        }
    }

    /**
     * 设置右边按钮背景
     *
     * @param drawable
     */
    public void setRightButtonBackground(Drawable drawable) {
        mRightBtn.setBackgroundDrawable(drawable);
        // Shows the right layout but leaves the button's own visibility unchanged, so a button
        // hidden earlier stays hidden.
        getRightLayout().setVisibility(View.VISIBLE);
    }

    /**
     * 设置标题资源
     *
     * @param resid
     */
    public void setTitle(int resid) {
        // Takes a string resource id, while the overload below takes the text itself.
        mTitleView.setText(resid);
    }

    /**
     * 设置标题资源
     */
    public void setTitle(CharSequence resid) {
        mTitleView.setText(resid);
    }

    /**
     * 获取父类空间
     *
     * @return
     */
    public View getParentView() {
        return mParentView;
    }

    /**
     * 设置顶部的背景图
     *
     * @param resid
     */
    public void setTitleBackGroundDrawable(int resid) {
        // Looked up on every call rather than cached, so the layout must contain R.id.top_title or
        // the next line fails.
        View topTitleView = mParentView.findViewById(R.id.top_title);
        topTitleView.setBackgroundResource(resid);
    }

    /**
     * Takes a ready ARGB color value, not a resource id; compare setTitleTextColor.
     */
    public void setTitleBarBackGroundColor(int color) {
        View topTitleView = mParentView.findViewById(R.id.top_title);
        topTitleView.setBackgroundColor(color);
    }

    public void setTitleTextColor(int colorRes) {
        // Here the argument is a color resource id, resolved through the stored context before it
        // is applied.
        mTitleView.setTextColor(mContext.getResources().getColor(colorRes));
    }
}
