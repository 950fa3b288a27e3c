/*
 * Runs the first step of publishing or editing a house listing. The user enters building, room,
 * floors, layout, area, price, ownership years and two switches; submit then opens
 * ActivityHousePublishInfoDetails2 for a new listing or saves through FddApiClient.updateSellHouse
 * for an existing one. onContentViewReady reads the "house" and "isAdd" extras, prefills the form
 * in edit mode and routes clicks to onClick, which validates the fields in a fixed order, copies
 * them into the shared house object and sends it on. The room and year dialogs report back through
 * onRoomChosen and onYearSelected, which keep the counters and yearType in step with the labels
 * that onClick checks. An estimate link runs a shorter check and asks the server for a price.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.ChooseYearDialog;
import com.quavanor.mobile.fddhouseownersell.dialog.RoomDialog;
import com.quavanor.mobile.fddhouseownersell.dialog.TwoButtonDialog;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.StringUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.SellHouseVo;
import com.quavanor.mobile.fddhouseownersell.widget.UISwitchButton;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tendcloud.appcpa.TalkingDataAppCpa;

/**
 * Acts as its own click, room and year listener, so every view and dialog callback lands on this
 * instance and its fields.
 */
public class ActivityHousePublishInfoDetails extends TitleBarActivity implements ChooseYearDialog.YearSelectListener, RoomDialog.OnRoomChosenListener {

    @Bind(R.id.linetop)
    LinearLayout linetop;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    @Bind(R.id.et_building_num)
    EditText etBuildingNum;
    @Bind(R.id.et_room_num)
    EditText etRoomNum;
    @Bind(R.id.et_floor_num)
    EditText etFloorNum;
    @Bind(R.id.et_floor_sum)
    EditText etFloorSum;
    @Bind(R.id.tv_roomType)
    TextView tvRoomType;
    @Bind(R.id.ll_choose_room)
    LinearLayout llChooseRoom;
    @Bind(R.id.et_room_size)
    EditText etRoomSize;
    @Bind(R.id.ll_choose_year)
    LinearLayout llChooseYear;
    @Bind(R.id.sw_isOnly)
    UISwitchButton swIsOnly;
    @Bind(R.id.sw_isLoan)
    UISwitchButton swIsLoan;
    @Bind(R.id.et_price)
    EditText etPrice;
    @Bind(R.id.tv_year)
    TextView tvYear;
    @Bind(R.id.tv_estimate)
    TextView tv_estimate;
    @Bind(R.id.tv_estimate_help)
    TextView tv_estimate_help;

    @Bind(R.id.ll_estimate_price)
    LinearLayout ll_estimate_price;
    @Bind(R.id.tv_estimate_price)
    TextView tvEstimatePrice;

    /**
     * Layout counts. They start at 0 for a new listing, are loaded from house when editing and are
     * replaced by onRoomChosen. Submit writes them into house.
     */
    int roomCount, hallCount, bathroomCount;
    /**
     * Set on the first focus gain, so onWindowFocusChanged forces the keyboard open only once.
     */
    boolean softInputModeSet = false;
    int yearType = 0;//0未选择，1不满两年，2满两年，3满五年

    /**
     * Read from the "isAdd" extra. It picks the title, decides whether the form is prefilled, and
     * decides whether submit opens step two or saves directly.
     */
    private boolean isAdd = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_publish_info_details;
    }

    @Override
    public void bindViews() {
        super.bindViews();
    }

    /**
     * Comes from the "house" extra; onClick writes the form values into it before sending it on.
     */
    SellHouseVo house;

    /**
     * Both dialogs are created lazily in onContentViewReady. publishDialog covers the edit-mode
     * save and evaluateDialog covers the estimate request.
     */
    protected LoadingController publishDialog = null;
    protected LoadingController evaluateDialog = null;

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        swIsOnly.setChecked(true);
        swIsLoan.setChecked(true);
        tv_estimate.setOnClickListener(this);
        tv_estimate_help.setOnClickListener(this);
        // Hotline data is requested only when there is no session key. Any request still queued
        // under the previous tag is cancelled first, so at most one is pending.
        if (TextUtils.isEmpty(CustomerApplication.getInstance().getSessionKey())) {
            // 请求热线数据
            if (estimateRequestTag != null) {
                CustomerApplication.getInstance().getRequestQueue().cancelAll(estimateRequestTag);
            }
            // The edit-mode save in onClick cancels requests under this same tag.
            estimateRequestTag = FddApiClient.getInstance(this).requestHotLines(new DetailsHotLineCallback(this));
        }
        house = (SellHouseVo) getExtra("house");
        // The cast unboxes the extra into a primitive boolean.
        isAdd = (boolean) getExtra("isAdd");
        // The screen needs either a new listing or an existing house; with neither it finishes at
        // once.
        if (isAdd || house != null) {
            if (publishDialog == null) {
                publishDialog = new LoadingController(getSupportFragmentManager(), null, getResources().getColor(R.color.bg_04));
            }
            if (evaluateDialog == null) {
                evaluateDialog = new LoadingController(getSupportFragmentManager(), null, "", "系统正在帮您估价···");
            }
            // The content container takes clicks so that tapping outside a field can clear focus
            // and hide the keyboard.
            findViewById(R.id.ll_content).setOnClickListener(this);
            llChooseRoom.setOnClickListener(this);
            llChooseYear.setOnClickListener(this);
            btSubmit.setOnClickListener(this);
            setTitle("发布房源");
            showRightIcon();
            // The phone icon itself does not take clicks. The hotline text set beside it opens the
            // dialog through onRightTextClick.
            getRightIconView().setClickable(false);
            setRightIcon(getResources().getDrawable(R.drawable.ic_sellers_phone));
            setRightText("卖房热线");
            // Edit mode changes the title, hides the top strip and copies every stored field of
            // house into the form and the counters, so the form starts from the saved listing.
            if (!isAdd) {
                setTitle("编辑房源");
                linetop.setVisibility(View.GONE);
                roomCount = house.getShi().intValue();
                hallCount = house.getTing().intValue();
                bathroomCount = house.getWei().intValue();
                swIsOnly.setChecked(house.getIsOnly());
                swIsLoan.setChecked(house.getHasLoan());
                tvRoomType.setText(roomCount + "室" + hallCount + "厅" + bathroomCount + "卫");
                yearType = house.getYearType().intValue();
                etBuildingNum.setText(house.getBuildingNo());
                etRoomNum.setText(house.getRoomNo());
                etFloorSum.setText(house.getAllFloor().toString());
                etFloorNum.setText(house.getOnFloor().toString());
                // If formatting the expected price throws, the field shows 0 and setup continues.
                // The area formatting below has no such guard.
                try {
                    etPrice.setText(Toolkit.formatDistance(house.getExpectPrice()));
                } catch (Exception e) {
                    etPrice.setText("0");
                }
                etRoomSize.setText(Toolkit.formatDistance(house.getArea()));
                btSubmit.setText("保存");
            }
            // Shows the label for yearType. Code 0 clears the text, which submit then rejects as
            // not chosen; a value outside 0 to 3 keeps the layout's text.
            switch (yearType) {
                case 0:
                    tvYear.setText("");
                    break;
                case 1:
                    tvYear.setText("不满两年");
                    break;
                case 2:
                    tvYear.setText("满两年");
                    break;
                case 3:
                    tvYear.setText("满五年");
                    break;
            }

            // The estimate link and its help appear only when the current city reports support
            // value 1. With no city the default 0 hides them.
            int showEvaluatePrice = 0;
            if (CustomerApplication.getInstance().getCity() != null) {
                showEvaluatePrice = CustomerApplication.getInstance().getCity().getSupportEvaluation();
            }

            if (showEvaluatePrice == 1) {
                findViewById(R.id.tv_estimate).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_estimate_help).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.tv_estimate).setVisibility(View.GONE);
                findViewById(R.id.ll_estimate_help).setVisibility(View.GONE);
            }

        } else {
            finish();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Equals 8192; onActivityResult matches it to recognise the return from step two.
     */
    private final int publishRequestCode = 1 << 13;
    /**
     * Built while the activity is constructed, so it takes the session key as it is at that
     * moment, not when the dialog is later shown.
     */
    private TwoButtonDialog servicePhoneDialog = new DetailsCallDialog(this, "示例家园卖家服务热线", CustomerApplication.getInstance().getSessionKey(), "取消", "呼叫");

    /**
     * Records the custom analytics event, then shows the hotline dialog under the fragment tag
     * "serviceNum".
     */
    @Override
    protected void onRightTextClick(View v) {
        TalkingDataAppCpa.onCustEvent6();
        servicePhoneDialog.show(getSupportFragmentManager(), "serviceNum");
    }

    /**
     * Opens the layout picker preset to the current counts. Back presses and outside touches
     * cannot close it, and a choice comes back through onRoomChosen.
     */
    private void showRoomPicker() {
        RoomDialog roomDialog = new RoomDialog(this, roomCount, hallCount, bathroomCount);
        roomDialog.setCancelable(false);
        roomDialog.getWindow().setWindowAnimations(R.style.alphaiAnimation);
        roomDialog.setListener(this);
        roomDialog.setCanceledOnTouchOutside(false);
        roomDialog.show();
    }

    /**
     * Hides the support scroll view after the default back handling has run.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        findViewById(R.id.support_scorll_view).setVisibility(View.GONE);
    }

    /**
     * The first focus gain asks for the keyboard to stay visible. Every later focus change,
     * whether focus is gained or lost, switches the mode to always hidden.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !softInputModeSet) {
            softInputModeSet = true;
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * Handles every click wired in onContentViewReady. Each click first hides the support scroll
     * view, then dispatches on the view id. Any failed check shows a toast and returns before
     * anything is sent.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            int id = v.getId();
            // Clicks are wrapped in one try so a parse failure is reported, not crashed on. Any
            // step may then stop midway.
            findViewById(R.id.support_scorll_view).setVisibility(View.GONE);
            switch (id) {
                case R.id.ll_choose_room:
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    showRoomPicker();
                    break;
                case R.id.ll_choose_year:
                    imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    showYearPicker();
                    break;
                // Tapping the background moves focus onto the content container so no field keeps
                // it, and hides the keyboard. Touch-mode focusability is then turned off again.
                case R.id.ll_content:
                    findViewById(R.id.ll_content).setFocusable(true);
                    findViewById(R.id.ll_content).setFocusableInTouchMode(true);
                    findViewById(R.id.ll_content).requestFocus();
                    imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    findViewById(R.id.ll_content).setFocusableInTouchMode(false);
                    break;
                // The checks run in this order and stop at the first failure: room number,
                // building number, floor, total floors, layout, area, price, floor range, minimum
                // area, year.
                case R.id.bt_submit:
                    imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (StringUtils.isEmptyOrNullString(etRoomNum.getText().toString())) {
                        showToast("请输入室号");
                        return;
                    }
                    if (StringUtils.isEmptyOrNullString(etBuildingNum.getText().toString())) {
                        showToast("请输入栋号");
                        return;
                    }
                    imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (StringUtils.isEmptyOrNullString(etFloorNum.getText().toString())) {
                        showToast("请输入层数");
                        return;
                    }
                    if (StringUtils.isEmptyOrNullString(etFloorSum.getText().toString())) {
                        showToast("请输入总楼层数");
                        return;
                    }
                    if (StringUtils.isEmptyOrNullString(tvRoomType.getText().toString())) {
                        showToast("请选择户型");
                        return;
                    }
                    if (StringUtils.isEmptyOrNullString(etRoomSize.getText().toString())) {
                        showToast("请输入面积");
                        return;
                    }
                    String priceStr = etPrice.getText().toString();
                    if (StringUtils.isEmptyOrNullString(priceStr)) {
                        showToast("请输入售价");
                        return;
                    }
                    // The trimmed price must parse as a float and must not equal 0. Text such as
                    // "abc" lands in the catch and shows the input-error toast.
                    priceStr = priceStr.trim();
                    try {
                        float price = Float.parseFloat(priceStr);
                        if (price == 0) {
                            showToast("售价不能为0");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("售价输入错误");
                        return;
                    }
                    // Floors are parsed through Double and truncated. For example, floor 5 with 3
                    // total floors is rejected, and so is any value below 1.
                    int allFloor = Double.valueOf(etFloorSum.getText().toString()).intValue();
                    int floor = Double.valueOf(etFloorNum.getText().toString()).intValue();
                    if (floor < 1 || allFloor < 1) {
                        showToast("请输入楼层");
                        return;
                    }
                    if (floor > allFloor) {
                        showToast("所填层数不能超过总楼层数，请确认");
                        return;
                    }
                    // An area below 1, such as 0.5, is rejected. A non-numeric area throws here
                    // and ends in the outer catch.
                    if (Float.parseFloat(etRoomSize.getText().toString()) < 1) {
                        showToast("面积不能小于1");
                        return;
                    }
                    if (StringUtils.isEmptyOrNullString(tvYear.getText().toString())) {
                        showToast("请选择满几年");
                        return;
                    }
                    // When editing, house is replaced by a clone of a clone before the form values
                    // are written. The setters below therefore act on the object the second clone
                    // returns.
                    SellHouseVo temp;
                    if (!isAdd) {
                        temp = (SellHouseVo) house.clone();
                        house = (SellHouseVo) temp.clone();
                    }
                    // The numbers are parsed again from the field text, not taken from the values
                    // checked above.
                    house.setShi((long) roomCount);
                    house.setTing((long) hallCount);
                    house.setWei((long) bathroomCount);
                    house.setBuildingNo(etBuildingNum.getText().toString());
                    house.setRoomNo(etRoomNum.getText().toString());
                    house.setYearType((long) yearType);
                    house.setHasLoan(swIsLoan.isChecked());
                    house.setIsOnly(swIsOnly.isChecked());
                    house.setArea(Double.parseDouble(etRoomSize.getText().toString()));
                    // Long.parseLong needs whole numbers. "3.7" passed the truncated floor check
                    // as 3 but throws here, and the outer catch reports it with nothing sent.
                    house.setOnFloor(Long.parseLong(etFloorNum.getText().toString()));
                    house.setAllFloor(Long.parseLong(etFloorSum.getText().toString()));
                    house.setExpectPrice(Double.parseDouble(etPrice.getText().toString()));
                    // A new listing hands the filled house to step two and waits for its result
                    // under publishRequestCode. An edit is saved here instead.
                    if (isAdd) {
                        Intent intent = new Intent(this, ActivityHousePublishInfoDetails2.class);
                        intent.putExtra("house", house);
                        intent.putExtra("isAdd", true);
                        startActivityForResult(intent, publishRequestCode);
                    } else {
                        // Pending hotline requests are cancelled before the save, and editType 1
                        // is set on house before it is sent. The loading dialog is shown after the
                        // request is issued.
                        if (!TextUtils.isEmpty(estimateRequestTag)) {
                            CustomerApplication.getInstance().getRequestQueue().cancelAll(estimateRequestTag);
                        }
                        house.setEditType((long) 1);
                        FddApiClient.getInstance(this).updateSellHouse(house, new DetailsSaveCallback(this));
                        publishDialog.showLoading();
                    }
                    break;
                // The estimate link and its help text share one path: the submit checks without
                // price and year, then an estimate request.
                case R.id.tv_estimate:
                case R.id.tv_estimate_help:
                    if (StringUtils.isEmptyOrNullString(etRoomNum.getText().toString())) {
                        showToast("请输入室号");
                        return;
                    }
                    if (StringUtils.isEmptyOrNullString(etBuildingNum.getText().toString())) {
                        showToast("请输入栋号");
                        return;
                    }
                    imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (StringUtils.isEmptyOrNullString(etFloorNum.getText().toString())) {
                        showToast("请输入层数");
                        return;
                    }
                    if (StringUtils.isEmptyOrNullString(etFloorSum.getText().toString())) {
                        showToast("请输入总楼层数");
                        return;
                    }
                    if (StringUtils.isEmptyOrNullString(tvRoomType.getText().toString())) {
                        showToast("请选择户型");
                        return;
                    }
                    if (StringUtils.isEmptyOrNullString(etRoomSize.getText().toString())) {
                        showToast("请输入面积");
                        return;
                    }

                    // This inner try reports failures without returning. After an exception the
                    // request below is still sent with house only partly updated. The check
                    // failures inside it do return before the request.
                    try {
                        int fLoor = Double.valueOf(etFloorSum.getText().toString()).intValue();
                        int ffloor = Double.valueOf(etFloorNum.getText().toString()).intValue();
                        if (ffloor < 1 || fLoor < 1) {
                            showToast("请输入楼层");
                            return;
                        }
                        if (ffloor > fLoor) {
                            showToast("所填层数不能超过总楼层数，请确认");
                            return;
                        }
                        if (Float.parseFloat(etRoomSize.getText().toString()) < 1) {
                            showToast("面积不能小于1");
                            return;
                        }
                        if (!isAdd) {
                            temp = (SellHouseVo) house.clone();
                            house = (SellHouseVo) temp.clone();
                        }
                        try {
                            // The city id is taken from the application when it reads as 0, and
                            // also when reading it throws.
                            if (house.getCityId() == 0) {
                                house.setCityId((long)CustomerApplication.getInstance().getCityId());
                            }
                        } catch (Exception e) {
                            house.setCityId((long)CustomerApplication.getInstance().getCityId());
                        }
                        house.setShi((long) roomCount);
                        house.setTing((long) hallCount);
                        house.setWei((long) bathroomCount);
                        house.setBuildingNo(etBuildingNum.getText().toString());
                        house.setRoomNo(etRoomNum.getText().toString());
                        house.setYearType((long) yearType);
                        house.setHasLoan(swIsLoan.isChecked());
                        house.setIsOnly(swIsOnly.isChecked());
                        house.setArea(Double.parseDouble(etRoomSize.getText().toString()));
                        house.setOnFloor(Long.parseLong(etFloorNum.getText().toString()));
                        house.setAllFloor(Long.parseLong(etFloorSum.getText().toString()));
                    } catch (Exception e) {
                        Logger.reportException(e, false);
                    }
                    // Hides any loading view left from an earlier estimate before showing it
                    // again. EstimatePriceCallback receives the reply.
                    evaluateDialog.hideLoading();
                    FddApiClient.getInstance(this).estimateHouse(house, new EstimatePriceCallback(this));
                    evaluateDialog.showLoading();
                    break;
            }
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }

    /**
     * Opens the year picker with the current yearType preselected. Like the room picker it cannot
     * be closed by back or an outside touch, and the choice returns through onYearSelected.
     */
    public void showYearPicker() {
        ChooseYearDialog yearDialog = new ChooseYearDialog(this);
        yearDialog.setSelectedYear(yearType);
        yearDialog.setCancelable(false);
        yearDialog.getWindow().setWindowAnimations(R.style.alphaiAnimation);
        yearDialog.setListener(this);
        yearDialog.setCanceledOnTouchOutside(false);
        yearDialog.show();

    }

    /**
     * The arguments arrive as rooms, bathrooms, halls, but the label is built as rooms, halls,
     * bathrooms. So onRoomChosen(3, 1, 2) stores hallCount 2 and bathroomCount 1 and shows
     * "3室2厅1卫".
     */
    @Override
    public void onRoomChosen(int shi, int wei, int ting) {
        this.roomCount = shi;
        this.hallCount = ting;
        this.bathroomCount = wei;
        tvRoomType.setText(roomCount + "室" + hallCount + "厅" + bathroomCount + "卫");

    }

    /**
     * Codes 1, 2 and 3 set the under-two-years, two-years and five-years labels and store the same
     * code in yearType. Any other value changes nothing.
     */
    @Override
    public void onYearSelected(int year) {
        switch (year) {
            case 1:
                tvYear.setText("不满两年");
                yearType = 1;
                break;
            case 2:
                tvYear.setText("满两年");
                yearType = 2;
                break;
            case 3:
                tvYear.setText("满五年");
                yearType = 3;
                break;
        }

    }

    /**
     * Only a RESULT_OK from step two counts. It is passed on to this screen's caller and the
     * screen closes; any other result leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == publishRequestCode) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Tag of the latest hotline request. It stays null until one is made and is used to cancel
     * that request.
     */
    String estimateRequestTag = null;

}
