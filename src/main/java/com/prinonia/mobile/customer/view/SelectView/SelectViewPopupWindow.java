/*
 * Shows a drop-down popup of one, two or three side-by-side lists that drill down through a tree
 * of Menu objects, taken from the children of the Menu passed in; its depth picks how many columns
 * appear. Taps in the list adapters call back into the OnSelectViewListener methods here: picking
 * a parent refills the column to its right, and picking a leaf in single-select mode commits the
 * choice and closes the popup. In multi-select mode, confirm and clear buttons commit instead. Two
 * lists hold state: selected is the working choice while the popup is open, and lastSelected is
 * the committed one. show() copies lastSelected back into selected, so closing without committing
 * discards changes; each adapter's positionMap and lastPositionMap pair work the same way.
 */
package com.prinonia.mobile.customer.view.SelectView;

import android.app.Activity;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.Vo.Menu;
import com.prinonia.mobile.customer.util.WeakReferenceHandler;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class SelectViewPopupWindow extends BasePopupBuyWindow implements OnSelectViewListener {

    /**
     * Top-level entries only; the constructors replace this with the root menu's children.
     */
    List<Menu> menus = new ArrayList<Menu>();
    /**
     * Working selection; show() rebuilds it from lastSelected each time the popup opens.
     */
    List<Menu> selected = new ArrayList<Menu>();
    /**
     * Committed selection, passed to OnSelectListener and restored on every show().
     */
    List<Menu> lastSelected = new ArrayList<Menu>();

    SelectViewListAdapter menuAdapter;
    SelectViewListAdapter subMenuAdapter;
    SelectViewListAdapter itemAdapter;

    boolean isMultiple = false; // 默认单选

    ListView list_view_menu;
    ListView list_view_sub_menu;
    ListView list_view_item;
    public OnSelectListener mOnSelectListener;
    Activity mActivity;
    View view_other;
    ImageView iv_sub_menu_divider;
    Button btn_sure;
    Button mClearView;
    LinearLayout mConfirmContainerView;
    /**
     * Number of list columns to build, read from the root menu; initViews handles 1, 2 and 3 and
     * leaves every list hidden with no adapters for any other value.
     */
    int deep;

    private CustomHandler mHandler;

    public SelectViewPopupWindow(Activity activity, Menu menu) {
        super(activity);
        this.mActivity = activity;
        this.menus = menu.getSubmenus();
        isMultiple = menu.isMultiple();
        deep = menu.getDepth();
        // init() must run after isMultiple and deep are set, because initViews reads both to
        // choose buttons and columns.
        init();
    }

    public SelectViewPopupWindow(Activity activity, Menu menu, View.OnClickListener listener) {
        super(activity, listener);
        this.mActivity = activity;
        this.menus = menu.getSubmenus();
        isMultiple = menu.isMultiple();
        deep = menu.getDepth();
        init();
    }

    public void init() {
        mHandler = new CustomHandler(this);
        initViews();
        afterViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xf_pop_select_view_list;
    }

    public void initViews() {
        bindViews(getContentView());
        // A touch on the area outside the lists closes the popup; returning false leaves the event
        // unconsumed.
        view_other.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                NBSEventTrace.onTouchEvent(v, event);
                dismiss(true);
                return false;
            }
        });
        if (isMultiple) {
            mConfirmContainerView.setVisibility(View.VISIBLE);
            btn_sure.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    // Commits the multi-selection: the item adapter's picks become lastSelected,
                    // and each adapter's current positions are copied into lastPositionMap so the
                    // next show() restores them. Both copies happen before dismiss() and before
                    // the listener is told.
                    lastSelected.clear();
                    lastSelected.addAll(itemAdapter.getSelected());
                    if (menuAdapter != null) {
                        menuAdapter.lastPositionMap.clear();
                        menuAdapter.lastPositionMap.putAll(menuAdapter.positionMap);
                    }
                    if (subMenuAdapter != null) {
                        subMenuAdapter.lastPositionMap.clear();
                        subMenuAdapter.lastPositionMap.putAll(subMenuAdapter.positionMap);
                    }
                    if (itemAdapter != null) {
                        itemAdapter.lastPositionMap.clear();
                        itemAdapter.lastPositionMap.putAll(itemAdapter.positionMap);
                    }
                    if (mOnSelectListener != null) {
                        mOnSelectListener.OnSelect(lastSelected);
                    }
                    dismiss();
                }
            });

            mClearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    // Resets both selections to the depth's default picks, drops saved positions
                    // and puts the item column back at row 0, then reports the defaults as the new
                    // choice.
                    selected.clear();
                    lastSelected.clear();
                    lastSelected.addAll(creatDefautSelectedMenuList());
                    selected.addAll(lastSelected);
                    if (menuAdapter != null) {
                        menuAdapter.lastPositionMap.clear();
                    }
                    if (subMenuAdapter != null) {
                        subMenuAdapter.lastPositionMap.clear();
                    }
                    if (itemAdapter != null) {
                        itemAdapter.lastPositionMap.clear();
                        itemAdapter.setCurrentPostion(0);
                    }
                    if (mOnSelectListener != null) {
                        mOnSelectListener.OnSelect(lastSelected);
                    }
                    dismiss();
                }
            });
        } else {
            mConfirmContainerView.setVisibility(View.GONE);
        }

        // All columns start hidden, and each depth case turns on only the ones it uses.
        list_view_menu.setVisibility(View.GONE);
        iv_sub_menu_divider.setVisibility(View.GONE);
        list_view_item.setVisibility(View.GONE);
        list_view_sub_menu.setVisibility(View.GONE);

        switch (deep) {
            case 1:
                list_view_item.setVisibility(View.VISIBLE);
                // Depth 1 is a single item column that lists the top-level entries directly.
                itemAdapter = new SelectViewListAdapter(mActivity, menus);
                itemAdapter.setmOnSelectViewListener(this);
                list_view_item.setAdapter(itemAdapter);
                lastSelected.addAll(creatDefautSelectedMenuList());
                break;
            case 2:
                list_view_menu.setVisibility(View.VISIBLE);
                list_view_item.setVisibility(View.VISIBLE);
                menuAdapter = new SelectViewListAdapter(mActivity, menus);
                // The item column starts on the first top-level entry's children. An empty top
                // level gets an empty list, so itemAdapter is never null.
                if (!menus.isEmpty()) {
                    itemAdapter = new SelectViewListAdapter(mActivity, menus.get(0).getSubmenus());
                } else {
                    itemAdapter = new SelectViewListAdapter(mActivity, new ArrayList<Menu>());
                }
                menuAdapter.setmOnSelectViewListener(this);
                itemAdapter.setmOnSelectViewListener(this);
                list_view_menu.setAdapter(menuAdapter);
                list_view_item.setAdapter(itemAdapter);
                lastSelected.addAll(creatDefautSelectedMenuList());
                break;
            case 3:
                list_view_menu.setVisibility(View.VISIBLE);
                list_view_sub_menu.setVisibility(View.VISIBLE);
                iv_sub_menu_divider.setVisibility(View.VISIBLE);
                list_view_item.setVisibility(View.VISIBLE);
                menuAdapter = new SelectViewListAdapter(mActivity, menus);
                // Like depth 2, an empty top-level list falls back to empty sub-menu and item lists.
                if (!menus.isEmpty()) {
                    subMenuAdapter = new SelectViewListAdapter(mActivity, menus.get(0).getSubmenus());
                } else {
                    subMenuAdapter = new SelectViewListAdapter(mActivity, new ArrayList<Menu>());
                }
                // The item column starts on the children of the first top-level entry's first
                // child. It checks both levels so an empty or null branch gives an empty list
                // instead of failing.
                if (!menus.isEmpty() && menus.get(0).getSubmenus() != null && !menus.get(0).getSubmenus().isEmpty()) {
                    itemAdapter = new SelectViewListAdapter(mActivity, menus.get(0).getSubmenus().get(0).getSubmenus());
                } else {
                    itemAdapter = new SelectViewListAdapter(mActivity, new ArrayList<Menu>());
                }
                menuAdapter.setmOnSelectViewListener(this);
                subMenuAdapter.setmOnSelectViewListener(this);
                itemAdapter.setmOnSelectViewListener(this);
                list_view_menu.setAdapter(menuAdapter);
                list_view_sub_menu.setAdapter(subMenuAdapter);
                list_view_item.setAdapter(itemAdapter);
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The flag is not read; both dismiss paths end in the same super.dismiss().
     */
    public void dismiss(boolean isDismissBacgroud) {
        this.dismiss();
    }

    public void afterViews() {
        initListView();
    }

    private void initListView() {
    }

    /**
     * Opening discards any uncommitted work: selected is rebuilt from lastSelected, and the item
     * adapter's positions come back from lastPositionMap.
     */
    public void show(View parent, int x, int y) {
        showAsDropDown(parent, x, y);

        selected.clear();
        selected.addAll(lastSelected);

        if (itemAdapter != null) {
            itemAdapter.setSelected(selected);
            itemAdapter.positionMap.clear();
            itemAdapter.positionMap.putAll(itemAdapter.lastPositionMap);
            itemAdapter.setCurrentPostion(itemAdapter.getLastPosition());
            // The scroll of each column to its current row is posted 100 ms later, so it runs
            // after showAsDropDown has attached the popup rather than in the same call.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    list_view_item.setSelection(itemAdapter.getCurrentPostion());
                }
            }, 100);
        }

        if (menuAdapter != null) {
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    list_view_menu.setSelection(menuAdapter.getCurrentPostion());
                }
            }, 100);
        }

        if (subMenuAdapter != null) {
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    list_view_sub_menu.setSelection(subMenuAdapter.getCurrentPostion());
                }
            }, 100);
        }
    }

    public List<Menu> getMenus() {
        return menus;
    }

    public void setMenus(List<Menu> menus) {
        this.menus = menus;
    }

    public OnSelectListener getmOnSelectListener() {
        return mOnSelectListener;
    }

    public void setmOnSelectListener(OnSelectListener mOnSelectListener) {
        this.mOnSelectListener = mOnSelectListener;
    }

    /**
     * Handler held through a weak reference to the popup. It handles no messages and is used here
     * only to post the delayed scroll runnables.
     */
    private class CustomHandler extends WeakReferenceHandler<SelectViewPopupWindow> {

        public CustomHandler(SelectViewPopupWindow reference) {
            super(reference);
        }

        @Override
        protected void handleMessage(SelectViewPopupWindow reference, Message msg) {

        }
    }

    @Override
    public void onItemMenuListener(Menu parentMenu) {

        if (this.deep == 2) {
            itemAdapter.setList(parentMenu.getSubmenus());
        } else {
            subMenuAdapter.setList(parentMenu.getSubmenus());
        }
    }

    @Override
    public void onItemSubMenuSelectListener(Menu parentMenu) {
        // Only the depth-3 middle column leads here; the item column is refilled with the tapped
        // entry's children.
        itemAdapter.setList(parentMenu.getSubmenus());
    }

    @Override
    public void onItemItemSelectListener(Menu fMenu) {
        // Only single-select mode acts on a leaf tap: it commits that one Menu, saves the item
        // positions and closes the popup. Multi-select picks stay in the adapter until confirm.
        // selected is replaced with a new list, so a list given earlier through setSelected is no
        // longer the one held.
        if (!isMultiple) {
            selected = new ArrayList<Menu>();
            selected.add(fMenu);
            itemAdapter.setSelected(selected);
            lastSelected.clear();
            lastSelected.addAll(selected);
            itemAdapter.lastPositionMap.clear();
            itemAdapter.lastPositionMap.putAll(itemAdapter.positionMap);
            dismiss();
            if (mOnSelectListener != null) {
                mOnSelectListener.OnSelect(selected);
            }
        }
    }

    public List<Menu> getSelected() {
        // In multi-select mode, entries marked unlimited are removed from selected itself, not
        // from a copy. The loop runs from the end, so removals do not shift entries it has yet to
        // visit; with three entries it checks indices 2, 1 and then 0.
        if(isMultiple){
            for(int i=selected.size();i>0;i--){
                Menu menu = selected.get(i-1);
                if(menu.isUnLimited()){
                    selected.remove(menu);
                }
            }
        }
        return selected;
    }

    public void setSelected(List<Menu> selected) {
        this.selected = selected;
    }

    public interface OnSelectListener {
        void OnSelect(List<Menu> selected);
    }

    private void bindViews(View view) {
        list_view_menu = (ListView) view.findViewById(R.id.list_view_menu);
        list_view_sub_menu = (ListView) view.findViewById(R.id.list_view_sub_menu);
        list_view_item = (ListView) view.findViewById(R.id.list_view_item);

        list_view_menu.setSelected(true);
        list_view_sub_menu.setSelected(true);
        list_view_item.setSelected(true);

        btn_sure = (Button) view.findViewById(R.id.btn_sure);
        view_other = view.findViewById(R.id.view_other);
        iv_sub_menu_divider = (ImageView) view.findViewById(R.id.iv_sub_menu_divider);
        mClearView = (Button) view.findViewById(R.id.btn_clear);
        mConfirmContainerView = (LinearLayout) view.findViewById(R.id.confirmContainer);
    }

    /**
     * 根据当前的数据结构，创建默认选择的子类列表
     */
    final List<Menu> creatDefautSelectedMenuList() {
        // Default picks by depth. For depth 1 it is the first top-level entry. For depth 2 in
        // multi-select mode it is the first child of every top-level entry that has children: for
        // A(a1,a2), B(), C(c1) that gives [a1, c1], and single-select gives only [a1]. Any other
        // depth, or a null or empty top level, gives an empty list.
        List<Menu> selecteds = new ArrayList<>();
        if (deep == 1) { //第一层
            if (menus != null && !menus.isEmpty()) {
                selecteds.add(menus.get(0));
            }
        } else if (deep == 2) { //第二层
            if (menus != null && !menus.isEmpty()) {
                if (isMultiple) {
                    //复选需要取出 每个元素的第一个
                    for (Menu menu : menus) {
                        List<Menu> subMenus = menu.getSubmenus();
                        if (subMenus != null && !subMenus.isEmpty()) {
                            selecteds.add(subMenus.get(0));
                        }
                    }
                } else {
                    //单选 第二层 只需要取 第一个元素的第一项
                    List<Menu> subMenus = menus.get(0).getSubmenus();
                    if (subMenus != null && !subMenus.isEmpty()) {
                        selecteds.add(subMenus.get(0));
                    }
                }
            }
        }
        return selecteds;
    }
}
