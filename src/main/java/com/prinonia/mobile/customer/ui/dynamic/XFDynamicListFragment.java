/*
 * Loads a house's dynamic posts page by page through ServerController and shows each post's title,
 * time, content and a grid of square thumbnails. afterViews reads the house id from the arguments,
 * builds the image options and grid sizes, then calls refreshViewFirst. That method either shows a
 * network error or calls requestData, which goes through requestDynamicList to
 * DynamicListUIDataListener. The listener sends results to onLoadDataSuccess or
 * onRequestDataFailed, depending on the page index. mPictureSize and mHorizontalSpacing are
 * computed once and shared by every ViewHolder and PictureAdapter, so they must be set before any
 * row is bound. Tapping a thumbnail opens XFDynamicPictureActivity at that picture's position.
 */
package com.prinonia.mobile.customer.ui.dynamic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.image.util.ImageUtils;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.ServerController;
import com.prinonia.mobile.customer.net.types.HouseDynamicItemOption;
import com.prinonia.mobile.customer.net.types.HouseDynamicOutOption;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.Utils;
import com.prinonia.mobile.library.fragment.support.BaseListFragment;
import com.prinonia.mobile.library.view.LoadingHelper;
import com.prinonia.mobile.library.volley.framwork.UIDataListener;
import com.prinonia.mobile.library.widget.RefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 动态fragment
 */

public class XFDynamicListFragment extends BaseListFragment<HouseDynamicItemOption> implements View.OnClickListener {
	private static final String EXTRA_HOUSE_ID = "houseId";

	private DisplayImageOptions mOptions;//图片加载配置
	private int mPictureSize; // 图片宽度
	private int mHorizontalSpacing;
	private long mHouseId; // 楼盘id

	@Override
	public int getLayoutId() {
		return R.layout.xf_dynamic_list_fragment;
	}

	@Override
	public void initViews() {
		super.initViews();
	}

	@Override
	public void afterViews() {
		super.afterViews();
		mHouseId = (Long) getArgument(EXTRA_HOUSE_ID);
		if (mHouseId <= 0) {
			mainActivity.finish();
		}
		mOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_dynamic_item_picture_def)
				.showImageForEmptyUri(R.drawable.ic_dynamic_item_picture_def)
				.showImageOnFail(R.drawable.ic_dynamic_item_picture_def)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		// Three columns fill the width left after 18dp on each side; for example, a 1080px screen
		// at density 3 gives (1080 - 108) / 3 = 324px per picture.
		mPictureSize = (mScreenWidth - AndroidUtils.dip2px(mainActivity, 18 * 2)) / 3;
		// The slack left after 10dp margins on each side and three pictures is split over the two
		// gaps; continuing the example, (1080 - 60 - 972) / 2 = 24px.
		mHorizontalSpacing = (mScreenWidth - AndroidUtils.dip2px(mainActivity, 10 * 2) - mPictureSize * 3) / 2;
		refreshViewFirst();
	}

	@Override
	protected void pretreatRefreshLayout(RefreshLayout refreshLayout) {
		super.pretreatRefreshLayout(refreshLayout);
		refreshLayout.setLoadingMoreEnable(true);
		// refreshViewFirst and onRequestDataFailed use this helper, so they rely on it being
		// created here first; reloadAction is the retry action it offers.
		loadingHelper = new LoadingHelper(mainActivity, getFragmentManager(), R.id.container_layout, reloadAction);
	}

	@Override
	public void refreshViewFirst() {
		loadingHelper.showLoading();
		if (!AndroidUtils.isNetworkValid(mainActivity)) {
			// Registering reloadAction lets the error screen retry.
			loadingHelper.update(reloadAction);
			loadingHelper.showLaderr(R.drawable.ic_no_data_network, getString(R.string.tips_no_data_network));
		} else {
			requestData();
		}
	}

	@Override
	public void requestData(Object... objects) {
		requestDynamicList();
	}

	@Override
	protected void onLoadDataSuccess(List<HouseDynamicItemOption> list) {
		super.onLoadDataSuccess(list);
		// Hides the full-screen loading state once the base class has taken the page.
		loadingHelper.hide();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Recycled rows reuse their ViewHolder from the tag, so findViewById and the spacing setup
		// run once per inflated row.
		if (convertView == null) {
			convertView = View.inflate(mainActivity, R.layout.xf_item_dynamic_layout, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		HouseDynamicItemOption item = mAdapter.getItem(position);
		if (item != null) {
			if (item.getPicUrl() != null && !item.getPicUrl().isEmpty()) {
				// Each bind gets a fresh adapter over this post's URL list, so a recycled grid
				// never shows another post's pictures.
				PictureAdapter pictureAdapter = new PictureAdapter(item.getPicUrl());
				holder.gridView.setAdapter(pictureAdapter);
			} else {
				// 复用的条目不保留上一条的图片
				holder.gridView.setAdapter(null);
			}
			holder.dynamicTitle.setText(item.getTitle());
			holder.dynamicTime.setText(item.getTime());
			holder.dynamicContent.setText(item.getContent());
		}

		return convertView;
	}

	private class ViewHolder {
		TextView dynamicTitle; // 动态标题
		TextView dynamicTime; // 动态发布时间
		TextView dynamicContent; // 动态内容
		GridView gridView; // 动态图片

		ViewHolder(View root) {
			findViews(root);
		}

		private void findViews(View root) {
			dynamicTitle = (TextView) root.findViewById(R.id.dynamicTitle);
			dynamicTime = (TextView) root.findViewById(R.id.dynamicTime);
			dynamicContent = (TextView) root.findViewById(R.id.dynamicContent);
			gridView = (GridView) root.findViewById(R.id.gridview);
			// Spacing is computed in afterViews, which runs before any row exists.
			gridView.setHorizontalSpacing(mHorizontalSpacing);
		}
	}

	class PictureAdapter extends BaseAdapter {
		List<String> list;

		public PictureAdapter(List<String> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			// A null or empty list counts as zero pictures, and getItem then returns null.
			if (list != null && !list.isEmpty()) {
				return list.size();
			}
			return 0;
		}

		@Override
		public String getItem(int position) {
			if (list != null && !list.isEmpty()) {
				return list.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			PictureViewHolder holder = null;
			if (convertView == null) {
				convertView = View.inflate(mainActivity, R.layout.xf_dynamic_list_item_picture_layout, null);
				holder = new PictureViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (PictureViewHolder) convertView.getTag();
			}

			String url = getItem(position);
			// Empty URLs are left with no image, size or click listener set.
			if (!TextUtils.isEmpty(url)) {
				// Width and height come from the same value, so the thumbnail request is square.
				int mPixelWidth = Utils.dip2Px(mainActivity, mPictureSize);
				int mPixelHeight = Utils.dip2Px(mainActivity, mPictureSize);
				url = ImageUtils.getThumbImageUrl(url, mPixelWidth, mPixelHeight, false);
				ImageLoader.getInstance().displayImage(url, holder.picture, mOptions);

				// Editing the existing params in place forces the cell to be square at
				// mPictureSize before the next layout pass.
				ViewGroup.LayoutParams params = holder.picture.getLayoutParams();
				params.height = mPictureSize;
				params.width = mPictureSize;
				// The listener is set on every bind, so a recycled cell opens the position it
				// currently shows.
				holder.picture.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						onPictureViewClicked(list, position);
					}
				});
			}
			return convertView;
		}

	};

	final void onPictureViewClicked(List<String> list, int pos) {
		// 进入大图页面
		XFDynamicPictureActivity.redirectTo(mainActivity, (ArrayList<String>) list, pos);
	}

	private class PictureViewHolder {
		ImageView picture; // 图片

		public PictureViewHolder(View rootView) {
			findViews(rootView);
		}

		private void findViews(View root) {
			picture = (ImageView) root.findViewById(R.id.picture);
		}
	}

	private void onRequestDataFailed() {
		// Page 0 means no rows are shown yet, so a full-screen no-data view with retry replaces
		// the list. Later pages keep the loaded rows, mark load-more as failed and show a toast.
		if (getPageIndex() == 0) {
			loadingHelper.update(reloadAction);
			loadingHelper.showLaderr(R.drawable.ic_no_data, getString(R.string.tips_no_data));
		} else {
			mRefreshLayout.setLoadingFail();
			showToast("网络异常，请检查后重试");
		}
	}

	private class DynamicListUIDataListener implements UIDataListener<HouseDynamicOutOption> {

		@Override
		public void onFail(HouseDynamicOutOption response, String resultCode, String resultMsg) {
			onRequestDataFailed();
		}

		@Override
		public void onError(VolleyError error) {
			onRequestDataFailed();
		}

		@Override
		public void onResponse(HouseDynamicOutOption response, String resultCode, String resultMsg) {
			// A null body is treated the same way as a failure.
			if (response == null) {
				onRequestDataFailed();
				return;
			}

			List<HouseDynamicItemOption> list = response.getList();
			if (list != null && !list.isEmpty()) {
				onLoadDataSuccess(list);
			} else if (getPageIndex() > 0) {
				// 加载更多返回空页时保留已加载的条目，并结束加载更多状态
				onLoadDataSuccess(new ArrayList<HouseDynamicItemOption>());
			} else {
				// An empty list on the first page shows the no-data view with no reload action.
				loadingHelper.update(null);
				loadingHelper.showLaderr(R.drawable.ic_no_data, getString(R.string.tips_no_data_def));
			}
		}
	}

	private void requestDynamicList() {
		// Page index and page size come from the base list fragment, and each request gets its own
		// listener.
		ServerController.getInstance(mainActivity).requestDynamicsList(mHouseId, getPageIndex(), getPageSize(), new DynamicListUIDataListener());
	}

	public static XFDynamicListFragment getInstance(long futureId) {
		// The id is stored in the arguments under the key that afterViews reads back.
		XFDynamicListFragment fragment = new XFDynamicListFragment();
		Bundle bundle = new Bundle();
		bundle.putLong(EXTRA_HOUSE_ID, futureId);
		fragment.setArguments(bundle);
		return fragment;
	}

}
