/*
 * Lets a seller follow one house at a time. A list header shows the chosen house (photo, rooms and
 * area, price, status icon, member name and avatar) with two tabs, and the list below pages
 * through that house's bookings for the processing or completed tab. Start-up reads houseId and
 * status from the intent, registers a receiver for house-id broadcasts, and checkNetwork requests
 * the house list. bindHouse(index) fills the header from houses, clears both tabs and calls
 * switchListType, which either shows cached rows or calls onRefresh to start a fresh load.
 * onRefresh and onLoadMore send one booking-list request tagged by requestTag, and createItemView
 * draws each row by listType, appointment type and status. Shared state is listType, houseId,
 * selectedIndex, the two per-tab caches with their page counts and the inherited pageIndex;
 * onActivityResult patches or drops the one row a detail screen returns.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.AppPrefs;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.HouseFansActivity;
import com.quavanor.mobile.fddhouseownersell.activity.SellHouseConsultActivity;
import com.quavanor.mobile.fddhouseownersell.activity.WebActivity;
import com.quavanor.mobile.fddhouseownersell.activity.base.RefreshListActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.EditPriceDialog;
import com.quavanor.mobile.fddhouseownersell.dialog.ShareDialog;
import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.AvatarUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.SellHouseVo;
import com.quavanor.mobile.fddhouseownersell.vo.SellerAppointmentVo;
import com.quavanor.mobile.fddhouseownersell.vo.SellerBookingDetailVo;
import com.quavanor.mobile.fddhouseownersell.vo.SellerHouse;
import com.quavanor.mobile.fddhouseownersell.widget.CircleImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the hooks of RefreshListActivity: getLayoutId, getPageSize, createItemView for each
 * SellerAppointmentVo row, and onRefresh/onLoadMore, which send the request for whichever tab
 * listType holds.
 */
public class ActivityHousePublishMain extends RefreshListActivity<SellerAppointmentVo> {

	/**
	 * Broadcast action registered in bindViews. HouseIdReceiver reloads the house list when a
	 * broadcast with this action carries a nonzero houseId extra.
	 */
	public static final String HOUSE_ID_ACTION = "activity_house_publish_main_house_id";

	/* UI */
	/**
	 * headerUp height
	 */
	LinearLayout headerUpLayout;

	/**
	 * The header views below are not bound by ButterKnife. initHeaderView looks them up in the
	 * separately inflated header layout, so they stay null until bindViews has run it.
	 */
	LinearLayout itemLayout;
	ImageView houseImage;
	TextView houseTitle;
	public TextView priceText;
	TextView typeText;

	/**
	 * Tabs inside the list header. rl_sell_title_0/1 are a second pair in the activity layout, and
	 * updateTabState keeps the selected state of both pairs in step.
	 */
	RelativeLayout sellTab0;
	RelativeLayout sellTab1;

	/**
	 * bindHouse sets the selected state of both to the inverse of the house's isGroupSend flag.
	 */
	ImageView groupSendIcon;
	TextView groupSendText;

	LinearLayout groupSendLayout;
	LinearLayout consultLayout;
	LinearLayout modifyLayout;

	/**
	 * The empty and error views sit inside the list header instead of replacing the list.
	 * switchListType shrinks emptyLayout to a 0.5dp strip, and adjustEmptyHeight stretches both
	 * views to the space left in the window.
	 */
	RelativeLayout emptyLayout;
	ImageView emptyImage;
	TextView emptyText;
	LinearLayout errorLayout;
	TextView errorText;
	TextView errorButton;
	LinearLayout shareLayout;
	LinearLayout tabsLayout;
	/**
	 * 出售权益
	 */
	LinearLayout equityLayout;
	LinearLayout fansLayout;

	/**
	 * Created on the first call to showHouseSelectPopup and reused afterwards, with its content
	 * view replaced on every show.
	 */
	PopupWindow selectPopup;

	// -------------------------------------------------------------------------------------------------------/
	// attr

	/**
	 * 当前显示在顶部的房源的序号
	 */
	public int selectedIndex;
	/**
	 * Houses offered in the selection popup. selectedIndex and selectedTab index into this list,
	 * so both must stay below its size wherever houses.get is called.
	 */
	public List<SellerHouse> houses;
	/**
	 * 处理中
	 */
	private final int PROCESSING = 0;
	/**
	 * 已完成
	 */
	private final int COMPLETED = 1;

	/**
	 * Set by bindHouse from the house's expected price through Toolkit.formatDistance. If parsing
	 * that price throws, the field keeps its previous value.
	 */
	public String priceValue;
	/**
	 * The group-send click in onClick creates this once and reuses it. onResume also calls
	 * showLoading on it, so it must exist before sellHouse is set.
	 */
	protected LoadingController groupSendLoader = null;
	protected LoadingController statusLoader = null;
	/**
	 * Tag of the pending booking-list request. Both tabs share it, so a load for either tab
	 * cancels an unfinished load for the other, and only the latest request can deliver rows.
	 */
	private String requestTag = null;
	// The house list has a tag of its own, so a booking list load cannot cancel it.
	private String houseListTag = null;
	/**
	 * Cancelled before each new house-detail request made by the group-send click, so repeated
	 * taps leave only one request in flight.
	 */
	private String groupSendTag = null;
	/**
	 * When non-null at onResume, a nearby-count request is sent for its houseId and the field is
	 * cleared, so the request runs once per assignment.
	 */
	SellHouseVo sellHouse;
	/**
	 * Id of the house shown in the header. It is assigned near the end of bindHouse and sent with
	 * the booking-list, house-detail and consult requests.
	 */
	public int houseId;
	String reportRequestTag = null;
	String auxText2 = null;
	String auxText3 = null;
	String auxText4 = null;
	String auxText5 = null;
	/**
	 * 处理中tab的list
	 */
	List<SellerAppointmentVo> processingList = new ArrayList<SellerAppointmentVo>();
	/**
	 * Reset to 0 and 1 each time showEvaluatePopup opens, so a new popup never starts from an
	 * earlier rating.
	 */
	int serviceScore = 0;
	int evaluateFlag = 1;
	/**
	 * Reset to 0 each time showServiceEvaluatePopup opens.
	 */
	int houseScore = 0;
	int houseEvaluateFlag = 0;
	String evaluateRequestTag = null;
	String commentRequestTag = null;
	/** 已完成tab的list */
	List<SellerAppointmentVo> completedList = new ArrayList<SellerAppointmentVo>();
	/**
	 * House id taken from the launching intent, a later intent or the house-id broadcast, with 0
	 * meaning no id was given. selectPopupItem sets it back to 0 when the user picks a house by
	 * hand.
	 */
	int intentHouseId = 0;
	/**
	 * 选择弹出框中当前选中房源的序号
	 */
	int selectedTab = 0;
	/**
	 * 当前list的类型
	 */
	volatile int listType = 0;
	/**
	 * Detail returned by the booking detail screen in onActivityResult. When it is null, the
	 * matching row is removed instead of updated.
	 */
	private SellerBookingDetailVo bookingDetail;
	/**
	 * 当前的appointmentId
	 */
	private long appointmentId;
	private int pendingIndex;
	/**
	 * Holder of the row that createItemView built or recycled most recently. It is overwritten for
	 * every row, so it is only valid inside that call.
	 */
	private AppointmentViewHolder holder;
	/**
	 * A new EditPriceDialog is created on each modify click.
	 */
	private EditPriceDialog editDialog;
	/**
	 * Per-tab page counts. switchListType derives them from the cached list sizes, and onRefresh
	 * sets the active tab's count to 0.
	 */
	private int processingPages = 0;
	private int completedPages = 0;
	List<SellerAppointmentVo> appointments;
	/**
	 * ActivityHousePublishMain$$ViewBinder.bind fills these fields and its unbind sets them back
	 * to null.
	 */
	@Bind(R.id.civ_head)
	CircleImageView civ_head;
	@Bind(R.id.ll_list_title)
	LinearLayout ll_list_title;
	@Bind(R.id.top_title)
	RelativeLayout top_title;
	@Bind(R.id.container_layout)
	FrameLayout container_layout;
	@Bind(R.id.rl_sell_title_0)
	RelativeLayout rl_sell_title_0;
	@Bind(R.id.rl_sell_title_1)
	RelativeLayout rl_sell_title_1;
	@Bind(R.id.tv_head_name)
	TextView tv_head_name;
	@Bind(R.id.ll_guanjia)
	LinearLayout ll_guanjia;
	@Bind(R.id.tv_guanjia_name)
	TextView tv_guanjia_name;
	@Bind(R.id.iv_call)
	ImageView iv_call;

	// -------------------------------------------------------------------------------------------------------/

	public void setHeaderTitle(String title) {
		// Besides the title, swaps the right side of the title bar to the arrow icon and clears
		// its text.
		setTitle(title);
		setRightIconRes(R.drawable.iv_top_arrow_selector);
		setRightText("");
	}

	/**
	 * Layout of the activity itself. The list header comes from a separate layout inflated in
	 * initHeaderView.
	 */
	@Override
	public int getLayoutId() {
		return R.layout.activity_house_publish_main_2;
	}

	@Override
	public void bindViews() {
		super.bindViews();

		// Must run before the click listeners below are attached, because it assigns the header
		// fields they are set on.
		initHeaderView();

		intentHouseId = getIntent().getIntExtra("houseId", 0);
		// "processing" maps to PROCESSING, "completed" to COMPLETED, and any other non-empty value
		// to PROCESSING. An empty value, or no extra at all, leaves listType unchanged, and its
		// default 0 is PROCESSING. status is cleared afterwards.
		if (getIntent().hasExtra("status")) {
			status = getIntent().getExtras().getString("status");
			if (!TextUtils.isEmpty(status)) {
				if (status.equals("processing")) {
					listType = PROCESSING;
				} else if (status.equals("completed")) {
					listType = COMPLETED;
				} else {
					listType = PROCESSING;
				}
				status = "";
			}
		}

		// Receiver and filter are built only when null. The receiver registered here is
		// unregistered in onDestroy.
		if (houseIdReceiver == null) {
			houseIdReceiver = new HouseIdReceiver();
		}
		if (receiverFilter == null) {
			receiverFilter = new IntentFilter();
			receiverFilter.addAction(HOUSE_ID_ACTION);
		}
		registerReceiver(houseIdReceiver, receiverFilter);
		// All of these go to the single onClick, which dispatches on the view id.
		itemLayout.setOnClickListener(this);
		modifyLayout.setOnClickListener(this);
		ll_guanjia.setOnClickListener(this);
		iv_call.setOnClickListener(this);
		groupSendLayout.setOnClickListener(this);
		consultLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		sellTab0.setOnClickListener(this);
		sellTab1.setOnClickListener(this);

		// Title-bar copies of the two tabs, handled exactly like sellTab0 and sellTab1.
		rl_sell_title_0.setOnClickListener(this);
		rl_sell_title_1.setOnClickListener(this);

		equityLayout.setOnClickListener(this);
		fansLayout.setOnClickListener(this);
	}

	@Override
	protected int getPageSize() {
		// Rows per booking-list page. The same value is sent with each request and used as the
		// divisor in switchListType's page arithmetic.
		return 10;
	}

	/**
	 * Shows the tab for listType. If that tab has cached rows, they are handed back to the adapter
	 * and the next load resumes after the last page held; otherwise the tab is cleared and
	 * onRefresh requests page 0. The method is synchronized on the activity, so concurrent calls
	 * cannot interleave these field writes.
	 */
	private synchronized void switchListType(int listType) {
		this.listType = listType;
		if (this.listType == PROCESSING) {
			// Gives the index of the last page held, ceil(size / 10) - 1, clamped at 0. For
			// example, 23 rows give 2 - 1 + 1 = 2, 20 rows give 2 - 1 + 0 = 1, and 0 rows give -1,
			// which is clamped to 0.
			processingPages = Math.max(processingList.size() / getPageSize() - 1 + (processingList.size() % getPageSize() > 0 ? 1 : 0), 0);
		} else if (this.listType == COMPLETED) {
			completedPages = Math.max(completedList.size() / getPageSize() - 1 + (completedList.size() % getPageSize() > 0 ? 1 : 0), 0);
			completedPages = completedList.size() / getPageSize() - 1 + (completedList.size() % getPageSize() > 0 ? 1 : 0);
		}
		// The tab highlight changes first, whether or not the tab has cached rows.
		updateTabState(this.listType);
		switch (listType) {
			case PROCESSING: {
				// No cached rows: the empty view becomes a 0.5dp strip with its image and text
				// hidden, the adapter data and cache are cleared, and onRefresh requests page 0
				// for houseId.
				if (processingList == null || processingList.size() == 0) {
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 0.5f));
					emptyLayout.setLayoutParams(params);
					emptyImage.setVisibility(View.GONE);
					emptyText.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
					emptyText.setText("暂无预约记录~");
					processingPages = 0;
					pageIndex = processingPages;
					refreshHelper.resetData(null);
					processingList.clear();
					onRefresh();
				} else {
					errorLayout.setVisibility(View.GONE);
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 0.5f));
					emptyLayout.setLayoutParams(params);
					emptyImage.setVisibility(View.GONE);
					emptyText.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
					// pageIndex points at the last page held. The flag passed to setData is true
					// only for a nonzero multiple of the page size (20 gives true, 23 gives
					// false), and increasePageIndex makes the next onLoadMore ask for the page
					// after it.
					pageIndex = processingPages;
					refreshHelper.setData(processingList, processingList.size() >= getPageSize() && processingList.size() % getPageSize() == 0);
					// From here the cache field refers to whatever list getData returns, and that
					// is the list onActivityResult later edits before calling
					// notifyDataSetChanged.
					processingList = refreshHelper.getData();
					increasePageIndex();
				}
				break;
			}
			case COMPLETED: {
				// Mirrors the processing branch, using completedList, completedPages and the
				// completed empty text.
				if (completedList == null || completedList.size() == 0) {
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 0.5f));
					emptyLayout.setLayoutParams(params);
					emptyImage.setVisibility(View.GONE);
					emptyText.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
					emptyText.setText("暂无已完成的预约记录~");
					completedPages = 0;
					pageIndex = completedPages;
					refreshHelper.resetData(null);
					completedList.clear();
					onRefresh();
				} else {
					errorLayout.setVisibility(View.GONE);
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 0.5f));
					emptyLayout.setLayoutParams(params);
					emptyImage.setVisibility(View.GONE);
					emptyText.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
					pageIndex = completedPages;
					refreshHelper.setData(completedList, completedList.size() >= getPageSize() && completedList.size() % getPageSize() == 0);
					completedList = refreshHelper.getData();
					increasePageIndex();
				}
				break;

			}
			default:
				break;
		}

	}

	@Override
	public void onContentViewReady() {
		// loadingView is built once, given R.id.container_layout and refreshTask, and shown before
		// checkNetwork asks for the house list.
		super.onContentViewReady();
		if (null == loadingView) {
			loadingView = new LoadingController(getSupportFragmentManager(), R.id.container_layout, refreshTask);
		}
		loadingView.showLoading();
		checkNetwork();

	}

	/**
	 * 初始化header
	 */
	private void initHeaderView() {
		// initRefreshLayout has to run first, because addHeaderView below needs refreshLayout's
		// list view.
		try {
			initRefreshLayout();
			View headerView = View.inflate(this, R.layout.activity_house_publish_main_header, null);
			itemLayout = (LinearLayout) headerView.findViewById(R.id.ll_item_tiaozhuan);
			houseImage = (ImageView) headerView.findViewById(R.id.iv_house_item_image);
			houseTitle = (TextView) headerView.findViewById(R.id.tv_house_item_title);
			priceText = (TextView) headerView.findViewById(R.id.tv_house_item_money);
			modifyLayout = (LinearLayout) headerView.findViewById(R.id.ll_xiugai);
			typeText = (TextView) headerView.findViewById(R.id.tv_house_item_type);
			groupSendLayout = (LinearLayout) headerView.findViewById(R.id.ll_qunfa);

			sellTab0 = (RelativeLayout) headerView.findViewById(R.id.rl_sell_0);
			sellTab1 = (RelativeLayout) headerView.findViewById(R.id.rl_sell_1);

			consultLayout = (LinearLayout) headerView.findViewById(R.id.ll_kanfang_consult);

			groupSendIcon = (ImageView) headerView.findViewById(R.id.iv_qunfa);
			groupSendText = (TextView) headerView.findViewById(R.id.tv_qunfa);

			headerUpLayout = (LinearLayout) headerView.findViewById(R.id.ll_header_up);

			emptyLayout = (RelativeLayout) headerView.findViewById(R.id.list_empty);
			emptyText = (TextView) headerView.findViewById(R.id.tv_empty);
			emptyImage = (ImageView) headerView.findViewById(R.id.iv_empty);
			tabsLayout = (LinearLayout) headerView.findViewById(R.id.ll_tabs);
			/* list_error 以下元素 */
			{
				// 错误布局
				errorLayout = (LinearLayout) headerView.findViewById(R.id.list_error);
				// 错误文本
				errorText = (TextView) headerView.findViewById(R.id.tv_error);
				// 错误按钮
				errorButton = (TextView) headerView.findViewById(R.id.btn_error);
			}
			shareLayout = (LinearLayout) headerView.findViewById(R.id.ll_share);
			equityLayout = (LinearLayout) headerView.findViewById(R.id.ll_quanyi);
			fansLayout = (LinearLayout) headerView.findViewById(R.id.ll_fans);
			errorLayout.setOnClickListener(new RefreshClickListener(this));
			// The whole header (house card, tabs, empty and error views) becomes the list's first
			// row and scrolls with the list. ListTitleScrollListener receives the list's scroll
			// events.
			refreshLayout.getContentListView().addHeaderView(headerView);
			refreshLayout.setTargetOnScrollListener(new ListTitleScrollListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver from bindViews and nulls it, so a repeated call skips the
		// unregister.
		super.onDestroy();
		if (houseIdReceiver != null) {
			unregisterReceiver(houseIdReceiver);
			houseIdReceiver = null;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		try {
			// setIntent comes first so that getIntent, used below to read status, returns the new
			// intent.
			super.setIntent(intent);
			super.onNewIntent(intent);
			intentHouseId = intent.getIntExtra("houseId", 0);
			AppPrefs.setSellEmpty(false);
			if (intent.hasExtra("status")) {
				status = getIntent().getExtras().getString("status");
				if (!TextUtils.isEmpty(status)) {
					if (status.equals("processing")) {
						listType = PROCESSING;
					} else if (status.equals("completed")) {
						listType = COMPLETED;
					} else {
						listType = PROCESSING;
					}
					status = "";
				}
			}
			// A new intent reloads at once. loadingView was created in onContentViewReady, so this
			// relies on that having run; otherwise the call throws and the catch ends the reload.
			loadingView.showLoading();
			checkNetwork();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void checkNetwork(Object... args) {
		try {
			// Cancels any pending house-list request by its own tag before issuing a new one, so
			// only the newest response reaches SellerHouseListCallback. The varargs are ignored.
			if (!TextUtils.isEmpty(houseListTag)) {
				CustomerApplication.getInstance().getRequestQueue().cancelAll(houseListTag);
			}
			houseListTag = FddApiClient.getInstance(this).requestSellerHouseList(new SellerHouseListCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onRefresh() {
		// Sets the active tab's page count and pageIndex to 0 and requests page 0. Any listType
		// other than the two tabs sends nothing but still returns true.
		switch (listType) {
		case PROCESSING:
			processingPages = 0;
			pageIndex = 0;
			loadProcessingList();
			break;

		case COMPLETED:
			completedPages = 0;
			pageIndex = 0;
			loadCompletedList();
			break;
		}
		return true;
	}

	@Override
	public boolean onLoadMore() {
		// Requests the page at the current pageIndex for the active tab. This method does not
		// advance pageIndex.
		switch (listType) {
		case PROCESSING:
			loadProcessingList();
			break;

		case COMPLETED:
			loadCompletedList();
			break;
		}
		return true;
	}

	/**
	 * Sizes the empty and error views to the visible window frame height minus the title bar root
	 * view's height, minus headerUpLayout's height, minus 60dp. For example, a 1800px frame, a
	 * 200px root view, a 600px header and 180px for 60dp at density 3 give 820px.
	 */
	final void adjustEmptyHeight() {
		try {
			DisplayMetrics dpm = AppUtils.getDisplayMetrics(this);
			this.getWindowManager().getDefaultDisplay().getMetrics(dpm);
			Rect rect = new Rect();
			this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
			int materH = rect.height() - titleBar.getRootView().getHeight() - headerUpLayout.getHeight() - AppUtils.dpToPx(this, 60f);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, materH);
			emptyLayout.setLayoutParams(params);
			errorLayout.setLayoutParams(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// -------------------------------------------------------------------------------------------------------/
	// 网络请求

	private void loadProcessingList() {
		try {
			// Asks for "processing" bookings of houseId at the current page index with page size
			// 10. Results go to PendingAppointmentCallback.
			if (!TextUtils.isEmpty(requestTag)) {
				CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
			}
			requestTag = FddApiClient.getInstance(getActivity2()).requestSellerBookingList(new PendingAppointmentCallback(this), "processing", houseId, getPageIndex(), getPageSize());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadCompletedList() {
		// Same request as loadProcessingList, but for "completed" bookings and with
		// CompletedAppointmentCallback.
		try {
			if (!TextUtils.isEmpty(requestTag)) {
				CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
			}
			requestTag = FddApiClient.getInstance(getActivity2()).requestSellerBookingList(new CompletedAppointmentCallback(this), "completed", houseId, getPageIndex(), getPageSize());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses a view holder. A new row inflates seller_list_item and stores its views in the tag; a
	 * recycled row reuses them, so each branch below resets every view it may change. Rows are
	 * drawn by the current listType, not by the tab the item came from.
	 */
	@Override
	public View createItemView(int position, View convertView, ViewGroup adapterView) {
		SellerAppointmentVo appointmentVo = refreshHelper.getItem(position);
		if (convertView == null) {
			holder = new AppointmentViewHolder();
			convertView = View.inflate(getActivity2(), R.layout.seller_list_item, null);
			holder.avatarImage = (CircleImageView) convertView.findViewById(R.id.civ_head);
			holder.headNameText = (TextView) convertView.findViewById(R.id.tv_head_name);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.buyerLayout = (RelativeLayout) convertView.findViewById(R.id.ll_maijia);
			holder.agentNameText = (TextView) convertView.findViewById(R.id.tv_jingjiren_name);
			holder.agentDescText = (TextView) convertView.findViewById(R.id.tv_jingjiren_description);
			holder.agentRatingBar = (RatingBar) convertView.findViewById(R.id.agent_detail_level);
			holder.confirmAgentText = (TextView) convertView.findViewById(R.id.tv_queren_jingjiren);
			holder.confirmOwnerText = (TextView) convertView.findViewById(R.id.tv_queren_maijia);
			holder.scheduleTitleText = (TextView) convertView.findViewById(R.id.tv_schedule_item_title);
			holder.dotView = convertView.findViewById(R.id.v_dot);
			holder.scheduleContentText = (TextView) convertView.findViewById(R.id.tv_schedule_item_content);
			holder.callText = (TextView) convertView.findViewById(R.id.tv_call);
			holder.confirmAgentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_jingjiren_add_queren);
			holder.buyerAgentLayout = (LinearLayout) convertView.findViewById(R.id.ll_maijia_jingjiren);
			holder.agentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_jingjiren);
			holder.waitHandleLayout = (LinearLayout) convertView.findViewById(R.id.ll_wait_handle);
			holder.agreeLayout = (LinearLayout) convertView.findViewById(R.id.tv_agree);
			holder.refuseLayout = (LinearLayout) convertView.findViewById(R.id.tv_refuse);
			holder.timeAppropriateLayout = (LinearLayout) convertView.findViewById(R.id.tv_time_appropriate);
			holder.operateLayout = (LinearLayout) convertView.findViewById(R.id.iv_oprate_item);
			holder.messageText = (TextView) convertView.findViewById(R.id.tv_liuyan);
			holder.dateLayout = (LinearLayout) convertView.findViewById(R.id.ll_date);
			holder.orderLayout = (LinearLayout) convertView.findViewById(R.id.ll_order);
			holder.handleDividerView = convertView.findViewById(R.id.v_between_info_handle);
			holder.bottomDividerView = convertView.findViewById(R.id.v_bottom);
			holder.genderText = (TextView)convertView.findViewById(R.id.tv_sex);
			convertView.setTag(holder);
		} else {
			holder = (AppointmentViewHolder) convertView.getTag();
		}
		if (listType == PROCESSING) {
			// Entries for the row's operate menu, of which only the count varies. A pending buyer
			// row gets one and a pending agent row gets none (its button is hidden); other rows
			// get two for buyers and one for agents.
			ArrayList<String> auxStatusValueList_2 = new ArrayList<String>();
			// -------------------/重设子view状态
			try {
				// 0 is View.VISIBLE. This undoes the all-GONE state that the catch below leaves on
				// a row that failed earlier.
				Toolkit.setChildrenVisibility(convertView, 0);

				// Only the last row hides its bottom divider.
				if (position == refreshHelper.getCount() - 1) {
					holder.bottomDividerView.setVisibility(View.INVISIBLE);
				} else {
					holder.bottomDividerView.setVisibility(View.VISIBLE);
				}

				// Each bind collapses the status text to one line and records that on the item, so
				// ToggleSingleLineClickListener always starts from the single-line state.
				holder.scheduleContentText.setSingleLine(true);
				appointmentVo.setIsSingleLine(true);
				holder.scheduleContentText.setOnClickListener(new ToggleSingleLineClickListener(this, appointmentVo));
				// 第一个间距大一点
				if (position == 0) {
					convertView.setPadding(AppUtils.dpToPx(CustomerApplication.getInstance(), 12), AppUtils.dpToPx(CustomerApplication.getInstance(), 10),
							AppUtils.dpToPx(CustomerApplication.getInstance(), 12), 0);
				} else {
					convertView.setPadding(AppUtils.dpToPx(CustomerApplication.getInstance(), 12), 0, AppUtils.dpToPx(CustomerApplication.getInstance(), 12), 0);
				}
				// The order block is shown for every row. The date header appears only for items
				// whose isDateShown is true.
				if (appointmentVo.isDateShown()) {
					holder.dateLayout.setVisibility(View.VISIBLE);// 显示日期
					holder.orderLayout.setVisibility(View.VISIBLE);
					holder.scheduleTitleText.setText(appointmentVo.getAppointmentDate());// 显示时间
				} else {
					holder.dateLayout.setVisibility(View.GONE);// 隐藏日期
					holder.orderLayout.setVisibility(View.VISIBLE);
				}
				// 买家或经纪人
				if (appointmentVo.getAppointmentType() == 1) {
					holder.messageText.setText("");
					holder.messageText.setEnabled(true);
					holder.callText.setText("");
					holder.callText.setEnabled(true);
					holder.buyerLayout.setVisibility(View.VISIBLE);
					holder.confirmAgentLayout.setVisibility(View.GONE);
					// A null or empty name is replaced before it reaches nameText and the
					// initial-letter avatar.
					if (TextUtils.isEmpty(appointmentVo.getAppointmentPeopleName())) {
						appointmentVo.setAppointmentPeopleName("");
					}
					holder.nameText.setText(appointmentVo.getAppointmentPeopleName());
					holder.genderText.setText(appointmentVo.getAppointmentPeopleGender() == 1 ? "" : "");
					// Without an avatar URL, any image load still pending on this recycled view is
					// cancelled first, so a late download cannot replace the initial-letter
					// avatar. With a URL, the initial text is cleared.
					if (appointmentVo.getCustomerInfo() != null) {
						if (TextUtils.isEmpty(appointmentVo.getCustomerInfo().getAvatar())) {
							ImageLoader.getInstance().cancelDisplayTask(holder.avatarImage);
							AvatarUtils.loadAvatarOrInitial(appointmentVo.getAppointmentPeopleName(), holder.avatarImage, holder.headNameText);
						} else {
							ImageLoader.getInstance().displayImage(appointmentVo.getCustomerInfo().getAvatar(), holder.avatarImage, AvatarUtils.buildAvatarOptions());
							holder.headNameText.setText("");
						}
					} else {
						ImageLoader.getInstance().cancelDisplayTask(holder.avatarImage);
						AvatarUtils.loadAvatarOrInitial(appointmentVo.getAppointmentPeopleName(), holder.avatarImage, holder.headNameText);
					}
					holder.callText.setOnClickListener(new AppointmentDetailClickListener2(this, appointmentVo));
					holder.messageText.setOnClickListener(new ConsultationClickListener(this, appointmentVo));
					// The confirm button is offered only while getDirectCommentState is 0.
					// onActivityResult updates that state when a detail screen returns.
					if (appointmentVo.getDirectCommentState() == 0) {
						holder.confirmOwnerText.setVisibility(View.VISIBLE);
						holder.confirmOwnerText.setOnClickListener(new AppointmentClickListener(this, appointmentVo));
					} else {
						holder.confirmOwnerText.setVisibility(View.GONE);
					}
				} else {
					holder.messageText.setText("给经纪人留言");
					holder.messageText.setEnabled(false);
					holder.callText.setText("");
					holder.callText.setEnabled(true);
					holder.buyerLayout.setVisibility(View.GONE);
					holder.confirmAgentLayout.setVisibility(View.VISIBLE);
					if (appointmentVo.getAgentInfo() != null) {
						holder.agentNameText.setText(appointmentVo.getAgentInfo().getName());
						if (TextUtils.isEmpty(appointmentVo.getAgentInfo().getPhoto())) {
							ImageLoader.getInstance().cancelDisplayTask(holder.avatarImage);
							AvatarUtils.loadAvatarOrInitial(appointmentVo.getAgentInfo().getName(), holder.avatarImage, holder.headNameText);
						} else {
							ImageLoader.getInstance().displayImage(appointmentVo.getAgentInfo().getPhoto(), holder.avatarImage, AvatarUtils.buildAvatarOptions());
							holder.headNameText.setText("");
						}
					}
					// A missing agent or credit, or a rank that is not a number, throws here or in
					// setAgentLevelStars. The agent block is then made INVISIBLE, which keeps its
					// space in the layout.
					try {
						setAgentLevelStars(holder.agentRatingBar, convertView.findViewById(R.id.agent_detail_level_tx), appointmentVo.getAgentInfo().getCredit().getCreditRank());
						holder.agentLayout.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						holder.agentLayout.setVisibility(View.INVISIBLE);
					}
					String auxText = appointmentVo.getAgentInfo().getAgentLevelName();
					if (appointmentVo.getAgentInfo().getAgentLevel() == 0) {
						holder.agentDescText.setVisibility(View.GONE);
					} else {
						holder.agentDescText.setVisibility(View.VISIBLE);
					}
					holder.agentDescText.setText(auxText + appointmentVo.getAgentInfo().getBrokerage() + "");
					holder.callText.setOnClickListener(new AppointmentActionClickListener(this, appointmentVo));
					holder.messageText.setOnClickListener(new MainUtilsClickListener(this));
					// Agent rows offer confirmation only while getConfirmToSee is 0.
					if (appointmentVo.getConfirmToSee() == 0) {
						holder.confirmAgentText.setVisibility(View.VISIBLE);
						holder.confirmAgentText.setOnClickListener(new AppointmentDetailClickListener(this, appointmentVo));
					} else {
						holder.confirmAgentText.setVisibility(View.GONE);
					}
				}
				// 同意/拒绝
				holder.waitHandleLayout.setVisibility(View.GONE);
				holder.handleDividerView.setVisibility(View.GONE);
				// Only APPOINT shows the accept/refuse bar and its divider, with an orange dot.
				// AGREE_APPOINT and INOPPORTUNE get the same agreed text with a green dot, and
				// DISAGREE_APPOINT, CANCELED and EXPIRED get red. Any other status keeps the text
				// and dot of the recycled row, and a null status throws to the outer catch.
				if (appointmentVo.getStatus().equals("APPOINT")) {
					holder.scheduleContentText.setText("待处理" + "(" + "看房时间:" + appointmentVo.getAppointmentTime() + ")");
					holder.dotView.setBackgroundResource(R.drawable.dot_seller_item_orange);
					holder.waitHandleLayout.setVisibility(View.VISIBLE);
					holder.handleDividerView.setVisibility(View.VISIBLE);
				} else if (appointmentVo.getStatus().equals("AGREE_APPOINT")) {
					if (appointmentVo.getAppointmentType() == 1) {
					} else {
					}
					// 已同意
					holder.scheduleContentText.setText("已同意" + "(" + "看房时间:" + appointmentVo.getAppointmentTime() + ")");
					holder.dotView.setBackgroundResource(R.drawable.dot_seller_item_green);
					holder.waitHandleLayout.setVisibility(View.GONE);
					holder.handleDividerView.setVisibility(View.GONE);
				} else if (appointmentVo.getStatus().equals("DISAGREE_APPOINT")) {
					holder.scheduleContentText.setText("已拒绝" + "(" + "看房时间:" + appointmentVo.getAppointmentTime() + ")");
					holder.dotView.setBackgroundResource(R.drawable.dot_seller_item_red);
					holder.waitHandleLayout.setVisibility(View.GONE);
					holder.handleDividerView.setVisibility(View.GONE);
				} else if (appointmentVo.getStatus().equals("CANCELED")) {
					if (appointmentVo.getOperatorType() == 1) {
					} else if (appointmentVo.getOperatorType() == 3) {
					}
					holder.scheduleContentText.setText("已取消" + "(" + "看房时间:" + appointmentVo.getAppointmentTime() + ")");
					holder.dotView.setBackgroundResource(R.drawable.dot_seller_item_red);
					holder.waitHandleLayout.setVisibility(View.GONE);
					holder.handleDividerView.setVisibility(View.GONE);
				} else if (appointmentVo.getStatus().equals("EXPIRED")) {
					holder.scheduleContentText.setText("已过期" + "(" + "看房时间:" + appointmentVo.getAppointmentTime() + ")");
					holder.dotView.setBackgroundResource(R.drawable.dot_seller_item_red);
					holder.waitHandleLayout.setVisibility(View.GONE);
					holder.handleDividerView.setVisibility(View.GONE);
				} else if (appointmentVo.getStatus().equals("INOPPORTUNE")) {
					holder.scheduleContentText.setText("已同意" + "(" + "看房时间:" + appointmentVo.getAppointmentTime() + ")");
					holder.dotView.setBackgroundResource(R.drawable.dot_seller_item_green);
					holder.waitHandleLayout.setVisibility(View.GONE);
					holder.handleDividerView.setVisibility(View.GONE);
				}
				if (appointmentVo.getStatus().equals("APPOINT")) {
					if (appointmentVo.getAppointmentType() == 1) {
						holder.operateLayout.setVisibility(View.VISIBLE);
						auxStatusValueList_2.add("");
					} else {
						holder.operateLayout.setVisibility(View.GONE);
					}
				} else {
					holder.operateLayout.setVisibility(View.VISIBLE);
					if (appointmentVo.getAppointmentType() == 1) {
						auxStatusValueList_2.add("");
						auxStatusValueList_2.add("");
					} else {
						auxStatusValueList_2.add("");
					}
				}
				// Listeners are replaced on every bind so that each one holds this row's item
				// rather than one from the row's earlier use.
				holder.operateLayout.setOnClickListener(new AppointmentOptionsClickListener(this, auxStatusValueList_2, appointmentVo));
				holder.agreeLayout.setOnClickListener(new AgreeClickListener(this, appointmentVo));
				holder.refuseLayout.setOnClickListener(new RefuseClickListener(this, appointmentVo));
				holder.timeAppropriateLayout.setOnClickListener(new TimeAppropriateClickListener(this, appointmentVo));
				holder.buyerAgentLayout.setOnClickListener(new BookingDetailsClickListener(this, appointmentVo));
			} catch (Exception e) {
				// On any failure the row is blanked by hiding all its children and the exception
				// is reported without crashing the list.
				Toolkit.setChildrenVisibility(convertView, View.GONE);
				Logger.reportException(e, false);
			}
		} else if (listType == COMPLETED) {
			// Completed rows never show the accept/refuse bar and always show the operate button.
			// They also map FINISHED to a green dot, do not attach a message listener to agent
			// rows, and use AppointmentOptionsClickListener2 for the menu.
			ArrayList<String> auxStatusValueList_2 = new ArrayList<String>();
			// -------------------/重设子view状态
			try {
				Toolkit.setChildrenVisibility(convertView, 0);
				if (position == refreshHelper.getCount() - 1) {
					holder.bottomDividerView.setVisibility(View.INVISIBLE);
				} else {
					holder.bottomDividerView.setVisibility(View.VISIBLE);
				}
				holder.scheduleContentText.setSingleLine(true);
				appointmentVo.setIsSingleLine(true);
				holder.scheduleContentText.setOnClickListener(new ToggleSingleLineClickListener(this, appointmentVo));
				// 第一个间距大一点
				if (position == 0) {
					convertView.setPadding(AppUtils.dpToPx(CustomerApplication.getInstance(), 12), AppUtils.dpToPx(CustomerApplication.getInstance(), 10),
							AppUtils.dpToPx(CustomerApplication.getInstance(), 12), 0);
				} else {
					convertView.setPadding(AppUtils.dpToPx(CustomerApplication.getInstance(), 12), 0, AppUtils.dpToPx(CustomerApplication.getInstance(), 12), 0);
				}
				if (appointmentVo.isDateShown()) {
					holder.dateLayout.setVisibility(View.VISIBLE);
					holder.orderLayout.setVisibility(View.VISIBLE);
					holder.scheduleTitleText.setText(appointmentVo.getAppointmentDate());// 显示时间
				} else {
					holder.dateLayout.setVisibility(View.GONE);
					holder.orderLayout.setVisibility(View.VISIBLE);
				}
				// init
				holder.waitHandleLayout.setVisibility(View.GONE);
				holder.handleDividerView.setVisibility(View.GONE);
				holder.operateLayout.setVisibility(View.VISIBLE);// 默认显示
				// 买家或经纪人
				if (appointmentVo.getAppointmentType() == 1) {
					holder.messageText.setText("");
					holder.messageText.setEnabled(true);
					holder.callText.setText("");
					holder.callText.setEnabled(true);
					holder.buyerLayout.setVisibility(View.VISIBLE);
					holder.confirmAgentLayout.setVisibility(View.GONE);
					if (TextUtils.isEmpty(appointmentVo.getAppointmentPeopleName())) {
						appointmentVo.setAppointmentPeopleName("");
					}
					holder.nameText.setText(appointmentVo.getAppointmentPeopleName());
					holder.genderText.setText(appointmentVo.getAppointmentPeopleGender() == 1 ? "" : "");
					if (appointmentVo.getCustomerInfo() != null) {
						if (TextUtils.isEmpty(appointmentVo.getCustomerInfo().getAvatar())) {
							ImageLoader.getInstance().cancelDisplayTask(holder.avatarImage);
							AvatarUtils.loadAvatarOrInitial(appointmentVo.getAppointmentPeopleName(), holder.avatarImage, holder.headNameText);
						} else {
							ImageLoader.getInstance().displayImage(appointmentVo.getCustomerInfo().getAvatar(), holder.avatarImage, AvatarUtils.buildAvatarOptions());
							holder.headNameText.setText("");
						}
					} else {
						ImageLoader.getInstance().cancelDisplayTask(holder.avatarImage);
						AvatarUtils.loadAvatarOrInitial(appointmentVo.getAppointmentPeopleName(), holder.avatarImage, holder.headNameText);
					}
					holder.callText.setOnClickListener(new AppointmentDetailClickListener2(this, appointmentVo));
					holder.messageText.setOnClickListener(new ConsultationClickListener(this, appointmentVo));
					if (appointmentVo.getDirectCommentState() == 0) {
						holder.confirmOwnerText.setVisibility(View.VISIBLE);
						holder.confirmOwnerText.setOnClickListener(new AppointmentClickListener(this, appointmentVo));
					} else {
						holder.confirmOwnerText.setVisibility(View.GONE);
					}
				} else {
					holder.messageText.setText("给经纪人留言");
					holder.messageText.setEnabled(false);
					holder.callText.setText("");
					holder.callText.setEnabled(true);
					holder.buyerLayout.setVisibility(View.GONE);
					holder.confirmAgentLayout.setVisibility(View.VISIBLE);
					holder.agentNameText.setText(appointmentVo.getAgentInfo().getName());
					if (appointmentVo.getAgentInfo() != null) {
						holder.agentNameText.setText(appointmentVo.getAgentInfo().getName());
						if (TextUtils.isEmpty(appointmentVo.getAgentInfo().getPhoto())) {
							ImageLoader.getInstance().cancelDisplayTask(holder.avatarImage);
							AvatarUtils.loadAvatarOrInitial(appointmentVo.getAgentInfo().getName(), holder.avatarImage, holder.headNameText);
						} else {
							ImageLoader.getInstance().displayImage(appointmentVo.getAgentInfo().getPhoto(), holder.avatarImage, AvatarUtils.buildAvatarOptions());
							holder.headNameText.setText("");
						}
					}
					try {
						((ActivityHousePublishMain) getActivity2()).setAgentLevelStars(holder.agentRatingBar, convertView.findViewById(R.id.agent_detail_level_tx), appointmentVo.getAgentInfo().getCredit().getCreditRank());
						holder.agentLayout.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						holder.agentLayout.setVisibility(View.INVISIBLE);
					}
					String auxText = appointmentVo.getAgentInfo().getAgentLevelName();
					if (appointmentVo.getAgentInfo().getAgentLevel() == 0) {
						holder.agentDescText.setVisibility(View.GONE);
					} else {
						holder.agentDescText.setVisibility(View.VISIBLE);
					}
					if (appointmentVo.getConfirmToSee() == 0) {
						holder.confirmAgentText.setVisibility(View.VISIBLE);
						holder.confirmAgentText.setOnClickListener(new AppointmentDetailClickListener(this, appointmentVo));
					} else {
						holder.confirmAgentText.setVisibility(View.GONE);
					}
					holder.agentDescText.setText(auxText + appointmentVo.getAgentInfo().getBrokerage() + "");
					holder.callText.setOnClickListener(new AppointmentActionClickListener(this, appointmentVo));
				}
				// 同意/拒绝
				if (appointmentVo.getStatus().equals("AGREE_APPOINT")) {
					if (appointmentVo.getAppointmentType() == 1) {
					} else {
					}
					holder.scheduleContentText.setText("已同意" + "(" + "看房时间:" + appointmentVo.getAppointmentTime() + ")");
					holder.dotView.setBackgroundResource(R.drawable.dot_seller_item_green);
				} else if (appointmentVo.getStatus().equals("DISAGREE_APPOINT")) {
					holder.scheduleContentText.setText("已拒绝" + "(" + "看房时间:" + appointmentVo.getAppointmentTime() + ")");
					holder.dotView.setBackgroundResource(R.drawable.dot_seller_item_red);
				} else if (appointmentVo.getStatus().equals("CANCELED")) {
					if (appointmentVo.getOperatorType() == 1) {
					} else if (appointmentVo.getOperatorType() == 3) {
					}
					holder.scheduleContentText.setText("已取消" + "(" + "看房时间:" + appointmentVo.getAppointmentTime() + ")");
					holder.dotView.setBackgroundResource(R.drawable.dot_seller_item_red);
				} else if (appointmentVo.getStatus().equals("EXPIRED")) {
					holder.scheduleContentText.setText("已过期" + "(" + "看房时间:" + appointmentVo.getAppointmentTime() + ")");
					holder.dotView.setBackgroundResource(R.drawable.dot_seller_item_red);
				} else if (appointmentVo.getStatus().equals("FINISHED")) {
					holder.scheduleContentText.setText("已看房" + "(" + "看房时间:" + appointmentVo.getAppointmentTime() + ")");
					holder.dotView.setBackgroundResource(R.drawable.dot_seller_item_green);
				} else if (appointmentVo.getStatus().equals("INOPPORTUNE")) {
					holder.scheduleContentText.setText("已同意" + "(" + "看房时间:" + appointmentVo.getAppointmentTime() + ")");
					holder.dotView.setBackgroundResource(R.drawable.dot_seller_item_green);
				}
				// Menu entry count for completed rows: two for buyer rows and one for agent rows.
				if (appointmentVo.getAppointmentType() == 1) {
					auxStatusValueList_2.add("");
					auxStatusValueList_2.add("");
				} else {
					auxStatusValueList_2.add("");
				}
				holder.operateLayout.setOnClickListener(new AppointmentOptionsClickListener2(this, auxStatusValueList_2, appointmentVo));
				holder.buyerAgentLayout.setOnClickListener(new BookingDetailsClickListener(this, appointmentVo));
			} catch (Exception e) {
				Toolkit.setChildrenVisibility(convertView, View.GONE);
				Logger.reportException(e, false);
			}
		}
		// Returned even after a failure, so the list always receives a view for this position.
		return convertView;
	}

	// -------------------------------------------------------------------------------------------------------/

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK (-1) for request code 0 is handled. An appointment id of 0 in the result
		// changes nothing.
		if (resultCode == -1 && requestCode == 0) {
			appointmentId = 0;
			bookingDetail = null;
			appointmentId = data.getLongExtra("appointment_id", 0);
			bookingDetail = (SellerBookingDetailVo) data.getSerializableExtra("SellerBookingDetailVo");
			if (appointmentId != 0) {
				// 找到对应条目时不再显示空状态
				listTypeSwitch:
				switch (listType) {
				case PROCESSING:
					if (processingList != null && processingList.size() != 0) {
						// Rows are matched by comparing the returned id, written as a decimal
						// string, with getAppointmentId. Buyer rows (type 1) take the detail's
						// directCommentState as their comment state; other rows take the same
						// value as confirmToSee.
						for (int index = 0; index < processingList.size(); index++) {
							if (("" + appointmentId).equals(processingList.get(index).getAppointmentId())) {
								if (bookingDetail != null) {
									// 重设status和评论的flag值
									processingList.get(index).setStatus(bookingDetail.getAppointmentDetail().getStatus());
									if (processingList.get(index).getAppointmentType() == 1) {
										processingList.get(index).setDirectCommentState(bookingDetail.getAppointmentDetail().getDirectCommentState());
									} else {
										processingList.get(index).setConfirmToSee(bookingDetail.getAppointmentDetail().getDirectCommentState());
									}
								} else {
									// 移除指定的条目
									processingList.remove(index);
								}
								refreshHelper.notifyDataSetChanged();
								// A match leaves the whole switch through the label, so onRefresh
								// runs only when no row matched or the tab was empty, and that
								// reloads the tab from page 0.
								break listTypeSwitch;
							}
						}
					}
					onRefresh();
					break;

				case COMPLETED:
					if (completedList != null && completedList.size() != 0) {
						for (int index = 0; index < completedList.size(); index++) {
							if (("" + appointmentId).equals(completedList.get(index).getAppointmentId())) {
								if (bookingDetail != null) {
									// 重设status和评论的flag值
									completedList.get(index).setStatus(bookingDetail.getAppointmentDetail().getStatus());
									if (completedList.get(index).getAppointmentType() == 1) {
										completedList.get(index).setDirectCommentState(bookingDetail.getAppointmentDetail().getDirectCommentState());
									} else {
										completedList.get(index).setConfirmToSee(bookingDetail.getAppointmentDetail().getDirectCommentState());
									}
								} else {
									// 移除指定的条目
									completedList.remove(index);
								}
								refreshHelper.notifyDataSetChanged();
								break listTypeSwitch;
							}
						}
					}
					onRefresh();
					break;

				default:
					break;
				}
			}
		}
	}

	/**
	 * Stores the broadcast houseId in every case, so a broadcast with 0 also clears an earlier id,
	 * but only a nonzero id reloads the house list.
	 */
	class HouseIdReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			intentHouseId = intent.getIntExtra("houseId", 0);
			if (intentHouseId != 0) {
				checkNetwork();
			}
		}
	}

	/**
	 * intent传入的状态
	 */
	private String status;
	/**
	 * broadcast receiver
	 */
	private HouseIdReceiver houseIdReceiver;
	/**
	 * Built once in bindViews with HOUSE_ID_ACTION as its only action.
	 */
	private IntentFilter receiverFilter;

	/**
	 * Shows houses[index] in the header and resets both tabs. The adapter, page counts and caches
	 * are cleared first, so the closing switchListType call finds an empty cache and loads page 0
	 * of the current tab. Any exception, such as an index outside houses, is reported and stops
	 * the update part-way.
	 */
	public void bindHouse(int index) {
		try {
			resetAdapter();
			processingPages = 0;
			completedPages = 0;
			if (processingList != null) {
				processingList.clear();
			}
			if (completedList != null) {
				completedList.clear();
			}
			pendingIndex = 0;
			selectedIndex = index;
			setTitle(houses.get(index).getCellName());
			if (houses.get(index).getImages() != null && houses.get(index).getImages().size() != 0) {
				ImageLoader.getInstance().displayImage(houses.get(index).getImages().get(0).getUrl(), houseImage, CustomerApplication.getImageOptionsHelper().getDefaultOptions());
			}
			// The area is parsed as a double and formatted with Toolkit.formatDistance. A
			// non-numeric area throws to the outer catch before the price, status and houseId are
			// set.
			houseTitle.setText(houses.get(index).getShi() + "" + houses.get(index).getTing() + "" + houses.get(index).getWei() + "" + Toolkit.formatDistance(Double.valueOf(houses.get(index).getArea()))
					+ "");
			try {
				// A price that formats to "0" is shown the same way as a price that fails to
				// parse.
				priceValue = Toolkit.formatDistance(Double.valueOf(houses.get(index).getExpectPrice()));
				if (!priceValue.equalsIgnoreCase("0")) {
					priceText.setText("" + priceValue + "");
				} else {
					priceText.setText("");
				}
			} catch (Exception e) {
				// 转换失败时清空价格
				priceText.setText("");
			}
			groupSendIcon.setSelected(!houses.get(index).isGroupSend());
			groupSendText.setSelected(!houses.get(index).isGroupSend());

			tv_guanjia_name.setText(houses.get(index).getMemberName());
			if (!houses.get(index).getMemberName().contains("")) {
				if (TextUtils.isEmpty(houses.get(index).getMemberImage())) {
					AvatarUtils.loadAvatarOrInitial(houses.get(index).getMemberName(), civ_head, tv_head_name);
				} else {
					ImageLoader.getInstance().displayImage(houses.get(index).getMemberImage(), civ_head, AvatarUtils.buildAgentPhotoOptions());
					tv_head_name.setText("");
				}
			} else {
				tv_head_name.setText("");
				ImageLoader.getInstance().displayImage("", civ_head, AvatarUtils.buildAgentPhotoOptions());
			}
			// 房源状态
			switch (houses.get(index).getStatus().intValue()) {
			case 1: {
				// 已接收到预约
				typeText.setText("");
				typeText.setTextColor(Color.parseColor("#FF8133"));
				Drawable top = getResources().getDrawable(R.drawable.ic_kanfangricheng_yijieshouyuyue);
				top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
				typeText.setCompoundDrawables(null, null, top, null);
				break;
			}
			case 2: {
				// 已下架
				typeText.setText("");
				typeText.setTextColor(Color.parseColor("#999999"));
				Drawable top = getResources().getDrawable(R.drawable.ic_yixiajia);
				top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
				typeText.setCompoundDrawables(null, null, top, null);
				break;
			}
			case 3: {
				// 审核未通过
				typeText.setText("");
				typeText.setTextColor(Color.parseColor("#F06650"));
				Drawable top = getResources().getDrawable(R.drawable.ic_shenheweitongguo);
				top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
				typeText.setCompoundDrawables(null, null, top, null);
				break;
			}

			}

			// Assigned just before switchListType so that its requests ask for the new house.
			houseId = houses.get(index).getHouseId();

			switchListType(listType);
		} catch (Exception e) {
			Logger.reportException(e, false);
		}
	}

	// -------------------------------------------------------------------------------------------------------/
	// ui response

	@Override
	protected void onSecondRightClick(View v) {
		// Toggles the title centre's selected state and shows the house popup at selectedTab when
		// it becomes selected. When it becomes unselected, the popup is dismissed.
		AnalyticsUtils.onEvent(getActivity2(), "");
		try {
			titleBar.getCenterLayout().setSelected(!titleBar.getCenterLayout().isSelected());
			if (titleBar.getCenterLayout().isSelected()) {
				showHouseSelectPopup(selectedTab);
			} else {
				selectPopup.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发布新房源
	 */
	@Override
	protected void onRightTextClick(View v) {
		// Starts ActivityHousePublishInfo with no extras.
		AnalyticsUtils.onEvent(getActivity2(), "");
		Intent intent = new Intent(this, ActivityHousePublishInfo.class);
		AppPrefs.setSellEmpty(false);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the view id. After the switch, any clicked view with a tag is treated as a
		// row of the house popup, whose rows carry their Integer index as tag, so every view
		// routed here needs a null or Integer tag.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.iv_call:
			// Uses selectedIndex into houses, so the house list must be loaded. The dialog opens
			// only when a member phone is present.
			if (!TextUtils.isEmpty(houses.get(selectedIndex).getMemberPhone())) {
				new CallOwnerDialog(this, "" + houses.get(selectedIndex).getMemberName() + "", houses.get(selectedIndex).getMemberPhone(), "", "").show(getSupportFragmentManager(), "maifanghelper");
			}
			break;
		case R.id.ll_item_tiaozhuan:
			// 跳转到房源详情页
			AnalyticsUtils.onEvent(getActivity2(), "");
			Intent intent = new Intent(this, ActivityHousePublishSupportDetails.class);
			intent.putExtra("houseId", houseId);
			intent.putExtra("isAdd", true);
			startActivity(intent);
			break;
		case R.id.ll_qunfa:
			// 群发按钮
			AnalyticsUtils.onEvent(getActivity2(), "");
			// Cancels the previous house-detail request, creates the loader once, shows it, and
			// sends a new request for houseId to HouseInfoCallback.
			if (!TextUtils.isEmpty(groupSendTag)) {
				CustomerApplication.getInstance().getRequestQueue().cancelAll(groupSendTag);
			}
			if (null == groupSendLoader) {
				groupSendLoader = new LoadingController(getSupportFragmentManager(), null, "1");
			}
			groupSendLoader.showLoading();
			groupSendTag = FddApiClient.getInstance(this).requestHouseDetails(houseId, new HouseInfoCallback(this));
			break;
		case R.id.ll_kanfang_consult:
			AnalyticsUtils.onEvent(getActivity2(), "");
			startActivity(new Intent(this, SellHouseConsultActivity.class).putExtra("intent_data", houseId));
			break;
		case R.id.ll_xiugai:
			// 修改
			AnalyticsUtils.onEvent(getActivity2(), "");
			editDialog = new EditPriceDialog();
			// Uses the platform fragment manager, not the support one used by the other dialogs
			// here.
			editDialog.show(getFragmentManager(), "");
			break;
		case R.id.rl_sell_0:
			// 进行中
			if (!sellTab0.isSelected()) {
				switchListType(PROCESSING);
			}
			break;
		case R.id.rl_sell_1:
			// 已完成
			if (!sellTab1.isSelected()) {
				switchListType(COMPLETED);
			}
			break;
		case R.id.rl_sell_title_0:
			// 进行中
			if (!rl_sell_title_0.isSelected()) {
				switchListType(PROCESSING);
			}
			break;
		case R.id.rl_sell_title_1:
			// 已完成
			if (!rl_sell_title_1.isSelected()) {
				switchListType(COMPLETED);
			}
			break;
		case R.id.ll_quanyi:
			// 出售权益
			AnalyticsUtils.onEvent(getActivity2(), "");
			// The equity page opens only when the selected house has a non-empty equity URL.
			if (houses != null && houses.get(selectedIndex) != null && !TextUtils.isEmpty(houses.get(selectedIndex).getOwnerEquityUrl())) {
				startActivity(new Intent(this, WebActivity.class).putExtra("url", houses.get(selectedIndex).getOwnerEquityUrl()).putExtra("is_share", false));
			}
			break;
		case R.id.ll_fans:
			startActivity(new Intent(this, HouseFansActivity.class));
			break;
		case R.id.ll_share:
			AnalyticsUtils.onEvent(getActivity2(), "");
			shareHouse(selectedIndex);
			break;
		default:
			break;
		}
		if (v.getTag() != null) {
			selectPopupItem(((Integer) v.getTag()));
		}
	}

	/**
	 * 分享房源
	 * 
	 * @param index
	 */
	private void shareHouse(int index) {
		// The share text is "[section]cellName " followed by the room counts, a space and the
		// formatted expected price. The image is the first image URL if there is one. The dialog
		// opens only when a share URL exists; otherwise a toast explains that the house cannot be
		// shared.
		if (houses != null && houses.get(index) != null) {
			String shareUrl = houses.get(index).getShareUrl();
			String shareImageUrl = null;
			if (houses.get(index).getImages() != null && houses.get(index).getImages().size() != 0 && houses.get(index).getImages().get(0) != null) {
				shareImageUrl = houses.get(index).getImages().get(0).getUrl();
			}
			// 分享内容
			StringBuilder contentString = new StringBuilder();
			contentString.append("[").append(houses.get(index).getSection()).append("]").append(houses.get(index).getCellName()).append(" ").append(houses.get(index).getShi() + "")
					.append(houses.get(index).getTing() + "").append(houses.get(index).getWei() + "").append(" ")
					.append(Toolkit.formatDistance(Double.valueOf(houses.get(index).getExpectPrice()))).append("");
			String shareTitle = getResources().getString(R.string.wechat_share_des);
			if (!TextUtils.isEmpty(shareUrl)) {
				new ShareDialog(this, shareUrl, null, shareImageUrl, contentString.toString(), shareTitle).show();
			} else {
				Toast.makeText(this, getResources().getString(R.string.house_detail_cannot_share), Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * @param index
	 *            select Index
	 */
	private void selectPopupItem(int index) {
		// Clears the previous row's highlight, toggles the chosen one and closes the popup.
		// bindHouse runs only when the index differs, so picking the current house just closes the
		// popup. intentHouseId is cleared because the choice is now manual.
		try {
			ViewGroup linearLayout = (ViewGroup) selectPopup.getContentView().findViewById(R.id.ll_add_view);
			linearLayout.getChildAt(selectedTab).setSelected(false);// cancel last
			View childAt = linearLayout.getChildAt(index);
			childAt.setSelected(!childAt.isSelected());
			intentHouseId = 0;
			selectPopup.dismiss();
			if (index != selectedTab) {
				bindHouse(index);
			}
			selectedTab = index;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps the header tabs and the title-bar tabs showing the same selection. Any other value
	 * leaves both pairs as they were.
	 */
	private void updateTabState(int listType) {
		switch (listType) {
		case PROCESSING:
			sellTab0.setSelected(true);
			sellTab1.setSelected(false);
			rl_sell_title_0.setSelected(true);
			rl_sell_title_1.setSelected(false);
			break;

		case COMPLETED:
			sellTab0.setSelected(false);
			sellTab1.setSelected(true);
			rl_sell_title_0.setSelected(false);
			rl_sell_title_1.setSelected(true);
			break;
		}
	}

	// -------------------------------------------------------------------------------------------------------/
	// 弹出框

	/**
	 * 房源选择
	 */
	public void showHouseSelectPopup(int houseIndex) {
		// Rebuilds the rows from houses on every call. Each row is 50dp high, carries its index as
		// tag for onClick, and the row at houseIndex starts selected.
		try {
			View popupView = View.inflate(this, R.layout.dialog_select_sell, null);
			LinearLayout addViewLayout = (LinearLayout) popupView.findViewById(R.id.ll_add_view);
			addViewLayout.removeAllViews();
			popupView.findViewById(R.id.outside_view).setOnTouchListener(new DismissPopupTouchListener(this));
			ScrollView addScrollView = (ScrollView) popupView.findViewById(R.id.sv_add_view);
			for (int index = 0; index < houses.size(); index++) {
				LinearLayout textItem = (LinearLayout) View.inflate(this, R.layout.text_item, null);
				TextView centerTitle = (TextView) textItem.findViewById(R.id.tv_title_select);
				centerTitle.setText(houses.get(index).getCellName());
				textItem.setOnClickListener(this);
				textItem.setTag(index);
				addViewLayout.addView(textItem);

				LinearLayout.LayoutParams rlParams = (LinearLayout.LayoutParams) textItem.getLayoutParams();
				rlParams.height = AppUtils.dpToPx(this, 50.f);
				textItem.setLayoutParams(rlParams);
				if (index == houseIndex) {
					textItem.setSelected(true);
				}
			}
			LinearLayout.LayoutParams uperHeight = null;
			DisplayMetrics dpm = AppUtils.getDisplayMetrics(this);
			this.getWindowManager().getDefaultDisplay().getMetrics(dpm);
			// 获取屏幕的高度
			int screenHeight = dpm.heightPixels;
			// Caps the list at half the screen height. For example, on a 1920px screen at density
			// 3 each row is 150px and the cap is 960px: seven houses (1050px) get a scroll box of
			// the capped height, while six houses (900px) wrap their content.
			if (houses.size() * AppUtils.dpToPx(this, 50f) >= (int) (0.5f * screenHeight + 0.5f)) {
				int dp = AppUtils.pxToDp(this, (int) (0.5f * screenHeight + 0.5f));
				uperHeight = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, dp));
			} else {
				uperHeight = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			addScrollView.setLayoutParams(uperHeight);
			// 不遮盖上面的title
			if (selectPopup == null) {
				// Not focusable. It is shown below top_title and gets this activity through
				// PopupDismissListener when it closes.
				selectPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
			}
			selectPopup.setContentView(popupView);
			selectPopup.setOutsideTouchable(false);
			selectPopup.setBackgroundDrawable(new BitmapDrawable());
			selectPopup.setOnDismissListener(new PopupDismissListener(this));
			selectPopup.showAsDropDown(top_title);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 出售权益的cover
	 */
	public void showEquityCover() {
		// Covers the window with a popup whose cover image is placed just below equityLayout using
		// margins taken from its screen position. For example, equityLayout at (40, 900) and 120px
		// tall puts the image 40px from the left and 1020px from the top.
		// PopupTouchDismissListener receives the window.
		try {
			WindowManager.LayoutParams attributes = getWindow().getAttributes();
			View equityCoverView = View.inflate(this, R.layout.dialog_seller_quanyi_cover, null);
			PopupWindow coverWindow = new PopupWindow(equityCoverView, attributes.width, attributes.height, false);
			int[] location = new int[2];
			equityLayout.getLocationOnScreen(location);
			ImageView fl_cover = (ImageView) equityCoverView.findViewById(R.id.ll_cover);
			equityCoverView.setOnTouchListener(new PopupTouchDismissListener(this, coverWindow));

			LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			rl.topMargin = location[1] + equityLayout.getHeight();
			rl.leftMargin = location[0];
			fl_cover.setLayoutParams(rl);
			coverWindow.setBackgroundDrawable(new BitmapDrawable());
			coverWindow.showAtLocation(container_layout, Gravity.NO_GRAVITY, 0, 0);
			coverWindow.setOutsideTouchable(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 群发: back from the house's viewing settings, the message to the agents nearby
	@Override
	protected void onResume() {
		// Relies on groupSendLoader already existing. The nearby-count request uses sellHouse's
		// id, and the field is cleared so the request is sent only once.
		super.onResume();
		if (sellHouse != null) {
			groupSendLoader.showLoading();
			FddApiClient.getInstance(this).requestNearbyCount(new NearbyCountCallback(this, sellHouse.getHouseId().intValue()), sellHouse.getHouseId().intValue());
			sellHouse = null;
		}
	}

	// 群发提示
	public void showTipPopup(String content) {
		// Shows the text in a focusable popup placed above groupSendLayout, raised by 1.7 times
		// its height. The popup is then posted to popupHandler as message.obj after 2000 ms.
		try {
			View promptView = View.inflate(getActivity2(), R.layout.popwindow_kanfang, null);
			TextView tv_fenfa = (TextView) promptView.findViewById(R.id.tv_qunfa);
			tv_fenfa.setText(content);
			tv_fenfa.setVisibility(View.VISIBLE);
			PopupWindow popupWindow = new PopupWindow(promptView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.showAsDropDown(groupSendLayout, 0, (int) -(groupSendLayout.getHeight() * 1.7));
			Message message = Message.obtain();
			message.obj = popupWindow;
			popupHandler.sendMessageDelayed(message, 2000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * An empty rank or "0" shows viewBar instead of stars. Otherwise the rank splits into an icon
	 * tier and a count within it, both in groups of five. A rank that is not a number throws
	 * NumberFormatException to the caller, which createItemView catches.
	 */
	public void setAgentLevelStars(RatingBar ratingBar, View viewBar, String levelStr) {
		if (TextUtils.isEmpty(levelStr) || levelStr.equalsIgnoreCase("0")) {
			viewBar.setVisibility(View.VISIBLE);
			ratingBar.setVisibility(View.GONE);
		} else {
			viewBar.setVisibility(View.GONE);
			ratingBar.setRating((float) Integer.parseInt(levelStr));
			ratingBar.setVisibility(View.VISIBLE);
			// 分层次
			int score = Integer.parseInt(levelStr);
			Drawable iconDrawable = getResources().getDrawable(R.drawable.icon_level01);
			int quotient = score / 5;
			int remainder = score % 5;
			// A full group counts as five in the lower tier. Rank 7 gives tier 1 and 2 icons
			// (icon_level02). Rank 10 gives remainder 0, which becomes 5 with tier 1
			// (icon_level02, 5 icons). Rank 3 gives icon_level01 with 3 icons. A tier above 4,
			// such as rank 26, keeps the default icon_level01.
			if (remainder == 0 && score != 0) {
				remainder = 5;
				quotient = quotient - 1;
			}
			switch (score) {
			case 0:
				ratingBar.setVisibility(View.GONE);
				break;
			}
			switch (quotient) {
			case 0:
				iconDrawable = getResources().getDrawable(R.drawable.icon_level01);
				break;
			case 1:
				iconDrawable = getResources().getDrawable(R.drawable.icon_level02);
				break;
			case 2:
				iconDrawable = getResources().getDrawable(R.drawable.icon_level03);
				break;
			case 3:
				iconDrawable = getResources().getDrawable(R.drawable.icon_level04);
				break;
			case 4:
				iconDrawable = getResources().getDrawable(R.drawable.icon_level05);
				break;
			}

			// The cast requires each level icon to be a bitmap drawable.
			Bitmap bmpComplete = ((BitmapDrawable) iconDrawable).getBitmap();// 获取Bitmap
			// 注：需要把相同大小的drawable设定进去，不然渲染后的位图会被压缩

			int[] ids = { android.R.id.background, android.R.id.secondaryProgress, android.R.id.progress };
			// RoundRectShape takes eight radii, an x and a y for each of the four corners, and all
			// are set to 5px here.
			float[] outter = new float[8];
			for (int i = 0; i < outter.length; i++) {
				outter[i] = 5;
			}
			Drawable[] drawables = new Drawable[ids.length];
			// Every layer tiles the icon bitmap, repeating along x and clamped on y, so one icon
			// is drawn per star. Layer 0 is the plain shape used as background. Layers 1 and 2
			// wrap the shape in a ClipDrawable cut from the left, which the bar grows with its
			// progress.
			for (int i = 0; i < ids.length; i++) {
				ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(outter, null, null));
				BitmapShader shader = new BitmapShader(bmpComplete, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
				shape.getPaint().setShader(shader);
				ClipDrawable clip = new ClipDrawable(shape, Gravity.LEFT, ClipDrawable.HORIZONTAL);
				drawables[i] = i == 0 ? shape : clip;
			}
			Drawable complete = new LayerDrawable(drawables);
			// Layers are given the android ids by position so that the rating bar can find its
			// background, secondaryProgress and progress layers.
			for (int i = 0; i < ids.length; i++) {
				LayerDrawable layerDrawable = (LayerDrawable) complete;
				layerDrawable.setId(i, ids[i]);
			}
			// The bar is exactly remainder icons wide and one icon high, so only that many stars
			// fit. It gets RelativeLayout params, so its parent must be a RelativeLayout.
			ratingBar.setLayoutParams(new RelativeLayout.LayoutParams(remainder * bmpComplete.getWidth(), bmpComplete.getHeight()));
			ratingBar.setProgressDrawable(complete);
		}
	}

	/**
	 * 评价弹出框
	 */
	public void showEvaluatePopup(SellerAppointmentVo data) {
		// Builds a new full-screen, focusable popup on each call, with a one-step rating bar
		// starting at zero. The submit listener receives the text box, view, popup and item, and
		// the cancel listener receives the popup. Clicks on fl_popwindow reach onClick but match
		// none of its cases.
		try {
			serviceScore = 0;
			evaluateFlag = 1;
			ViewGroup evluateView = (ViewGroup) LayoutInflater.from(getActivity2()).inflate(R.layout.pop_up_evaluate, null);
			evluateView.findViewById(R.id.fl_popwindow).setOnClickListener(this);
			EditText et_evluate = (EditText) evluateView.findViewById(R.id.et_evluate);
			RatingBar ratingbar_evluate = (RatingBar) evluateView.findViewById(R.id.ratingbar_evluate);
			final PopupWindow evaluatePopup = new PopupWindow(evluateView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			ratingbar_evluate.setRating(0.0f);
			ratingbar_evluate.setStepSize(1.0f);
			ratingbar_evluate.setOnTouchListener(new RatingBarTouchListener(this));
			ratingbar_evluate.setOnRatingBarChangeListener(new RatingChangeListener(this, ratingbar_evluate, evluateView));
			TextView evluate_ok = (TextView) evluateView.findViewById(R.id.evluate_ok);
			evluate_ok.setOnClickListener(new SubmitEvaluationClickListener(this, et_evluate, evluateView, evaluatePopup, data));
			TextView evluate_cancel = (TextView) evluateView.findViewById(R.id.evluate_cancel);
			evluate_cancel.setOnClickListener(new PopupDismissClickListener(this, evaluatePopup));
			evluateView.findViewById(R.id.ck_1).setOnClickListener(new SelectFirstReasonListener(this, evluateView));
			evluateView.findViewById(R.id.ck_2).setOnClickListener(new SelectSecondReasonListener(this, evluateView));
			evluateView.findViewById(R.id.ck_3).setOnClickListener(new SelectOtherReasonListener(this, evluateView));
			evaluatePopup.setOutsideTouchable(false);
			evaluatePopup.setFocusable(true);
			evaluatePopup.setContentView(evluateView);
			evaluatePopup.showAtLocation(container_layout, Gravity.CENTER, 0, 0);
			evaluatePopup.update();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 评价买家的弹出框
	 * 
	 * @param appointmentVo
	 */
	public void showServiceEvaluatePopup(SellerAppointmentVo appointmentVo) {
		// Both scores are reset to 0, and two five-star, one-step bars start empty. Each bar gets
		// its own rating listener together with the subtitle it may change. The first bar uses
		// RatingBarDragListener and the second RatingBarTouchListener. The popup is focusable and
		// is centred over container_layout.
		try {
			houseScore = 0;
			houseEvaluateFlag = 0;
			View serviceEvluateView = View.inflate(getActivity2(), R.layout.pop_up_evaluate_2, null);
			TextView evluate_title = (TextView) serviceEvluateView.findViewById(R.id.tv_pop_title);
			evluate_title.setText("");
			TextView subTitle = (TextView) serviceEvluateView.findViewById(R.id.sub_title_content_1);
			subTitle.setText("请评价买家是否守时");
			TextView subTitle_title = (TextView) serviceEvluateView.findViewById(R.id.sub_title);
			subTitle_title.setText("");
			TextView subTitle2 = (TextView) serviceEvluateView.findViewById(R.id.sub_title_content_2);
			subTitle2.setText("给买家的购房意向打个分吧");
			// star默认不选中
			RatingBar ratingBar_1 = (RatingBar) serviceEvluateView.findViewById(R.id.ratingbar_evluate);
			RatingBar ratingBar_2 = (RatingBar) serviceEvluateView.findViewById(R.id.ratingbar_evluate_2);

			ratingBar_1.setProgressDrawable(getResources().getDrawable(R.drawable.sell_rating_bar));
			ratingBar_2.setProgressDrawable(getResources().getDrawable(R.drawable.sell_rating_bar));
			ratingBar_1.setOnTouchListener(new RatingBarDragListener(this));
			ratingBar_2.setOnTouchListener(new RatingBarTouchListener(this));
			ratingBar_1.setRating(0f);
			ratingBar_2.setRating(0f);
			ratingBar_1.setStepSize(1f);
			ratingBar_2.setStepSize(1f);
			ratingBar_1.setNumStars(5);
			ratingBar_2.setNumStars(5);
			TextView evluate_cancel = (TextView) serviceEvluateView.findViewById(R.id.evluate_cancel);
			TextView evluate_ok = (TextView) serviceEvluateView.findViewById(R.id.evluate_ok);
			EditText et_evluate = (EditText) serviceEvluateView.findViewById(R.id.et_evluate);
			TextView tv_checkbox = (TextView) serviceEvluateView.findViewById(R.id.tv_checkbox);
			tv_checkbox.setSelected(false);

			final PopupWindow serviceEvluate = new PopupWindow(serviceEvluateView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

			// 对买家守时的评级
			ratingBar_1.setOnRatingBarChangeListener(new PunctualityRatingListener(this, subTitle, ratingBar_1));
			// 对买家购房意向的评级
			ratingBar_2.setOnRatingBarChangeListener(new IntentionRatingListener(this, subTitle2, ratingBar_2));
			tv_checkbox.setOnClickListener(new ToggleSelectedClickListener(this, tv_checkbox));
			// 取消按钮
			evluate_cancel.setOnClickListener(new PopupDismissClickListener2(this, serviceEvluate));
			// 对买家的评论确认按钮
			evluate_ok.setOnClickListener(new AppointmentCommentSubmitListener(this, tv_checkbox, appointmentVo, serviceEvluate, et_evluate));
			serviceEvluate.setOutsideTouchable(false);
			serviceEvluate.showAtLocation(container_layout, Gravity.CENTER, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// -------------------------------------------------------------------------------------------------------/
	// holder

	class AppointmentViewHolder {
		/**
		 * Row views cached by createItemView in each inflated row's tag, with one holder per row
		 * view.
		 */
		public TextView genderText;
		public CircleImageView avatarImage;

		public TextView headNameText;
		public TextView nameText;
		public TextView confirmAgentText;
		public TextView confirmOwnerText;
		public TextView scheduleTitleText;
		public TextView scheduleContentText;
		public LinearLayout waitHandleLayout;
		public LinearLayout agreeLayout;
		public LinearLayout refuseLayout;
		public LinearLayout timeAppropriateLayout;
		public LinearLayout operateLayout;
		public TextView callText;
		public TextView messageText;
		public RelativeLayout buyerLayout;
		public TextView agentNameText;
		public RatingBar agentRatingBar;
		public TextView agentDescText;
		public RelativeLayout agentLayout;
		public RelativeLayout confirmAgentLayout;
		public LinearLayout buyerAgentLayout;
		public View dotView;
		public LinearLayout dateLayout;
		public LinearLayout orderLayout;
		public View handleDividerView;
		public View bottomDividerView;
	}

	/** 全局handler */
	private Handler popupHandler = new PopupHandler(this);

	/**
	 * task引用
	 */
	protected Runnable refreshTask = new RefreshRunnable(this);

}
