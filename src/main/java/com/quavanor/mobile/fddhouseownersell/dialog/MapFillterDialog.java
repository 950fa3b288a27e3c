/*
 * Full-screen map filter for room count, price range and area range, saved in the global
 * CustomerApplication.mapFilter. On creation, initData restores the saved filter, or the defaults,
 * into the sliders, labels and room buttons. The room buttons act as a single choice held in
 * selectedView, and reset changes only the on-screen state and the backup fields. Only tv_sure
 * writes values back through applyFilter and saveFilter and then calls the FilterConfirmListener.
 * tv_close and the background discard changes.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.vo.MapFilterVo;
import com.quavanor.mobile.fddhouseownersell.widget.seekbar.AreaRangeSeekBar;
import com.quavanor.mobile.fddhouseownersell.widget.seekbar.RangeSeekBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class MapFillterDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Sentinel stored for a room count, max price or max area with no limit; the string tag
     * "999999" on noLimitView parses to this same value.
     */
    public static final int UNLIMITED = 999999;

    public static final int MIN_PRICE = 0;
    /**
     * saveFilter saves a max price equal to this value as UNLIMITED; resetFilter sets the price
     * slider to a tenth of it, 100.
     */
    public static final int PRICE_SLIDER_MAX = 1000;
    public static final int MIN_AREA = 0;
    public static final int AREA_SLIDER_MAX = 500;

    @Bind(R.id.rl_background)
    RelativeLayout rl_background;
    @Bind(R.id.bt_one)
    Button bt_one;
    @Bind(R.id.bt_two)
    Button bt_two;
    @Bind(R.id.bt_three)
    Button bt_three;
    @Bind(R.id.bt_four)
    Button bt_four;
    @Bind(R.id.bt_more)
    Button bt_more;
    @Bind(R.id.tv_close)
    TextView tv_close;
    @Bind(R.id.tv_reset)
    TextView tv_reset;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_sure)
    TextView tv_sure;
    @Bind(R.id.tv_area)
    TextView tv_area;
    @Bind(R.id.rsb_price)
    RangeSeekBar rsb_price;
    @Bind(R.id.rsb_area)
    AreaRangeSeekBar rsb_area;

    /**
     * Once initData has run, selectedView holds the current room choice and is never null.
     * noLimitView is never added to the layout and stands for "any room count", so selecting or
     * clearing it shows nothing.
     */
    View selectedView, noLimitView;

    // filter data backup
    int minPrice, maxPrice, minArea, maxArea;

    /**
     * Optional; it is called after the filter is saved, so it can read the new
     * CustomerApplication.mapFilter.
     */
    FilterConfirmListener confirmListener;


    /**
     * construction for app theme
     * @param context context
     * @param themeResId 自定义的style应用
     */
    public MapFillterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * construction for base theme
     * @param context
     */
    public MapFillterDialog(Context context) {
        super(context, R.style.fullScreenDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.map_filter_dialog;
    }

    @Override
    public void bindViews() {
        // Must run first: ButterKnife fills the @Bind fields that the listeners below are attached
        // to.
        super.bindViews();

        rl_background.setOnClickListener(this);
        bt_one.setOnClickListener(this);
        bt_two.setOnClickListener(this);
        bt_three.setOnClickListener(this);
        bt_four.setOnClickListener(this);
        bt_more.setOnClickListener(this);
        tv_close.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();

        selectedView = new View(getContext());
        noLimitView = new View(getContext());
        // saveFilter parses this tag as the room count, so leaving "any" selected saves 999999,
        // i.e. UNLIMITED.
        noLimitView.setTag("999999");
        selectedView = noLimitView;

        restoreFilter();

        rsb_price.setOnRangeSeekBarChangeListener(new PriceRangeChangeListener(this));
        rsb_area.setOnRangeSeekBarChangeListener(new AreaRangeChangeListener(this));
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.tv_sure:
                // Saving comes before onConfirm so the listener sees the new global filter.
                applyFilter();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
                break;
            // Background and close dismiss without saving, so changes made in this session do not
            // reach the saved filter.
            case R.id.rl_background:
                dismiss();
                break;
            case R.id.tv_close:
                dismiss();
                break;
            // Resets the view and the backup fields only; the saved filter changes only if tv_sure
            // is pressed afterwards.
            case R.id.tv_reset:
                resetFilter();
                break;
            case R.id.bt_one:
                // Tapping the chosen button again clears it and falls back to noLimitView. Tapping
                // another button clears the old one first, so at most one room button is selected.
                // The other four cases follow the same pattern.
                if (selectedView == bt_one) {
                    selectedView.setSelected(false);
                    selectedView = noLimitView;
                } else {
                    selectedView.setSelected(false);
                    selectedView = bt_one;
                    selectedView.setSelected(true);
                }
                break;
            case R.id.bt_two:
                if (selectedView == bt_two) {
                    selectedView.setSelected(false);
                    selectedView = noLimitView;
                } else {
                    selectedView.setSelected(false);
                    selectedView = bt_two;
                    selectedView.setSelected(true);
                }
                break;
            case R.id.bt_three:
                if (selectedView == bt_three) {
                    selectedView.setSelected(false);
                    selectedView = noLimitView;
                } else {
                    selectedView.setSelected(false);
                    selectedView = bt_three;
                    selectedView.setSelected(true);
                }
                break;
            case R.id.bt_four:
                if (selectedView == bt_four) {
                    selectedView.setSelected(false);
                    selectedView = noLimitView;
                } else {
                    selectedView.setSelected(false);
                    selectedView = bt_four;
                    selectedView.setSelected(true);
                }
                break;
            case R.id.bt_more:
                if (selectedView == bt_more) {
                    selectedView.setSelected(false);
                    selectedView = noLimitView;
                } else {
                    selectedView.setSelected(false);
                    selectedView = bt_more;
                    selectedView.setSelected(true);
                }
                break;
        }
    }

    /**
     * 恢复上一次保存的筛选
     */
    private void restoreFilter() {
        // Sliders take the saved values divided by 10; e.g. a saved maxPrice of 300 puts the price
        // thumb at 30. With no saved filter, the defaults from resetFilter are used.
        if (CustomerApplication.mapFilter != null) {
            minPrice = CustomerApplication.mapFilter.getMinPrice();
            maxPrice = CustomerApplication.mapFilter.getMaxPrice();
            rsb_price.setSelectedMinValue(minPrice  / 10);
            rsb_price.setSelectedMaxValue(maxPrice == UNLIMITED ? PRICE_SLIDER_MAX : (maxPrice / 10));

            minArea = CustomerApplication.mapFilter.getMinArea();
            maxArea = CustomerApplication.mapFilter.getMaxArea();
            rsb_area.setSelectedMinValue(minArea  / 10);
            rsb_area.setSelectedMaxValue(maxArea == UNLIMITED ? AREA_SLIDER_MAX / 10 : (maxArea / 10));

            // Example: minPrice 150 and maxPrice 300 give "￥150W-￥300W". Integer division drops
            // the last digit, so 155 also shows as "￥150W". A max of 1000 or more (1000/10 ≥ 100),
            // including UNLIMITED, shows "不限"; for area the cutoff is 500.
            tv_price.setText(((minPrice / 10 == 0)?"￥0W":("￥" + minPrice / 10 + "0W"))+"-"+
                    ((maxPrice / 10 >= 100) ? "不限": (maxPrice / 10 == 0)?"￥0W":("￥" + maxPrice / 10 + "0W")));
            tv_area.setText(((minArea / 10 == 0)?"0㎡":(minArea / 10) + "0㎡")+ "-" +
                    ((maxArea / 10 >= 50) ? "不限" : (maxArea / 10 == 0)?"0㎡":((maxArea / 10) + "0㎡")));

            selectRoomCount(CustomerApplication.mapFilter.getRoomCount());
        } else {
            resetFilter();
        }
    }

    /**
     * Reset filter data to default state
     */
    private void resetFilter() {
        // The room choice returns to noLimitView. The sliders go to 0 and to their top values, 100
        // for price and 50 for area, while the fields get MIN_* and UNLIMITED, matching the "不限"
        // labels set below.
        selectRoomCount(UNLIMITED);
        rsb_price.setSelectedMinValue(MIN_PRICE);
        rsb_price.setSelectedMaxValue(PRICE_SLIDER_MAX / 10);

        rsb_area.setSelectedMinValue(MIN_AREA);
        rsb_area.setSelectedMaxValue(AREA_SLIDER_MAX / 10);

        minPrice = MIN_PRICE;
        maxPrice = UNLIMITED;
        minArea = MIN_AREA;
        maxArea = UNLIMITED;

        tv_price.setText("￥0W-不限");

        tv_area.setText("0㎡-不限");
    }

    /**
     * Apply filter data to data source, will dismiss current dialog
     */
    private void applyFilter() {
        saveFilter(minPrice, maxPrice, minArea, maxArea);
        dismiss();
    }

    /**
     * Save filter data to data source
     * @param minP min price
     * @param maxP max price
     * @param minA min area
     * @param maxA max area
     */
    private void saveFilter(int minP, int maxP, int minA, int maxA) {
        // Created on the first save, so getFilterLabel and restoreFilter see null until tv_sure
        // has been pressed once.
        if (CustomerApplication.mapFilter == null) {
            CustomerApplication.mapFilter = new MapFilterVo();
        }

        // Every room-count tag must be a String holding an integer; otherwise the cast or parseInt
        // throws.
        CustomerApplication.mapFilter.setRoomCount(Integer.parseInt((String)selectedView.getTag()));

        // Example: maxP 1000 is stored as 999999, while maxP 800 is stored as 800; area does the
        // same with 500.
        if (maxP == PRICE_SLIDER_MAX) {
            CustomerApplication.mapFilter.setMaxPrice(UNLIMITED);
        } else {
            CustomerApplication.mapFilter.setMaxPrice(maxP);
        }
        CustomerApplication.mapFilter.setMinPrice(minP);

        if (maxA == AREA_SLIDER_MAX) {
            CustomerApplication.mapFilter.setMaxArea(UNLIMITED);
        } else {
            CustomerApplication.mapFilter.setMaxArea(maxA);
        }
        CustomerApplication.mapFilter.setMinArea(minA);

        CustomerApplication.mapFilter.setRoomCount(Integer.parseInt((String)selectedView.getTag()));
    }

    /**
     * select room count button which is same as param "roomCount"
     * @param roomCount count of room
     */
    public void selectRoomCount(int roomCount) {
        // Clears the previous choice first. Values 1–5 map to bt_one through bt_more, and
        // UNLIMITED maps to noLimitView, which stays unselected.
        selectedView.setSelected(false);
        switch (roomCount) {
            case UNLIMITED:
                selectedView = noLimitView;
                break;
            case 1:
                selectedView = bt_one;
                selectedView.setSelected(true);
                break;
            case 2:
                selectedView = bt_two;
                selectedView.setSelected(true);
                break;
            case 3:
                selectedView = bt_three;
                selectedView.setSelected(true);
                break;
            case 4:
                selectedView = bt_four;
                selectedView.setSelected(true);
                break;
            case 5:
                selectedView = bt_more;
                selectedView.setSelected(true);
                break;
        }
    }

    /**
     * Get label text of the filter button, with the number of active filter groups
     * @return label text
     */
    public String getFilterLabel() {
        // Counts the room, area and price groups that differ from the defaults. E.g. room count 2,
        // price 0 to UNLIMITED and area 100 to UNLIMITED give "筛选(2)"; no saved filter gives "筛选".
        int filterCount = 0;
        MapFilterVo filter = CustomerApplication.mapFilter;
        if (filter != null) {
            if (filter.getRoomCount() != UNLIMITED) {
                filterCount++;
            }
            if (filter.getMaxArea() != UNLIMITED || filter.getMinArea() != 0) {
                filterCount++;
            }
            if (filter.getMaxPrice() != UNLIMITED || filter.getMinPrice() != 0) {
                filterCount++;
            }
        }

        return filterCount != 0 ? "筛选(" + filterCount + ")" : "筛选";
    }

    public FilterConfirmListener getConfirmListener() {
        return confirmListener;
    }

    public void setConfirmListener(FilterConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface FilterConfirmListener {
        void onConfirm();
    }
}
