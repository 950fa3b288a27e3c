/*
 * Shows a drop-down filter panel for house listings and turns its toggles and range bars into a
 * list of Menu filter entries of the form key=value. Selections are edited in selectedMenus as a
 * working list: showAtAnchor copies the committed list from getSelectedItems into it and redraws
 * every view from it through restoreSelection. Only the confirm button copies selectedMenus back
 * into selectedItems and passes it to selectListener. Price and area are kept as integer bounds,
 * which updatePriceFilter and updateAreaFilter turn into display text and a single house_price or
 * house_area entry. computeSelection seeds the same lists from preset menus in sourceMenus,
 * parsing the same key=value strings that restoreSelection reads.
 */
package com.quavanor.mobile.fddhouseownersell.view.SelectView;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.AppForegroundMonitor;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.Menu;
import com.quavanor.mobile.fddhouseownersell.widget.UISwitchButton;
import com.quavanor.mobile.fddhouseownersell.widget.seekbar.AreaRangeSeekBar;
import com.quavanor.mobile.fddhouseownersell.widget.seekbar.RangeSeekBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 过滤弹框
 */
public class FilterPopWindow extends BasePopupWindow implements View.OnClickListener {

    /**
     * These are the current price and area bounds; 999999 on a max means no upper limit, matching
     * unlimitedValue, and restoreSelection and the reset button put all four back to 0 and 999999.
     */
    int minPrice = 0;// 滑动条最小
    int maxPrice = 999999;// 滑动条最大
    int minArea = 0;// 滑动条最小
    int maxArea = 999999;// 滑动条最大
    /**
     * restoreSelection compares maxPrice and maxArea with this value to pin the seek bar thumbs to
     * their end positions of 100 and 50, instead of dividing 999999 by 10.
     */
    int unlimitedValue = 999999;//不限制

    @Bind(R.id.sw_metro_show)
    UISwitchButton swMetroShow;

    /**
     * metroPopup holds the cover shown by showMetroCover. metroSelected is rebuilt from a tag=地铁房
     * entry in restoreSelection and then sets the switch state.
     */
    PopupWindow metroPopup;
    boolean metroSelected = false;

    @Bind(R.id.ic_metro_help)
    ImageView icMetroHelp;

    @Bind(R.id.tv_price_range)
    TextView tvPriceRange;
    @Bind(R.id.tv_area_range)
    TextView tvAreaRange;

    @Bind(R.id.rsb_price)
    RangeSeekBar rangeSeekBar;

    @Bind(R.id.rsb_area)
    AreaRangeSeekBar areaRangeSeekBar;

    @Bind(R.id.tv_houseType_one)
    TextView tvHouseTypeOne;
    @Bind(R.id.tv_houseType_two)
    TextView tvHouseTypeTwo;
    @Bind(R.id.tv_houseType_three)
    TextView tvHouseTypeThree;
    @Bind(R.id.tv_houseType_four)
    TextView tvHouseTypeFour;
    @Bind(R.id.tv_houseType_more)
    TextView tvHouseTypeMore;

    @Bind(R.id.tv_houseFloorArea_low)
    TextView tvHouseFloorAreaLow;
    @Bind(R.id.tv_houseFloorArea_mid)
    TextView tvHouseFloorAreaMid;
    @Bind(R.id.tv_houseFloorArea_high)
    TextView tvHouseFloorAreaHigh;

    @Bind(R.id.tv_flag_verified)
    TextView tvFlagVerified;
    @Bind(R.id.tv_flag_overFive)
    TextView tvFlagOverFive;
    @Bind(R.id.tv_flag_overTwo)
    TextView tvFlagOverTwo;
    @Bind(R.id.tv_flag_northSouth)
    TextView tvFlagNorthSouth;
    @Bind(R.id.tv_flag_noLoan)
    TextView tvFlagNoLoan;
    @Bind(R.id.tv_flag_lift)
    TextView tvFlagLift;

    @Bind(R.id.btn_default)
    TextView btnDefault;
    @Bind(R.id.btn_sure)
    TextView btnSure;

    AppForegroundMonitor.ForegroundListener listener;

    /**
     * Copies the submenus, multiple flag and depth out of the given Menu into inherited fields
     * before initViews, so those values are already set for anything initViews calls.
     */
    public FilterPopWindow(Activity context, Menu menus) {
        super(context);
        this.activity = context;
        this.menus = menus.getSubmenus();
        this.multiple = menus.isMultiple();
        this.depth = menus.getDepth();

        // 绑定
        initViews();
    }

    /**
     * Same as the first constructor, but also hands a child click listener to the base class.
     */
    public FilterPopWindow(Activity context, Menu menus, View.OnClickListener childClickListerner) {
        super(context, childClickListerner);
        this.activity = context;
        this.menus = menus.getSubmenus();
        this.multiple = menus.isMultiple();
        this.depth = menus.getDepth();

        // 绑定
        initViews();
    }

    /**
     * Calls the base bindViews first, then routes clicks on the help icon, every tag toggle and
     * both buttons to onClick. The metro switch gets no click handler because its checked state is
     * read only when the confirm button is pressed.
     */
    @Override
    public void bindViews() {
        super.bindViews();

        icMetroHelp.setOnClickListener(this);
        tvFlagLift.setOnClickListener(this);
        tvFlagNoLoan.setOnClickListener(this);
        tvFlagNorthSouth.setOnClickListener(this);
        tvFlagOverFive.setOnClickListener(this);
        tvFlagOverTwo.setOnClickListener(this);
        tvFlagVerified.setOnClickListener(this);

        tvHouseFloorAreaHigh.setOnClickListener(this);
        tvHouseFloorAreaLow.setOnClickListener(this);
        tvHouseFloorAreaMid.setOnClickListener(this);

        tvHouseTypeFour.setOnClickListener(this);
        tvHouseTypeMore.setOnClickListener(this);
        tvHouseTypeOne.setOnClickListener(this);
        tvHouseTypeThree.setOnClickListener(this);
        tvHouseTypeTwo.setOnClickListener(this);

        btnDefault.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    /**
     * Runs once the views are bound. It registers a foreground callback that dismiss later
     * unregisters, and hooks the two range bars to listeners that receive this window. It then
     * attaches a Menu tag to each toggle, which onClick casts back when the toggle is pressed.
     */
    @Override
    public void afterBind() {
        // 前后台监听
        listener = new FilterPopupCallback(this);
        AppForegroundMonitor.getInstance().addListener(listener);

        rangeSeekBar.setOnRangeSeekBarChangeListener(new PriceRangeChangeListener(this));

        areaRangeSeekBar.setOnRangeSeekBarChangeListener(new AreaRangeChangeListener(this));

        initMenuTags();
    }

    /**
     * Plain accessors for the range bounds. A setter alone does not move the seek bars, change the
     * range text or replace the house_price or house_area entry; only updatePriceFilter,
     * updateAreaFilter or restoreSelection do that.
     */
    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getMinArea() {
        return minArea;
    }

    public void setMinArea(int minArea) {
        this.minArea = minArea;
    }

    public int getMaxArea() {
        return maxArea;
    }

    public void setMaxArea(int maxArea) {
        this.maxArea = maxArea;
    }

    /**
     * Accessors for the metro flag. Setting it does not change swMetroShow, whose checked state
     * restoreSelection copies from this flag.
     */
    public boolean isMetroSelected() {
        return metroSelected;
    }

    public void setMetroSelected(boolean metroSelected) {
        this.metroSelected = metroSelected;
    }

    /**
     * 根据预设菜单初始化筛选条件
     */
    @Override
    protected void computeSelection() {
        // Each preset menu is parsed on its own inside try, so a malformed value, such as one
        // without '=' or with a non-numeric bound, is reported and skipped while the rest are
        // still applied.
        for (Menu menu : sourceMenus) {
            try {
                String[] val = menu.getValue().split("=");
                switch (val[0]) {
                    case "house_price":
                        // An open lower bound is filled with 0 and an open upper bound with
                        // 999999, so "house_price=-300" becomes 0-300 and "house_price=200-"
                        // becomes 200-999999 before the split.
                        if (val[1].startsWith("-")) {
                            val[1] = "0" + val[1];
                        }
                        if (val[1].endsWith("-")) {
                            val[1] = val[1] + "999999";
                        }
                        String[] price = val[1].split("-");
                        minPrice = Integer.parseInt(price[0]);
                        maxPrice = Integer.parseInt(price[1]);
                        // Rewrites the range text and replaces any earlier house_price entry in
                        // selectedMenus with one built from the parsed bounds. It writes to
                        // tvPriceRange, so the views must already be bound.
                        updatePriceFilter();
                        break;
                    case "house_area":
                        if (val[1].startsWith("-")) {
                            val[1] = "0" + val[1];
                        }
                        if (val[1].endsWith("-")) {
                            val[1] = val[1] + "999999";
                        }
                        String[] vArea = val[1].split("-");
                        minArea = Integer.parseInt(vArea[0]);
                        maxArea = Integer.parseInt(vArea[1]);
                        updateAreaFilter();
                        break;
                    // Room, tag and floor entries are added as they are, unless an entry with the
                    // same value (ignoring case) is already selected, which keeps duplicate
                    // presets from appearing twice.
                    case "room":
                    case "tag":
                    case "floor_range_tag":
                        if (!containsMenu(menu)) {
                            selectedMenus.add(menu);
                        }
                        break;
                }
            } catch (Exception e) {
                Logger.reportException(e, false);
            }
        }

        // The preset result becomes the committed selection directly, without the confirm button,
        // and the listener is told only when that selection is not empty.
        selectedItems.clear();
        selectedItems.addAll(selectedMenus);
        if (selectListener != null && selectedItems != null && selectedItems.size() != 0) {
            selectListener.onSelect(selectedItems);
        }
    }

    /**
     * The layout inflated for this window must contain every id that the view binder looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.pop_select_view_filter;
    }

    /**
     * 模拟下拉的操作
     */
    @Override
    public void showAtAnchor(View view, int xoff, int yoff) {
        // Any exception while rebuilding or showing is reported and swallowed, so the window may
        // simply not appear.
        try {
            // An already open window is closed first, and dismiss also unregisters the foreground
            // listener created in afterBind.
            if (isShowing())
                dismiss();

            // Edits start from the committed selection, so changes made before an earlier close
            // without confirming are discarded here.
            selectedMenus.clear();
            selectedMenus.addAll(getSelectedItems());

            // Resets every view and redraws it from the copied entries; this comes before
            // showAsDropDown so the panel opens with toggles and bars matching those entries.
            restoreSelection();

            showAsDropDown(view, xoff, yoff);

        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }

    /**
     * 更新价格筛选
     */
    final void updatePriceFilter() {
        // Builds the label from the bounds, with a max of 1000 or more treated as open-ended. Min
        // 200 and max 500 give "200-500万", min 200 and max 999999 give "200万-不限", and min 0 with
        // max 0 gives "0-￥0万".
        String txtPrice = (minPrice == 0 ? "0" : (minPrice + ""))
                + (maxPrice >= 1000 ? "万" : "") + "-"
                + (maxPrice >= 1000 ? "不限" : (maxPrice == 0 ? "￥0万" : maxPrice + "万"));
        // With no lower bound and an open upper bound, the whole label collapses to "不限", so min 0
        // and max 999999 show "当前选择不限".
        if (minPrice == 0 && maxPrice >= 1000) {
            txtPrice = "不限";
        }
        tvPriceRange.setText("当前选择" + txtPrice);

        // 清空旧的
        int len = selectedMenus.size();
        // Removes every entry whose key is house_price. Decrementing both i and len after a
        // removal keeps the next element, which shifts into slot i, from being skipped.
        for (int i = 0; i < len; i++) {
            if (selectedMenus.get(i).getKey().equalsIgnoreCase("house_price")) {
                selectedMenus.remove(i);
                i--;
                len--;
            }
        }

        // 创建新的价格筛选
        Menu sMenu = new Menu();
        sMenu.setKey("house_price");
        // An upper bound of 1000 or more is written open-ended, so min 200 and max 999999 become
        // "house_price=200-", which the parsers later read back as 200-999999.
        if (maxPrice >= 1000) {
            sMenu.setValue("house_price=" + minPrice + "-");
        } else {
            sMenu.setValue("house_price=" + minPrice + "-" + maxPrice);
        }

        selectedMenus.add(sMenu);
    }

    /**
     * 更新面积筛选
     */
    final void updateAreaFilter() {
        // Same scheme as the price label, with a 500 threshold. Min 50 and max 120 give "50-120㎡",
        // min 50 and max 999999 give "50㎡-不限", and min 0 with max 500 or more gives "不限".
        String txtArea = (minArea == 0 ? "0" : minArea)
                + (maxArea >= 500 ? "㎡" : "") + "-"
                + (maxArea >= 500 ? "不限" : (maxArea == 0 ? "0㎡" : maxArea + "㎡"));
        if (minArea == 0 && maxArea >= 500) {
            txtArea = "不限";
        }
        tvAreaRange.setText("当前选择" + txtArea);

        // 清空旧的
        int len = selectedMenus.size();
        // Drops every existing house_area entry, adjusting i and len after each removal so
        // adjacent matches are all caught, before the single new entry is added.
        for (int i = 0; i < len; i++) {
            if (selectedMenus.get(i).getKey().equalsIgnoreCase("house_area")) {
                selectedMenus.remove(i);
                i--;
                len--;
            }
        }

        // 创建新的面积筛选
        Menu sMenu = new Menu();
        sMenu.setKey("house_area");
        // An upper bound of 500 or more is stored open-ended, for example "house_area=50-".
        if (maxArea >= 500) {
            sMenu.setValue("house_area=" + minArea + "-");
        } else {
            sMenu.setValue("house_area=" + minArea + "-" + maxArea);
        }

        selectedMenus.add(sMenu);
    }

    /**
     * 是否包含某menu
     */
    public boolean containsMenu(Menu menu) {
        // Matches by value only, ignoring case and key, so two Menu objects with the same
        // key=value text count as the same filter.
        for (Menu m : selectedMenus) {
            if (m.getValue().equalsIgnoreCase(menu.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 移除某menu
     */
    public void removeMenu(Menu menu) {
        // Removes every entry whose value matches ignoring case, not just the first; i is stepped
        // back after each removal so the element that moves into slot i is checked too.
        for (int i = 0; i < selectedMenus.size(); i++) {
            Menu selectedMenu = selectedMenus.get(i);
            if (selectedMenu.getValue().equalsIgnoreCase(menu.getValue())) {
                selectedMenus.remove(i);
                i--;
            }
        }
    }

    /**
     * 清空筛选条件:恢复到进入前条件
     */
    private void restoreSelection() {
        // Returns the bounds to unlimited and clears every toggle and the metro flag, so
        // afterwards only entries present in selectedMenus are shown as selected.
        minPrice = 0;
        maxPrice = 999999;
        minArea = 0;
        maxArea = 999999;
        swMetroShow.setChecked(false);
        tvFlagLift.setSelected(false);
        tvFlagNoLoan.setSelected(false);
        tvFlagNorthSouth.setSelected(false);
        tvFlagOverFive.setSelected(false);
        tvFlagOverTwo.setSelected(false);
        tvFlagVerified.setSelected(false);

        tvHouseFloorAreaHigh.setSelected(false);
        tvHouseFloorAreaLow.setSelected(false);
        tvHouseFloorAreaMid.setSelected(false);

        tvHouseTypeFour.setSelected(false);
        tvHouseTypeMore.setSelected(false);
        tvHouseTypeOne.setSelected(false);
        tvHouseTypeThree.setSelected(false);
        tvHouseTypeTwo.setSelected(false);

        metroSelected = false;

        // Each entry is parsed inside its own try, so one bad value is reported and the others
        // still set their views; keys not handled here are ignored.
        for (Menu menu : selectedMenus) {
            try {
                String[] val = menu.getValue().split("=");
                switch (val[0]) {
                    case "room":
                        switch (val[1]) {
                            case "1":
                                tvHouseTypeOne.setSelected(true);
                                break;
                            case "2":
                                tvHouseTypeTwo.setSelected(true);
                                break;
                            case "3":
                                tvHouseTypeThree.setSelected(true);
                                break;
                            case "4":
                                tvHouseTypeFour.setSelected(true);
                                break;
                            // The tag on tvHouseTypeMore stores five or more rooms as the open
                            // value "5-".
                            case "5-":
                                tvHouseTypeMore.setSelected(true);
                                break;
                        }
                        break;
                    case "house_price":
                        if (val[1].startsWith("-")) {
                            val[1] = "0" + val[1];
                        }
                        if (val[1].endsWith("-")) {
                            val[1] = val[1] + "999999";
                        }
                        String[] price = val[1].split("-");
                        minPrice = Integer.parseInt(price[0]);
                        maxPrice = Integer.parseInt(price[1]);
                        break;
                    case "house_area":
                        if (val[1].startsWith("-")) {
                            val[1] = "0" + val[1];
                        }
                        if (val[1].endsWith("-")) {
                            val[1] = val[1] + "999999";
                        }

                        String[] vArea = val[1].split("-");
                        minArea = Integer.parseInt(vArea[0]);
                        maxArea = Integer.parseInt(vArea[1]);
                        break;
                    case "tag":
                        // 地铁房、无贷款、唯一住房、南北通透、上门验真、电梯房等标签
                        switch (val[1]) {
                            case "地铁房":
                                metroSelected = true;
                                break;
                            case "无贷款":
                                tvFlagNoLoan.setSelected(true);
                                break;
                            // The combined value "tag=唯一住房&tag=满五年", split on '=', yields
                            // "唯一住房&tag" as its second part, which is why that string is matched
                            // here to select tvFlagOverFive.
                            case "唯一住房&tag":
                            case "唯一住房":
                            case "满五年":
                                tvFlagOverFive.setSelected(true);
                                break;
                            case "南北通透":
                                tvFlagNorthSouth.setSelected(true);
                                break;
                            case "满两年":
                                tvFlagOverTwo.setSelected(true);
                                break;
                            case "电梯房":
                                tvFlagLift.setSelected(true);
                                break;
                            case "上门验真":
                                tvFlagVerified.setSelected(true);
                                break;
                            // Floor levels are also accepted under the tag key, though the toggles
                            // themselves carry floor_range_tag entries.
                            case "低楼层":
                                //低楼层
                                tvHouseFloorAreaLow.setSelected(true);
                                break;
                            case "中楼层":
                                //中楼层
                                tvHouseFloorAreaMid.setSelected(true);
                                break;
                            case "高楼层":
                                //高楼层
                                tvHouseFloorAreaHigh.setSelected(true);
                                break;
                        }
                        break;
                    case "floor_range_tag":
                        switch (val[1]) {
                            case "低楼层":
                                //低楼层
                                tvHouseFloorAreaLow.setSelected(true);
                                break;
                            case "中楼层":
                                //中楼层
                                tvHouseFloorAreaMid.setSelected(true);
                                break;
                            case "高楼层":
                                //高楼层
                                tvHouseFloorAreaHigh.setSelected(true);
                                break;
                        }
                        break;
                }
            } catch (Exception e) {
                Logger.reportException(e, false);
            }
        }

        // 重置RangeSeekBar进度条
        rangeSeekBar.setSelectedMinValue(minPrice / 10);
        // The bars use one tenth of a bound as their position. Min 200 and max 500 place the price
        // thumbs at 20 and 50, while an unlimited max pins them to the end at 100 for price and 50
        // for area.
        rangeSeekBar.setSelectedMaxValue(maxPrice == unlimitedValue ? 100 : maxPrice / 10);
        areaRangeSeekBar.setSelectedMinValue(minArea / 10);
        areaRangeSeekBar.setSelectedMaxValue(maxArea == unlimitedValue ? 50 : maxArea / 10);

        // Rebuilds both labels and replaces the range entries from the parsed bounds, so after
        // this selectedMenus holds one entry keyed house_price and one keyed house_area, even when
        // none was present before.
        updatePriceFilter();
        updateAreaFilter();

        // The switch is set only after the loop, since the metro tag can appear anywhere in the
        // list.
        swMetroShow.setChecked(metroSelected);
    }

    @Override
    public void onClick(View view) {
        // The click is traced before the try, so tracing still happens when handling it then
        // fails.
        NBSEventTrace.onClickEvent(view);
        try {
            switch (view.getId()) {
                // For reset, the list is cleared, and restoreSelection then resets all views and
                // adds back "house_price=0-" and "house_area=0-", so a reset selection is not
                // empty. Nothing is committed until confirm.
                case R.id.btn_default:
                    // 清空筛选条件
                    minPrice = 0;
                    maxPrice = 999999;
                    minArea = 0;
                    maxArea = 999999;

                    selectedMenus.clear();

                    // 恢复到进入前条件
                    restoreSelection();
                    break;
                // For confirm, the metro entry is first removed by value and re-added only if the
                // switch is on, so it appears at most once. The working list then replaces the
                // committed one, each non-range entry is tracked, the listener is notified and the
                // window closes.
                case R.id.btn_sure:
                    // 地铁
                    removeMenu((Menu) swMetroShow.getTag());
                    if (swMetroShow.isChecked()) {
                        selectedMenus.add((Menu) swMetroShow.getTag());
                    }

                    // 发送筛选
                    selectedItems.clear();
                    selectedItems.addAll(selectedMenus);
                    // 友盟，快速筛选记录
                    trackFilterEvent(activity, "列表_快速筛选", selectedItems);

                    // Unlike computeSelection, this notifies the listener even when the selection
                    // is empty.
                    if (selectListener != null) {
                        selectListener.onSelect(selectedItems);
                    }

                    // 关闭
                    dismiss();
                    break;
                // A failure while showing the metro cover is reported here so that the panel stays
                // usable.
                case R.id.ic_metro_help:
                    try {
                        showMetroCover();
                    } catch (Exception e) {
                        Logger.reportException(e, false);
                    }
                    break;
                // Each toggle flips its selected state and adds or removes the Menu set on it by
                // initMenuTags. Removal is by value, so any entry with the same text goes too,
                // including one restored from presets.
                case R.id.tv_houseType_one:
                    view.setSelected(!view.isSelected());
                    if (view.isSelected()) {
                        selectedMenus.add((Menu) view.getTag());
                    } else {
                        removeMenu((Menu) view.getTag());
                    }
                    break;
                case R.id.tv_houseType_two:
                    view.setSelected(!view.isSelected());
                    if (view.isSelected()) {
                        selectedMenus.add((Menu) view.getTag());
                    } else {
                        removeMenu((Menu) view.getTag());
                    }
                    break;
                case R.id.tv_houseType_three:
                    view.setSelected(!view.isSelected());
                    if (view.isSelected()) {
                        selectedMenus.add((Menu) view.getTag());
                    } else {
                        removeMenu((Menu) view.getTag());
                    }
                    break;
                case R.id.tv_houseType_four:
                    view.setSelected(!view.isSelected());
                    if (view.isSelected()) {
                        selectedMenus.add((Menu) view.getTag());
                    } else {
                        removeMenu((Menu) view.getTag());
                    }
                    break;
                case R.id.tv_houseType_more:
                    view.setSelected(!view.isSelected());
                    if (view.isSelected()) {
                        selectedMenus.add((Menu) view.getTag());
                    } else {
                        removeMenu((Menu) view.getTag());
                    }
                    break;
                case R.id.tv_houseFloorArea_low:
                    view.setSelected(!view.isSelected());
                    if (view.isSelected()) {
                        selectedMenus.add((Menu) view.getTag());
                    } else {
                        removeMenu((Menu) view.getTag());
                    }
                    break;
                case R.id.tv_houseFloorArea_mid:
                    view.setSelected(!view.isSelected());
                    if (view.isSelected()) {
                        selectedMenus.add((Menu) view.getTag());
                    } else {
                        removeMenu((Menu) view.getTag());
                    }
                    break;
                case R.id.tv_houseFloorArea_high:
                    view.setSelected(!view.isSelected());
                    if (view.isSelected()) {
                        selectedMenus.add((Menu) view.getTag());
                    } else {
                        removeMenu((Menu) view.getTag());
                    }
                    break;
                case R.id.tv_flag_verified:
                    view.setSelected(!view.isSelected());
                    if (view.isSelected()) {
                        selectedMenus.add((Menu) view.getTag());
                    } else {
                        removeMenu((Menu) view.getTag());
                    }
                    break;
                case R.id.tv_flag_overFive:
                    view.setSelected(!view.isSelected());
                    if (view.isSelected()) {
                        selectedMenus.add((Menu) view.getTag());
                    } else {
                        removeMenu((Menu) view.getTag());
                    }
                    break;
                case R.id.tv_flag_overTwo:
                    view.setSelected(!view.isSelected());
                    if (view.isSelected()) {
                        selectedMenus.add((Menu) view.getTag());
                    } else {
                        removeMenu((Menu) view.getTag());
                    }
                    break;
                case R.id.tv_flag_northSouth:
                    view.setSelected(!view.isSelected());
                    if (view.isSelected()) {
                        selectedMenus.add((Menu) view.getTag());
                    } else {
                        removeMenu((Menu) view.getTag());
                    }
                    break;
                case R.id.tv_flag_noLoan:
                    view.setSelected(!view.isSelected());
                    if (view.isSelected()) {
                        selectedMenus.add((Menu) view.getTag());
                    } else {
                        removeMenu((Menu) view.getTag());
                    }
                    break;
                case R.id.tv_flag_lift:
                    view.setSelected(!view.isSelected());
                    if (view.isSelected()) {
                        selectedMenus.add((Menu) view.getTag());
                    } else {
                        removeMenu((Menu) view.getTag());
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }

    /**
     * Gives each toggle and the metro switch its own Menu with only a value set. onClick and the
     * confirm step cast these tags back, so this must run before any click is handled.
     */
    private void initMenuTags() {
        Menu menu = new Menu();
        menu.setValue("tag=地铁房");
        swMetroShow.setTag(menu);

        menu = new Menu();
        menu.setValue("tag=电梯房");
        tvFlagLift.setTag(menu);

        menu = new Menu();
        menu.setValue("tag=无贷款");
        tvFlagNoLoan.setTag(menu);

        menu = new Menu();
        menu.setValue("tag=南北通透");
        tvFlagNorthSouth.setTag(menu);

        menu = new Menu();
        // This toggle stands for two tag values joined by '&' in a single entry; restoreSelection
        // recognises it through its "唯一住房&tag" fragment.
        menu.setValue("tag=唯一住房&tag=满五年");
        tvFlagOverFive.setTag(menu);

        menu = new Menu();
        menu.setValue("tag=满两年");
        tvFlagOverTwo.setTag(menu);

        menu = new Menu();
        menu.setValue("tag=上门验真");
        tvFlagVerified.setTag(menu);

        menu = new Menu();
        menu.setValue("floor_range_tag=高楼层");
        tvHouseFloorAreaHigh.setTag(menu);

        menu = new Menu();
        menu.setValue("floor_range_tag=低楼层");
        tvHouseFloorAreaLow.setTag(menu);

        menu = new Menu();
        menu.setValue("floor_range_tag=中楼层");
        tvHouseFloorAreaMid.setTag(menu);

        menu = new Menu();
        menu.setValue("room=4");
        tvHouseTypeFour.setTag(menu);

        menu = new Menu();
        menu.setValue("room=5-");
        tvHouseTypeMore.setTag(menu);

        menu = new Menu();
        menu.setValue("room=1");
        tvHouseTypeOne.setTag(menu);

        menu = new Menu();
        menu.setValue("room=3");
        tvHouseTypeThree.setTag(menu);

        menu = new Menu();
        menu.setValue("room=2");
        tvHouseTypeTwo.setTag(menu);
    }

    /**
     * Sends one MobclickAgent event per entry, with its value under "type", skipping entries keyed
     * house_price or house_area. The loop sits inside one try, so an exception on any entry stops
     * the remaining events and is only logged.
     */
    public static void trackFilterEvent(Context context, String key, List<Menu> menus) {
        try {
            for (Menu menu : menus) {
                if (!menu.getKey().equalsIgnoreCase("house_price")) {
                    if (!menu.getKey().equalsIgnoreCase("house_area")) {
                        MobclickAgent.onEvent(context, key, Toolkit.buildParamMap(new String[]{"type", menu.getValue()}));
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Unregisters the foreground listener after the base dismiss; because showAtAnchor dismisses
     * an open window first, that path removes the listener too.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        try {
            if (listener != null){
                AppForegroundMonitor.getInstance().removeListener(listener);
            }
        } catch (Exception e){
            Logger.reportException(e, false);
        }

    }

    /**
     * Covers the activity's window with an overlay whose close icon is wired to
     * FilterCloseClickListener. Any exception is only printed, so the cover may simply not appear.
     */
    public void showMetroCover() {
        try {
            // 获取当前窗口的参数值
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // 创建部件
            View view = View.inflate(activity.getApplicationContext(), R.layout.dialog_house_metro_cover, null);

            // The popup is sized from the window's layout attributes and created with focusable
            // set to false.
            metroPopup = new PopupWindow(view, lp.width, lp.height, false);

            // 设置弹窗参数
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_cover_close);
            imageView.setOnClickListener(new FilterCloseClickListener(this));// 关闭蒙版

            metroPopup
                    .setBackgroundDrawable(new BitmapDrawable());

            // The cover is placed at offset 0,0, with no gravity, relative to the container_layout
            // view found in the activity's window.
            metroPopup.showAtLocation((View) activity.getWindow().findViewById(R.id.container_layout),
                    Gravity.NO_GRAVITY, 0, 0);

            metroPopup.setOutsideTouchable(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
