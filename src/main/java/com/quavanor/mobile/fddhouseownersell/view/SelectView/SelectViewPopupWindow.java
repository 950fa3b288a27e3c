/*
 * Popup that picks values from a Menu tree shown in one, two or three columns, chosen by the root
 * menu's depth. Each column is a SelectViewListAdapter, and its callbacks onFilterSelected and
 * onMenuToggled load the highlighted entry's children into the next column; onMenuCommitted ends a
 * single-choice pick. computeSelection matches an outside selection against the tree by key plus
 * value, highlights the matching rows and collects selectedItems. showAtAnchor then turns the
 * recorded positions into each adapter's saved positions and scrolls to them. In multi-choice mode
 * a confirm button is shown, and dismiss discards pending positions and choices.
 */
package com.quavanor.mobile.fddhouseownersell.view.SelectView;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.vo.Menu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectViewPopupWindow extends BasePopupWindow implements MenuSelectCallback {

    @Bind(R.id.list_view_menu)
    ListView list_view_menu;
    @Bind(R.id.list_view_sub_menu)
    ListView list_view_sub_menu;
    @Bind(R.id.list_view_item)
    ListView list_view_item;
    @Bind(R.id.btn_sure)
    Button btn_sure;
    @Bind(R.id.view_other)
    View view_other;
    @Bind(R.id.iv_sub_menu_divider)
    ImageView iv_sub_menu_divider;

    /**
     * Column adapters: menuAdapter is the first column, subMenuAdapter the middle one (depth 3
     * only) and itemAdapter the last; columns the depth does not use stay null.
     */
    SelectViewListAdapter menuAdapter;
    SelectViewListAdapter itemAdapter;
    SelectViewListAdapter subMenuAdapter;

    /**
     * The fields are set before initViews because bindViews reads multiple, depth and menus to
     * build the columns; the root's children form the first column.
     */
    public SelectViewPopupWindow(Activity context, Menu menu) {
        super(context);
        this.activity = context;
        this.menus = menu.getSubmenus();
        this.multiple = menu.isMultiple();
        this.depth = menu.getDepth();
        initViews();
    }

    public SelectViewPopupWindow(Activity context, Menu menu, View.OnClickListener clickListener) {
        super(context, clickListener);
        this.activity = context;
        this.menus = menu.getSubmenus();
        this.multiple = menu.isMultiple();
        this.depth = menu.getDepth();
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_select_view_list;
    }

    /**
     * Hides every column and then shows only those the depth needs; a depth outside 1 to 3 leaves
     * every list hidden and every adapter null.
     */
    @Override
    public void bindViews() {
        super.bindViews();
        view_other.setOnTouchListener(new PopupTouchDismissListener(this));
        if (multiple) {
            btn_sure.setVisibility(View.VISIBLE);
            btn_sure.setOnClickListener(new PopupConfirmClickListener(this));
        } else {
            btn_sure.setVisibility(View.GONE);
        }
        list_view_menu.setVisibility(View.GONE);
        iv_sub_menu_divider.setVisibility(View.GONE);
        list_view_item.setVisibility(View.GONE);
        list_view_sub_menu.setVisibility(View.GONE);
        switch (depth){
            case 1:
                list_view_item.setVisibility(View.VISIBLE);
                itemAdapter = new SelectViewListAdapter(activity, menus);
                itemAdapter.setCallback(this);
                list_view_item.setAdapter(itemAdapter);
                itemAdapter.setListView(list_view_item);
                break;
            case 2:
                list_view_menu.setVisibility(View.VISIBLE);
                list_view_item.setVisibility(View.VISIBLE);
                // Adapters are built with their lists before setCallback, so their setItems does
                // not pass anything on, and the child columns are filled explicitly here from the
                // first entry; an empty menus list gives an empty item column.
                menuAdapter = new SelectViewListAdapter(activity, menus);
                if (menus == null || menus.size() == 0) {
                    itemAdapter = new SelectViewListAdapter(activity, new ArrayList<Menu>());
                } else {
                    itemAdapter = new SelectViewListAdapter(activity, menus.get(0).getSubmenus());
                }
                menuAdapter.setCallback(this);
                itemAdapter.setCallback(this);
                list_view_menu.setAdapter(menuAdapter);
                menuAdapter.setListView(list_view_menu);
                list_view_item.setAdapter(itemAdapter);
                itemAdapter.setListView(list_view_item);
                break;
            case 3:
                list_view_menu.setVisibility(View.VISIBLE);
                list_view_sub_menu.setVisibility(View.VISIBLE);
                iv_sub_menu_divider.setVisibility(View.VISIBLE);
                list_view_item.setVisibility(View.VISIBLE);
                menuAdapter = new SelectViewListAdapter(activity, menus);
                // As in depth 2, an empty menus list leaves the sub menu and item columns empty;
                // otherwise the first entry's children fill the sub menu column.
                if (menus == null || menus.size() == 0) {
                    subMenuAdapter = new SelectViewListAdapter(activity, new ArrayList<Menu>());
                } else {
                    subMenuAdapter = new SelectViewListAdapter(activity, menus.get(0).getSubmenus());
                }
                // The item column needs a non-empty sub menu list under the first menu; otherwise
                // it starts empty.
                if (menus == null || menus.size() == 0 || menus.get(0).getSubmenus() == null || menus.get(0).getSubmenus().isEmpty()) {
                    itemAdapter = new SelectViewListAdapter(activity, new ArrayList<Menu>());
                } else {
                    itemAdapter = new SelectViewListAdapter(activity, menus.get(0).getSubmenus().get(0).getSubmenus());
                }
                menuAdapter.setCallback(this);
                subMenuAdapter.setCallback(this);
                itemAdapter.setCallback(this);
                list_view_menu.setAdapter(menuAdapter);
                menuAdapter.setListView(list_view_menu);
                list_view_sub_menu.setAdapter(subMenuAdapter);
                subMenuAdapter.setListView(list_view_sub_menu);
                list_view_item.setAdapter(itemAdapter);
                itemAdapter.setListView(list_view_item);
                break;
        }
    }


    /**
     * Rebuilds selectedItems from sourceMenus, and at depth 2 and 3 also highlights the matching
     * row in each column and records positions by parent id in pendingPositions. At depth 2 and 3,
     * entries match when key followed by value is equal ignoring case. Example: key area with
     * value 12 matches a tree entry with key AREA and value 12.
     */
    @Override
    protected void computeSelection() {
        switch (depth){
            case 1:
                // Depth 1 compares values only, ignoring case, and a source entry that matches
                // several items adds each of them. A null or empty sourceMenus leaves
                // selectedItems untouched.
                if (sourceMenus != null && sourceMenus.size() > 0) {
                    selectedItems.clear();
                    for (Menu sourceMenu : sourceMenus) {
                        for(int i=0;i<menus.size();i++){
                            Menu item=menus.get(i);
                            if(sourceMenu.getValue().equalsIgnoreCase(item.getValue())){
                                selectedItems.add(item);
                            }
                        }
                    }
                }
                break;
            case 2:
                if (sourceMenus != null && sourceMenus.size() > 0) {
                    // Highlights are cleared before matching, so a source that matches nothing
                    // leaves no column highlighted.
                    menuAdapter.setSelectedPosition(-1);
                    itemAdapter.setSelectedPosition(-1);
                    menuAdapter.pendingPositions = new HashMap<String, Integer>();
                    selectedItems.clear();
                    for (Menu sourceMenu : sourceMenus) {
                        for(int i=0;i<menus.size();i++){
                            Menu menu=menus.get(i);
                            if ((sourceMenu.getKey() + sourceMenu.getValue())
                                    .equalsIgnoreCase(menu.getKey() + menu.getValue())) {
                                menuAdapter.setSelectedPosition(i);
                                // A matched menu with no children is itself a selected value;
                                // otherwise its children are matched against the source entry's
                                // children.
                                if(menu.getSubmenus()==null||menu.getSubmenus().size()==0){
                                    selectedItems.add(menu);
                                }else {
                                    for(int j=0;j<menu.getSubmenus().size();j++){
                                        Menu item=menu.getSubmenus().get(j);
                                        for (Menu child : sourceMenu.getSubmenus()) {
                                            if ((child.getKey() + child.getValue())
                                                    .equalsIgnoreCase(item.getKey() + item.getValue())) {
                                                // The position goes into pendingPositions under the
                                                // item's parent id; showAtAnchor later makes it the
                                                // saved position that setItems and scrollToSelected
                                                // use.
                                                itemAdapter.pendingPositions.put(item.getpId(), j);
                                                itemAdapter.setSelectedPosition(j);
                                                itemAdapter.setItems(menu.getSubmenus());
                                                selectedItems.add(item);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 3:
                if (sourceMenus != null && sourceMenus.size() > 0) {
                    menuAdapter.setSelectedPosition(-1);
                    subMenuAdapter.setSelectedPosition(-1);
                    itemAdapter.setSelectedPosition(-1);
                    menuAdapter.pendingPositions = new HashMap<String, Integer>();
                    selectedItems.clear();
                    for (Menu sourceMenu : sourceMenus) {
                        for(int i=0;i<menus.size();i++){
                            Menu menu=menus.get(i);
                            if ((sourceMenu.getKey() + sourceMenu.getValue())
                                    .equalsIgnoreCase(menu.getKey() + menu.getValue())) {
                                menuAdapter.setSelectedPosition(i);
                                if(menu.getSubmenus()==null||menu.getSubmenus().size()==0){
                                    selectedItems.add(menu);
                                }else {
                                    for(int j=0;j<menu.getSubmenus().size();j++){
                                        Menu submenu=menu.getSubmenus().get(j);
                                        for (Menu child : sourceMenu.getSubmenus()) {
                                            if ((child.getKey() + child.getValue())
                                                    .equalsIgnoreCase(submenu.getKey() + submenu.getValue())) {
                                                // Same pattern one level deeper: the middle column
                                                // loads the matched menu's children and records j.
                                                // If that sub menu has children, they are matched
                                                // against the source's grandchildren for the item
                                                // column.
                                                subMenuAdapter.pendingPositions.put(submenu.getpId(), j);
                                                subMenuAdapter.setItems(menu.getSubmenus());
                                                subMenuAdapter.setSelectedPosition(j);
                                                if(submenu.getSubmenus()==null||submenu.getSubmenus().size()==0){
                                                    selectedItems.add(submenu);
                                                }else {
                                                    for (int k=0;k<submenu.getSubmenus().size();k++){
                                                        Menu item=submenu.getSubmenus().get(k);
                                                        for (Menu grandchild:child.getSubmenus()){
                                                            if ((grandchild.getKey() + grandchild.getValue())
                                                                    .equalsIgnoreCase(item.getKey() + item.getValue())) {
                                                                itemAdapter.pendingPositions.put(item.getpId(), k);
                                                                itemAdapter.setItems(submenu.getSubmenus());
                                                                itemAdapter.setSelectedPosition(k);
                                                                selectedItems.add(item);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
        // Listeners hear only a non-empty result, so a selection that matches nothing is not
        // reported.
        if (selectListener != null&&selectedItems!=null&&selectedItems.size()!=0) {
            selectListener.onSelect(selectedItems);
        }
    }

    @Override
    public void afterBind() {
        onAfterBind();
    }

    private void onAfterBind() {

    }


    /**
     * Dismisses an open popup first, which in multi-choice mode also replaces the pending maps.
     * selectedMenus is then refilled from getSelectedItems and shared with itemAdapter, so row
     * clicks edit the same list object.
     */
    @Override
    public void showAtAnchor(View anchor, int x, int y) {
        try{
            if (isShowing()) {
                dismiss();
            }
            showAsDropDown(anchor, x, y);

            selectedMenus.clear();
            selectedMenus.addAll(getSelectedItems());
            if (itemAdapter != null) {
                itemAdapter.setSelectedMenus(selectedMenus);
                // savedPositions takes the very map object of pendingPositions, so later puts into
                // pendingPositions also reach savedPositions until either field is replaced.
                itemAdapter.savedPositions = itemAdapter.pendingPositions;
                itemAdapter.scrollToSelected();
            }
            if (menuAdapter != null) {
                menuAdapter.savedPositions = menuAdapter.pendingPositions;
                menuAdapter.scrollToSelected();
            }
            if (subMenuAdapter != null) {
                subMenuAdapter.savedPositions = subMenuAdapter.pendingPositions;
                subMenuAdapter.scrollToSelected();
            }
        }catch (Exception e){
            Logger.reportException(e,false);
        }
    }

    public List<Menu> getMenus() {

        return menus;
    }

    public void setMenus(List<Menu> menus) {
        this.menus = menus;
    }

    /**
     * At depth 2, a top-level menu's children go to the item column; otherwise they go to the
     * middle column, whose setItems passes its restored row on again to fill the item column.
     */
    @Override
    public void onFilterSelected(Menu menu) {
        if(depth==2){
            itemAdapter.setItems(menu.getSubmenus());
        }else {
            subMenuAdapter.setItems(menu.getSubmenus());
        }
    }

    /**
     * Menus that are not top-level feed their children straight to the item column.
     */
    @Override
    public void onMenuToggled(Menu menu) {
        itemAdapter.setItems(menu.getSubmenus());
    }


    /**
     * Only single-choice popups act here. The picked entry becomes the whole selection, and the
     * current saved positions become the pending ones, so the next show restores them. The
     * listener then gets the new list, and the popup closes. Multi-choice commits are ignored.
     */
    @Override
    public void onMenuCommitted(Menu menu) {
        if (!multiple){
            selectedMenus=new ArrayList<Menu>();
            selectedMenus.add(menu);
            itemAdapter.setSelectedMenus(selectedMenus);

            selectedItems.clear();
            selectedItems.addAll(selectedMenus);
            if(menuAdapter!=null){
                menuAdapter.pendingPositions=menuAdapter.savedPositions;
            }
            if(subMenuAdapter!=null){
                subMenuAdapter.pendingPositions=subMenuAdapter.savedPositions;
            }
            if(itemAdapter!=null){
                itemAdapter.pendingPositions=itemAdapter.savedPositions;
            }
            if (selectListener != null) {
                selectListener.onSelect(selectedMenus);
            }
            dismiss();
        }
    }

    /**
     * In multi-choice mode, closing replaces the pending maps and selectedMenus with new empty
     * ones. itemAdapter keeps the old list until showAtAnchor passes it the new one.
     */
    @Override
    public void dismiss() {
        if (multiple){
            if(menuAdapter!=null){
                menuAdapter.pendingPositions=new HashMap<String, Integer>();
            }
            if(subMenuAdapter!=null){
                subMenuAdapter.pendingPositions=new HashMap<String, Integer>();
            }
            if(itemAdapter!=null){
                itemAdapter.pendingPositions=new HashMap<String, Integer>();
            }
            selectedMenus=new ArrayList<Menu>();
        }
        super.dismiss();
    }

    /**
     * In multi-choice mode, unlimited entries are removed from selectedMenus itself before it is
     * returned.
     */
    public List<Menu> getSelectedMenus() {
        if (multiple) {
            for (int i = selectedMenus.size(); i > 0; i--) {
                Menu menu = selectedMenus.get(i - 1);
                if (menu.isUnLimited()) {
                    selectedMenus.remove(menu);
                }
            }
        }
        return selectedMenus;
    }

    public void setSelectedMenus(List<Menu> selectedMenus) {
        this.selectedMenus = selectedMenus;
    }

    /**
     * Prunes selectedItems in place rather than a copy. Multi-choice mode first drops unlimited
     * entries, and then every mode keeps only the last single-choice entry per parent id. Example,
     * in multi-choice mode with X and Y single-choice: [U unlimited, X(p1), Y(p1)] becomes [Y].
     */
    @Override
    public List<Menu> getSelectedItems() {
        List<Menu> result = selectedItems;
        if (multiple) {
            for (int i = result.size(); i > 0; i--) {
                Menu menu = result.get(i - 1);
                if (menu.isUnLimited()) {
                    result.remove(menu);
                }
            }
        }
        return filterDuplicateParents(result);
    }

    /**
     * Same rule as the adapter's pruning: scanning from the end keeps the last single-choice entry
     * for each parent id and leaves multi-choice entries in place.
     */
    private List<Menu> filterDuplicateParents(List<Menu> selectedItems ) {
        List<String> temp=new ArrayList<String>();
        for (int i = selectedItems.size(); i > 0; i--) {
            Menu menu = selectedItems.get(i - 1);
            if (!menu.isMultiple()) {
                if (!temp.contains(menu.getpId())) {
                    temp.add(menu.getpId());
                } else {
                    selectedItems.remove(menu);
                }
            }

        }
        return selectedItems;
    }



}
