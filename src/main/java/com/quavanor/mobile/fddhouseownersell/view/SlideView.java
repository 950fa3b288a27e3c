/*
 * Shows a looping banner carousel: a ViewPager of banner images with a row of indicator dots along
 * the bottom, auto-advancing every three seconds. setData replaces the banner list, rebuilds the
 * adapter and the dots, picks a random start page and restarts the timer. Auto-scroll runs as a
 * chain: a delayed task sends message 1, and the handler advances one page and posts the next
 * task. stopAutoScroll breaks the chain by clearing the handler. Page selection and auto-advance
 * share currentPosition, and touching a page pauses the chain.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.BitmapUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.MainBannerVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SlideView extends FrameLayout {

    private static final int AUTO_SCROLL_DELAY = 3000;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates this view.
     */
    BannerMessageHandler handler = new BannerMessageHandler();
    Context context;
    ViewPager viewPager;
    List<MainBannerVo> banners;
    LinearLayout dotContainer;
    /**
     * Raw pager position, which keeps growing past bannerCount; the banner and the dot are found
     * by taking it modulo bannerCount.
     */
    int currentPosition;
    int bannerCount;
    /**
     * True when setData got no banners and a placeholder is shown instead.
     */
    private boolean singleBanner;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    void initViews() {
        //banner viewPager
        viewPager = new ViewPager(context);
        viewPager.addOnPageChangeListener(new BannerPageChangeListener());
        addView(viewPager);
        //banner小圆点容器
        dotContainer = new LinearLayout(context);
        // The dots sit centred along the bottom edge, 5 dp above it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.bottomMargin = AppUtils.dpToPx(context, 5.0f);
        dotContainer.setLayoutParams(params);
        addView(dotContainer);
    }


    /**
     * 设置viewPager广告图
     *
     * @param banners 广告图
     */
    public void setData(List<MainBannerVo> banners) {
        //停止轮播
        stopAutoScroll();
        //当前页标记恢复第一页
        currentPosition = 0;
        //清除小圆点
        dotContainer.removeAllViews();

        this.banners = banners;
        // Null or empty input becomes one placeholder banner with no redirect URL. The pager then
        // still shows the bundled image and gets no click handler.
        if (banners == null || banners.size() < 1) {
            MainBannerVo vo = new MainBannerVo();
            vo.setRedirectUrl(null);
            this.banners = new ArrayList<>();
            this.banners.add(vo);
            singleBanner = true;
        } else {
            singleBanner = false;
        }
        //广告图张数
        bannerCount = this.banners.size();
        //viewPager 刷新广告图
        viewPager.setAdapter(new BannerPagerAdapter());
        //生成指示器（小圆点）
        if (bannerCount > 1) {
            // Dots exist only for two or more banners. The first starts focused, and every later
            // one gets a 5 dp left gap.
            for (int i = 0; i < bannerCount; i++) {
                ImageView dot = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    dot.setImageResource(R.drawable.dot_focus);
                } else {
                    params.leftMargin = AppUtils.dpToPx(context, 5.0f);
                    dot.setLayoutParams(params);
                    dot.setImageResource(R.drawable.dot_gray);
                }
                dotContainer.addView(dot);
            }

            // Starts on a random page. For any page other than 0 the jump fires onPageSelected,
            // which moves the focused dot and currentPosition there.
            int initPos = new Random().nextInt(bannerCount);
            viewPager.setCurrentItem(initPos, false);
        }

        //开始自动轮播
        startAutoScroll();

    }

    public void startAutoScroll() {
        // With a single banner nothing rotates, so no task is posted.
        if (bannerCount > 1) {
            handler.postDelayed(new AutoScrollTask(), AUTO_SCROLL_DELAY);
        }
    }

    public void stopAutoScroll() {
        if (bannerCount > 1) {
            // Passing null removes every pending task and message, including a message 1 that was
            // already sent.
            handler.removeCallbacksAndMessages(null);
        }
    }

    class AutoScrollTask implements Runnable {

        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    }

    class BannerPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            for (int i = 0; i < dotContainer.getChildCount(); i++) {
                ImageView dot = (ImageView) dotContainer.getChildAt(i);
                // Pager positions wrap onto dots by modulo: with 3 banners, position 7 focuses dot
                // 1.
                if (i == position % bannerCount) {
                    dot.setImageResource(R.drawable.dot_focus);
                } else
                    dot.setImageResource(R.drawable.dot_gray);
            }
            // Reaching Integer.MAX_VALUE jumps back to item 0 without animation.
            if (currentPosition == Integer.MAX_VALUE) {
                viewPager.setCurrentItem(0, false);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    class BannerPagerAdapter extends PagerAdapter {

        final SlideView owner = SlideView.this;

        @Override
        public int getCount() {
            //多张图时无限循环，只有一张图时不循环
            return bannerCount > 1 ? Integer.MAX_VALUE : bannerCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView bannerImg = null;
            try {
                // Each position maps to a banner by modulo, so the same few banners repeat across
                // the huge item range.
                final MainBannerVo banner = banners.get(position % bannerCount);
                bannerImg = new ImageView(context);
                bannerImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int s = getResources().getDisplayMetrics().widthPixels;
                // The height follows a 1080 × 525 aspect ratio of the screen width: a width of 720
                // gives 720 × 525 / 1080 = 350 px.
                bannerImg.setLayoutParams(new ViewGroup.LayoutParams(s, s * 525 / 1080));
                //设置广告图点击事件
                if (!TextUtils.isEmpty(banner.getRedirectUrl())) {
                    Map<String, String> param = Toolkit.buildParamMap(new String[]{"link_url", banner.getRedirectUrl()});
                    // The redirect URL is also passed as the link_url parameter, together with the
                    // home banner label.
                    bannerImg.setOnClickListener(new Toolkit.RedirectUriClickListener(banner.getRedirectUrl(), "首页_banner", param));
                }
                //按下时停止自动轮播，抬起后恢复
                bannerImg.setOnTouchListener(new BannerTouchListener(this));

                if (singleBanner) {
                    bannerImg.setImageResource(R.drawable.banner_main_menu_top_defalut);
                } else {
                    // The bundled drawable shows until the banner's own picture has loaded.
                    bannerImg.setImageResource(R.drawable.banner_main_menu_top_defalut);
                    BitmapUtils.displayImage(banner.getImageUrl(), bannerImg, CustomerApplication.buildHouseTypeOptionsNoCache().getDisplayImageOptions());
                }

                container.addView(bannerImg);
            } catch (Exception e) {
                // Failures are reported, not rethrown; the returned view may then be null.
                Logger.reportException(e, false);
            }

            return bannerImg;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page is a standalone ImageView, so the page object is the view itself, which
            // matches isViewFromObject.
            container.removeView((View) object);
        }
    }

    class BannerMessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    // Advancing and then calling startAutoScroll again is what repeats the
                    // rotation; a stopAutoScroll call between steps ends it.
                    currentPosition++;
                    viewPager.setCurrentItem(currentPosition);
                    startAutoScroll();
                    break;
            }
        }

    }
}
