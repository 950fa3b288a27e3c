/*
 * Shows one photo from the gallery in a ZoomableImageView. newInstance packs the photo, its
 * position and the total count into the fragment arguments. onCreate reads them back, and
 * onCreateView sizes the view to the display and loads the image URL through BitmapUtils. A
 * LoadingStateListener shows the loading indicator while the image loads. A single tap is passed
 * to the activity through ImageClickListener. When the page stops being visible, any zoom is
 * reset, so the page opens unzoomed when the user comes back to it.
 */
package com.quavanor.mobile.fddhouseownersell.view.LargeGallery;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.BitmapUtils;
import com.quavanor.mobile.fddhouseownersell.vo.HouseDetailVo;

public class LargeImagePageFragment extends Fragment {
    private static final String ARG_IMAGE_EXTRA = "image_extra";
    public ZoomableImageView imageView;
    private HouseDetailVo.PhotoItem photoItem;
    private Bundle args;
    private int screenWidth;
    private int screenHeight;
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader;
    private enum TouchState {
        INIT, DRAG, ZOOM
    }
    private TouchState touchState;

    int position  = 0;
    int count = 0;
    /**
     * Starts true and becomes false at the end of onCreate. Until then, setUserVisibleHint skips
     * the zoom reset.
     */
    private boolean created = true;
    /**
     * newInstance never puts "savable", so getBoolean gives false unless the arguments were built
     * elsewhere.
     */
    private boolean savable = false;
    public static LargeImagePageFragment newInstance(
            HouseDetailVo.PhotoItem photoItem, int position, int count) {
        LargeImagePageFragment fragment = new LargeImagePageFragment();
        Bundle args = new Bundle();
        // The keys "pos" and "count" must match the keys that onCreate reads.
        args.putSerializable(ARG_IMAGE_EXTRA, photoItem);
        args.putInt("pos", position);
        args.putInt("count", count);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        this.photoItem = args != null ? (HouseDetailVo.PhotoItem) args
                .getSerializable(ARG_IMAGE_EXTRA) : null;
        this.position = args != null ? args.getInt("pos") : 0;
        this.count = args != null ? args.getInt("count") : 0;
        this.savable = args != null ? args.getBoolean("savable") : false;
        DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics2(getActivity());
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // From here on, visibility changes may reset the zoom.
        created = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_pager_large_image, container, false);
        imageView = (ZoomableImageView) view.findViewById(R.id.zoomable_image_view);
        imageView.setTag(position);
        imageView.setPageInfo(position, count);
        imageView.setOnSingleClickListener(new ImageClickListener(this));

        // Needs a non-null photoItem; missing arguments leave it null and this call would throw.
        // An empty or null URL skips sizing and loading, so the view stays blank.
        String imageUrl = photoItem.getUrl();
        if (!TextUtils.isEmpty(imageUrl)) {

            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();

            // The image view is sized to the whole default display, taken in pixels from the
            // window manager.
            ViewGroup.LayoutParams layoutParams = this.imageView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = wm.getDefaultDisplay().getHeight();


            this.imageView.setLayoutParams(layoutParams);
            com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = CustomerApplication.buildHouseTypeOptionsFixedCache();
            // The listener gets the inflated root view so it can find and toggle the loading
            // indicator.
            BitmapUtils.displayImage(imageUrl, this.imageView, builder.build(), new LoadingStateListener(this,view));
        }

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only for a page that is leaving view after onCreate, and only when it is zoomed.
        // The scale field is then set back to 1.0 and the touch state to INIT.
        if (!isVisibleToUser && !created) {
            if (imageView != null && imageView.isScaled()) {
                imageView.resetScale();
                imageView.scale = 1.0f ;
                touchState = TouchState.INIT;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Any exception from the parent's onDestroy is printed and not thrown again.
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
