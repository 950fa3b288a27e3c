/*
 * Shows the buyers following each of the user's houses as one flat ListView with three row kinds:
 * a house header, a fan row and a toggle row. ensureNetwork requests the data and first cancels
 * any earlier request by its id. buildExpandableItems turns the houses into listItems with at most
 * three fans per house, and caches per-house row lists in collapsedFans and expandedFans.
 * HouseFansAdapter copies a given list into its own items on setData, then inflates or recycles a
 * view per row type. refreshFansSection replaces one house's rows in listItems with a cached list
 * and pushes the result through setData again.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.fragment.support.RefreshListFragment;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.HouseFansItem;
import com.quavanor.mobile.fddhouseownersell.vo.HouseFansVo;
import com.quavanor.mobile.fddhouseownersell.widget.CircleImageView;
import com.quavanor.mobile.fddhouseownersell.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 粉丝列表页面
 */
public class HouseFansFragment extends RefreshListFragment<HouseFansItem> {
	List<HouseFansVo> houseList;
	/**
	 * Scratch holders reassigned on every getView call; they carry nothing from one row to the
	 * next.
	 */
	private HouseFansFragment.HouseViewHolder houseHolder;
	private HouseFansFragment.FansViewHolder fansHolder;
	HouseFansFragment.ExpandViewHolder expandHolder;
	/**
	 * Flat row list in display order. getItemViewType reads it directly, so it must stay
	 * index-aligned with the adapter's items, which setData copies from it.
	 */
	List<HouseFansItem> listItems;

	/**
	 * Keyed by the house's index in the source list, and skipped null houses still use up an
	 * index. Each value holds every fan of that house plus a trailing toggle row marked selected.
	 */
	private Map<Integer , List<HouseFansItem>> collapsedFans ;
	/**
	 * Same keys, but filled only for houses with more than three fans. Each value holds the first
	 * three fan rows plus an unselected toggle row.
	 */
	private Map<Integer , List<HouseFansItem>> expandedFans ;

	/**
	 * Row type codes must stay within 0..2, because getViewTypeCount returns 3 and ListView sorts
	 * recycled views by type.
	 */
	private final int viewTypeHouse = 0;
	private final int viewTypeFans = 1;
	private final int viewTypeExpand = 2;
	
	/**
	 * Tag of the latest house-fans request, kept so ensureNetwork can cancel it before issuing the
	 * next one.
	 */
	private String pendingRequestId = null ;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_house_fans;
	}

	@Override
	public void bindViews() {
		super.bindViews();
		// stopRefresh runs after initRefreshView so that it acts on the layout just set up.
		initRefreshView();
		stopRefresh();
	}

	@Override
	public void initRefreshView() {
		refreshLayout = (RefreshLayout) findView(R.id.refresh_layout);

		initRefreshLayout(refreshLayout);

		// The fragment itself is the item factory; createItemView hands each row back to this
		// adapter's getView.
		refreshHelper = new HouseFansAdapter(refreshLayout, this);

		((TextView) refreshLayout.findViewById(R.id.empty_view_text))
				.setText("暂时还没有买家关注您的房子哦");
		refreshLayout.getContentListView()
				.setEmptyView(refreshLayout.findViewById(R.id.list_empty));

		// The LoadingController is created once and reused on later calls, while showLoading runs
		// every time.
		if (headerView == null) {
			headerView = new LoadingController(this.getFragmentManager(),
					R.id.container_layout, refreshTask);
		}
		headerView.showLoading();

	}

	/**
	 * 设置初始的Loading相关属性
	 */
	@Override
	protected void initRefreshLayout(RefreshLayout refreshLayout) {
		// Paging is switched off below; the whole list is replaced on each setData.
		super.initRefreshLayout(refreshLayout);
		// 设置是否启用 加载更多
		refreshLayout.setLoadingMoreEnable(false);
	}

	@Override
	public void initData() {
		super.initData();
		refreshData();
	}

	@Override
	public View createItemView(int index, View convertView, ViewGroup parent) {
		return refreshHelper.getView(index, convertView, parent);
	}

	/**
	 * 确保网络加载数据
	 */
	@Override
	public void ensureNetwork(Object... args) {
		super.ensureNetwork(args);

		// Cancelling by tag on the request queue drops the earlier request, so an older response
		// cannot overwrite data from the newer one.
		if (!TextUtils.isEmpty(pendingRequestId)) {
			// 根据ID取消请求
			CustomerApplication.getInstance().getRequestQueue()
					.cancelAll(pendingRequestId);
		}

		// requestHouseFans returns the id that serves as the cancel tag on the next call.
		pendingRequestId = FddApiClient.getInstance(getActivity())
				.requestHouseFans(new HouseFansCallback(this));
	}

	class HouseFansAdapter extends RefreshLayout.RefreshListAdapter {
		final HouseFansFragment fragment = HouseFansFragment.this;

		public HouseFansAdapter(RefreshLayout layout,
				RefreshLayout.ListItemFactory itemFactory) {
			super(layout, itemFactory);
		}

		@Override
		public void setData(List list, boolean hasMore) {
			// A fresh list is built on each call, so items is a copy. Later edits to listItems
			// show only after the next setData, and null or empty input leaves the adapter empty.
			items = new ArrayList<HouseFansItem>();
			if ((list != null) && (!list.isEmpty())) {
				items.addAll(list);
			}
			notifyDataSetChanged();

			refreshLayout.stopRefresh();
			refreshLayout.clearLoadMoreFailed();
			refreshLayout.setLoadingComplete(hasMore);
			notifyDataSetChanged();
		}

		@Override
		public int getItemViewType(int position) {
			// Reads listItems, not items, so both lists must match in order and length.
			return listItems.get(position).type;
		}

		@Override
		public int getViewTypeCount() {
			return 3;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int type = getItemViewType(position);
			// getItem reads the adapter's items copy, while type came from listItems.
			final HouseFansItem fansItem = (HouseFansItem) refreshHelper
					.getItem(position);
			try {
				// 0 is View.VISIBLE: children hidden by an earlier failed bind are shown again
				// before rebinding.
				Toolkit.setChildrenVisibility(convertView, 0);
				// A view is inflated only when there is nothing to recycle. The else branch reuses
				// the tagged holder and rebinds the row's content.
				if (convertView == null) {
					switch (type) {
					case viewTypeHouse:
						houseHolder = new HouseFansFragment.HouseViewHolder();
						convertView = View.inflate(getActivity(),
								R.layout.item_house_fans_house, null);
						houseHolder.houseNameView = (TextView) convertView
								.findViewById(R.id.tv_house_item_name);
						houseHolder.houseDescView = (TextView) convertView
								.findViewById(R.id.tv_house_item_des);
						houseHolder.priceView = (TextView) convertView
								.findViewById(R.id.tv_price);
						houseHolder.noFansLayout = (LinearLayout) convertView
								.findViewById(R.id.ll_no_fans);
						houseHolder.finishInfoView = (TextView) convertView
								.findViewById(R.id.tv_finish_house_info);
						houseHolder.wanView = (TextView) convertView
								.findViewById(R.id.tv_wan);
						// On a house header, isExpand means the house has no fans, so the no-fans
						// notice and its clickable info text are shown.
						if (fansItem.isExpand) {
							houseHolder.noFansLayout
									.setVisibility(View.VISIBLE);
							houseHolder.finishInfoView
									.setOnClickListener(new FansDetailClickListener(
											this, fansItem));
						} else {
							houseHolder.noFansLayout.setVisibility(View.GONE);
						}
						houseHolder.houseNameView.setText(fansItem.houseName);
						// Flat and area are joined with a space, so flat "A" and area "B" give "A
						// B". Without an area only the flat is shown.
						if (!TextUtils.isEmpty(fansItem.houseArea)) {
							houseHolder.houseDescView
									.setText(fansItem.houseFlat + " "
											+ fansItem.houseArea);
						} else {
							houseHolder.houseDescView
									.setText(fansItem.houseFlat);
						}

						if (!TextUtils.isEmpty(fansItem.housePrice)) {
							// A numeric price goes through Toolkit.formatDistance and wanView is
							// shown. If parsing throws, the raw text is shown and wanView turns
							// invisible but keeps its space.
							try {
								houseHolder.priceView.setText(Toolkit.formatDistance(Double
										.valueOf(fansItem.housePrice)));
								houseHolder.wanView.setVisibility(View.VISIBLE);
							} catch (Exception e) {
								houseHolder.priceView.setText(fansItem.housePrice);
								houseHolder.wanView.setVisibility(View.INVISIBLE);
							}
						}
						convertView.setTag(houseHolder);

						break;
					case viewTypeFans:
						fansHolder = new HouseFansFragment.FansViewHolder();
						convertView = View.inflate(getActivity(),
								R.layout.item_house_fans_fans, null);
						fansHolder.headImage = (CircleImageView) convertView
								.findViewById(R.id.civ_head);
						fansHolder.headName = (TextView) convertView
								.findViewById(R.id.tv_head_name);
						fansHolder.fansName = (TextView) convertView
								.findViewById(R.id.tv_fans_name);
						fansHolder.fansDesc = (TextView) convertView
								.findViewById(R.id.tv_fans_des);
						fansHolder.consultButton = (TextView) convertView
								.findViewById(R.id.tv_fans_consult);
						fansHolder.gapLayout = (LinearLayout) convertView
								.findViewById(R.id.ll_empty_gap);
						fansHolder.fansContainer = (LinearLayout) convertView
								.findViewById(R.id.ll_container_fans);
						// A fan row with showGap is 81dp tall with the gap visible; otherwise it
						// is 61dp with the gap gone.
						if (fansItem.showGap) {
							FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									AppUtils.dpToPx(getActivity(), 81));
							fansHolder.fansContainer.setLayoutParams(lp);
							fansHolder.gapLayout.setVisibility(View.VISIBLE);
						} else {
							FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									AppUtils.dpToPx(getActivity(), 61));
							fansHolder.fansContainer.setLayoutParams(lp);
							fansHolder.gapLayout.setVisibility(View.GONE);
						}

						// Without an avatar URL, any pending image load on this recycled view is
						// cancelled first, so a late image cannot land on this fan.
						if (TextUtils.isEmpty(fansItem.fansImage)) {
							ImageLoader.getInstance().cancelDisplayTask(fansHolder.headImage);
							AppUtils.loadAvatarOrInitial(fansItem.fansName,
									fansHolder.headImage, fansHolder.headName);
						} else {

							ImageLoader.getInstance().displayImage(fansItem.fansImage,
									fansHolder.headImage,
									AppUtils.buildAvatarOptions());
							fansHolder.headName.setText("");
						}

						fansHolder.fansName.setText(fansItem.fansName);
						fansHolder.fansDesc.setText(fansItem.fansStatus);
						// A listener is set only when a URL exists. A recycled row has its old
						// listener cleared when the new fan has no URL.
						if (!TextUtils.isEmpty(fansItem.fansConsultatonUrl)) {
							fansHolder.consultButton
									.setOnClickListener(new FansConsultClickListener(
											this, fansItem));
						}
						if (fansItem.showGap) {
							fansHolder.gapLayout.setVisibility(View.VISIBLE);
						} else {
							fansHolder.gapLayout.setVisibility(View.GONE);
						}
						convertView.setTag(fansHolder);

						break;
					case viewTypeExpand:
						expandHolder = new HouseFansFragment.ExpandViewHolder();
						convertView = View.inflate(getActivity(),
								R.layout.item_house_fans_expand, null);
						expandHolder.expandLayout = (LinearLayout) convertView
								.findViewById(R.id.ll_fans_expand);
						expandHolder.expandText = (TextView) convertView
								.findViewById(R.id.tv_expand);
						// Selected toggles read 收起全部 (collapse all) and others 查看全部 (view all);
						// the layout's selected state follows the same flag.
						expandHolder.expandText
								.setText(fansItem.expandIsSelect ? "收起全部"
										: "查看全部");
						expandHolder.expandLayout
								.setSelected(fansItem.expandIsSelect);
						expandHolder.expandLayout
								.setOnClickListener(new FansSelectClickListener(
										this, fansItem, position));
						convertView.setTag(expandHolder);
						break;
					}
				} else {
					// Switches on fansItem.type here rather than type; the two agree while items
					// mirrors listItems.
					switch (fansItem.type) {
					case viewTypeHouse:

						houseHolder = (HouseFansFragment.HouseViewHolder) convertView
								.getTag();
						if (fansItem.isExpand) {
							houseHolder.noFansLayout
									.setVisibility(View.VISIBLE);
							houseHolder.finishInfoView
									.setOnClickListener(new FansDetailClickListenerB(
											this, fansItem));
						} else {
							houseHolder.noFansLayout.setVisibility(View.GONE);
						}
						houseHolder.houseNameView.setText(fansItem.houseName);
						if (!TextUtils.isEmpty(fansItem.houseArea)) {
							houseHolder.houseDescView
									.setText(fansItem.houseFlat + " "
											+ fansItem.houseArea);
						} else {
							houseHolder.houseDescView
									.setText(fansItem.houseFlat);
						}

						if (!TextUtils.isEmpty(fansItem.housePrice)) {
							try {
								houseHolder.priceView.setText(Toolkit.formatDistance(Double
										.valueOf(fansItem.housePrice)));
								houseHolder.wanView.setVisibility(View.VISIBLE);
							} catch (Exception e) {
								houseHolder.priceView.setText(fansItem.housePrice);
								houseHolder.wanView.setVisibility(View.INVISIBLE);
							}
						}
						break;
					case viewTypeFans:
						fansHolder = (HouseFansFragment.FansViewHolder) convertView
								.getTag();
						if (fansItem.showGap) {
							FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									AppUtils.dpToPx(getActivity(), 81));
							fansHolder.fansContainer.setLayoutParams(lp);
							fansHolder.gapLayout.setVisibility(View.VISIBLE);
						} else {
							FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									AppUtils.dpToPx(getActivity(), 61));
							fansHolder.fansContainer.setLayoutParams(lp);
							fansHolder.gapLayout.setVisibility(View.GONE);
						}

						if (TextUtils.isEmpty(fansItem.fansImage)) {
							ImageLoader.getInstance().cancelDisplayTask(fansHolder.headImage);
							AppUtils.loadAvatarOrInitial(fansItem.fansName,
									fansHolder.headImage, fansHolder.headName);
						} else {

							ImageLoader.getInstance().displayImage(fansItem.fansImage,
									fansHolder.headImage,
									AppUtils.buildAvatarOptions());
							fansHolder.headName.setText("");
						}

						fansHolder.fansName.setText(fansItem.fansName);
						fansHolder.fansDesc.setText(fansItem.fansStatus);
						if (!TextUtils.isEmpty(fansItem.fansConsultatonUrl)) {
							fansHolder.consultButton
									.setOnClickListener(new FansConsultClickListenerB(
											this, fansItem));
						} else {
							fansHolder.consultButton.setOnClickListener(null);
						}
						if (fansItem.showGap) {
							fansHolder.gapLayout.setVisibility(View.VISIBLE);
						} else {
							fansHolder.gapLayout.setVisibility(View.GONE);
						}
						break;
					case viewTypeExpand:
						expandHolder = (HouseFansFragment.ExpandViewHolder) convertView
								.getTag();
						expandHolder.expandText
								.setText(fansItem.expandIsSelect ? "收起全部"
										: "查看全部");
						expandHolder.expandLayout
								.setSelected(fansItem.expandIsSelect);
						expandHolder.expandLayout
								.setOnClickListener(new FansSelectClickListenerB(
										this, fansItem, position));
						break;
					}
				}
			} catch (Exception e) {
				// 8 is View.GONE: on any bind error the row's children are hidden and the
				// exception is reported, and the view is still returned.
				Toolkit.setChildrenVisibility(convertView, 8);
				Logger.reportException(e, false);
			}
			return convertView;
		}
	}
	
	
	/**
	 * Builds the full row list for each house. A house with five fans gets five fan rows and then
	 * one toggle row with expandIsSelect true. An empty fan list gets only the toggle row, and a
	 * null fan list gets an empty list.
	 */
	private void buildCollapsedItems(List<HouseFansVo> houses) {

		if (houses != null) {
			collapsedFans = new HashMap<Integer, List<HouseFansItem>>();
			List<HouseFansItem> items ;
			HouseFansItem divider;
			// 所有房子
			for (int i = 0; i < houses.size(); i++) {
				if (houses.get(i) == null || houses.get(i).getHouse() == null)
					continue;
				items = new ArrayList<HouseFansItem>();
				divider = new HouseFansItem();
				divider.houseName = houses.get(i).getHouse().getName();
				divider.houseImage = houses.get(i).getHouse().getHouseImage();
				divider.houseArea = houses.get(i).getHouse().getArea();
				divider.houseFlat = houses.get(i).getHouse().getFlat();
				divider.housePrice = houses.get(i).getHouse().getTotalPrice();
				divider.position = -1;
				divider.isExpand = false;
				divider.expandIsSelect = false;
				divider.showGap = false;
				divider.type = viewTypeHouse;

				// 一个房子的所有粉丝
				if (houses.get(i).getFans() != null) {
					// The loop runs one step past the last fan so that the toggle row is appended
					// at j == size.
					for (int j = 0; j < houses.get(i).getFans().size() + 1; j++) {
						if (j < houses.get(i).getFans().size()) {
							HouseFansItem fans = new HouseFansItem();
							fans.fansName = houses.get(i).getFans().get(j)
									.getRealName();
							fans.fansImage = houses.get(i).getFans().get(j)
									.getAvatar();
							fans.fansStatus = "共预约"
									+ houses.get(i).getFans().get(j)
											.getAppointmentCount() + "次 取消"
									+ houses.get(i).getFans().get(j)
											.getCancelledCount() + "次";
							fans.fansConsultatonUrl = houses.get(i).getFans()
									.get(j).getConsultationUrl();

							fans.isExpand = false;
							fans.expandIsSelect = false;
							fans.showGap = false;
							fans.type = viewTypeFans;
							divider.position = -1;

							items.add(fans);
						}
						if (j == houses.get(i).getFans().size()) {
							HouseFansItem expand = new HouseFansItem();
							expand.isExpand = true;
							expand.expandIsSelect = true;
							expand.showGap = false;
							// position holds the house index i, which is also the key used in both
							// maps.
							expand.position = i;
							expand.type = viewTypeExpand;
							items.add(expand);
						}
					}
				}
				collapsedFans.put(i, items) ;
			}
		}
	}

	/**
	 * Rebuilds listItems, after first rebuilding collapsedFans; a null houses argument leaves the
	 * previous listItems in place. A house with five fans yields a header, three fans and a
	 * toggle, and expandedFans gets those four non-header rows. A house with two fans yields a
	 * header and two fans, gives the second fan showGap, and gets no toggle and no map entry.
	 */
	void buildExpandableItems(List<HouseFansVo> houses) {
		buildCollapsedItems(houses) ;
		if (houses != null) {
			expandedFans = new HashMap<Integer, List<HouseFansItem>>();
			List<HouseFansItem> items = null ;
			listItems = new ArrayList<HouseFansItem>();
			HouseFansItem divider;
			// 所有房子
			for (int i = 0; i < houses.size(); i++) {
				if (houses.get(i) == null || houses.get(i).getHouse() == null)
					continue;
				items = new ArrayList<HouseFansItem>();
				divider = new HouseFansItem();
				divider.houseName = houses.get(i).getHouse().getName();
				divider.houseImage = houses.get(i).getHouse().getHouseImage();
				divider.houseArea = houses.get(i).getHouse().getArea();
				divider.houseFlat = houses.get(i).getHouse().getFlat();
				divider.housePrice = houses.get(i).getHouse().getTotalPrice();
				divider.position = -1;
				divider.isExpand = false;
				divider.expandIsSelect = false;
				divider.showGap = false;
				divider.type = viewTypeHouse;
				// The house id must parse as an int. Otherwise Integer.parseInt throws
				// NumberFormatException, which ends the whole build.
				divider.houseId = Integer.parseInt(houses.get(i).getHouse()
						.getId());
				listItems.add(divider);
				// 没有粉丝时设置状态
				if (houses.get(i).getFans() == null
						|| houses.get(i).getFans().size() == 0) {
					divider.isExpand = true;
				} else {
					divider.isExpand = false;
				}

				// 一个房子的所有粉丝
				if (houses.get(i).getFans() == null)
					continue;

				// With more than three fans, only the first three are listed, followed by an
				// unselected toggle. With three or fewer, all fans are listed and no toggle is
				// added.
				if (houses.get(i).getFans().size() > 3) {
					for (int j = 0; j < 3 + 1; j++) {
						if (j < 3) {
							HouseFansItem fans = new HouseFansItem();
							fans.fansName = houses.get(i).getFans().get(j)
									.getRealName();
							fans.fansImage = houses.get(i).getFans().get(j)
									.getAvatar();
							fans.fansStatus = "共预约"
									+ houses.get(i).getFans().get(j)
											.getAppointmentCount() + "次 取消"
									+ houses.get(i).getFans().get(j)
											.getCancelledCount() + "次";
							fans.fansConsultatonUrl = houses.get(i).getFans()
									.get(j).getConsultationUrl();

							fans.isExpand = false;
							fans.expandIsSelect = false;
							fans.showGap = false;
							divider.position = -1;
							fans.type = viewTypeFans;
							listItems.add(fans);
							// The same item objects go into both listItems and the cached list, so
							// a change to one shows in the other.
							items.add(fans) ;
						}
						if (j == 3) {
							HouseFansItem expand = new HouseFansItem();
							expand.isExpand = true;
							expand.expandIsSelect = false;
							expand.showGap = false;
							expand.position = i;
							expand.type = viewTypeExpand;
							listItems.add(expand);
							items.add(expand);
						}
					}
					expandedFans.put(i, items) ;
				} else {
					for (int j = 0; j < houses.get(i).getFans().size(); j++) {
						HouseFansItem fans = new HouseFansItem();
						fans.fansName = houses.get(i).getFans().get(j)
								.getRealName();
						fans.fansImage = houses.get(i).getFans().get(j)
								.getAvatar();
						fans.fansStatus = "共预约"
								+ houses.get(i).getFans().get(j)
										.getAppointmentCount() + "次 取消"
								+ houses.get(i).getFans().get(j)
										.getCancelledCount() + "次";
						fans.fansConsultatonUrl = houses.get(i).getFans()
								.get(j).getConsultationUrl();
						fans.isExpand = false;
						fans.expandIsSelect = false;
						fans.showGap = false;
						fans.type = viewTypeFans;
						divider.position = -1;

						listItems.add(fans);

						// Only the last fan of a short list gets showGap, which gives it the
						// taller row.
						if (j == houses.get(i).getFans().size() - 1) {
							fans.showGap = true;
						}
					}
				}
			}
		}
	}

	// 粉丝点击扩展
	/**
	 * 刷新房子下粉丝区域
	 * 
	 * @param clickPosition
	 *            房子在数据列表中的序号
	 * @param isExpand
	 *            当前展开状态,true为已展开
	 * @param clickHousePosition
	 *            被点击的展开项在列表中的位置
	 */
	void refreshFansSection(int clickPosition ,boolean isExpand, int clickHousePosition) {

		// start ends up just after the nearest house header above the clicked toggle row, or at 0
		// if no header is found.
		int start = 0;
		//计算开始删除地方
		for(int i = clickHousePosition-1 ; i >=0 ; i--){
			if(listItems.get(i).type == 0){
				start = i+1 ;
				break ;
			}
		}
		
		//删除原来的View
		for(int i = start ; i <= clickHousePosition ; i++){				
			// Each removal at start shifts the next row into that slot, so clickHousePosition -
			// start + 1 rows go, the toggle included. For rows [H, F, F, F, T] with T at 4, start
			// is 1 and four removals leave [H].
			listItems.remove(start); //不要用start+1
		}

		// 重新添加新的数据
		if (!isExpand) {
			// When not expanded, the full list (every fan plus a selected toggle) is inserted,
			// otherwise the three-fan list. clickPosition must be a key of the chosen map, and
			// expandedFans only has keys for houses with more than three fans.
			listItems.addAll(start, collapsedFans.get(clickPosition)); //不要用clickHousePosition
		}else{
			listItems.addAll(start, expandedFans.get(clickPosition));
		}

		((HouseFansAdapter)refreshHelper).setData(listItems, false);
	}

	/**
	 * Cached child views of a house header row, stored as the row's tag.
	 */
	class HouseViewHolder {
		LinearLayout noFansLayout;
		TextView finishInfoView;
		TextView houseNameView;
		TextView houseDescView;
		TextView priceView;
		TextView wanView;
	}

	/**
	 * Cached child views of a fan row; the height of fansContainer is reset on every bind.
	 */
	class FansViewHolder {
		CircleImageView headImage;
		TextView headName;
		TextView fansName;
		TextView fansDesc;
		TextView consultButton;
		LinearLayout gapLayout;
		LinearLayout fansContainer;
	}

	/**
	 * Cached child views of a toggle row.
	 */
	class ExpandViewHolder {
		LinearLayout expandLayout;
		TextView expandText;
	}

}
