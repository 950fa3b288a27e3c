/*
 * Fills the top section of a house-type detail page: an image pager, price, basic attributes,
 * colored tags and a button for a panoramic web view. init runs from both constructors; it
 * inflates the layout and derives a 4:3 picture size from the screen width. initViews runs from
 * onFinishInflate; it looks up the child views and sizes the image container to that picture size.
 * updateViewDetail must come after view binding. It stores the option, fills each section through
 * helper methods and builds an ImagePageAdapter whose pages reuse the shared picture size and
 * display options. Later clicks on a page or on the panorama button read the stored adapter or
 * option to start other activities.
 */
package com.prinonia.mobile.customer.ui.roomdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.quavanor.mobile.image.util.ImageUtils;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.Vo.ImageWrapper;
import com.prinonia.mobile.customer.adapter.AsyncAdapter;
import com.prinonia.mobile.customer.net.types.HouseTypeDetailOutOption;
import com.prinonia.mobile.customer.ui.ImageBrowsingActivity;
import com.prinonia.mobile.customer.ui.ImageViewGallery;
import com.prinonia.mobile.customer.ui.XF_WebActivity;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.analytics.MobclickAgentUtils;
import com.prinonia.mobile.customer.widget.ComposeRelativeLayout;
import com.prinonia.mobile.customer.widget.WrapContentHeightViewPager;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class XFHouseRoomDetailBaseInfoLayout extends LinearLayout implements ViewPager.OnPageChangeListener,
        View.OnClickListener {

    private LayoutInflater mLayoutInflater;
    private Activity mActivity;
    private View mImageContainer;
    private TextView mIndexView;
    private LinearLayout mHousePriceContainer;
    private WrapContentHeightViewPager mImagePager;
    private TextView mHousePrice;
    private TextView mHousePriceUint;
    private TextView mRecentlyDaleCount;
    private ImageView mHouseAddressLocation;
    private TextView mHouseAddressLabel;
    private TextView mHouseRoomDesc;

    private LinearLayout mTagContainer;
    private TextView mFirstTag;
    private TextView mSecondTag;
    private TextView mThirdTag;
    private TextView mFourthTag;
    private TextView[] mTagGroup;
    private ImageView mFullView;

    private TextView mHouseOpeningDate;
    private TextView mHouseUsed;
    private TextView houseFace;
    private TextView mRecommendReason;

    private int mScreenWidth = 0;
    private int mScreenHeight = 0;

    ImagePageAdapter imagePageAdapter;
    private DisplayImageOptions mOptions;

    private int mPictureWidth;
    private int mPictureHeight;

    private HouseTypeDetailOutOption mHouseTypeDetailOutOption;

    private ComposeRelativeLayout mTagComposeContainer;

    /**
     * Parallel to mTagBgGroup: both hold four entries, and updateTags indexes each one with the
     * tag position modulo 4.
     */
    private int[] mTagTextColorGroup;

    private int[] mTagBgGroup;

    private final boolean mIsShowRecentlyDaleCountViews = false;

    public XFHouseRoomDetailBaseInfoLayout(Context context) {
        super(context);
        init(context);
    }

    public XFHouseRoomDetailBaseInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v == mFullView) {
            onFullViewClicked();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // Leaves the label untouched when there is no adapter or it has no pages.
        if (imagePageAdapter == null || imagePageAdapter.getCount() == 0) {
            return;
        }
        // The page index is zero-based, so selecting index 2 of 5 pages shows 3/5.
        mIndexView.setText(i + 1 + "/" + imagePageAdapter.getCount());
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }


    private void init(Context context) {
        mActivity = (Activity) context;
        mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addView((LinearLayout) mLayoutInflater
                .inflate(R.layout.xf_house_room_detail_base_info_layout, this, false));
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth = wm.getDefaultDisplay().getWidth();
        mScreenHeight = wm.getDefaultDisplay().getHeight();

        // One placeholder drawable covers loading, an empty URI and failure, and images are cached
        // in memory and on disk. Every pager page reuses these options.
        mOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_hxdetails)
                .showImageForEmptyUri(R.drawable.bg_hxdetails)
                .showImageOnFail(R.drawable.bg_hxdetails)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        mPictureWidth = mScreenWidth;
        // Height is three quarters of the width by integer division, e.g. a 1080-pixel-wide screen
        // gives 1080 by 810.
        mPictureHeight = mScreenWidth * 3 / 4;
    }

    private void initViews() {
        mImageContainer = findViewById(R.id.imageContainer);
        // Forces the container to the picture size computed in init, so init must run first, as it
        // does in both constructors.
        ViewGroup.LayoutParams layoutParams = mImageContainer.getLayoutParams();
        layoutParams.height = mPictureHeight;
        layoutParams.width = mPictureWidth;
        mImageContainer.setLayoutParams(layoutParams);

        mIndexView = (TextView) findViewById(R.id.index);
        mImagePager = (WrapContentHeightViewPager) findViewById(R.id.imagePager);

        mHousePriceContainer = (LinearLayout) findViewById(R.id.housePriceContainer);
        mHousePrice = (TextView) findViewById(R.id.housePrice);
        mHousePriceUint = (TextView) findViewById(R.id.housePriceUint);
        mRecentlyDaleCount = (TextView) findViewById(R.id.recentlyDaleCount);

        mHouseAddressLabel = (TextView) findViewById(R.id.houseAddressLabel);
        mHouseRoomDesc = (TextView) findViewById(R.id.houseRoomBasic);
        mHouseAddressLocation = (ImageView) findViewById(R.id.houseAddressLocation);

        mTagContainer = (LinearLayout) findViewById(R.id.tagContainer);
        mFirstTag = (TextView) findViewById(R.id.firstTag);
        mSecondTag = (TextView) findViewById(R.id.secondTag);
        mThirdTag = (TextView) findViewById(R.id.thirdTag);
        mFourthTag = (TextView) findViewById(R.id.fourthTag);
        mTagGroup = new TextView[] { mFirstTag, mSecondTag, mThirdTag, mFourthTag };

        mHouseOpeningDate = (TextView) findViewById(R.id.houseOpeningDate);
        mHouseUsed = (TextView) findViewById(R.id.houseUsed);
        houseFace = (TextView) findViewById(R.id.houseFace);
        mRecommendReason = (TextView) findViewById(R.id.recommendReason);

        mFullView = (ImageView) findViewById(R.id.fullView);

        mTagComposeContainer = (ComposeRelativeLayout) findViewById(R.id.tagComposeContainer);

        mTagTextColorGroup = new int[] {
                getResources().getColor(R.color.color_08AF3B),
                getResources().getColor(R.color.color_ff9934),
                getResources().getColor(R.color.color_4A90E2),
                getResources().getColor(R.color.color_A579D2)
        };

        mTagBgGroup = new int[] {
                R.drawable.item_fiveyears_bg,
                R.drawable.item_onlyhouse_bg,
                R.drawable.item_ownercard_bg,
                R.drawable.item_small_card_bg
        };
        mFullView.setOnClickListener(this);
    }

    public void updateViewDetail(HouseTypeDetailOutOption option) {
        // Stored first because onFullViewClicked later reads its house id and 360 URL. option must
        // be non-null, since its getters are called directly.
        mHouseTypeDetailOutOption = option;
        updateAmoutViews(option);
        updateRecentlyDaleCountViews(option);

        mHouseRoomDesc.setText(option.getName());
        mHouseOpeningDate.setText(fommatTextFriendly(option.getDecorateStatus()));

        // A non-empty rate gets a percent sign, e.g. 75 becomes 75%; otherwise the dash
        // placeholder is shown.
        if (!TextUtils.isEmpty(option.getRate())) {
            mHouseUsed.setText(option.getRate() + "%");
        } else {
            mHouseUsed.setText(fommatTextFriendly(option.getRate()));
        }

        houseFace.setText(fommatTextFriendly(option.getFace()));

        if (!TextUtils.isEmpty(option.getRecommendReason())) {
            // The reason is wrapped in curly quotes; an empty reason hides the view.
            mRecommendReason.setText("“" + option.getRecommendReason() + "”");
        } else {
            mRecommendReason.setVisibility(GONE);
        }

        List<ImageWrapper> imageUrls = creatImagePageList(option);
        imagePageAdapter = new ImagePageAdapter(imageUrls);
        mImagePager.setAdapter(imagePageAdapter);
        mImagePager.setOnPageChangeListener(this);
        // With no images the index label is hidden. Otherwise it starts at 1/N to match the first
        // page before any onPageSelected call.
        if (imagePageAdapter.getCount() <= 0 ) {
            mIndexView.setVisibility(View.GONE);
        } else {
            mIndexView.setText("1/" + imagePageAdapter.getCount());
        }
        updateTags(option);

        // An empty 360 URL hides the panorama button.
        if (TextUtils.isEmpty(option.getShow360Url())) {
            mFullView.setVisibility(GONE);
        }
    }

    private void updateAmoutViews(HouseTypeDetailOutOption option) {

        float tempPrice = AndroidUtils.parseFloatTextSafely(option.getAmount());

        // A parsed value of zero counts as no price: a pending-price text is shown at size 18 and
        // the unit is hidden.
        if (tempPrice == 0) {
            mHousePriceUint.setVisibility(View.GONE);
            mHousePrice.setText("售价待定");
            mHousePrice.setTextSize(18);
        } else {

            // Below 10000 the value is shown as is, with a starting-price unit. From 10000 up it
            // is divided by 10000 and shown in ten-thousand units, e.g. 2350000 becomes 235 before
            // the AndroidUtils helpers format it.
            if (tempPrice < 10000) {
                mHousePrice.setText(AndroidUtils.subZeroAndDot(AndroidUtils.formatFloatValueFriendly(tempPrice)));
                mHousePriceUint.setText("起");
            } else {
                float temp = tempPrice / 10000;
                mHousePrice.setText(AndroidUtils.subZeroAndDot(AndroidUtils.formatFloatValueFriendly(temp)));
                mHousePriceUint.setText("万起");
            }
            // The zero branch hides the unit, so this branch makes it visible again.
            mHousePriceUint.setVisibility(View.VISIBLE);
        }
    }

    private void updateTags(HouseTypeDetailOutOption option) {
        List<String> tags = option.getTags();
        if (tags == null || tags.isEmpty()) {
            mTagComposeContainer.setVisibility(GONE);
        } else {
            // Each tag gets a new TextView appended to the compose container. Styles cycle every
            // four tags, so the tag at index 4 reuses the first color and background.
            for (int i = 0; i < tags.size(); i++) {
                TextView tagView = new TextView(mActivity);
                tagView.setText(tags.get(i));
                tagView.setTextSize(10);
                tagView.setGravity(Gravity.CENTER);
                tagView.setBackgroundResource(mTagBgGroup[i % 4]);
                tagView.setTextColor(mTagTextColorGroup[i % 4]);
                mTagComposeContainer.addView(tagView);
            }
        }
    }


    private void updateRecentlyDaleCountViews(HouseTypeDetailOutOption option) {
        if (option.getRecentlyDaleCount() > 0) {

        }
        mRecentlyDaleCount.setVisibility(View.GONE);
    }

    private String fommatTextFriendly(String source) {
        // Null or empty input becomes the placeholder --, so a missing attribute still shows a
        // value.
        return TextUtils.isEmpty(source) ? "--" : source;
    }

    private void onFullViewClicked(){
        // Logs a usage event with the house id, then opens the web activity on the stored 360 URL
        // with a fixed panorama title. It relies on updateViewDetail having stored the option.
        MobclickAgentUtils.onCommonUsageEvent(mActivity,"xf_T720view",mHouseTypeDetailOutOption.getHouseId());
        Intent intent = new Intent(mActivity, XF_WebActivity.class);
        intent.putExtra("url", mHouseTypeDetailOutOption.getShow360Url());
        intent.putExtra("title", "全景看房");
        mActivity.startActivity(intent);
    }

    final void onImagePageClicked(ImageWrapper data, int i) {
        // Opens the image browser on the adapter's full list at the tapped position, so swiping
        // there covers every page.
        ImageBrowsingActivity.to(mActivity, ImageViewGallery.class, imagePageAdapter.getList(), i, 521, true);
    }

    private List<ImageWrapper> creatImagePageList(HouseTypeDetailOutOption option) {
        List<ImageWrapper> list = new ArrayList<ImageWrapper>();
        // Null or empty images give an empty list, which leaves the adapter with a count of 0 and
        // hides the index label.
        if (option.getImages() == null || option.getImages().isEmpty()) {
            return list;
        }
        for (String url : option.getImages()) {
            ImageWrapper newVo = new ImageWrapper();
            // Each URL from the option is wrapped as a non-video image.
            newVo.setIsVedio(false).setUrl(url);
            list.add(newVo);
        }
        return list;
    }

    /**
     * Pager adapter over ImageWrapper items. getView builds each page from a freshly inflated
     * layout sized to the shared picture dimensions.
     */
    class ImagePageAdapter extends AsyncAdapter<ImageWrapper> {

        ImagePageAdapter(List<ImageWrapper> list) {
            super(list);
        }

        /**
         * Exposes the inherited list so onImagePageClicked can pass all images to the browser.
         */
        List<ImageWrapper> getList() {
            return list;
        }

        @Override
        public View getView(final int position) {
            final ImageWrapper item = getItem(position);
            RelativeLayout container = (RelativeLayout) mLayoutInflater.inflate(R.layout.item_house_image, null);
            View imageView = container.findViewById(R.id.iv_house_image);
            // Writing width and height into the child's existing params resizes the image. The
            // same params object then goes to the play icon, so both share one size.
            android.view.ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = mPictureWidth;
            params.height = mPictureHeight;
            ImageView iv_house_image = (ImageView) container.findViewById(R.id.iv_house_image);
            final ImageView iv_play_image = (ImageView) container.findViewById(R.id.iv_play_image);
            final View pb_loading = container.findViewById(R.id.pb_loading);
            iv_play_image.setLayoutParams(params);
            iv_play_image.setVisibility(View.GONE);
            // The loading spinner shows while the image loads and hides on completion, failure or
            // cancel. The play icon appears only for items marked as video.
            ImageLoadingListener listener = new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                    pb_loading.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    pb_loading.setVisibility(View.GONE);
                    if (item.isVedio()) {
                        iv_play_image.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    pb_loading.setVisibility(View.GONE);
                    if (item.isVedio()) {
                        iv_play_image.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    pb_loading.setVisibility(View.GONE);
                    if (item.isVedio()) {
                        iv_play_image.setVisibility(View.VISIBLE);
                    }
                }
            };
            // Requests a thumbnail URL at the picture size rather than the raw URL, and shows it
            // with the shared mOptions placeholders.
            ImageLoader.getInstance().displayImage(ImageUtils.getThumbImageUrl(item.getUrl(),
                    mPictureWidth, mPictureHeight, true), iv_house_image, mOptions, listener);

            // position is captured as final, so each page's click opens the browser at that page's
            // own index.
            iv_house_image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTrace.onClickEvent(view);
                    onImagePageClicked(item, position);
                }
            });
            return container;
        }

    }
}
