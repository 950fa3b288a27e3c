/*
 * Banner carousel built from a ViewPager and a row of dot indicators. setData copies the ads,
 * rebuilds the dots and the adapter, and starts autoplay. With two or more ads, the adapter
 * reports a near-endless page count and maps each position back to an ad by modulo, starting far
 * from zero. A Handler message advances one page every 3 seconds while mPlaying is set. Touching a
 * page, detaching the view or setting new data stops it.
 */
package com.prinonia.mobile.customer.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.types.AdOutOption;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.xf_Toolkit;
import com.quavanor.mobile.image.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新房列表顶部的广告轮播：多张时循环播放并显示小圆点，点击打开广告的跳转地址
 */
public class SlideView extends FrameLayout {

    private static final int AUTO_SCROLL_DELAY = 3000;
    private static final int MSG_NEXT = 1;

    private Context mContext;
    private ViewPager mViewPager;
    private LinearLayout mDotContainer;
    /**
     * setData replaces this list rather than mutating it, so the adapter and the handler always
     * see the latest copy.
     */
    private List<AdOutOption> mAds = new ArrayList<>();
    /**
     * This is a virtual pager position, not an ad index; the ad shown is this value modulo the ad
     * count.
     */
    private int mCurrentPosition;
    private boolean mPlaying;
    private DisplayImageOptions mOptions;

    /**
     * Created with the default Handler constructor, so it runs on the looper of the thread that
     * builds the view. Each MSG_NEXT moves one page and queues the next. The size check ends the
     * chain if the data has dropped to one ad or none.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_NEXT && mAds.size() > 1) {
                mCurrentPosition++;
                mViewPager.setCurrentItem(mCurrentPosition);
                sendEmptyMessageDelayed(MSG_NEXT, AUTO_SCROLL_DELAY);
            }
        }
    };

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initViews();
    }

    private void initViews() {
        mOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_special_offer_def)
                .showImageForEmptyUri(R.drawable.ic_special_offer_def)
                .showImageOnFail(R.drawable.ic_special_offer_def)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        mViewPager = new ViewPager(mContext);
        mViewPager.addOnPageChangeListener(new PageChangeListener());
        addView(mViewPager, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mDotContainer = new LinearLayout(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.bottomMargin = AndroidUtils.dip2px(mContext, 5);
        addView(mDotContainer, params);
    }

    /**
     * 设置广告，null 或空列表时清空
     */
    public void setData(List<AdOutOption> ads) {
        // Removes any pending MSG_NEXT first, so an old chain cannot advance the new data. It also
        // resets mPlaying, so startPlay below can run.
        stopPlay();
        mAds = new ArrayList<>();
        if (ads != null) {
            mAds.addAll(ads);
        }
        mCurrentPosition = 0;
        mDotContainer.removeAllViews();
        // A new adapter instance makes the pager drop its old pages.
        mViewPager.setAdapter(new AdPagerAdapter());
        if (mAds.size() > 1) {
            for (int i = 0; i < mAds.size(); i++) {
                ImageView dot = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    params.leftMargin = AndroidUtils.dip2px(mContext, 5);
                }
                dot.setImageResource(i == 0 ? R.drawable.xf_dot_focus_dynamic : R.drawable.xf_dot_gray_dynamic);
                mDotContainer.addView(dot, params);
            }
            // 从中间开始，两个方向都能滑
            mCurrentPosition = mAds.size() * 1000;
            // Starting at size times 1000 keeps the first ad selected: with 3 ads the pager opens
            // at 3000, and 3000 % 3 = 0. Passing false skips the scroll animation.
            mViewPager.setCurrentItem(mCurrentPosition, false);
        }
        startPlay();
    }

    /**
     * 开始轮播，只有一张或没有广告时不动
     */
    public void startPlay() {
        // mPlaying stops a second MSG_NEXT chain from being queued when startPlay is called
        // repeatedly, as the touch listener does.
        if (!mPlaying && mAds.size() > 1) {
            mPlaying = true;
            mHandler.sendEmptyMessageDelayed(MSG_NEXT, AUTO_SCROLL_DELAY);
        }
    }

    public void stopPlay() {
        mPlaying = false;
        mHandler.removeMessages(MSG_NEXT);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain so messages do not keep firing once the view is off screen.
        stopPlay();
        super.onDetachedFromWindow();
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            mCurrentPosition = position;
            // With one ad or none, no dots exist and count is 0. The loop is then skipped, so
            // position % count is never evaluated with zero.
            int count = mDotContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                ImageView dot = (ImageView) mDotContainer.getChildAt(i);
                // For example, with 3 dots, position 3004 gives 3004 % 3 = 1, so the second dot is
                // highlighted.
                dot.setImageResource(i == position % count ? R.drawable.xf_dot_focus_dynamic : R.drawable.xf_dot_gray_dynamic);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private class AdPagerAdapter extends PagerAdapter {

        /**
         * Zero ads give 0 pages and one ad gives a single page, so neither case loops.
         */
        @Override
        public int getCount() {
            // 多张时无限循环
            return mAds.size() > 1 ? Integer.MAX_VALUE : mAds.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps the virtual position back to a real ad. A fresh page is built for each
            // position.
            final AdOutOption ad = mAds.get(position % mAds.size());
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Only ads with a jump address are clickable.
            if (!TextUtils.isEmpty(ad.getJumpUrl())) {
                imageView.setOnClickListener(new xf_Toolkit.RedirectUriClickListener(ad.getJumpUrl(), mContext, "from_xf_list_ad"));
            }
            // 按下时暂停轮播，抬起后继续
            imageView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves the event for the click listener, so a tap pauses
                    // autoplay, resumes it on release and still opens the ad.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        stopPlay();
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        startPlay();
                    }
                    return false;
                }
            });
            // The shared options show the default offer image while loading, for an empty address
            // and on failure.
            ImageUtils.displayImage(ad.getAdUrl(), imageView, mOptions);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are not reused: the pager removes each page it no longer keeps.
            container.removeView((View) object);
        }
    }
}
