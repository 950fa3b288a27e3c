/*
 * Shows a full-screen, swipeable gallery of house photos. The photo list, the start index and the
 * house name come from the intent extras. onCreate parses the extras, finds the views, fills the
 * index and description text, attaches the listeners, then builds a fragment-based pager adapter
 * with one LargeImagePageFragment per photo. PageChangeListener updates the "n/total" text as
 * pages change. ImageClickListener calls onImageClick, which shows or hides the title bar and
 * description together. The adapter keeps the same list reference as the activity.
 */
package com.quavanor.mobile.fddhouseownersell.view.LargeGallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.vo.HouseDetailVo;

import java.util.ArrayList;

public class LargeImageActivity extends TitleBarActivity {
    public static final String EXTRA_IMAGE_FROM = "image_from";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_ARRAY = "image_array";
    public static final String EXTRA_HOUSE_NAME = "image_house_name";
    /**
     * This is looked up in onPlayComplete, so it is null until that method runs.
     */
    protected ViewPager viewPager;
    /**
     * Taken from image_index, default 0. When photos is not empty it must be between 0 and size -
     * 1, because it is used with photos.get.
     */
    protected Integer currentIndex;
    private RelativeLayout titleBar2;
    private ImageView backButton;
    private ScrollView descriptionView;
    private TextView descriptionText;
    TextView indexText;
    private String houseName;
    private ImageView placeholderImage;

    /**
     * A missing image_array extra leaves this empty, and the empty checks below cover that case.
     */
    ArrayList<HouseDetailVo.PhotoItem> photos = new ArrayList<HouseDetailVo.PhotoItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_image_browse);
        // Must run before the view setup, because showTitleInfo and refreshContent read photos and
        // currentIndex.
        parseIntent();
        // Finds the views that every later step uses. Calling showTitleInfo or bindListeners
        // before this would hit null fields.
        onPlayComplete();
        showTitleInfo();
        bindListeners();
        refreshContent();
        setTitle(houseName);
        setRightSubtitleColor(getResources().getColor(R.color.bg_04));
        setTitleTextSize(R.color.text_04);
    }

    /**
     * 解析Intent，获取数据
     */
    private void parseIntent() {
        if (getIntent() != null) {
            currentIndex = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
            // The cast is unchecked. A missing extra gives null, which is then replaced by an
            // empty list.
            photos = (ArrayList<HouseDetailVo.PhotoItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_ARRAY);
            if (photos == null) {
                photos = new ArrayList<HouseDetailVo.PhotoItem>();
            }
            houseName = getIntent().getStringExtra(EXTRA_HOUSE_NAME);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cycle_gallery;
    }

    public void onPlayComplete() {
        backButton = (ImageView) findViewById(R.id.left_btn);
        titleBar2 = (RelativeLayout) findViewById(R.id.rl_title_bar);
        descriptionView = (ScrollView) findViewById(R.id.sv_descripe);
        descriptionText = (TextView) findViewById(R.id.tv_descripe);
        indexText = (TextView) findViewById(R.id.tv_index);
        viewPager = ( ViewPager) findViewById(R.id.vpImage);
        // Keeps one page on each side of the current one alive, so at most three page fragments
        // exist at a time.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setPageMargin(40);
    }

    public void showTitleInfo() {
        backButton.setVisibility(View.VISIBLE);
        // With no photos, the index and description are hidden. Otherwise the index text reads
        // "1/N", for example "1/5" for five photos.
        if (photos == null || photos.size() == 0) {
            indexText.setVisibility(View.GONE);
            descriptionText.setVisibility(View.GONE);
        } else {
            indexText.setText("1/" + photos.size());
            descriptionText.setText(photos.get(currentIndex).getDescription());
        }
    }

    public void bindListeners() {

        backButton.setOnClickListener(new BackClickListener(this));

        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    private void refreshContent() {
        // This repeats the index and description setup from showTitleInfo, then builds or
        // refreshes the adapter.
        if (photos == null || photos.size() == 0) {
            indexText.setVisibility(View.GONE);
        } else {
            indexText.setText("1/" + photos.size());
            descriptionText.setText(photos.get(currentIndex).getDescription());
        }
        setupAdapter();
    }

    private void setupAdapter() {
        PagerAdapter adapter = viewPager.getAdapter();
        // The first call creates the adapter and jumps to currentIndex. A later call only gives
        // the list to the existing adapter and redraws it.
        if (adapter == null) {
            ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
            pagerAdapter.setPhotos(getPhotos());
            viewPager.setAdapter(pagerAdapter);
            // If image_index is 3, the pager opens on the fourth photo.
            viewPager.setCurrentItem(currentIndex);
        } else {
            ImagePagerAdapter pagerAdapter = (ImagePagerAdapter) adapter;
            pagerAdapter.setPhotos(getPhotos());
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 图片的点击事件，切换标题栏和描述的显示
     */
    public void onImageClick(View v) {
        // If either panel is visible, both are hidden. Only when both are hidden are both shown.
        // For example, title visible and description hidden leads to both hidden.
        if (descriptionView.getVisibility() == View.VISIBLE || titleBar2.getVisibility() == View.VISIBLE) {
            descriptionView.setVisibility(View.GONE);
            titleBar2.setVisibility(View.GONE);

        } else {
            descriptionView.setVisibility(View.VISIBLE);
            titleBar2.setVisibility(View.VISIBLE);

        }
    }

    protected ArrayList<HouseDetailVo.PhotoItem> getPhotos() {
        return photos;
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Gives the pager one LargeImagePageFragment per photo. Each fragment receives its position
     * and the total count.
     */
    class ImagePagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<HouseDetailVo.PhotoItem> photos;
        private boolean firstLoad = true;
        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setPhotos(ArrayList<HouseDetailVo.PhotoItem> photos) {
            // Stores the reference without copying it. setPhotos must run before getCount, which
            // reads the size of this list.
            this.photos = photos;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Fragment getItem(int position) {
            return LargeImagePageFragment.newInstance(photos.get(position), position, getCount());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LargeImagePageFragment fragment = (LargeImagePageFragment) super.instantiateItem(container, position);
            return fragment;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Because every fragment is reported as no longer present, each notifyDataSetChanged
            // removes all pages and builds them again.
            return POSITION_NONE;
        }
    }
}
