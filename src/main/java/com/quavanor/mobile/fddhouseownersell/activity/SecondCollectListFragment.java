/*
 * Screen that lists the houses on sale in one cell, chosen by the cell_id intent extra. Loading
 * starts with the Cell: loadData requests it unless it is already set, and CellInfoCallback stores
 * it and calls refreshData. House pages are requested from checkNetwork, and HouseListCallback
 * binds each reply. Package-level fields share the header views, the filter popup and the filter
 * state with the listener classes.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.RefreshListActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.holder.FilterHouseHolder;
import com.quavanor.mobile.fddhouseownersell.holder.HouseItemHolder;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.Cell;
import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.quavanor.mobile.fddhouseownersell.widget.RefreshLayout;

import java.util.Arrays;
import java.util.List;

public class SecondCollectListFragment extends RefreshListActivity<House> {

	/**
	 * Stays 0 when the intent has no cell_id extra, and that 0 is still sent in both requests.
	 */
	private long cellId = 0;
	public static final String CELL_ID_KEY = "cell_id";
	/**
	 * Set by CellInfoCallback. loadData skips the cell request when it is already set, and
	 * HouseListCallback binds it into the header views.
	 */
	Cell cell;
	View headerView = null;
	/**
	 * Second header instance added to the list's parent over the list. HeaderScrollListener
	 * toggles its visibility and HouseListCallback binds it together with headerView.
	 */
	View footerView = null;
	int filterIndex = 0;
	/**
	 * Query fragment such as room=2 or room=5-, or null for no filter. It is passed unchanged to
	 * requestHouseList.
	 */
	String roomFilter = null;
	List<Pair<String, Integer>> roomOptions = null;
	PopupWindow popupWindow = null;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_second_collect_list;
	}

	private void readCellId(final Intent intent) {
		cellId = intent.getLongExtra(CELL_ID_KEY, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		readCellId(getIntent());
		super.onCreate(savedInstanceState);

		
	}

	@Override
	public void bindViews() {
		super.bindViews();
		super.initRefreshLayout();

		setTitle("在售房源");
		refreshLayout.getContentListView().setOnItemClickListener(
				new HouseItemClickListener2(this));

		// Each option's position is also its view id in the popup, and the Integer is the room
		// count sent in the filter, with 5 sent as 5-.
		roomOptions = Arrays.asList(new Pair<String, Integer>("不限", 0),
				new Pair<String, Integer>("一室", 1), new Pair<String, Integer>(
						"二室", 2), new Pair<String, Integer>("三室", 3),
				new Pair<String, Integer>("四室", 4), new Pair<String, Integer>(
						"五室以上", 5));

	}

	/**
	 * Any earlier header and footer are removed before new ones are made, so repeated calls do not
	 * stack copies. The header joins the list as a non-selectable header view.
	 */
	private void addDragViews(ListView view) {
		ViewGroup listParent = (ViewGroup) view.getParent();
		listParent.removeView(footerView);
		view.removeHeaderView(headerView);
		headerView = createHeaderView();
		footerView = createHeaderView();
		footerView.setTag("DRAG");
		view.addHeaderView(headerView, null, false);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		listParent.addView(footerView, params);
	}

	@Override
	protected void setupRefreshLayout(RefreshLayout refreshLayout) {
		View emptyView = refreshLayout.findViewById(R.id.list_empty);
		emptyView.setTag("DRAG");
		refreshLayout.getContentListView().setEmptyView(emptyView);
		addDragViews(this.refreshLayout.getContentListView());
		this.refreshLayout
				.setTargetOnScrollListener(new HeaderScrollListener(this));
		super.setupRefreshLayout(refreshLayout);
		refreshLayout.setLoadingMoreEnable(true);

		// loadingView has to exist before loadData runs, because requestCellInfo calls showLoading
		// on it.
		loadingView = new LoadingController(getSupportFragmentManager(),
				R.id.container_layout, refreshTask);
	}

	@Override
	public void onContentViewReady() {
		super.onContentViewReady();

		loadData();

	}

	@Override
	public View createItemView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled. A new view gets a HouseItemHolder stored under R.raw.tag_0, and a
		// reused view keeps its holder.
		if (convertView == null) {
			convertView = View
					.inflate(getActivity2(), R.layout.house_list_item_1, null);
			HouseItemHolder holder = new HouseItemHolder(convertView);
			convertView.setTag(R.raw.tag_0, holder);
		}
		HouseItemHolder holder = (HouseItemHolder) convertView
				.getTag(R.raw.tag_0);
		try {
			// Children are made visible first because an earlier failed bind on this recycled view
			// may have hidden them. If getItem or bind throws, the row's children are hidden and
			// the exception is reported, so the list keeps working.
			Toolkit.setChildrenVisibility(convertView, View.VISIBLE);
			House h = refreshHelper.getItem(position);
			holder.bind(h);
		} catch (Exception e) {
			Toolkit.setChildrenVisibility(convertView, View.GONE);
			Logger.reportException(e, false);
		}
		return convertView;
	}

	/**
	 * Used for both the in-list header and the floating footer, so each copy has its own
	 * FilterHouseHolder and filter-button listener.
	 */
	public View createHeaderView() {
		View view = View.inflate(getActivity2(),
				R.layout.house_list_item_1_head, null);
		FilterHouseHolder holder = new FilterHouseHolder(view);
		holder.filterButton.setVisibility(View.VISIBLE);
		view.setTag(R.raw.tag_0, holder);
		Toolkit.setClickListener(holder.filterButton, new FilterButtonClickListener(this));
		return view;
	}

	public void showPopWindow(View view) {
		// Tapping the filter button while the popup is showing closes it instead of opening
		// another.
		if (this.popupWindow != null && this.popupWindow.isShowing()) {
			Toolkit.dismissPopup(popupWindow);
			return;
		}
		View contentView = View.inflate(getActivity2(),
				R.layout.pop_house_list_filter, null);
		contentView.setOnTouchListener(new PopupTouchListener(this));
		this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		this.popupWindow.setAnimationStyle(android.R.style.Animation_Activity);
		// A transparent background is set together with setOutsideTouchable(true); on older
		// platforms a PopupWindow without a background is not dismissed by outside touches.
		this.popupWindow.setBackgroundDrawable(new ColorDrawable(0x0));
		this.popupWindow.setOutsideTouchable(true);

		LinearLayout optionLayout = (LinearLayout) contentView
				.findViewById(R.id.pop_content_layout);
		Toolkit.fillFilterItems(optionLayout, roomOptions, filterIndex,
				this.filterClickListener);
		popupWindow.showAsDropDown(view, 0, 0);
	}

	private View.OnClickListener filterClickListener = new FilterOptionClickListener(this);

	@Override
	public void checkNetwork(Object... objs) {
		super.checkNetwork(objs);

		requestHouseList();

	}

	private String requestTag = null;

	private void requestHouseList() {

		if (!TextUtils.isEmpty(requestTag)) {
			CustomerApplication.getInstance().getRequestQueue()
					.cancelAll(requestTag);
		}
		int cityId = CustomerApplication.getInstance().getCityId();
		HouseListCallback callback = new HouseListCallback(this);
		// The offset is page index times page size: for example, page 2 with a page size of 20
		// starts at record 40.
		FddApiClient
				.getInstance(getActivity2())
				.requestHouseList(cellId, cityId, getPageIndex() * getPageSize(), getPageSize(),
						roomFilter, callback);
	}

	/**
	 * Retry for a failed cell request. A failed house-list request retries with refreshTask
	 * instead.
	 */
	Runnable reloadTask = new CellReloadTask(this);

	private void loadData() {
		// If the cell is already known, only the list is refreshed; otherwise the cell is fetched
		// first and its callback then refreshes the list.
		if (cell != null) {
			refreshData();
		} else {
			requestCellInfo();
		}
	}

	final void requestCellInfo() {
		if (!TextUtils.isEmpty(requestTag)) {
			CustomerApplication.getInstance().getRequestQueue()
					.cancelAll(requestTag);
		}
		loadingView.showLoading();
		CellInfoCallback callback = new CellInfoCallback(this);

		FddApiClient.getInstance(getActivity2()).requestCellInfo(cellId,
				callback);
	}
}
