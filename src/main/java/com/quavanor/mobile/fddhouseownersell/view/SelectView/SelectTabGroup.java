/*
 * Builds a horizontal row of tabs, one per Menu, each paired with a popup chosen by the menu's
 * filter-view flag. GroupTabClickListener flips a tab, stores selectedIndex and calls
 * toggleTabPopup, which opens, closes or swaps popups; onDismiss then finishes a swap or clears
 * the tab highlight. When a popup reports a selection, onSelect relabels the tabs and passes the
 * picks of all popups to the confirm listener.
 */
package com.quavanor.mobile.fddhouseownersell.view.SelectView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.vo.Menu;

import java.util.ArrayList;
import java.util.List;

public class SelectTabGroup extends LinearLayout implements PopupWindow.OnDismissListener, BasePopupWindow.OnItemsSelectedListener {

    private Activity activity;
    private int screenWidth;
    private int screenHeight;
    /**
     * popupWindows[i] and tabViews[i] belong to menus[i]; buildTabs replaces both lists together
     * so the indexes stay aligned.
     */
    private ArrayList<BasePopupWindow> popupWindows = new ArrayList<BasePopupWindow>();
    private ArrayList<TextView> tabViews = new ArrayList<TextView>();
    TextView selectedTextView;
    private final int tabBaseIndex = 0;
    private BasePopupWindow activePopup;
    /**
     * Set when a popup is closed only so another can open; onDismiss reads it to show
     * popupWindows[selectedIndex] and then clears it.
     */
    private boolean reopenPending = false;
    private OnGroupConfirmListener confirmListener;
    OnGroupButtonClickListener buttonClickListener;
    List<Menu> menus;
    List<Menu> menuCache = new ArrayList<Menu>();
    String[] eventIds;
    List<Menu> initSelectMenus = new ArrayList<Menu>();
    // 非 0 时弹窗按 1 起始的序号标记
    private int tabViewType = 0;

    int selectedIndex;

    public List<Menu> getMenus() {
        return menus;
    }

    public List<Menu> getInitSelect() {
        return initSelectMenus;
    }

    /**
     * Works before or after buildTabs: popups that already exist get the submenus now if their
     * menu key matches, ignoring case, and buildTabs applies the same list when it runs.
     * Exceptions, such as fewer popups than menus, are reported, not thrown.
     */
    public void setInitSelect(List<Menu> initSelectMenus) {
        this.initSelectMenus = initSelectMenus;
        try {

            if (menus != null && menus.size() > 0) {
                for (int i = 0; i < menus.size(); i++) {

                    for (Menu menu : initSelectMenus) {

                        if (menu.getKey().equalsIgnoreCase(menus.get(i).getKey())) {
                            popupWindows.get(i).setSourceMenus(menu.getSubmenus());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.reportException(e, false);
        }
    }

    public int getTabViewType() {
        return tabViewType;
    }

    public void setTabViewType(int tabViewType) {
        this.tabViewType = tabViewType;
    }

    public void setTabText(String text, int position) {
        if (position < tabViews.size()) {
            tabViews.get(position).setText(text);
        }
    }

    public String getTabText(int position) {
        if (position < tabViews.size() && tabViews.get(position).getText() != null) {
            return tabViews.get(position).getText().toString();
        }
        return "";
    }

    public void setValue(List<Menu> values) {
        buildTabs(values, null);
    }

    /**
     * Drops all child views and popups and rebuilds them from values; returns at once if no
     * activity was captured. Three menus give tab, divider, tab, divider, tab, with 2-pixel
     * dividers only between tabs.
     */
    public void buildTabs(List<Menu> values, String[] eventIds) {
        if (activity == null) return;
        this.eventIds = eventIds;
        menus = values;
        removeAllViews();
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupWindows = new ArrayList<BasePopupWindow>();
        tabViews = new ArrayList<TextView>();
        // 赋值
        for (int i = 0; i < values.size(); i++) {
            BasePopupWindow pw = values.get(i).isFilterView() ? new FilterPopWindow(activity, values.get(i)) : new SelectViewPopupWindow(activity, values.get(i));
            pw.setSelectListener(this);
            if (tabViewType != 0) {
                pw.index = i + 1;
            }
            LinearLayout tab = (LinearLayout) inflater.inflate(R.layout.toggle_button, this, false);
            addView(tab);

            View line = new TextView(activity);
            line.setBackgroundResource(R.drawable.tab_view_divider);
            if (i < values.size() - 1)
                addView(line, new LayoutParams(2, LayoutParams.MATCH_PARENT));// 设置控间距

            TextView tg = (TextView) tab.findViewById(R.id.tg_select);
            tabViews.add(tg);
            popupWindows.add(pw);
            // This tag becomes selectedIndex on click; the layout's Integer tag set below is the
            // one used to pick the analytics event id.
            tg.setTag(i);
            tg.setText(values.get(i).getName());

            for (Menu menu : initSelectMenus) {
                if (menu.getKey().equalsIgnoreCase(values.get(i).getKey())) {
                    pw.setSourceMenus(menu.getSubmenus());
                }
            }

            tab.setTag(new Integer(i));
            tab.setOnClickListener(new GroupTabClickListener(this, tab));
        }
    }

    /**
     * Runs after a click has set selectedTextView and selectedIndex. Example: popup 0 is open and
     * tab 1 is tapped. Tab 1 is now selected while activePopup is still popup 0 and showing, so
     * reopenPending is set and popup 0 is dismissed, and onDismiss then shows popup 1. Tapping tab
     * 1 again unselects it, so its popup is only dismissed.
     */
    final void toggleTabPopup() {
        if (activePopup == null) {
            activePopup = popupWindows.get(selectedIndex);
            activePopup.setFocusable(false);
        }

        activePopup.setOnDismissListener(this);

        if (selectedTextView.isSelected()) {
            if (!activePopup.isShowing()) {
                showPopup(selectedIndex);
            } else {
                reopenPending = true;
                activePopup.dismiss();
            }
        } else {
            if (activePopup.isShowing()) {
                activePopup.dismiss();
            }
        }
    }

    private void showPopup(int index) {
        activePopup = popupWindows.get(index);
        activePopup.setFocusable(false);
        activePopup.setOnDismissListener(this);
        activePopup.showAtAnchor(this, 0, 1);
    }

    /**
     * True only when a showing popup was closed; the tab highlight is cleared here as well as in
     * onDismiss.
     */
    public boolean dismissPopup() {
        if (activePopup != null && activePopup.isShowing()) {
            activePopup.dismiss();
            if (selectedTextView != null) {
                selectedTextView.setSelected(false);
            }
            return true;
        }
        return false;
    }

    /**
     * The context is cast to Activity unchecked, so this view must be created from an Activity.
     */
    private void init(Context context) {
        activity = (Activity) context;
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();

        setOrientation(LinearLayout.HORIZONTAL);
    }

    public SelectTabGroup(Context context) {
        super(context);
        init(context);
    }

    public SelectTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Called whenever the active popup closes: a pending swap shows the newly chosen popup and
     * keeps its tab lit, otherwise the tab is un-highlighted to match. Clearing the flag
     * afterwards keeps a later plain dismiss from reopening.
     */
    @Override
    public void onDismiss() {
        if (reopenPending) {
            showPopup(selectedIndex);
        } else {
            selectedTextView.setSelected(false);
        }
        reopenPending = false;
    }

    public void setOnButtonClickListener(
            OnGroupButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public static interface OnGroupButtonClickListener {
        void onButtonClick(int position);
    }

    public static interface OnGroupConfirmListener {
        void onConfirm(List<Menu> menu);
    }

    @Override
    public void onSelect(List<Menu> selectedItems) {
        // Labels and the result are built from every popup's own state, not from the argument, and
        // only when a confirm listener is set.
        if (confirmListener != null) {
            List<Menu> selected = new ArrayList<Menu>();

            for (int i = 0; i < popupWindows.size(); i++) {
                BasePopupWindow pop = popupWindows.get(i);
                // A multiple-choice popup with picks shows the count, so a tab named Area with two
                // picks reads Area(2); the others get their plain name back, which clears an old
                // count.
                if (pop.multiple && pop.getSelectedItems().size() > 0) {
                    if (tabViews != null && tabViews.size() >= i + 1) {
                    }
                    tabViews.get(i).setText(menus.get(i).getName() + "(" + pop.getSelectedItems().size() + ")");
                } else {
                    tabViews.get(i).setText(menus.get(i).getName());
                }

                List<Menu> its = pop.getSelectedItems();
                selected.addAll(its);
            }
            confirmListener.onConfirm(selected);

        }
    }

    /**
     * The old popup objects are replaced, so only what initSelectMenus carries reaches the new
     * ones.
     */
    public void refresh() {
        if (menus != null) {
            setValue(menus);
        }
    }

    public OnGroupConfirmListener getmOnConfirmListener() {
        return confirmListener;
    }

    public void setmOnConfirmListener(OnGroupConfirmListener mOnConfirmListener) {
        this.confirmListener = mOnConfirmListener;
    }
}
