/*
 * Shows a flat list of images in a swipeable pager, with a tab strip that groups the images by
 * category. initViews walks topImageList, which must be non-empty and ordered so that images of
 * one category sit next to each other, and turns each run of equal category ids into a Holder. A
 * Holder records a 1-based inclusive position range and a tab label, and each Holder is registered
 * as a tab. toUpdateView installs or refreshes the pager adapter. On every page change,
 * GuidePageChangeListener converts the pager position into a 1-based image number, finds the
 * Holder whose range contains it, selects that tab and writes the position within the category.
 */
package com.prinonia.mobile.customer.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.Vo.ImageWrapper;
import com.prinonia.mobile.customer.view.TabPageIndicator;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

/**
 * Description：图片浏览
 */
public class ImageViewGallery extends ImageBrowsingActivity implements View.OnClickListener {


    GuidePageChangeListener guidePageChangeListener;
    TabPageIndicator tpi_photos;
    public Holder holder;

    /**
     * Converts dp to pixels and rounds to nearest by adding 0.5 before truncating; at density 1.5,
     * 10 dp gives 15.5 and returns 15.
     */
    public int dip2px(int dipValue) {
        float scale = getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Tab labels; getTabName picks entries from this array by index, so reordering it changes
     * which label each category id gets.
     */
    public String[] tabNames = new String[]{"视频", "封面", "效果图", "实景图", "样板间", "配套图", "规划图", "沙盘图", "楼书"};

    /**
     * Filled by initViews with one Holder per consecutive run of equal category ids, in list
     * order; onPageSelected searches it.
     */
    public ArrayList<Holder> holders; //存tab信息   图片子列表的首尾位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 分类id对应的tab名称
    public String getTabName(int ub) {
        // Category ids not listed below yield an empty label.
        String tab = "";
        switch (ub) {
            case 100:
                tab = tabNames[1];
                break;
            case 101:
                tab = tabNames[2];
                break;
            case 102:
                tab = tabNames[3];
                break;
            case 103:
                tab = tabNames[6];
                break;
            case 105:
                tab = tabNames[5];
                break;
            case 107:
                tab = tabNames[4];
                break;
            case 201:
                tab = tabNames[8];
                break;
            case 202:
                tab = tabNames[7];
                break;
            case 301:
                tab = tabNames[0];
                break;
        }
        return tab;
    }


    @Override
    public int getLayoutId() {
        return R.layout.image_broswing_title_gai;
    }

    @Override
    public void initViews() {
        super.initViews();
        guidePageChangeListener = new GuidePageChangeListener();
        vpImage.setOnPageChangeListener(guidePageChangeListener);

        tpi_photos = (TabPageIndicator) findViewById(R.id.tpi_photos);
        tpi_photos.setList(getTopImageList());


        // Only tag values 520 and 521 change visibility; any other value leaves the tab strip and
        // counter as the layout defines them.
        if (tag == 520) {
            tpi_photos.setVisibility(View.GONE);
            findViewById(R.id.txt_banner_size).setVisibility(View.GONE);
        } else if (tag == 521) {
            tpi_photos.setVisibility(View.VISIBLE);
            findViewById(R.id.txt_banner_size).setVisibility(View.VISIBLE);
        }

        holders = new ArrayList<>();
        // Positions stored in Holders are 1-based, so the first group starts at 1.
        int start = 1;
        // Throws if topImageList is empty.
        int ub = topImageList.get(0).getCatId(); //先记录第一个ub
        int i = 0;
        for (i = 0; i < topImageList.size(); i++) {
            ImageWrapper imageInfo = topImageList.get(i);
            // Closes the previous run when the id changes. Example: ids [100,100,101] reach i=2,
            // store 封面 with range 1..2 and move start to 3.
            if (ub != imageInfo.getCatId()) { //第一次添加的时候进行判断,后面每次都是最后一个不一样
                holder = new Holder();
                holder.tabName = getTabName(ub);
                holder.firstIndex = start;
                holder.lastIndex = i;// 不一样的时候 把上一个ub添加到holder中
                holders.add(holder);
                start = i + 1; //修改start
            }
            ub = imageInfo.getCatId();
            // The final run is never closed by a change of id, so it is stored here; for
            // [100,100,101] this adds 效果图 with range 3..3.
            if (i == topImageList.size() - 1) {// 最后一个一定要把最后一组信息存进去
                holder = new Holder();
                holder.tabName = getTabName(ub);
                holder.firstIndex = start;
                holder.lastIndex = topImageList.size();
                holders.add(holder);
            }
        }

        // A Holder's index is its tab position, which onPageSelected uses to select the tab.
        for (i = 0; i < holders.size(); i++) {
            holder = holders.get(i);
            holder.index = i;
            tpi_photos.addTab(i, holder);
        }
    }

    @Override
    protected void toUpdateView() {
        PagerAdapter adapter = vpImage.getAdapter();

        if (null == adapter) {
            ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter();
            imagePagerAdapter.isOpenCircle = isOpenCircle;
            imagePagerAdapter.setListData(getTopImageList());
            vpImage.setAdapter(imagePagerAdapter);
            if (isOpenCircle) {
                // In circular mode the adapter holds an extra page before the real ones, so image
                // index sits one page further on.
                vpImage.setCurrentItem(index + 1);
            } else {
                vpImage.setCurrentItem(index);
            }
            mTitleTextView.setText((index + 1) + "/" + topImageList.size());
            tpi_photos.setViewPager(vpImage);
        } else {
            ((ImagePagerAdapter) adapter).setListData(getTopImageList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getPagerItemRes() {
        return R.layout.item_image;
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.left_layout) {
            finish();
        }
    }

    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int pos) {

            /**
             * 对tab列表中的标志栏需要显示当前属于哪一个分类下以及当前分类下的第几张
             */
            int currentPosition = 0;
            if (isOpenCircle) {
                // Circular mode: landing on the extra first page jumps to the last real image
                // (count-2), and landing on the extra last page jumps to the first (1). With that
                // offset, pos is already the 1-based image number.
                if (pos == 0) {
                    pos = vpImage.getAdapter().getCount() - 2;
                } else if (pos == vpImage.getAdapter().getCount() - 1) {
                    pos = 1;
                }
                currentPosition = pos;
                vpImage.setCurrentItem(pos, false);
                mTitleTextView.setText(pos + "/" + topImageList.size());
            } else {
                // Without the circle, pager positions are 0-based, so one is added to match the
                // Holder ranges.
                currentPosition = pos + 1;
                mTitleTextView.setText((pos + 1) + "/" + topImageList.size());
            }

            // Example: Holder range 3..5 and currentPosition 4 select that tab and show "2/3".
            for (Holder holder : holders) {
                if (currentPosition <= holder.lastIndex && currentPosition >= holder.firstIndex) {
                    tpi_photos.setCurrentItem(holder.index);

                    ((TextView) findViewById(R.id.txt_banner_size)).setText((currentPosition - holder.firstIndex + 1) + "/" + (holder.lastIndex - holder.firstIndex + 1));

                    break;
                }
                // 如果不在这个区间内 就继续
            }
        }

    }

    /**
     * Range of one category within topImageList: firstIndex and lastIndex are 1-based and
     * inclusive, and index is the tab position.
     */
    public class Holder {
        public int firstIndex;
        public int lastIndex;
        public String tabName;
        public int index;
    }

}
