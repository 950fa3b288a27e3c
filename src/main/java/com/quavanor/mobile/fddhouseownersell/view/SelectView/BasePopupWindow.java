/*
 * Base for full-screen popup menus. The constructor inflates the subclass's layout into a content
 * view that fills the window in both directions. A subclass then calls initViews, which binds
 * annotated fields with ButterKnife and runs afterBind. Lists of Menu entries hold the choices,
 * the outside selection and the result. setSourceMenus stores a selection and hands it to the
 * subclass's computeSelection. showAsDropDown and dismiss notify the optional
 * OnPopupStateListener: onShow after the window appears, and onDismiss before it closes.
 */
package com.quavanor.mobile.fddhouseownersell.view.SelectView;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.vo.Menu;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePopupWindow extends PopupWindow {
    protected Context context;
    boolean multiple = false;
    View contentView;
    OnPopupStateListener stateListener;
    Activity activity;

    /**
     * 菜单值
     */
    List<Menu> menus = new ArrayList<Menu>();

    /**
     * Number of menu columns; subclasses set it before initViews, and the shown subclass uses it
     * to build one, two or three columns.
     */
    int depth;

    /**
     * 多选时用来保存已经选中的菜单
     */
    List<Menu> selectedMenus = new ArrayList<Menu>();

    /**
     * Selection supplied from outside through setSourceMenus; subclasses match it against menus to
     * rebuild selectedItems.
     */
    List<Menu> sourceMenus = new ArrayList<Menu>();

    /**
     * 选完后的值如果想要取值，调用此值
     */
    List<Menu> selectedItems = new ArrayList<Menu>();

    public int index = 0;

    View.OnClickListener clickListener;


    public OnItemsSelectedListener selectListener;

    /**
     * setupContent runs inside the constructor, so getLayoutId is called before subclass field
     * initializers and constructor bodies run, and its value must not depend on subclass state.
     * Views are not bound here: the subclass calls initViews once its own fields are set.
     */
    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        setupContent();
    }

    public BasePopupWindow(Context context, View.OnClickListener clickListener) {
        super(context);
        this.context = context;
        this.clickListener=clickListener;
        setupContent();
    }

    public OnPopupStateListener getStateListener() {
        return stateListener;
    }

    public void setStateListener(OnPopupStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * The order matters: afterBind runs only after bindViews has filled the annotated fields.
     */
    public void initViews() { // 初始化控件
        bindViews();
        afterBind();
    }

    /**
     * 注入控件
     */
    public void bindViews() {
        ButterKnife.bind(this, getContentView());
    }

    /**
     * 绑定之后操作
     */
    public void afterBind() {

    }

    public OnItemsSelectedListener getSelectListener() {
        return selectListener;
    }

    public void setSelectListener(OnItemsSelectedListener selectListener) {
        this.selectListener = selectListener;
    }

    public List<Menu> getSourceMenus() {
        return sourceMenus;
    }

    /**
     * computeSelection runs at once on every call, so any subclass state it reads, such as
     * adapters or menus, must already exist.
     */
    public void setSourceMenus(List<Menu> sourceMenus) {
        this.sourceMenus = sourceMenus;
        computeSelection();
    }

    protected abstract void computeSelection();

    private void setupContent() {
        this.contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        this.setContentView(contentView);
        // Both dimensions fill the parent, so the popup's own layout covers the whole area below
        // the anchor.
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        contentView.setFocusableInTouchMode(true);
        // A background drawable is set because PopupWindow relies on one for back-key and
        // outside-touch dismissal on older platform versions.
        this.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // onShow fires only after the window is actually shown.
        super.showAsDropDown(anchor, xoff, yoff);
        if (stateListener != null) {
            stateListener.onShow();
        }
    }

    /**
     * 在指定控件下方展示
     * @param anchor 指定的锚定控件
     * @param x x偏移
     * @param y y偏移
     */
    public abstract void showAtAnchor(View anchor, int x, int y);

    protected abstract int getLayoutId();

    @Override
    public void dismiss() {
        // onDismiss runs before the window is removed, while the popup still counts as showing.
        if (stateListener != null) {
            stateListener.onDismiss();
        }
        super.dismiss();
    }

    public List<Menu> getSelectedItems() {
        return selectedItems;
    }

    public interface OnItemsSelectedListener {
        void onSelect(List<Menu> menu);
    }

    public interface OnPopupStateListener {
        void onShow();

        void onDismiss();
    }
}
