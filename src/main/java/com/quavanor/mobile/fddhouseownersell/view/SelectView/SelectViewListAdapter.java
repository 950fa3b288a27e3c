/*
 * List adapter for one column of the select popup, showing Menu entries as one of three row kinds:
 * top-level menu rows, other menu rows and leaf item rows. Menu rows keep one highlighted
 * position. When a list is loaded, setItems tells the MenuSelectCallback which entry's children
 * the next column should show. Item rows show their state from selectedMenus, as a checkbox for
 * multi-choice entries or a check image for single-choice ones. Clicks on item rows update that
 * list and, for single choice, commit it through the callback. Highlighted positions are
 * remembered per parent id in savedPositions, and the popup swaps pendingPositions in and out of
 * it.
 */
package com.quavanor.mobile.fddhouseownersell.view.SelectView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.adapter.BaseListAdapter;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.vo.Menu;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectViewListAdapter extends BaseListAdapter<Menu> implements View.OnClickListener {
    private ListView listView;
    /**
     * Both maps go from a parent id to a row position. getPositionOf reads only savedPositions.
     * pendingPositions is filled while the popup computes a selection and becomes savedPositions
     * when the popup is shown.
     */
    public Map<String, Integer> pendingPositions = new HashMap<String, Integer>();
    public Map<String, Integer> savedPositions = new HashMap<String, Integer>();
    /**
     * -1 means no row is highlighted; in a top-level list, row 0 is then drawn as highlighted.
     */
    int selectedPosition = -1;
    private LayoutInflater inflater;
    private Activity activity;
    private List<Menu> selectedMenus=new ArrayList<Menu>();
    /**
     * Parent id of the current list, taken from its first entry in setItems; savePosition keys
     * savedPositions by it.
     */
    private String parentId="-1";
    MenuSelectCallback callback;

    class ViewHolderMenu {
        @Bind(R.id.item_text)
        TextView item_text;
    }

    class ViewHolderItem {
        @Bind(R.id.item_text)
        TextView item_text;
        @Bind(R.id.item_checked)
        ImageView item_checked;
        @Bind(R.id.ch_checkbox)
        CheckBox ch_checkbox;
    }

    public ListView getListView() {
        return listView;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public SelectViewListAdapter(Activity activity) {
        super(activity);
        this.inflater = activity.getLayoutInflater();
    }

    public SelectViewListAdapter(Activity activity, List<Menu> list) {
        super(activity);
        this.inflater = activity.getLayoutInflater();
        setItems(list);
    }

    /**
     * Besides replacing the rows, restores the row saved for this list's parent id and, when that
     * row is a menu, hands it to the callback so the next column loads its children. Example: with
     * position 2 saved for the new pId, row 2 is selected and getItem(2) is passed on. With
     * nothing saved, selectedPosition stays -1, but row 0 is passed on and scrolled to.
     */
    @Override
    public void setItems(List<Menu> list) {
        super.setItems(list);
        // A null or empty list leaves parentId, selectedPosition and the scroll position as they
        // were.
        if (list!=null&&list.size()!=0){
            this.parentId=list.get(0).getpId();
            selectedPosition = getPositionOf(parentId);
            int position=selectedPosition;
            if (selectedPosition < 0) {
                position = 0;
            }
            // Type 1 marks a top-level menu, whose entry goes to onFilterSelected; other menu
            // types go to onMenuToggled, and leaf items trigger nothing. When this runs from the
            // constructor, no callback is set yet, so nothing is passed on.
            if (getItem(position).isMenu()){
                if (getItem(position).getType()==1){
                    if(callback!=null){
                        if (selectedPosition >= 0)
                            callback.onFilterSelected(getItem(selectedPosition));
                        else
                            callback.onFilterSelected(getItem(0));
                    }
                }else {
                    if(callback!=null){
                        if (selectedPosition >= 0)
                            callback.onMenuToggled(getItem(selectedPosition));
                        else
                            callback.onMenuToggled(getItem(0));
                    }
                }
            }
            notifyDataSetChanged();
            if(listView!=null){
                // setSelection failures are reported instead of thrown, so a bad position cannot
                // break list loading.
                try{
                    listView.setSelection(position);
                }catch (Exception e){
                    Logger.reportException(e,false);
                }
            }
        }
    }

    /** 滚到选中的位置 */
    public void scrollToSelected() {
        int position = selectedPosition;
        if (selectedPosition < 0) {
            position = 0;
        }
        if(listView!=null){
            try{
                listView.setSelection(position);
            }catch (Exception e){
                Logger.reportException(e,false);
            }
        }
    }

    /**
     * The three kinds are 0 for a top-level menu, 1 for another menu and 2 for a leaf item;
     * getItemViewType must stay within 0 to 2 for ListView's view recycling.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Menu menu=getItem(position);
        if (!menu.isMenu()) {
            return 2;
        }
        return menu.getType()==1 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Menu menu=getItem(position);
        // Each row kind has its own view type, so a recycled view's tag holds the holder class
        // for the current row kind.
        if (menu.isMenu()){
            ViewHolderMenu viewHolderMenu = new ViewHolderMenu();
            if (convertView == null) {
                // Type 1 menus use the menu layout and other menus the sub-menu layout; both hold
                // only item_text.
                if (menu.getType()==1) {
                    convertView = inflater.inflate(R.layout.item_select_view_menu, null);
                }else {
                    convertView = inflater.inflate(R.layout.item_select_view_sub_menu, null);
                }
                ButterKnife.bind(viewHolderMenu, convertView);
                convertView.setTag(viewHolderMenu);
            } else {
                viewHolderMenu = (ViewHolderMenu) convertView.getTag();
            }
            viewHolderMenu.item_text.setText(menu.getName());
            // A row is highlighted if it is the selected row, or if it is row 0 of a top-level
            // list with nothing selected, which matches the row whose children setItems loaded.
            if (position == selectedPosition
                    || (selectedPosition < 0
                        && menu.getType() == 1
                        && position == 0)) {
                viewHolderMenu.item_text.setSelected(true);
            } else {
                viewHolderMenu.item_text.setSelected(false);
            }
            // A new listener on each bind carries this row's position and entry.
            convertView.setOnClickListener(new MenuItemClickListener(this,position,menu));
        } else {
            ViewHolderItem viewHolderItem = new ViewHolderItem();
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_select_view_item, null);
                ButterKnife.bind(viewHolderItem, convertView);
                convertView.setTag(viewHolderItem);
            } else {
                viewHolderItem = (ViewHolderItem) convertView.getTag();
            }
            // Both indicators are reset first, because a recycled row may still show another
            // entry's state.
            viewHolderItem.item_text.setSelected(false);
            viewHolderItem.item_text.setText(menu.getName());
            viewHolderItem.item_checked.setVisibility(View.GONE);
            if (menu.isMultiple()) {
                viewHolderItem.ch_checkbox.setVisibility(View.VISIBLE);
                if (selectedMenus.contains(menu)) {
                    viewHolderItem.ch_checkbox.setChecked(true);
                } else {
                    viewHolderItem.ch_checkbox.setChecked(false);
                }
            } else {
                viewHolderItem.ch_checkbox.setVisibility(View.GONE);
                // A single-choice entry found in selectedMenus gets highlighted text and the check
                // image instead of a checkbox.
                if (selectedMenus.contains(menu)) {
                    viewHolderItem.item_text.setSelected(true);
                    viewHolderItem.item_checked.setVisibility(View.VISIBLE);
                }
            }
            // Item clicks come back to onClick, which reads the entry and position from the tags
            // set below.
            convertView.setOnClickListener(this);
        }
        // The entry and position are stored under resource-id keys, so onClick can recover them
        // apart from the holder tag.
        convertView.setTag(R.raw.tag_0, menu);
        convertView.setTag(R.raw.tag_1, position);
        return convertView;
    }


    public List<Menu> getSelectedMenus() {
        return selectedMenus;
    }

    public MenuSelectCallback getCallback() {
        return callback;
    }

    public void setCallback(MenuSelectCallback callback) {
        this.callback = callback;
    }

    public void setSelectedMenus(List<Menu> selectedMenus) {
        this.selectedMenus = selectedMenus;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public String getParentId() {
        return parentId;
    }

    /**
     * 用来过滤多级菜单中出现的同一个父菜单
     * @param list 需要过滤的多级菜单
     * @return 过滤后的多级菜单
     */
    private List<Menu> filterDuplicateParents(List<Menu> list) {
        // Walks from the end backwards so that removals don't shift entries still to be visited,
        // keeping only the last single-choice entry for each pId. Example: [A(p1), B(p2), C(p1)]
        // keeps C and B and drops A. Multi-choice entries are never removed, and the same list is
        // returned, changed in place.
        List<String> temp=new ArrayList<String>();
        for (int i = list.size(); i > 0; i--) {
            Menu menu = list.get(i - 1);
            if (!menu.isMultiple()) {
                if (!temp.contains(menu.getpId())) {
                    temp.add(menu.getpId());
                } else {
                    list.remove(menu);
                }
            }
        }
        return list;
    }

    /**
     * Returns -1 when no position is saved for p_id; any exception while reading is printed, and
     * -1 is returned.
     */
    public int getPositionOf(String p_id) {
        int result = -1;
        try {
            if (savedPositions.containsKey(p_id)) {
                result = savedPositions.get(p_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void savePosition(int position) {
        savedPositions.put(parentId, position);
    }

    /**
     * 子菜单的点击事件监听器，根据不同的菜单创建添加不同的选中菜单集合
     */
    @Override
    public void onClick(View v) {
        // NBSEventTrace.onClickEvent receives the clicked view before any handling.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            // A click is handled only when the row's root view has the id id_region_item; any
            // other id is ignored.
            case R.id.id_region_item:
                Menu menu = (Menu) v.getTag(R.raw.tag_0);
                int position = (Integer)v.getTag(R.raw.tag_1);
                final ViewHolderItem viewHolder = (ViewHolderItem) v.getTag();
                // Multi-choice rows toggle their membership and checkbox directly, without
                // refreshing the list or notifying the callback.
                if (menu.isMultiple()) {
                    if (!selectedMenus.contains(menu)) {
                        viewHolder.ch_checkbox.setChecked(true);
                        selectedMenus.add(menu);
                    } else {
                        viewHolder.ch_checkbox.setChecked(false);
                        selectedMenus.remove(menu);
                    }
                } else {
                    // For single choice, the entry at the previous selected position is removed
                    // first, and any failure, such as getItem(-1), is ignored. The clicked entry
                    // is then added, and parents are pruned so one choice per parent remains
                    // before the commit.
                    try{
                        selectedMenus.remove(getItem(selectedPosition));
                    }catch (Exception e){
                    }
                    selectedMenus.add(menu);
                    selectedMenus = filterDuplicateParents(selectedMenus);
                    notifyDataSetChanged();
                    if(callback!=null){
                        callback.onMenuCommitted(menu);
                    }
                }
                // Both branches record the clicked row, so setItems can restore it later for this
                // parent id.
                selectedPosition=position;
                savePosition(selectedPosition);
                break;
            default:
                break;
        }
    }
}
