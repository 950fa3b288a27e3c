/*
 * Shows a house's photos full screen in a ViewPager, starting at a given photo, with the house
 * name as the title, the photo's description and a one-based "n/total" counter (index 2 of five
 * photos shows "3/5"). Launch extras give the photo list, the start index, the house name and the
 * entry type. The list entry type turns off wrap-around paging and passes a larger count to
 * PhotoPagerAdapter. Page changes go to CyclePageChangeListener.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.adapter.PhotoPagerAdapter;
import com.quavanor.mobile.fddhouseownersell.vo.HouseDetailVo;

import java.util.ArrayList;

/*
* 浏览大图的界面
 */
public class CycleGalleryActivity extends TitleBarActivity {

    /**
     * These are the intent extra keys read in bindViews, and a caller must put the photo list in
     * as a Serializable ArrayList of PhotoItem.
     */
    public static final String EXTRA_PHOTO_ITEMS = "photo_items";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_HOUSE_NAME = "image_house_name";

    public static final int ENTER_TYPE_DEFAULT = 1; //默认
    public static final int ENTER_TYPE_LIST = 2;

    public static final String EXTRA_ENTER_TYPE = "extra_enter_type";//进入的类型

    ViewPager viewPager;  //照片区域
    TextView descText;   //照片描述
    TextView indicatorText;//角标显示

    private int currentIndex;
    private String houseName;
    private PhotoPagerAdapter photoAdapter;

    ArrayList<HouseDetailVo.PhotoItem> photoItems;
    private int enterType = ENTER_TYPE_DEFAULT; //进入的方式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cycle_gallery;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // A missing index opens the first photo, and a missing entry type means
        // ENTER_TYPE_DEFAULT.
        currentIndex = getIntent().getIntExtra(EXTRA_IMAGE_INDEX,    0);
        photoItems  = (ArrayList<HouseDetailVo.PhotoItem>) getIntent().getSerializableExtra(EXTRA_PHOTO_ITEMS);
        houseName = getIntent().getStringExtra(EXTRA_HOUSE_NAME);
        enterType = getIntent().getIntExtra(EXTRA_ENTER_TYPE ,ENTER_TYPE_DEFAULT);

        setTitle(houseName);
        setRightSubtitleColor(getResources().getColor(R.color.bg_04));
        setTitleTextSize(R.color.text_04);

        // Runs once from bindViews after the extras are read, because the adapter and the start
        // page depend on them.
        onPlayComplete();
    }

    private void onPlayComplete(){
        viewPager = (ViewPager) findViewById(R.id.activity_cycle_gallery_viewpager);
        descText = (TextView) findViewById(R.id.activity_cycle_gallery_tv_des);
        indicatorText = (TextView) findViewById(R.id.activity_cycle_gallery_tv_indicator);

        //不同跳转方式的处理
        boolean cycle = true;
        int maxCounter = 2;
        // Only ENTER_TYPE_LIST turns off cycling and uses 4 instead of 2. Any other value keeps
        // the defaults.
        if( enterType == ENTER_TYPE_LIST){
            cycle = false;
            maxCounter = 4;
        }

        photoAdapter = new PhotoPagerAdapter(this,photoItems , cycle,false,maxCounter);

        viewPager.setAdapter(photoAdapter);
        // Example: with cycling, start index 2 opens pager item 3, and without cycling it opens
        // item 2.
        viewPager.addOnPageChangeListener(new CyclePageChangeListener(this));
        // false jumps straight to the page without a scroll animation; with cycling the photo's
        // page is one on, past the wrap page at the start.
        viewPager.setCurrentItem(cycle ? currentIndex + 1 : currentIndex,false);

        //加载描述
        try {
            // Any exception here, such as an index past the end of the list, leaves the
            // description empty instead of failing. A null description is also shown as empty.
            HouseDetailVo.PhotoItem item = photoItems.get(currentIndex);
            if( item.getDescription() != null){
                descText.setText(item.getDescription());
            }else{
                descText.setText("");
            }
        }catch (Exception e){
            descText.setText("");
        }

        //校准角标
        indicatorText.setText((currentIndex+1) +"/"+ photoItems.size());

    }
}
