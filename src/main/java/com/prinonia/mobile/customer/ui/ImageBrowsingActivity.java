/*
 * Displays a list of ImageWrapper items in a ViewPager, with video items marked by a play icon and
 * opened in a video player on tap. The static to() method packs the list, start index, tag and
 * loop flag into the intent, and initExtras reads them back. initInject builds the shared
 * image-loader options, and initViews stores the screen size and finds the pager and containers.
 * ImagePagerAdapter maps pager positions to list items, with an optional loop mode that adds one
 * padding page at each end. toUpdateView, called from afterViews, is empty here and serves as a
 * hook for subclasses.
 */
package com.prinonia.mobile.customer.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.quavanor.mobile.image.util.ImageUtils;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.Vo.ImageWrapper;
import com.prinonia.mobile.customer.activity.base.BaseTitleActivity;
import com.prinonia.mobile.customer.adapter.BasePagerViewAdapter;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.AssertUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowsingActivity extends BaseTitleActivity {
    public static final String EXTRAS_INDEX = "index";
    public static final String EXTRAS_TOP_IMAGES = "topImageList";
    public static final String EXTRAS_TOP_VEDIOS = "topVedioList";
    protected List<ImageWrapper> topImageList;
    protected ViewPager vpImage;
    protected Integer index;
    protected int tag;
    protected FrameLayout flContainer;
    protected LinearLayout llImagePagerContainer;
    private int mHeight;
    private int mWidth;
    DisplayImageOptions options; //UIL加载图片的DisplayImageOptions

    private ImageOnClickListener imageOnClickListener = new ImageOnClickListener();

    /**
     * The list is cast to ArrayList to be put in the intent, so callers must pass an ArrayList of
     * serializable items; a null index starts at the first image.
     */
    public static void to(Activity host, Class<? extends ImageBrowsingActivity> clazz, List<? extends ImageWrapper> list, Integer index, int tag,boolean isOpeenCircle) {
        AssertUtils.notNull(list, "topImageList must not be null.");
        if (null == index) {
            index = 0;
        }
        Intent intent = new Intent();
        intent.setClass(host, clazz);
        intent.putExtra(EXTRAS_TOP_IMAGES, (ArrayList<? extends ImageWrapper>) list);
        intent.putExtra(EXTRAS_INDEX, index);
        intent.putExtra("tag", tag);
        intent.putExtra("isOpenCircle", isOpeenCircle);//支持循环

        host.startActivity(intent);
    }

    /**
     * Subclasses can override this to inflate a different page layout; that layout must still
     * contain type, pb_loading and iv_play_image views, which getView looks up.
     */
    protected int getPagerItemRes() {
        return R.layout.item_image;
    }

    @Override
    public void afterViews() {

        toUpdateView();
    }

    /**
     * Returns a 1-based page number; in loop mode the count also includes the padding page at the
     * start.
     */
    public int getCurrentPage() {
        return vpImage.getCurrentItem() + 1;
    }

    protected List getTopImageList() {
        return topImageList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.image_browsing_activity;
    }


    /**
     * 给图片添加点击监听
     */
    protected void addListenerToImageView(ImageView type) {
        // Each bound image gets the one shared listener; the clicked item is found through the
        // view's tag, not captured per page.
        type.setOnClickListener(imageOnClickListener);
    }

    protected int getTotalPageSize() {
        return topImageList.size();
    }

    @Override
    public void initExtras() {
        // The casts unbox into int and boolean fields, so these extras must be present when the
        // screen is started through to().
        topImageList = (List<ImageWrapper>) getExtras(EXTRAS_TOP_IMAGES);
        index = (Integer) getExtras(EXTRAS_INDEX);
        isOpenCircle = (Boolean) getExtras("isOpenCircle");
        tag = (Integer) getExtras("tag");
        AndroidUtils.assertNotNull(this, topImageList, "请传入图片地址");
    }

    private void initImagePager() {
        vpImage = (ViewPager) findViewById(R.id.vpImage);
    }

    @Override
    public void initInject() {
        super.initInject();
        // Shared by every page. resetViewBeforeLoading clears a reused page before its new image
        // arrives, RGB_565 takes 2 bytes per pixel instead of 4, and the 300 px corner radius
        // rounds each image.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.noimages)//加载过程中显示的图片
                .showImageForEmptyUri(R.drawable.noimages)
                .resetViewBeforeLoading()
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(300))//设置圆角图片
                .cacheInMemory(true)//cacheInMemory   true：图片会加载到内存中
                .cacheOnDisk(true)//cacheOnDisk     true：图片缓存到本地
                .build();
    }

    @Override
    public void initViews() {
        super.initViews();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The screen size is stored when the views are built; getView reads the display metrics
        // again itself.
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        initImagePager();
        flContainer = (FrameLayout) findViewById(R.id.flContainer);
        llImagePagerContainer = (LinearLayout) findViewById(R.id.llImagePagerContainer);
    }

    public boolean isOpenCircle = false;


    /**
     * 给图片添加点击监听
     */
    private class ImageOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            onImageClick(v);
        }
    }

    public void onImageClick(View v) {
        // The tag is the ImageWrapper set at the end of getView. Only category 301 (video) reacts,
        // and only when the network is usable; taps on other items do nothing.
        ImageWrapper iwImage = (ImageWrapper) v.getTag();
        if (iwImage.getCatId() == 301) {
            if (AndroidUtils.isNetworkValid(getActivity())) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), VideoViewActivity.class);
                intent.putExtra("uri", iwImage.getVideoUrl());
                startActivity(intent);
            } else {
                toShowToast("当前网络不可用");
            }
        }
    }


    class ImagePagerAdapter extends BasePagerViewAdapter<ImageWrapper> {
        /**
         * The adapter has its own loop flag, separate from the activity field of the same name;
         * getCount and getView read only this one.
         */
        public boolean isOpenCircle = false;

        @Override
        public int getCount() {
            try {
                if (isOpenCircle) {
                    // Loop mode adds one padding page before and after the real items, e.g. 3
                    // images give 5 pages. If reading the list throws, the pager reports no pages.
                    return getListData().size() + 2;
                } else {
                    return getListData().size();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }

        }


        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            ImageWrapper iwImage = null;
            if (isOpenCircle) {
                // With 3 images (count 5): position 0 shows item 2, the last image; position 4
                // shows item 0; positions 1 to 3 show items 0 to 2 via position - 1.
                if (position == 0) {
                    //如果是第一页  就显示最后一张
                    iwImage = getItem(getCount() - 3);
                } else if (position == getCount() - 1) {
                    //如果是最后一页  就显示第一张
                    iwImage = getItem(0);
                } else {
                    iwImage = getItem(position - 1);
                }
            } else {
                iwImage = getItem(position);
            }

            if (convertView == null) {
                // A page view is inflated only when none is passed for reuse; the listener, play
                // icon and image below are set again on every call, so a reused view shows the new
                // item.
                convertView = getLayoutInflater().inflate(getPagerItemRes(), container, false);
            }
            ImageView ivUserAvatar = (ImageView) convertView.findViewById(R.id.type);
            addListenerToImageView(ivUserAvatar);

            // Kept final so the loading callbacks below can show and hide this page's spinner.
            final View pbLoading = convertView.findViewById(R.id.pb_loading);

            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            // The play icon appears for the same category 301 that onImageClick opens as a video.
            if (iwImage.getCatId() == 301) {
                convertView.findViewById(R.id.iv_play_image).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.iv_play_image).setVisibility(View.GONE);
            }

            // The screen width and height are passed as the target size, which the EXACTLY scale
            // type in options uses to scale the image.
            ImageUtils.displayImage(iwImage.getUrl(), ivUserAvatar, options, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    pbLoading.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // The failure reason is only logged; the page keeps whatever the options show
                    // for it and the spinner is hidden.
                    String errorMessage = null;
                    FailReason.FailType type = failReason.getType();
                    switch (type) {
                        case IO_ERROR:
                            errorMessage = "Input/Output error";
                            break;
                        case DECODING_ERROR:
                            errorMessage = "Image can't be decoded";
                            break;
                        case NETWORK_DENIED:
                            errorMessage = "Downloads are denied";
                            break;
                        case OUT_OF_MEMORY:
                            errorMessage = "Out Of Memory error";
                            break;
                        case UNKNOWN:
                            errorMessage = "Unknown error";
                            break;
                    }
                    debug("errorMessage=" + errorMessage);
                    pbLoading.setVisibility(View.GONE);
                }


                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    pbLoading.setVisibility(View.GONE);

                }
            }, width, height);
            // Set after the load starts so onImageClick can read the item behind a tapped page.
            ivUserAvatar.setTag(iwImage);
            return convertView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            debug("destroyItem=" + position);
            // Both branches remove the page view from the pager container, so loop mode and plain
            // mode clean up the same way.
            if (isOpenCircle) {
                container.removeView((View) object);
            } else {
                container.removeView((View) object);
            }

        }
    }

    /**
     * Called from afterViews once the views and extras are ready; subclasses override it to build
     * the pager contents.
     */
    protected void toUpdateView() {
    }
}
