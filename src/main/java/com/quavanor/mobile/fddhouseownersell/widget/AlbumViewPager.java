/*
 * Pages through album images, one full-screen MatrixImageView per page, loaded with Universal
 * Image Loader. setPhotos wraps the list in a new adapter and installs it. Each page is inflated
 * on demand, loads the thumbnail URL or falls back to the item's URI, and shows its own download
 * percentage. Each image view reports drag state back to the pager through setScrollLocked, which
 * stops the pager from taking touches as page swipes.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.content.Context;
import android.support.v4.util.Pair;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.AlbumActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.util.List;

/**
 * 相册查看ViewPager
 *
 */
public class AlbumViewPager extends ViewPager implements MatrixImageView.OnDragStateListener{
    public static final String TAG = "AlbumViewPager";
	
    /**
     * When true, onInterceptTouchEvent lets touches go to the page's child views, so a drag inside
     * the image does not become a page swipe.
     */
    private boolean scrollLocked = false;
    
    /**
     * Built once per pager and shared by every page's load.
     */
    private DisplayImageOptions displayOptions = CustomerApplication.buildHouseListSimpleOptions().build();
    /**
     * One loading listener is shared by all pages, while a progress listener is created per page.
     */
    private ImageLoadingListener loadingListener = new AlbumImageLoadListener(this);

    public AlbumViewPager(Context context, AttributeSet attrs){
    	super(context, attrs);
    }
    
    
    /**
     * Returns the new adapter so the caller can notify it of changes; each Pair's first element
     * supplies the page image.
     */
    public PagerAdapter setPhotos(List<Pair<AlbumActivity.ImageItem, Boolean>> photos){
    	ImagePagerAdapter adapter = new ImagePagerAdapter(photos);
    	setAdapter(adapter);
    	return adapter;
    }
    
	public class ImagePagerAdapter extends PagerAdapter{
		private List<Pair<AlbumActivity.ImageItem, Boolean>> photos;
		
		public ImagePagerAdapter(List<Pair<AlbumActivity.ImageItem, Boolean>> photos){
			this.photos = photos;
		}
		
		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View pageView = View.inflate(getContext(), R.layout.activity_album_gallery_pager, null);
			container.addView(pageView);
			MatrixImageView photoView = (MatrixImageView) pageView.findViewById(R.id.image);
			ViewGroup.LayoutParams params = photoView.getLayoutParams();		
			DisplayMetrics dm = getResources().getDisplayMetrics();
			// Sized to the full display in pixels rather than the container, so the image fills
			// the screen whatever the page layout says.
			params.height = dm.heightPixels;
			params.width = dm.widthPixels;
			photoView.setLayoutParams(params);
			photoView.setOnDragListener(AlbumViewPager.this);
			AlbumActivity.ImageItem imageItem = photos.get(position).first;
			// Uses the full URI only when the thumbnail URL is null or empty.
			if(!TextUtils.isEmpty(imageItem.getThumbnailUrl())){
				ImageLoader.getInstance().displayImage(imageItem.getThumbnailUrl(), photoView, displayOptions, loadingListener, new ProgressListener(pageView));
			}else{
				ImageLoader.getInstance().displayImage(imageItem.getUri(), photoView, displayOptions, loadingListener, new ProgressListener(pageView));
			}
			
			return pageView;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes every existing page be destroyed and rebuilt on
			// notifyDataSetChanged, so changed items reload.
			return POSITION_NONE;
		}  
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		    container.removeView((View) object);    
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are keyed by their own root view, the object returned from instantiateItem.
			return view == object;
		}
	}
	
	/**
	 * Bound to one page's root view, so progress from a load updates that page's label rather than
	 * whichever page is showing.
	 */
	private class ProgressListener implements ImageLoadingProgressListener{
		private View itemView = null;
		
		public ProgressListener(View itemView){
			this.itemView = itemView;
		}
		
		@Override
		public void onProgressUpdate(String imageUri, View view, int current,
				int total) {
			TextView tv = (TextView) itemView.findViewById(R.id.current_procress);
			// Integer percentage, e.g. 512 of 2048 bytes gives 25%; bringToFront keeps the label
			// above the image.
			tv.setText(String.valueOf(current * 100 / total) + "%");
			tv.bringToFront();
		}
		
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(scrollLocked){
			return false;
		}else{
			return super.onInterceptTouchEvent(ev);			
		}
	}

	@Override
	public void setScrollLocked(boolean scrollLocked) {
		this.scrollLocked = scrollLocked;
	}
}
