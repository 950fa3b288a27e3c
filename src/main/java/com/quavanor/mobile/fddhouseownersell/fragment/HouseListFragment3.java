/*
 * Drives a three-step load for one community: requestCell asks for the community, loadCell for its
 * house-type menu, and ensureNetwork for the house pages, with requestParam as the filter. All
 * steps share requestTag, and each cancels whatever request was running, so only the newest can
 * answer. The answers arrive in CellCallback, MenuListCallback and HouseResultCallback, which hold
 * this fragment. LoadingHelper switches among the loading, empty, error and menu-error views over
 * refreshLayout, and each state view retries its own step through handleClick.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.HouseDetailActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.fragment.support.RefreshListFragment;
import com.quavanor.mobile.fddhouseownersell.holder.FilterHouseHolder;
import com.quavanor.mobile.fddhouseownersell.holder.HouseItemHolder;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.Cell;
import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.quavanor.mobile.fddhouseownersell.vo.MapFilterVo;
import com.quavanor.mobile.fddhouseownersell.vo.Menu;

import java.util.List;

/**
 * Houses for sale in one community, in the floating panel of the map: a community header with a
 * house-type filter over the list. The map's price, area and room filter applies too. loadHouse
 * starts the chain: community, then its house types, then the houses.
 */
public class HouseListFragment3 extends RefreshListFragment<House> {

    View rootView;
    View loadingView;
    View emptyView;
    View errorView;
    View menuErrorView;
    LoadingHelper loadingHelper;

    /**
     * 0 means no community is chosen yet; loadHouse can set it before the view exists, and
     * bindViews then starts the load.
     */
    long cellId = 0L;
    Cell cell = null;
    /**
     * Reset to null for every new community; while it is null the filter popup does not open.
     */
    List<Menu> houseTypeMenus = null;
    /**
     * Index into houseTypeMenus of the chosen house type; 0 means no house-type filter.
     */
    int selectedTypeId = 0;
    /**
     * Filter sent with every page: the chosen house type and the map's conditions.
     */
    String requestParam = "";
    PopupWindow popupWindow = null;
    String requestTag = null;

    /**
     * Menu-error and empty retries are posted to rootView, so they run after the click handler
     * returns.
     */
    private View.OnClickListener clickListener = new DelegatingClickListener(this);
    private Runnable cellLoadTask = new CellLoadRunnable(this);
    private Runnable reloadTask = new RefreshRunnable(this);

    /**
     * Shows one of the state views over the list, or the list itself. A change is staged with
     * setState and shown by commit; startLoading begins again from the plain list, as each answer
     * comes back.
     */
    static class LoadingHelper {
        private final View content;
        private final View[] states;
        /**
         * null means the plain list is shown.
         */
        private View pending = null;

        LoadingHelper(View content, View... states) {
            this.content = content;
            this.states = states;
        }

        /**
         * Clears any staged state and shows the list at once.
         */
        void startLoading() {
            pending = null;
            commit();
        }

        void setState(View state) {
            // The change takes effect only on the next commit.
            pending = state;
        }

        void commit() {
            for (View state : states) {
                // Null entries are skipped, and only the staged state becomes visible.
                if (state != null) {
                    state.setVisibility(state == pending ? View.VISIBLE : View.GONE);
                }
            }
            // The list goes INVISIBLE rather than GONE while a state shows, so it keeps its place
            // in the layout.
            content.setVisibility(pending == null ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_house_list3;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        rootView = getContentView2();
        rootView.setTag(R.raw.tag_0, new FilterHouseHolder(rootView));
        loadingView = rootView.findViewById(R.id.ll_loading);
        emptyView = rootView.findViewById(R.id.ll_empty);
        errorView = rootView.findViewById(R.id.ll_error);
        menuErrorView = rootView.findViewById(R.id.ll_menu_error);
        emptyView.setOnClickListener(clickListener);
        errorView.setOnClickListener(clickListener);
        menuErrorView.setOnClickListener(clickListener);
        rootView.findViewById(R.id.filter_view).setOnClickListener(clickListener);
        initRefreshView();
        loadingHelper = new LoadingHelper(refreshLayout, loadingView, emptyView, errorView, menuErrorView);
        refreshLayout.getContentListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id is taken as the item index, and a null item opens nothing.
                House house = refreshHelper.getItem(Long.valueOf(id).intValue());
                if (house != null) {
                    startActivity(new Intent(getActivity(), HouseDetailActivity.class).putExtra("extra_hosue_data", house));
                }
            }
        });
        // A community chosen before the view existed is loaded now.
        if (cellId != 0L) {
            loadHouse(cellId);
        }
    }

    @Override
    public boolean isNetworkRequired() {
        // Closes the filter popup before the base check runs, whatever that check returns.
        Toolkit.dismissPopup(popupWindow);
        return super.isNetworkRequired();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request still running is cancelled, so no answer arrives for views that are gone.
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
    }

    /**
     * Shows the houses of the community cellId; any earlier house-type choice is dropped.
     */
    public void loadHouse(long cellId) {
        // cellId is stored even without a view, so bindViews can start the load later.
        this.cellId = cellId;
        if (rootView == null) {
            return;
        }
        // Everything tied to the previous community is cleared before the first request, so the
        // popup can't show the old menus.
        cell = null;
        houseTypeMenus = null;
        selectedTypeId = 0;
        // With no house type chosen, the room count from the map filter is included.
        requestParam = buildRequestParam(true);
        ((TextView) rootView.findViewById(R.id.filter_view)).setText("户型筛选");
        Toolkit.dismissPopup(popupWindow);
        rebuildHelper();
        requestCell();
    }

    final void requestCell() {
        cancelRequest();
        loadingHelper.setState(loadingView);
        loadingHelper.commit();
        // CellCallback receives the community; the tag replaces any earlier one, so cancelRequest
        // always targets the latest step.
        requestTag = FddApiClient.getInstance(getActivity()).requestCellInfo(cellId, new CellCallback(this));
    }

    /**
     * The community is known; its house types come next.
     */
    final void loadCell() {
        cancelRequest();
        loadingHelper.setState(loadingView);
        loadingHelper.commit();
        // MenuListCallback receives the house types for the same cellId.
        requestTag = FddApiClient.getInstance(getActivity()).requestPopupHouseTypes(cellId, new MenuListCallback(this));
    }

    /**
     * Loads the list again from its first page.
     */
    final void reloadList() {
        loadingHelper.setState(loadingView);
        loadingHelper.commit();
        refreshData();
    }

    /**
     * Requests the current page again.
     */
    final void reloadHouses() {
        loadingHelper.setState(loadingView);
        loadingHelper.commit();
        // Called with no arguments, so the current page offset is requested again.
        ensureNetwork();
    }

    @Override
    public void ensureNetwork(Object... args) {
        cancelRequest();
        // The city is read from the application on every call, and the item offset is sent as it
        // is rather than as a page number.
        requestTag = FddApiClient.getInstance(getActivity()).requestHouseList(cellId,
                CustomerApplication.getInstance().getCityId(), getPageOffset(), getPageSize(),
                requestParam, new HouseResultCallback(this));
    }

    private void cancelRequest() {
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
    }

    /**
     * The map's price and area ranges as query pairs, each starting with "&"; the room count only
     * when withRoom is set, since a chosen house type replaces it. An upper bound of 999999 is
     * left open.
     */
    String buildRequestParam(boolean withRoom) {
        MapFilterVo filter = CustomerApplication.mapFilter;
        if (filter == null) {
            // Without a map filter no condition is sent.
            return "";
        }
        // Prices 100 to 999999, area 50 to 90 and 2 rooms give
        // "&house_price=100-&house_area=50-90&room=2", while 5 rooms give "&room=5-".
        StringBuilder builder = new StringBuilder();
        builder.append("&house_price=").append(filter.getMinPrice()).append("-");
        if (filter.getMaxPrice() != 999999) {
            builder.append(filter.getMaxPrice());
        }
        builder.append("&house_area=").append(filter.getMinArea()).append("-");
        if (filter.getMaxArea() != 999999) {
            builder.append(filter.getMaxArea());
        }
        if (withRoom && filter.getRoomCount() != 999999) {
            builder.append("&room=").append(filter.getRoomCount());
            if (filter.getRoomCount() == 5) {
                builder.append("-");
            }
        }
        return builder.toString();
    }

    /**
     * Clicks from the header and the state views: the filter opens the house types, each state
     * view retries the step that failed.
     */
    void handleClick(View v) {
        // filter_view is matched by id and the state views by identity, since they are held in
        // fields.
        if (v.getId() == R.id.filter_view) {
            showHouseTypePopup(v);
        } else if (v == errorView) {
            // A community error restarts the whole chain.
            requestCell();
        } else if (v == menuErrorView) {
            // A menu error is retried through cellLoadTask, posted to rootView so it runs after
            // this click returns.
            rootView.post(cellLoadTask);
        } else if (v == emptyView) {
            rootView.post(reloadTask);
        }
    }

    /**
     * A second tap while the popup shows only closes it; nothing opens before the house types
     * are loaded.
     */
    private void showHouseTypePopup(View anchor) {
        if (popupWindow != null && popupWindow.isShowing()) {
            Toolkit.dismissPopup(popupWindow);
            return;
        }
        if (houseTypeMenus == null) {
            return;
        }
        View contentView = View.inflate(getActivity(), R.layout.pop_house_list_filter, null);
        contentView.setOnTouchListener(new PopupDismissTouchListener(this));
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(android.R.style.Animation_Activity);
        // A fully transparent background drawable goes with setOutsideTouchable, so a touch
        // outside the popup can close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        Toolkit.fillMenuItems((LinearLayout) contentView.findViewById(R.id.pop_content_layout), houseTypeMenus,
                selectedTypeId, new HouseTypeClickListener(this));
        // The popup opens right under the filter view and fills the space below it.
        popupWindow.showAsDropDown(anchor, 0, 0);
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows use house_list_item_1 with a HouseItemHolder stored under R.raw.tag_0; a bind
            // error hides the row's content and is reported.
            convertView = View.inflate(getActivity(), R.layout.house_list_item_1, null);
            convertView.setTag(R.raw.tag_0, new HouseItemHolder(convertView));
        }
        try {
            Toolkit.setChildrenVisibility(convertView, View.VISIBLE);
            ((HouseItemHolder) convertView.getTag(R.raw.tag_0)).bind(refreshHelper.getItem(position));
        } catch (Exception e) {
            Toolkit.setChildrenVisibility(convertView, View.GONE);
            Logger.reportException(e, false);
        }
        return convertView;
    }
}
