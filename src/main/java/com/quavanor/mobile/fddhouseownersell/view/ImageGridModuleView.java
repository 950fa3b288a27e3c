/*
 * Builds a home-page module from a ModuleVo's grid list: the first entry fills a title image
 * across the top, and each later entry becomes an image cell added to a container below it. The
 * constructor inflates the layout into this view and looks up its child views once. setContent may
 * then be called again, and it clears the old cells before adding new ones. Clicks on the title
 * and on the cells both go to one ItemClickListener: through ImageHeaderClickListener as position
 * 0, and through GridItemClickListener with the cell's index.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.vo.GridVo;
import com.quavanor.mobile.fddhouseownersell.vo.ModuleVo;

import java.util.List;

/**
 * desc   首页第八个模块视图
 */
public class ImageGridModuleView extends LinearLayout {

    private DisplayImageOptions titleImageOptions;
    private DisplayImageOptions gridImageOptions;

    private List<GridVo> grids;

    public LinearLayout rootLayout;

    private Activity activity;

    LinearLayout dispatchLayout;
    ImageView titleImage;
    ItemClickListener itemClickListener;

    public ImageGridModuleView(Context context) {
        super(context);
        titleImageOptions = CustomerApplication.buildLongImageOptions().build();
        gridImageOptions = CustomerApplication.buildIntImageOptions().build();
        // The context must be an Activity, since setContent reads the window's display metrics
        // through it; any other context fails this cast.
        activity = (Activity) context;
        // Inflating with this view as root attaches the layout to it and returns this view itself.
        rootLayout = (LinearLayout) inflate(activity, R.layout.main_module8, this);
        bindViews(rootLayout);
    }


    private void bindViews(LinearLayout parent) {
        if (parent == null) {
            throw new RuntimeException("module 8's parent is null.");
        }
        titleImage = (ImageView) parent.findViewById(R.id.iv_title_image);
        dispatchLayout = (LinearLayout) parent.findViewById(R.id.ll_dispatch);
    }


    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * vo must not be null, since getGrids is called on it directly.
     */
    public void setContent(final ModuleVo vo) {
        if (activity != null) {
            grids = vo.getGrids();
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            int w = metrics.widthPixels;
            // Old cells are removed so that a repeated call does not stack new cells after the
            // previous ones; the title image stays in place and is only re-laid out and reloaded.
            dispatchLayout.removeAllViews();

            // The title height is a fifth of the screen width, e.g. 0.2 * 1080 = 216 px.
            LayoutParams headViewLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.2f * w));
            // Each cell's height is three quarters of the screen width split across the cells,
            // e.g. width 1080 with 4 items gives 1080*3/(4*3) = 270 px. This runs before the null
            // check, so a null list gets a height of 0; with a single item the divisor is zero and the
            // float result gets cast to int.
            LayoutParams gridViewLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, grids == null ? 0 : (int) (w * 3.0f / (4.0f * (grids.size() - 1))), 1.0f);

            LayoutParams dividerLayoutParams = new LayoutParams(AppUtils.dpToPx(activity, 0.5f), ViewGroup.LayoutParams.MATCH_PARENT);
            if (grids != null && grids.size() != 0) {
                for (int i = 0; i < grids.size(); i++) {
                    if (i == 0) {
                        titleImage.setLayoutParams(headViewLayoutParams);
                        ImageLoader.getInstance().displayImage(grids.get(i).getImageUrl(), titleImage, titleImageOptions);

                        titleImage.setOnClickListener(new ImageHeaderClickListener(this, vo));
                    } else {
                        ImageView gridView = (ImageView) inflate(activity, R.layout.item_main_module7, null);
                        gridView.setLayoutParams(gridViewLayoutParams);
                        // The tag carries the grid index for GridItemClickListener; it starts at 1
                        // and matches grids.get(i).
                        gridView.setTag(i);
                        ImageLoader.getInstance().displayImage(grids.get(i).getImageUrl(), gridView, gridImageOptions);

                        dispatchLayout.addView(gridView);

                        gridView.setOnClickListener(new GridItemClickListener(this, vo));
                    }
                }
            }
        }
    }


    public interface ItemClickListener {
        void onItemClick2(View view, ModuleVo moduleVo, int position);
    }
}
