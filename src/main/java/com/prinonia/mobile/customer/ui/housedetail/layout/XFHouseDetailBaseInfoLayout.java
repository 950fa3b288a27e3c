/*
 * Builds the top block of a house detail page: a swipeable image pager with a position counter,
 * the price, address, opening and delivery dates, a quoted recommendation and colored tags, plus
 * two buttons that open follow dialogs for price changes and openings. The constructors inflate
 * the layout and size pictures from the screen width at a 4:3 ratio. Child views are looked up
 * only in onFinishInflate, so updateViews must run after inflation has finished. updateViews
 * stores the detail object, and every click handler, analytics event and pager page later reads
 * from it.
 */
package com.prinonia.mobile.customer.ui.housedetail.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.quavanor.mobile.image.util.ImageUtils;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.Vo.ImageWrapper;
import com.prinonia.mobile.customer.adapter.AsyncAdapter;
import com.prinonia.mobile.customer.dialog.AuthCodeDialog;
import com.prinonia.mobile.customer.dialog.FollowDialog;
import com.prinonia.mobile.customer.net.types.HouseDetailOutOption;
import com.prinonia.mobile.customer.net.types.HouseImageOption;
import com.prinonia.mobile.customer.ui.ImageBrowsingActivity;
import com.prinonia.mobile.customer.ui.ImageViewGallery;
import com.prinonia.mobile.customer.ui.housedetail.XFHouseDetailMapActivity;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.analytics.MobclickAgentUtils;
import com.prinonia.mobile.customer.widget.ComposeRelativeLayout;
import com.prinonia.mobile.customer.widget.WrapContentHeightViewPager;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the pager's page listener and as the click listener of the location icon and
 * both monitor buttons, then routes events by comparing view identity.
 */
public class XFHouseDetailBaseInfoLayout extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private LayoutInflater mLayoutInflater;
    /**
     * Filled by casting the constructor's context, so the view must be created with a
     * FragmentActivity context or the cast throws ClassCastException.
     */
    private FragmentActivity mActivity;

    private WrapContentHeightViewPager mImagePager;
    private ImagePageAdapter mImagePageAdapter;
    private TextView mIndexView;

    private LinearLayout mHousePriceContainer;
    private TextView mHousePrice;
    private TextView mHousePriceUint;
    private TextView mRecentlyDaleCount;

    private TextView mHouseAddressLabel;
    private TextView mHouseAddress;
    private ImageView mHouseAddressLocation;
    private TextView mHouseOpeningDate;
    private TextView mHouseEarliestDeliverroomDate;
    private TextView mRecommendReason;
    private ComposeRelativeLayout mTagComposeContainer;

    private View mPriceMonitorView;
    private View mOpeningMonitorView;


    /**
     * Null until updateViews runs. The click handlers and the success listeners dereference it, so
     * they assume an update has already happened.
     */
    private HouseDetailOutOption mHouseDetailOutOption;
    private View mImageContainer;

    private int[] mTagTextColorGroup;
    private int[] mTagBgGroup;

    private final boolean mIsShowRecentlyDaleCountViews = false;

    private DisplayImageOptions mOptions;
    /**
     * Picture width equals the screen width and height is three quarters of it. For example, a
     * 1080 px wide screen gives 1080 x 810.
     */
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private int mPictureWidth;
    private int mPictureHeight;

    public XFHouseDetailBaseInfoLayout(Context context) {
        super(context);
        init(context);
    }

    public XFHouseDetailBaseInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Only the three registered views reach this method, and any other view falls through with
        // no action.
        if (view == mHouseAddressLocation) {
            onHouseAddressLocationClicked();
        } else if (view == mPriceMonitorView) {
            onPriceMonitorViewClicked();
        } else if (view == mOpeningMonitorView) {
            onOpeningMonitorViewClicked();
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Without this guard an empty pager could show a counter such as "1/0".
        if (mImagePageAdapter == null || mImagePageAdapter.getCount() == 0) {
            return;
        }
        // Pager positions start at zero, so position 2 of 5 pages is shown as "3/5".
        mIndexView.setText((position + 1) + "/" + mImagePageAdapter.getCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Rebuilds the pager with a new adapter on every call and then fills the text views. initViews
     * must already have run, or the view fields are still null.
     */
    public void updateViews(HouseDetailOutOption houseDetailOutOption) {
        this.mHouseDetailOutOption = houseDetailOutOption;
        List<ImageWrapper> imageWrapperList = creatImagePageList();
        mImagePageAdapter = new ImagePageAdapter(imageWrapperList);
        mImagePager.setAdapter(mImagePageAdapter);
        mImagePager.setOnPageChangeListener(this);
        // The pager opens on its first page after a new adapter is set, so the counter starts at
        // "1/N".
        if (mImagePageAdapter.getCount() <= 0) {
            mIndexView.setVisibility(GONE);
        } else {
            mIndexView.setText(1 + "/" + mImagePageAdapter.getCount());
        }

        if (!TextUtils.isEmpty(mHouseDetailOutOption.getRecommendReason())) {
            // Wraps the reason in curly quotation marks, and the view is hidden when there is no
            // text.
            mRecommendReason.setText("“" + mHouseDetailOutOption.getRecommendReason() + "”");
        } else {
            mRecommendReason.setVisibility(GONE);
        }

        updatePriceViews();
        updateRecentlyDaleCountViews();

        mHouseAddress.setText(mHouseDetailOutOption.getHouseAddress());
        // Null or empty dates show a placeholder word instead of a blank.
        mHouseOpeningDate.setText(fommatTextFriendly(mHouseDetailOutOption.getHouseOpeningDate()));
        mHouseEarliestDeliverroomDate.setText(fommatTextFriendly(mHouseDetailOutOption.getHouseEarliestDeliverRoomDate()));
        updateTags();
    }


    private void init(Context context) {
        mActivity = (FragmentActivity) context;
        mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this view as parent but not attached, so the root gets layout params that
        // match a LinearLayout, and addView then makes it the only child.
        LinearLayout root = (LinearLayout) mLayoutInflater.inflate(R.layout.xf_house_detail_base_info_layout, this, false);
        addView(root);
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        // Uses the display size in pixels, so pictures fill the full screen width whatever the
        // parent's width is.
        this.mScreenWidth = wm.getDefaultDisplay().getWidth();
        this.mScreenHeight = wm.getDefaultDisplay().getHeight();
        this.mPictureWidth = mScreenWidth;
        this.mPictureHeight = mScreenWidth * 3 / 4;

        // One placeholder drawable covers the loading, empty-URI and failure states. Memory and
        // disk caching keep pages from being fetched again when the user swipes back to them.
        mOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_hxdetails)
                .showImageForEmptyUri(R.drawable.bg_hxdetails)
                .showImageOnFail(R.drawable.bg_hxdetails)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }


    private void initViews() {
        // Fixing the container at the picture size reserves the pager's height before any image
        // has loaded.
        mImageContainer = findViewById(R.id.imageContainer);
        ViewGroup.LayoutParams imageContainerLp = mImageContainer.getLayoutParams();
        imageContainerLp.height = mPictureHeight;
        imageContainerLp.width = mPictureWidth;
        mImageContainer.setLayoutParams(imageContainerLp);

        mImagePager = (WrapContentHeightViewPager) findViewById(R.id.imagePager);
        mIndexView = (TextView) findViewById(R.id.index);

        mHousePriceContainer = (LinearLayout) findViewById(R.id.housePriceContainer);
        mHousePrice = (TextView) findViewById(R.id.housePrice);
        mHousePriceUint = (TextView) findViewById(R.id.housePriceUint);
        mRecentlyDaleCount = (TextView) findViewById(R.id.recentlyDaleCount);

        mHouseAddressLabel = (TextView) findViewById(R.id.houseAddressLabel);
        mHouseAddress = (TextView) findViewById(R.id.houseAddress);
        mHouseAddressLocation = (ImageView) findViewById(R.id.houseAddressLocation);

        mHouseOpeningDate = (TextView) findViewById(R.id.houseOpeningDate);
        mHouseEarliestDeliverroomDate = (TextView) findViewById(R.id.houseEarliestDeliverroomDate);

        mRecommendReason = (TextView) findViewById(R.id.recommendReason);

        mTagComposeContainer = (ComposeRelativeLayout) findViewById(R.id.tagComposeContainer);

        // Four text colors, paired by index with the four backgrounds in mTagBgGroup. updateTags
        // picks both with the same i % 4, so each color always appears on its matching background.
        mTagTextColorGroup = new int[]{getResources().getColor(R.color.color_08AF3B),
                getResources().getColor(R.color.color_ff9934), getResources().getColor(R.color.color_4A90E2),
                getResources().getColor(R.color.color_A579D2)};

        mTagBgGroup = new int[]{
                R.drawable.item_fiveyears_bg,
                R.drawable.item_onlyhouse_bg,
                R.drawable.item_ownercard_bg,
                R.drawable.item_small_card_bg
        };
        mPriceMonitorView = findViewById(R.id.priceMonitor);
        mOpeningMonitorView = findViewById(R.id.openingMonitor);

        mHouseAddressLocation.setOnClickListener(this);
        mPriceMonitorView.setOnClickListener(this);
        mOpeningMonitorView.setOnClickListener(this);
    }

    /**
     * Returns an empty list when there are no images, even if a video URL exists. Otherwise a
     * video entry comes first, then the images grouped by category in the fixed order below.
     * Images whose category is not in that order are left out.
     */
    private List<ImageWrapper> creatImagePageList() {
        List<ImageWrapper> imageWrapperList = new ArrayList<ImageWrapper>();
        if (mHouseDetailOutOption.getImages() == null || mHouseDetailOutOption.getImages().isEmpty()) {
            return imageWrapperList;
        }

        boolean isVedio = !TextUtils.isEmpty(mHouseDetailOutOption.getVideoUrl());
        if (isVedio) {
            ImageWrapper imageWrapper = new ImageWrapper();
            // The video entry gets the first image's URL as its cover, so the pager loads a still
            // frame for it.
            imageWrapper.setIsVedio(true).setVideoUrl(mHouseDetailOutOption.getVideoUrl()).setCatId(301);
            if (mHouseDetailOutOption.getImages() != null && !mHouseDetailOutOption.getImages().isEmpty()) {
                imageWrapper.setUrl(mHouseDetailOutOption.getImages().get(0).getUrl());
            }
            imageWrapperList.add(imageWrapper);
        }

        // Order of categories shown in the pager. Category 100 is skipped when a video entry
        // exists. For example, with a video and images of categories [101, 100, 101], the list
        // becomes video, 101, 101.
        int[] imageCatIdGroup = new int[]{100, 101, 102, 107, 105, 103, 202, 201};
        for (int imageCatId : imageCatIdGroup) {
            if (isVedio && imageCatId == 100) {
                continue;
            }

            // Keeps the original order of images within each category. Every category does a full
            // scan of the image list.
            for (HouseImageOption image : mHouseDetailOutOption.getImages()) {
                if (imageCatId == image.getCatId()) {
                    ImageWrapper imageWrapper = new ImageWrapper();
                    imageWrapper.setIsVedio(false).setUrl(image.getUrl()).setCatId(image.getCatId());
                    imageWrapperList.add(imageWrapper);
                }
            }
        }
        return imageWrapperList;
    }

    /**
     * Adds one small centered TextView per tag. Styles repeat every four tags, so the fifth tag (i
     * = 4) gets the same color and background as the first. A null or empty list hides the
     * container instead.
     */
    private void updateTags() {
        List<String> tagNameList = mHouseDetailOutOption.getTags();
        if (tagNameList == null || tagNameList.isEmpty()) {
            mTagComposeContainer.setVisibility(View.GONE);
        } else {
            for (int i = 0, len = tagNameList.size(); i < len; i++) {
                TextView textView = new TextView(mActivity);
                textView.setText(tagNameList.get(i));
                textView.setTextSize(10);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(mTagBgGroup[i % 4]);
                textView.setTextColor(mTagTextColorGroup[i % 4]);
                mTagComposeContainer.addView(textView);
            }
        }
    }

    private void updatePriceViews() {
        // A parsed value of zero switches to placeholder text at size 18 and hides the unit.
        // Otherwise the raw string is cut to at most two decimals.
        if (AndroidUtils.parseFloatTextSafely(mHouseDetailOutOption.getHousePrice()) == 0) {
            mHousePriceUint.setVisibility(View.GONE);
            mHousePrice.setText("售价待定");
            mHousePrice.setTextSize(18);
        } else {
            String housePrice = mHouseDetailOutOption.getHousePrice();
            // A price string equal to the placeholder text hides the unit but is still displayed
            // below.
            if ("售价待定".equals(housePrice)) {
                mHousePriceUint.setVisibility(View.GONE);
            }
            // Truncates without rounding. For "12345.678" the dot is at index 5 and the cut end is
            // 8, which gives "12345.67". For "99.5" the end is min(5, 4) = 4, so the string stays
            // "99.5".
            int index = housePrice.indexOf(".");
            if (index != -1) {
                index = index + 3;
                housePrice = housePrice.substring(0, Math.min(index, housePrice.length()));
            }
            mHousePrice.setText(housePrice);
        }
    }

    private void updateRecentlyDaleCountViews() {
        // The recently sold count is never shown, whatever its value.
        if (mHouseDetailOutOption.getRecentlyDaleCount() > 0) {
        }
        // INVISIBLE rather than GONE, so the view still takes up its space in the layout.
        mRecentlyDaleCount.setVisibility(View.INVISIBLE);
    }

    private String fommatTextFriendly(String text) {
        // TextUtils.isEmpty is true for both null and "", so both become the placeholder.
        return TextUtils.isEmpty(text) ? "待定" : text;
    }

    /**
     * Opens the map screen only when both coordinates are present. Otherwise the tap is ignored
     * without any message.
     */
    private void onHouseAddressLocationClicked() {
        if (TextUtils.isEmpty(mHouseDetailOutOption.getHouseMapLat()) ||
                TextUtils.isEmpty(mHouseDetailOutOption.getHouseMapLng())) {
            return;
        }

        XFHouseDetailMapActivity.redirectTo(mActivity, mHouseDetailOutOption.getHouseMapLat(),
                mHouseDetailOutOption.getHouseMapLng(),
                mHouseDetailOutOption.getHouseName());
    }

    private void onPriceMonitorViewClicked() {
        // Checking the network first means no analytics event is logged and no dialog opens while
        // offline. A short toast explains why instead.
        if (!AndroidUtils.isNetworkValid(mActivity)) {
            toShowToast(mActivity.getString(R.string.tips_network_error));
            return;
        }
        MobclickAgentUtils.onCommonUsageEvent(mActivity, "xf_Pchange", mHouseDetailOutOption.getHouseId());
        FollowDialog.FollowType followType = FollowDialog.FollowType.PRICE;
        // The PRICE follow type and the house id tell the dialog what to subscribe. The attached
        // listener logs a separate event only when the request succeeds.
        AuthCodeDialog dialog = new FollowDialog(mActivity, "变价通知我",
                "变价消息会通过短信及推送消息通知您", null, mHouseDetailOutOption.getHouseId(), followType);
        dialog.addActionUIDataListener(new PriceMonitorUIDataListener());
        dialog.show();
    }

    private void onOpeningMonitorViewClicked() {
        if (!AndroidUtils.isNetworkValid(mActivity)) {
            toShowToast(mActivity.getString(R.string.tips_network_error));
            return;
        }
        // Mirrors the price flow with the OPENING follow type and its own pair of analytics
        // events.
        MobclickAgentUtils.onCommonUsageEvent(mActivity, "xf_Hopening", mHouseDetailOutOption.getHouseId());
        FollowDialog.FollowType followType = FollowDialog.FollowType.OPENING;
        AuthCodeDialog dialog = new FollowDialog(mActivity, "开盘通知我",
                "开盘消息会通过推送消息通知您", null, mHouseDetailOutOption.getHouseId(), followType);
        dialog.addActionUIDataListener(new OpeningMonitorUIDataListener());
        dialog.show();
    }

    final void onImagePageClicked(ImageWrapper image, int position) {
        // Passes the adapter's whole list along with the tapped position, so the gallery opens on
        // the page the user tapped.
        ImageBrowsingActivity.to(mActivity, ImageViewGallery.class,
                mImagePageAdapter.getList(), position, 521, true);
    }


    private void toShowToast(String mToast) {
        // Shown with the activity as context for the short duration.
        Toast.makeText(mActivity, mToast, Toast.LENGTH_SHORT).show();
    }


    /**
     * Only a successful response is recorded, as a "succeed" event for the current house. Failures
     * and network errors are left to the dialog itself.
     */
    private class PriceMonitorUIDataListener implements AuthCodeDialog.OnActionUIDataListener {

        @Override
        public void onResponse(Object taskTag, String phone, String message) {
            MobclickAgentUtils.onCommonUsageEvent(mActivity, "xf_Pchange_succeed", mHouseDetailOutOption.getHouseId());
        }

        @Override
        public void onFail(Object taskTag, String phone, String message) {

        }

        @Override
        public void onError(VolleyError volleyError) {

        }


    }

    /**
     * Same as the price listener, but it records the opening success event.
     */
    private class OpeningMonitorUIDataListener implements AuthCodeDialog.OnActionUIDataListener {

        @Override
        public void onResponse(Object taskTag, String phone, String message) {
            MobclickAgentUtils.onCommonUsageEvent(mActivity, "xf_Hopening_succeed", mHouseDetailOutOption.getHouseId());
        }

        @Override
        public void onFail(Object taskTag, String phone, String message) {

        }

        @Override
        public void onError(VolleyError volleyError) {

        }


    }

    /**
     * Pager adapter over the list built by creatImagePageList. Each page is a freshly inflated
     * layout holding the image, a play icon and a loading spinner.
     */
    class ImagePageAdapter extends AsyncAdapter<ImageWrapper> {
        ImagePageAdapter(List<ImageWrapper> list) {
            super(list);
        }

        /**
         * Returns the list field inherited from AsyncAdapter, which is the list the gallery
         * receives when a page is tapped.
         */
        List<ImageWrapper> getList() {
            return list;
        }

        @Override
        public View getView(final int position) {
            final ImageWrapper item = getItem(position);
            // Inflated with no parent each time, so pages are never recycled and each call creates
            // new views and a new load request.
            RelativeLayout itemLayout = (RelativeLayout) mLayoutInflater.inflate(R.layout.item_house_image, null);
            final ImageView imageView = (ImageView) itemLayout.findViewById(R.id.iv_house_image);
            // Each page image uses the same picture size as the container, so pages line up with
            // the reserved height.
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = mPictureHeight;
            layoutParams.width = mPictureWidth;
            imageView.setLayoutParams(layoutParams);
            final ImageView playView = (ImageView) itemLayout.findViewById(R.id.iv_play_image);
            final View progressBarView = itemLayout.findViewById(R.id.pb_loading);
            // The play icon stays hidden until loading ends.
            playView.setVisibility(View.GONE);
            // Requests a thumbnail URL sized to the picture dimensions rather than the full image.
            // Until it arrives, the options show the placeholder drawable.
            ImageLoader.getInstance().displayImage(ImageUtils.getThumbImageUrl(item.getUrl(), mPictureWidth, mPictureHeight, true),
                    imageView, mOptions, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            progressBarView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            progressBarView.setVisibility(View.GONE);
                            // Video entries show the play icon on failure, completion and
                            // cancellation alike, so the icon appears even when the cover could
                            // not load.
                            if (item.isVedio()) {
                                playView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            progressBarView.setVisibility(View.GONE);
                            if (item.isVedio()) {
                                playView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            progressBarView.setVisibility(View.GONE);
                            if (item.isVedio()) {
                                playView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
            // item and position are final so this click listener can use them later; a tap opens
            // the gallery at this page.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    onImagePageClicked(item, position);
                }
            });

            return itemLayout;
        }

    }

}
