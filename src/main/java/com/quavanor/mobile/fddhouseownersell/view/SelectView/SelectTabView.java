/*
 * Builds a horizontal tab row that always holds three tabs, whatever menu list it is given: the
 * input's location menu, a filter tab and an order tab. TabClickListener flips a tab and calls
 * toggleTabPopup, which opens, closes or swaps popups, and onDismiss finishes a swap or clears the
 * highlight. A popup state listener, once set, is handed to every popup, whether built before or
 * after. When any popup reports a selection, the picks of all popups are merged for the confirm
 * listener.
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

public class SelectTabView extends LinearLayout implements PopupWindow.OnDismissListener, BasePopupWindow.OnItemsSelectedListener {

    private Activity activity;
    private int screenWidth;
    private int screenHeight;
    private ArrayList<BasePopupWindow> popupWindows = new ArrayList<BasePopupWindow>();
    private ArrayList<TextView> tabViews = new ArrayList<TextView>();
    TextView selectedTextView;
    int selectedIndex;
    private final int tabBaseIndex = 0;
    private BasePopupWindow activePopup;
    /**
     * Set when a popup is closed only to open another; onDismiss reads and clears it.
     */
    private boolean reopenPending = false;
    private OnTabConfirmListener confirmListener;
    OnTabButtonClickListener buttonClickListener;
    List<Menu> menus;
    List<Menu> menuCache = new ArrayList<Menu>();
    String[] eventIds;
    List<Menu> initSelectMenus = new ArrayList<Menu>();
    /**
     * Stored so buildTabs can pass it to popups created after it was set.
     */
    BasePopupWindow.OnPopupStateListener popWinStateListener;

    public List<Menu> getMenus() {
        return menus;
    }

    public BasePopupWindow.OnPopupStateListener getPopWinStateChangeListerner() {
        return popWinStateListener;
    }

    /**
     * Applies the listener to the popups already built, catching and reporting failures per popup
     * so one failure does not stop the rest.
     */
    public void setPopWinStateChangeListerner(BasePopupWindow.OnPopupStateListener popWinStateListener) {
        this.popWinStateListener = popWinStateListener;
        if (!popupWindows.isEmpty()) {
            for (BasePopupWindow win : popupWindows) {
                try {
                    win.setStateListener(popWinStateListener);
                } catch (Exception e) {
                    Logger.reportException(e, false);
                }
            }
        }
    }

    public List<Menu> getInitSelect() {
        return initSelectMenus;
    }

    /**
     * Works before or after buildTabs: popups that already exist get the submenus now if their key
     * matches, ignoring case, and buildTabs applies the same list later. Indexes follow the
     * reordered three-tab menus; failures are reported, not thrown.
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

    // 非 0 时弹窗按 1 起始的序号标记
    private int tabViewType = 0;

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
     * Rebuilds everything from withFilterAndOrder(values), so the order and size of values do not
     * matter. The three menus always give tab, divider, tab, divider, tab, with 2-pixel dividers
     * only between tabs. Returns at once if no activity was captured.
     */
    public void buildTabs(List<Menu> values, String[] eventIds) {
        if (activity == null) return;
        this.eventIds = eventIds;
        menus = withFilterAndOrder(values);
        removeAllViews();
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupWindows = new ArrayList<BasePopupWindow>();
        tabViews = new ArrayList<TextView>();
        // 赋值
        for (int i = 0; i < menus.size(); i++) {
            // Menus flagged as filter views, such as the filter tab built by withFilterAndOrder,
            // get a FilterPopWindow; the others get a SelectViewPopupWindow.
            BasePopupWindow pw = menus.get(i).isFilterView() ? new FilterPopWindow(activity, menus.get(i)) : new SelectViewPopupWindow(activity, menus.get(i));
            pw.setSelectListener(this);
            if (tabViewType != 0) {
                pw.index = i + 1;
            }
            LinearLayout tab = (LinearLayout) inflater.inflate(R.layout.toggle_button, this, false);
            addView(tab);

            View line = new TextView(activity);
            line.setBackgroundResource(R.drawable.tab_view_divider);
            if (i < menus.size() - 1)
                addView(line, new LayoutParams(2, LayoutParams.MATCH_PARENT));// 设置控间距

            TextView tg = (TextView) tab.findViewById(R.id.tg_select);
            tabViews.add(tg);
            popupWindows.add(pw);
            tg.setTag(i);
            tg.setText(menus.get(i).getName());

            for (Menu menu : initSelectMenus) {
                if (menu.getKey().equalsIgnoreCase(menus.get(i).getKey())) {
                    pw.setSourceMenus(menu.getSubmenus());
                }
            }
            try {
                // If no state listener has been set yet this passes null;
                // setPopWinStateChangeListerner later reaches these popups too.
                pw.setStateListener(popWinStateListener);
            } catch (Exception e) {
                Logger.reportException(e, false);
            }

            tab.setTag(new Integer(i));
            tab.setOnClickListener(new TabClickListener(this, tab));
        }
    }

    /**
     * Adds one tab that shows only a label, for when no menu data could be had; it has no popup.
     */
    public void addTabItem(Menu menu, String text) {
        // This label tab has no click listener and is not in tabViews or popupWindows, so
        // setTabText and getTabText positions skip it; a later buildTabs removes it.
        LinearLayout tab = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.toggle_button, this, false);
        ((TextView) tab.findViewById(R.id.tg_select)).setText(text);
        addView(tab);
    }

    // 只保留 location 菜单，后接筛选和排序
    private List<Menu> withFilterAndOrder(List<Menu> src) {
        // Fresh filter and order menus are made on every call. With two entries keyed location the
        // last one wins; with none, a blank new Menu takes the first tab.
        List<Menu> out = new ArrayList<Menu>();
        Menu location = new Menu();
        Menu filter = new Menu();
        filter.setKey("filter");
        filter.setIsFilterView(true);
        filter.setName("筛选");
        Menu order = Menu.getOrderMenu();
        for (Menu m : src) {
            location = m.getKey().equalsIgnoreCase("location") ? m : location;
        }
        out.add(location);
        out.add(filter);
        out.add(order);

        return out;
    }

    /**
     * Runs after TabClickListener has set selectedTextView and selectedIndex. Example: the
     * location popup is open and the filter tab is tapped. The filter tab is now selected while
     * activePopup is still the showing location popup, so reopenPending is set and it is
     * dismissed, and onDismiss shows popup 1. A second tap unselects the filter tab, so its popup
     * is only dismissed.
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

    public SelectTabView(Context context) {
        super(context);
        init(context);
    }

    public SelectTabView(Context context, AttributeSet attrs) {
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
            OnTabButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public static interface OnTabButtonClickListener {
        void onButtonClick(int position);
    }

    public static interface OnTabConfirmListener {
        void onConfirm(List<Menu> menu);
    }

    /**
     * Builds the result from every popup's own selections in tab order, not from the argument;
     * nothing happens without a confirm listener.
     */
    @Override
    public void onSelect(List<Menu> selectedItems) {
        if (confirmListener != null) {
            List<Menu> selected = new ArrayList<Menu>();
            for (int i = 0; i < popupWindows.size(); i++) {
                List<Menu> its = popupWindows.get(i).getSelectedItems();
                selected.addAll(its);
            }
            confirmListener.onConfirm(selected);
        }
    }

    /**
     * Passing menus back through setValue reruns withFilterAndOrder on the already reduced list:
     * the location menu is kept, fresh filter and order menus are made, and all popups are
     * replaced.
     */
    public void refresh() {
        if (menus != null) {
            setValue(menus);
        }
    }

    public OnTabConfirmListener getmOnConfirmListener() {
        return confirmListener;
    }

    public void setmOnConfirmListener(OnTabConfirmListener mOnConfirmListener) {
        this.confirmListener = mOnConfirmListener;
    }
}
