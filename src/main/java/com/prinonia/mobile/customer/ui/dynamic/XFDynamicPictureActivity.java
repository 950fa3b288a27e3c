/*
 * Shows a swipeable full-screen viewer for a list of picture URLs. One redirectTo passes a start
 * index and the other passes a fromDetail flag. initExtras reads these extras and builds display
 * options without downscaling. initViews closes the activity when there are no URLs; otherwise it
 * attaches PicturePagerAdapter and, outside detail mode, adds one dot per picture and jumps to the
 * start index. MyOnPageChangeListener highlights the dot for the selected page. mFromDetail is
 * read throughout: it suppresses the dots and start index, turns on a software layer for each
 * PhotoView, and adjusts scale type once an image has loaded. A tap on a picture closes the viewer
 * with a fade.
 */
package com.prinonia.mobile.customer.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.activity.base.BaseActivity;
import com.prinonia.mobile.customer.adapter.BasePagerViewAdapter;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.widget.HackyViewPager;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * @describe 动态图片大图查看
 */
public class XFDynamicPictureActivity extends BaseActivity implements View.OnClickListener {

	private static final String EXTRA_PICTURE_INDEX = "pic_index"; // 生效索引
	private static final String EXTRA_PICTURE_URLS = "pic_urls"; // 图片链接
	private static final String EXTRA_FROM_DETAIL = "fromDetail"; //是否从楼盘详情激活

	private View mContainerLayout;
	private HackyViewPager mViewpager;
	private LinearLayout mIndexContainer;
	private List<String> mPicUrls;
	/**
	 * Falls back to 0 when the intent carries no index, as with the fromDetail overload.
	 */
	private int mIndex;

	private PicturePagerAdapter mAdapter;

	private DisplayImageOptions mDisplayImageOptions;

	// 是否来自楼盘详情
	boolean mFromDetail = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stretches the window to the full screen in both directions.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.xf_activity_dynamic_picture;
	}

	@Override
	protected void initInject() {
		super.initInject();
	}

	@Override
	protected void initExtras() {
		super.initExtras();
		mPicUrls = (List<String>) getExtras(EXTRA_PICTURE_URLS);
		// Defaults to 0 when the extra is absent.
		mIndex = getIntent().getIntExtra(EXTRA_PICTURE_INDEX, 0);
		mFromDetail = getIntent().getBooleanExtra(EXTRA_FROM_DETAIL, false);

		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_dynamic_item_picture_def)
				.showImageForEmptyUri(R.drawable.ic_dynamic_item_picture_def)
				.showImageOnFail(R.drawable.ic_dynamic_item_picture_def)
				.imageScaleType(ImageScaleType.NONE)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Exits before any view lookup, so the pager and dots are never built for an empty list.
		if (null == mPicUrls || mPicUrls.isEmpty()) {
			finish();
			return;
		}
		mContainerLayout = findViewById(R.id.containerLayout);
		mViewpager = (HackyViewPager) findViewById(R.id.viewpager);
		mAdapter = new PicturePagerAdapter();
		mAdapter.setListData(mPicUrls);
		mViewpager.setAdapter(mAdapter);
		mViewpager.addOnPageChangeListener(new MyOnPageChangeListener());
		mIndexContainer = (LinearLayout) findViewById(R.id.indexContainer);
		int indexSize = AndroidUtils.dip2px(mActivity, 10);
		// In detail mode, no dots are added and setCurrentItem is skipped, so the pager opens on
		// the first picture.
		if (!mFromDetail) {
			for (int i = 0; i < mPicUrls.size(); i++) {
				ImageView indexImage = new ImageView(mActivity);
				LinearLayout.LayoutParams indexParams = new LinearLayout.LayoutParams(indexSize, indexSize);
				indexImage.setLayoutParams(indexParams);
				// The first dot starts focused and the others are grey with a 10dp left margin;
				// for example, 3 pictures give focus, grey, grey.
				if (i != 0) {
					indexParams.leftMargin = AndroidUtils.dip2px(mActivity, 10);
					indexImage.setImageResource(R.drawable.xf_dot_gray_dynamic);
				} else {
					indexImage.setImageResource(R.drawable.xf_dot_focus_dynamic);
				}
				mIndexContainer.addView(indexImage);
			}

			mViewpager.setCurrentItem(mIndex);
		}
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
	}

	/***** Activity专属 ****************/

	@Override
	public void finish() {
		super.finish();
		// Runs on every exit, including a tap on a picture and the empty-list exit, so the viewer
		// always fades out.
		overridePendingTransition(R.anim.xf_alphain, R.anim.xf_alphaout);
	}

	public static void redirectTo(Context context, ArrayList<String> pics, int index) {
		Intent intent = new Intent();
		intent.putExtra(EXTRA_PICTURE_URLS, pics);
		intent.putExtra(EXTRA_PICTURE_INDEX, index);
		intent.setClass(context, XFDynamicPictureActivity.class);
		context.startActivity(intent);
	}

	public static void redirectTo(Context context, ArrayList<String> pics, boolean fromDetail) {
		Intent intent = new Intent();
		intent.putExtra(EXTRA_PICTURE_URLS, pics);
		intent.putExtra(EXTRA_FROM_DETAIL, fromDetail);
		intent.setClass(context, XFDynamicPictureActivity.class);
		context.startActivity(intent);
	}

	/********
	 * viewPager adapter
	 ****************************************************************/
	class PicturePagerAdapter extends BasePagerViewAdapter<String> {

		/**
		 * With this flag false, as set here, getCount is the list size and getView uses each
		 * position directly. When it is true, two extra pages wrap around the ends: for 3 URLs the
		 * count is 5, position 0 shows item 2, position 4 shows item 0, and position 2 shows item
		 * 1.
		 */
		private boolean isOpenCircle = false;

		private PicturePagerAdapter() {
		}

		@Override
		public int getCount() {
			int size = 0;
			try {
				if (isOpenCircle) {
					size = getListData().size() + 2;
				} else {
					size = getListData().size();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return size;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if (isOpenCircle) {
				container.removeView((View) object);
			} else {
				container.removeView((View) object);
			}
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup container) {
			String url = null;
			if (isOpenCircle) {
				if (position == 0) {
					url = getItem(getCount() - 3);
				} else if (position == getCount() - 1) {
					url = getItem(0);
				} else {
					url = getItem(position - 1);
				}
			} else {
				url = getItem(position);
			}
			PictureViewHolder holder = null;
			if (convertView == null) {
				// The page is inflated against the container for its layout params but not
				// attached, because the base pager adapter adds it.
				convertView = getLayoutInflater().inflate(R.layout.xf_dynamic_item_picture_layout, container, false);
				holder = new PictureViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (PictureViewHolder) convertView.getTag();
			}

			ImageLoader.getInstance().displayImage(url, holder.picture, mDisplayImageOptions, new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				}

				@Override
				public void onLoadingComplete(String imageUri, View loadedView, Bitmap loadedImage) {
					// In detail mode, an image at least as tall as the screen gets screen width
					// and CENTER_CROP; a shorter one is fitted whole with FIT_CENTER.
					if (mFromDetail) {
						ImageView imageView = (ImageView) loadedView;
						int height = loadedImage.getHeight();
						if (height >= mScreenHeight) {
							android.view.ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
							layoutParams.width = mScreenWidth;
							imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						} else {
							imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
						}
					}
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}
			});
			// A tap anywhere on the picture closes the viewer through finish and its fade.
			holder.picture.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
				@Override
				public void onViewTap(View view, float x, float y) {
					finish();
				}

			});

			return convertView;
		}
	}

	private class PictureViewHolder {
		PhotoView picture; // 图片

		public PictureViewHolder(View rootView) {
			findViews(rootView);
		}

		private void findViews(View root) {
			picture = (PhotoView) root.findViewById(R.id.picture);
			// Applies to every holder created while in detail mode.
			if(mFromDetail){
				picture.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int index) {
			// index % size maps the pager position into the range of dots, for example page 2 of 3
			// lights dot 2. In detail mode the container has no children, so the loop does
			// nothing.
			for (int i = 0; i < mIndexContainer.getChildCount(); i++) {
				ImageView indexView = (ImageView) mIndexContainer.getChildAt(i);
				if (i == (index % mPicUrls.size())) {
					indexView.setImageResource(R.drawable.xf_dot_focus_dynamic);
				} else {
					indexView.setImageResource(R.drawable.xf_dot_gray_dynamic);
				}
			}
		}
	}

}
