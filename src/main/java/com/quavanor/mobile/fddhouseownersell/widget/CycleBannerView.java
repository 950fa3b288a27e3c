/*
 * Shows a looping, auto-advancing banner: a ViewPager fills the frame and a centred row of dots
 * sits at its bottom edge. With two or more items, LoopPagerAdapter adds an extra page at each end
 * holding a copy of the opposite item. When a scroll settles on one of these copies, it jumps
 * without animation to the matching real page. Page events reach the outer listener with the
 * copies filtered out and indexes shifted down by one, and that listener redraws the dots. Pages
 * are reusable ImageViews, and each is filled by a posted BannerViewTask that is created by
 * reflection.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.BannerVo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class CycleBannerView extends FrameLayout {
	
	private ViewPager viewPager = null;
	private LinearLayout dotsContainer = null;
	private LoopPagerAdapter<BannerVo> adapter = null;
	
	/**
	 * Screen density, set in init and used to turn dp margins into pixels.
	 */
	private float density = 0;

	public CycleBannerView(Context context) {
		super(context);
		init(context);
	}
	
	public CycleBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public CycleBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public CycleBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}
	
	/**
	 * Runs on every constructor path. removeAllViews comes first so the pager and the dot row are
	 * the only children, and the dot row, added second, is drawn above the pager.
	 */
	private void init(Context context) {
		density = context.getResources().getDisplayMetrics().density;
		
		this.removeAllViews();
		
		viewPager = new ViewPager(context);
		LayoutParams vpParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		vpParams.gravity = Gravity.CENTER;
		this.addView(viewPager, vpParams);
		
		dotsContainer = new LinearLayout(context);
		LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dotParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		// Adds 0.5 and then rounds; at density 2 this is Math.round(16.5) = 17 px.
		dotParams.bottomMargin = Math.round(8*density+0.5f);
		this.addView(dotsContainer, dotParams);
		
		// The listener gets real item indexes from the adapter, so updateDots can compare them
		// directly with dot positions.
		adapter = new LoopPagerAdapter<BannerVo>(viewPager, BannerViewTask.class, new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				updateDots(position);
			}
		});
		
		// The banner starts cleared and GONE until setBanners receives a non-empty list.
		setBanners(null);
	}
	
	public void setBanners(List<BannerVo> banners) {
		// A null or empty list clears the adapter and takes the view out of layout. Otherwise the
		// adapter copies the list and the view becomes visible.
		if (banners != null && !banners.isEmpty()) {
			adapter.setItems(banners);
			setVisibility(View.VISIBLE);
		} else {
			adapter.clear();
			setVisibility(View.GONE);
		}
	}
	
	public boolean isEmpty() {
		if (adapter == null || adapter.getCount() == 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * currentIndex is a real index from 0 to realCount-1. The dot row is first resized to exactly
	 * one child per real item, then each dot is set to gray except the one at currentIndex.
	 */
	void updateDots(int currentIndex) {
		if (dotsContainer == null || adapter == null) return;

        // 真实item数量.
        final int i = adapter.getRealCount();

        // 删除多余的view.
        for (int j = dotsContainer.getChildCount(); j > i; j--) {
            // Removes from the end so the remaining dots keep their positions; 5 dots for 3 items
            // removes index 4, then index 3.
            dotsContainer.removeViewAt(j - 1);
        }

        // 增加View.
        for (int j = dotsContainer.getChildCount(); j < i; j++) {
            ImageView view = new ImageView(getContext());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Only dots after the first get a 5 dp left gap, so the row has no leading space and
            // stays centred.
            if (j > 0) {
                params.setMargins(Math.round(5 * density + 0.5f), 0, 0, 0);
            }

            dotsContainer.addView(view, params);
        }

        // 设置图片.
        int k = dotsContainer.getChildCount();
        int m = Math.min(k, i);
        for (int j = 0; j < m; j++) {
            View v = dotsContainer.getChildAt(j);
            if (v instanceof ImageView) {
                ((ImageView) v).setImageResource(j == currentIndex ? R.drawable.dot_focus : R.drawable.dot_gray);
            }
        }
	}
	
	/**
	 * Items A,B,C become the pages C,A,B,C,A. A single item is shown as one page with no copies.
	 * The adapter is also the pager's page listener and runs the auto-scroll timer.
	 */
	public static class LoopPagerAdapter<T> extends PagerAdapter implements ViewPager.OnPageChangeListener {
		
		/**
		 * destroyItem puts views here for reuse by instantiateItem. Because the references are
		 * weak, a queued view can be collected before it is reused.
		 */
		Queue<WeakReference<View>> recycledViews = new LinkedList<WeakReference<View>>();
		ViewPager viewPager = null;

		private ViewPager.OnPageChangeListener pageListener = null;
		private List<T> items = null;
		private Class<? extends ViewTask> taskClass = null;
		
		/**
		 * Delay in milliseconds before each automatic advance.
		 */
		long autoScrollDelay = 3*1000;
		
		Runnable autoScrollRunnable = new Runnable() {
			@Override
			public void run() {
				// getCount() is greater than 2 only when there are at least two real items,
				// because one item gives a count of 1.
				if (getCount() > 2) {
					int page = viewPager.getCurrentItem() + 1;
					// From the last real item this animates onto the trailing copy, and
					// onPageScrolled then jumps to page 1 without animation.
					if (page >= getCount()) {
						// Reached only from the trailing copy, the last page; with items A,B,C
						// that is page 4.
						page = 1;
					}
					viewPager.setCurrentItem(page, true);
				}
			}
		};
		
		public LoopPagerAdapter(ViewPager viewPager, Class<? extends ViewTask> taskClass, ViewPager.OnPageChangeListener pageListener) {
			this.taskClass = taskClass;
			this.viewPager = viewPager;
			this.pageListener = pageListener;
			viewPager.setAdapter(this);
			// Removes any listener already on the pager, so this adapter is its only page listener
			// and passes events on to pageListener itself.
			viewPager.clearOnPageChangeListeners();
			viewPager.addOnPageChangeListener(this);
			viewPager.setOnTouchListener(touchListener);
		}
		
		public void setItems(List<T> items) {
			viewPager.removeCallbacks(autoScrollRunnable);

			// Copies the caller's list, so later changes to that list reach the pager only through
			// another setItems call.
			this.items = new ArrayList<T>();
			this.items.addAll(items);
			notifyDataSetChanged();
			// Keeps every page alive, clamped to the range 1..16; three items give a count of 5
			// and a limit of 5.
			viewPager.setOffscreenPageLimit(Math.min(Math.max(this.getCount(), 1), 16));

			if (this.items.size() > 1) {
				// Page 1 is the first real item, and the copy on page 0 lets the user swipe
				// backwards from it.
				viewPager.setCurrentItem(1, false);
				viewPager.postDelayed(autoScrollRunnable, autoScrollDelay);
			} else {
				viewPager.setCurrentItem(0, false);
			}
		}
		
		public void clear() {
			viewPager.removeCallbacks(autoScrollRunnable);

			// Leaves an empty list rather than null, so getCount and getRealCount both return 0.
			this.items = new ArrayList<T>();
			notifyDataSetChanged();
		}
		
		public View getRecycledView() {
			View view = null;
			// Takes the first non-null reference. If its view was already collected, null is
			// returned and the caller creates a fresh view.
			while (!recycledViews.isEmpty()) {
				WeakReference<View> weakReference = recycledViews.poll();
				if (weakReference != null) {
					view = weakReference.get();
					break;
				}
			}
			return view;
		}
		
		public T getItem(int position) {
			T t = null;
			if (this.items != null) {
				int count = this.items.size();
				// Maps a page to its item: with A,B,C, page 0 gives C, page 4 gives A and page 2
				// gives B. With one item, the page index is the item index.
				if (count > 1) {
					if (position == 0) {
						t = items.get(count - 1);
					} else {
						if (position == count + 1) {
							t = items.get(0);
						} else {
							t = items.get(position - 1);
						}
					}
				} else {
					t = items.get(position);
				}
			}
			return t;
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
			// A drag cancels the pending advance, and settling to idle posts a new one, so the
			// timer restarts after every scroll.
			if (state == ViewPager.SCROLL_STATE_DRAGGING) {
				viewPager.removeCallbacks(autoScrollRunnable);
			} else if (state == ViewPager.SCROLL_STATE_IDLE) {
				viewPager.postDelayed(autoScrollRunnable, autoScrollDelay);
			}

			if (this.pageListener != null) {
				this.pageListener.onPageScrollStateChanged(state);
			}
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// An offset of 0 means the pager rests exactly on a page. With A,B,C, resting on page
			// 0 jumps to page 3 and resting on page 4 jumps to page 1.
			if (positionOffset == 0f) {
				if (this.getCount() > 1) {
					if (position == 0) {
						viewPager.setCurrentItem(this.getCount() - 2, false);
					} else if (position == this.getCount() - 1) {
						viewPager.setCurrentItem(1, false);
					}
				}
			}
			if (this.pageListener != null) {
				// Copies are not reported; real page p reaches the listener as p-1.
				if (position == 0 || position == getCount() - 1) {
				} else {
					this.pageListener.onPageScrolled(position - 1, positionOffset, positionOffsetPixels);
				}
			}
		}
		
		@Override
		public void onPageSelected(int position) {
			if (this.pageListener != null) {
				// With a single item the count is 1, so page 0 is also never forwarded.
				if (position == 0 || position == getCount() - 1) {
				} else {
					this.pageListener.onPageSelected(position-1);
				}
			}
		}
		
		public int getRealCount() {
			return this.items != null ? this.items.size() : 0;
		}
	
		@Override
		public int getCount() {
			int count = 0;
			if (this.items != null) {
				count = this.items.size();
				if (count > 1) {
					count += 2;
				}
			}
			return count;
		}
	
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Detaches the page and queues it so a later instantiateItem can reuse it.
			if (object instanceof View) {
				View view = (View) object;
				container.removeView(view);
				recycledViews.add(new WeakReference<View>(view));
			}
		}
	
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Recycled views were created here as CENTER_CROP ImageViews, so they already have
			// that scale type.
			View view = this.getRecycledView();
			if (view == null) {
				view = new ImageView(container.getContext());
				((ImageView)view).setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
	
			if (this.taskClass != null) {
			    // 绑定java-view.
			    view.post(ViewTask.create(this.taskClass, view, this.getItem(position)));
			}
			
			container.addView(view);
			return view;
		}
	
		private View.OnTouchListener touchListener = new View.OnTouchListener() {
			// Counts move events since the last touch down.
			private int mDelta = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					mDelta = 0;
					break;
				}
				case MotionEvent.ACTION_MOVE: {
					mDelta++;
					// More than five moves count as a drag and cancel the pending advance; a short
					// tap leaves the timer running.
					if (mDelta > 5) {
						viewPager.removeCallbacks(autoScrollRunnable);
					}
					break;
				}
				case MotionEvent.ACTION_OUTSIDE:
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP: {
					if (mDelta > 5) {
						// Posts a new advance only if this gesture cancelled the timer.
						viewPager.postDelayed(autoScrollRunnable, autoScrollDelay);
					}
					break;
				}
				}
				// Returns false so the pager still receives and handles every touch event.
				return false;
			}
		};

        /**
         * Holds a view and its arguments; run passes them to bindView. Subclasses override
         * bindView and need a no-argument constructor, because create builds them by reflection.
         */
        public static class ViewTask implements Runnable {

            private View view;
            private Object[] args;

            @Override
            final public void run() {
                if (this.view instanceof View) {
                    try {
                        this.bindView(this.view, this.args);
                    } catch (Exception e) {
                        // Logging the exception keeps a binding error from propagating out of the
                        // posted runnable.
                        Logger.logException(e);
                    }
                }
            }

            final protected ViewTask bind(View view, Object... args) {
                this.view = view;
                this.args = args;
                return this;
            }

            public void bindView(View view, Object... args) {
            }

            public static ViewTask create(Class<? extends ViewTask> clazz, View view, Object... args) {
                ViewTask task = null;
                try {
                    // Any failure to create or bind the task is swallowed, and null is returned.
                    task = clazz.newInstance();
                    task.bind(view, args);
                } catch (Exception e) {
                }
                return task;
            }
            
        }
        
    }

    static class BannerViewTask extends LoopPagerAdapter.ViewTask {
        
        public BannerViewTask() {}

        @Override
        @SuppressWarnings("deprecation")
        public void bindView(final View view, Object... args) {
        	// args[0] is the page item passed by instantiateItem; the binding runs only if the
        	// view is an ImageView and the item is a BannerVo.
        	if (view instanceof ImageView && args != null && args.length > 0 && args[0] instanceof BannerVo) {
        		BannerVo banner = (BannerVo) args[0];
        		
        		ImageLoader.getInstance().displayImage(banner.getPhotoUrl(), (ImageView) view, 
        				CustomerApplication.buildMetroBannerOptions().build());
        		
        		final Map<String, String> infoMap = Toolkit.buildParamMap(new String[]{"link_url", banner.getRedirectUrl()});
        		// Recycled views get a new click listener on each binding, so a click always opens
        		// the current banner's redirect URL.
        		view.setOnClickListener(new Toolkit.RedirectUriClickListener(banner.getRedirectUrl(), banner.getUemngPointName(), infoMap));
			}
        }
        
    }
    
}
