/*
 * Lays out a ModuleVo's grid images in two rows: indices 0 to 3 go to the top row and later ones
 * go to the bottom row, with a thin divider view between neighbours in each row. Cells 0 and 4 get
 * weight 1.5 and the rest get 1.0, so each row's widths split by weight. setContent clears both
 * rows first, so it can be called again with new content. Every cell gets a
 * TwoRowItemClickListener that reports its index to the single ItemClickListener.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.vo.GridVo;
import com.quavanor.mobile.fddhouseownersell.vo.ModuleVo;

import java.util.List;

/**
 * desc  首页第九个模块视图，两行图片网格
 */
public class TwoRowGridModuleView extends LinearLayout {

    View divider;
    TextView titleView;
    LinearLayout topRow;
    LinearLayout bottomRow;

    private DisplayImageOptions imageOptions;
    private DisplayImageOptions wideImageOptions;

    private List<GridVo> grids;

    public LinearLayout rootLayout;

    private Activity activity;
    ItemClickListener itemClickListener;

    public TwoRowGridModuleView(Context context) {
        super(context);
        wideImageOptions = CustomerApplication.buildShortImageOptions().build();
        imageOptions = CustomerApplication.buildCharImageOptions().build();
        activity = (Activity) context;
        rootLayout = (LinearLayout) inflate(activity, R.layout.main_module9, this);
        bindViews(rootLayout);
    }

    private void bindViews(LinearLayout parent) {
        if (parent == null) {
            throw new RuntimeException("module 9's parent is null.");
        }
        titleView = (TextView) parent.findViewById(R.id.module7_title);
        divider = parent.findViewById(R.id.v_line);
        topRow = (LinearLayout) parent.findViewById(R.id.ll_content_top);
        bottomRow = (LinearLayout) parent.findViewById(R.id.ll_content_bottom);

    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setContent(final ModuleVo vo) {
        if (activity != null) {
            // vo must not be null, since getGrids and getTitle are called on it directly.
            grids = vo.getGrids();
            topRow.removeAllViews();
            bottomRow.removeAllViews();

            // An empty title leaves the text from any earlier call in place.
            if (!TextUtils.isEmpty(vo.getTitle())) {
                titleView.setText(vo.getTitle());
            }
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int w = metrics.widthPixels;

            if (grids != null && grids.size() != 0) {
                // The height follows a wide cell's share of a 4.5-weight row at screen width,
                // shrunk by 4%: for w = 1080, 1080 / 4.5 = 240, * 1.5 = 360, * 0.96 = 345.6, cast
                // to 345 px.
                int height = (int) (w * 1.0f / 4.5f * 1.5f * 0.96f);

                // A width of 0 with a weight makes the row split its free space by weight: in a
                // full top row the weights sum to 1.5 + 1 + 1 + 1 = 4.5, so cell 0 gets a third of
                // the space left after the dividers.
                LayoutParams wideGridLayoutParams = new LayoutParams(0, height, 1.5f);
                LayoutParams gridLayoutParams = new LayoutParams(0, height, 1.0f);
                LayoutParams dividerLayoutParams = new LayoutParams(AppUtils.dpToPx(activity, 0.5f), ViewGroup.LayoutParams.MATCH_PARENT);

                // topRow 0,3
                for (int i = 0; i < grids.size(); i++) {
                    ImageView wideGrid = (ImageView) inflate(activity, R.layout.item_main_module8, null);
                    // Index 4 starts the bottom row, so the first cell of each row is the wide
                    // one.
                    if (i == 0 || i == 4) {
                        wideGrid.setLayoutParams(wideGridLayoutParams);
                        ImageLoader.getInstance().displayImage(grids.get(i).getImageUrl(), wideGrid, wideImageOptions);
                    } else {
                        wideGrid.setLayoutParams(gridLayoutParams);
                        ImageLoader.getInstance().displayImage(grids.get(i).getImageUrl(), wideGrid, imageOptions);
                    }
                    wideGrid.setTag(i);

                    // Visibility is reset on every pass and indices rise, so the last pass
                    // decides: with four or fewer items the separator line and the bottom row end
                    // up hidden, and with five or more both show. A null or empty list keeps the
                    // earlier visibility.
                    if (i < 4) {
                        divider.setVisibility(GONE);

                        topRow.setVisibility(VISIBLE);
                        bottomRow.setVisibility(GONE);

                        topRow.addView(wideGrid);

                        // Dividers follow only cells 0, 1 and 2, so the top row does not end with
                        // one.
                        if (i < 3) {
                            View rowDivider = new View(activity);
                            rowDivider.setBackgroundResource(R.color.line_01);
                            rowDivider.setLayoutParams(dividerLayoutParams);

                            topRow.addView(rowDivider);
                        }
                    } else {

                        divider.setVisibility(VISIBLE);
                        bottomRow.setVisibility(VISIBLE);

                        bottomRow.addView(wideGrid);

                        // No divider follows the list's last item, so the bottom row ends on a
                        // cell.
                        if (i < grids.size() - 1) {
                            View rowDivider = new View(activity);
                            rowDivider.setBackgroundResource(R.color.line_01);
                            rowDivider.setLayoutParams(dividerLayoutParams);

                            bottomRow.addView(rowDivider);
                        }
                    }
                    wideGrid.setOnClickListener(new TwoRowItemClickListener(this, vo, wideGrid));

                }
            }
        }
    }


    public interface ItemClickListener {
        void onItemClick(View view, ModuleVo moduleVo, int position);
    }


}
