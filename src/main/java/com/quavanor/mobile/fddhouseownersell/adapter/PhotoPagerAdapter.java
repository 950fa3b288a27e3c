/*
 * Feeds house photos to a ViewPager, one inflated page per position. With loop on, two extra pages
 * wrap the list. Position 0 repeats the last photo, the final position repeats the first, and the
 * rest are shifted by one. instantiateItem maps the position to a photo and builds the page with
 * createItemView. It then attaches a PhotoClickHandler and adds the page to the container;
 * destroyItem removes it again. createItemView sizes, scales and loads the image, and an
 * ImageLoadListener drives the page's spinner.
 */
package com.quavanor.mobile.fddhouseownersell.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.BitmapUtils;
import com.quavanor.mobile.fddhouseownersell.vo.HouseDetailVo;

import java.util.ArrayList;

/**
 * The first constant's comment means crop: it sets CENTER_CROP. TYPE_FIT sets FIT_CENTER.
 * TYPE_SINGLE limits the pager to one page and crops. TYPE_FULL sets no scale type. Both
 * TYPE_SINGLE and TYPE_FULL use the gallery image options.
 */
public class PhotoPagerAdapter extends PagerAdapter {

    /**
     * 裁剪
     */
    public static final int TYPE_CROP      = 1;
    public static final int TYPE_FIT       = 2;
    public static final int TYPE_SINGLE    = 3;
    public static final int TYPE_FULL      = 4;


    private Context                       context;
    private boolean                       loop       = false;
    private boolean                       keepRatio;                                //是否以4:3显示
    private ArrayList<HouseDetailVo.PhotoItem> photos;
    private int                           screenWidth;                               //屏幕宽度
    /**
     * Package-private so PhotoClickHandler can read it. The constructor without a callback leaves
     * it null, and photo clicks are then ignored.
     */
    PhotoClickCallback clickListener;

    /**
     * 放大缩小方式
     */
    private int                           scaleType  = TYPE_CROP;

    public interface PhotoClickCallback {

        public void onItemClick(View v, int position);
    }

    public PhotoPagerAdapter(Context context, ArrayList<HouseDetailVo.PhotoItem> photos, boolean loop, boolean keepRatio, int scaleType) {
        this.context = context;
        this.photos = photos;
        this.loop = loop;
        this.keepRatio = keepRatio;
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        // Read once here; createItemView uses it for the 4:3 sizing.
        screenWidth = wm.getDefaultDisplay().getWidth();
        this.scaleType = scaleType;
    }

    public PhotoPagerAdapter(Context context, ArrayList<HouseDetailVo.PhotoItem> photos, boolean loop, boolean keepRatio, PhotoClickCallback clickListener, int scaleType) {
        this.context = context;
        this.photos = photos;
        this.loop = loop;
        this.keepRatio = keepRatio;
        this.clickListener = clickListener;
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        this.scaleType = scaleType;
    }


    @Override
    public int getCount() {
        // With loop, four photos give six pages; without it, four. TYPE_SINGLE always reports one
        // page.
        if (scaleType == TYPE_SINGLE) {
            return 1;
        } else {
            return loop ? photos.size() + 2 : photos.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView;

        if (loop && scaleType != TYPE_SINGLE) {
            if (position == 0) {
                // getCount() - 3 equals photos.size() - 1. With four photos there are six pages:
                // page 0 shows photo 3, page 5 shows photo 0, and pages 1 to 4 show photos 0 to 3.
                itemView = createItemView(this.getCount() - 3);
            } else if (position == this.getCount() - 1) {
                itemView = createItemView(0);
            } else {
                itemView = createItemView(position - 1);
            }
        } else {
            itemView = createItemView(position);
        }


        ImageView v = (ImageView) itemView.findViewById(R.id.gallery_viewpage_item_house_image);
        // Receives the pager position, not the photo index. In loop mode the callback therefore
        // gets 1 for the first photo and 0 for the repeated last one.
        v.setOnClickListener(new PhotoClickHandler(this, position));
        container.addView(itemView);
        Log.e("mytest", "time=" + System.currentTimeMillis());
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, which isViewFromObject matches
        // by identity.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Keeps PagerAdapter's default, which reports pages as unchanged, so notifyDataSetChanged
        // does not rebuild pages already created.
        return super.getItemPosition(object);
    }

    public View createItemView(final int position) {
        RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.gallery_viewpage_item, null);


        if (keepRatio) {
            ViewGroup.LayoutParams lp = itemView.findViewById(R.id.gallery_viewpage_item_house_image).getLayoutParams();
            lp.width = screenWidth;
            // Integer arithmetic: a 1080-pixel screen gives a 1080 by 810 image.
            lp.height = screenWidth * 3 / 4;

            itemView.findViewById(R.id.gallery_viewpage_item_house_image).setLayoutParams(lp);
        }

        // The play marker is always hidden because every page holds a still photo.
        itemView.findViewById(R.id.gallery_viewpage_item_play_image).setVisibility(View.GONE);

        // 显示图片

        String url = photos.get(position).getUrl();
        ImageView imageView = (ImageView) itemView.findViewById(R.id.gallery_viewpage_item_house_image);
        // TYPE_FULL matches no branch, so the layout's own scale type stays.
        if (scaleType == TYPE_CROP) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (scaleType == TYPE_FIT) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else if (scaleType == TYPE_SINGLE) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder options = CustomerApplication.getDefaultImageOptions();
        // A fresh Builder comes back on each call, and it is built separately for every page.
        if (scaleType == TYPE_SINGLE || scaleType == TYPE_FULL) {
            options = CustomerApplication.getGalleryImageOptions();
        }
        // The listener gets this page's layout so that only this page's spinner is toggled.
        BitmapUtils.displayImage(url, imageView, options.build(), new ImageLoadListener(this, itemView));

        return itemView;
    }
}
