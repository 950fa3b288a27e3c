/*
 * Second step of publishing or editing a house listing: the seller picks viewing time slots,
 * writes a free-text note and sets whether buyers and agents may call. onContentViewReady reads
 * the SellHouseVo and the mode from the intent extras and, in edit mode, fills the controls from
 * the listing through fillLookHouseTimes. On submit, buildLookHouseTimes turns the four selected
 * slots and the note back into one string. A new listing is posted through checkNetwork with this
 * activity as the ApiCallback, while an edit goes through updateSellHouse with
 * Details2SaveCallback. The loading overlay is shown after each request and hidden in every
 * callback of the create path.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.AppPrefs;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.TwoButtonDialog;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.SellHouseVo;
import com.quavanor.mobile.fddhouseownersell.widget.UISwitchButton;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tendcloud.appcpa.TalkingDataAppCpa;

/**
 * 房源信息(二)
 */

public class ActivityHousePublishInfoDetails2 extends TitleBarActivity implements ApiCallback<SellHouseVo> {

    @Bind(R.id.linetop)
    LinearLayout linetop;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    @Bind(R.id.sw_buyer_can_call)
    UISwitchButton swBuyerCanCall;
    @Bind(R.id.sw_agent_can_call)
    UISwitchButton swAgentCanCall;
    @Bind(R.id.tv_weekDay)
    TextView tv_weekDay;
    @Bind(R.id.tv_weekNight)
    TextView tv_weekNight;
    @Bind(R.id.tv_weekEndDay)
    TextView tv_weekEndDay;
    @Bind(R.id.tv_weekEndNight)
    TextView tv_weekEndNight;
    @Bind(R.id.et_support)
    EditText et_support;

    /**
     * Chooses between creating a new listing and editing an existing one; the default is
     * overwritten from the intent extra in onContentViewReady.
     */
    private boolean isAdd = true;

    /**
     * Set from the server's reply after a successful create and stays 0 until then.
     */
    int houseId = 0;

    protected LoadingController loadingController = null;

    /**
     * Built when the activity instance is created, so it receives the session key as it stands
     * then, before onContentViewReady runs; it opens from the title bar's right text.
     */
    private TwoButtonDialog callDialog = new Details2CallDialog(this,
            "安禾卖家服务热线", CustomerApplication.getInstance().getSessionKey(),
            "取消", "呼叫");

    SellHouseVo house;

    String titleSetting;

    /**
     * Tag of the hot-line request, used to cancel that request before a submit; it is null until
     * such a request is made.
     */
    String requestTag = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_publish_info_details2;
    }

    @Override
    public void bindViews() {
        super.bindViews();
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        // Both switches start unchecked, and edit mode overwrites them below from the listing.
        swBuyerCanCall.setChecked(false);
        swAgentCanCall.setChecked(false);

        // Each slot view toggles its own selected state in onClick, and that selected state is the
        // only record of the chosen slots that buildLookHouseTimes reads.
        tv_weekDay.setOnClickListener(this);
        tv_weekNight.setOnClickListener(this);
        tv_weekEndDay.setOnClickListener(this);
        tv_weekEndNight.setOnClickListener(this);

        et_support.setOnEditorActionListener(new EnterKeyListener(this));
        CustomerApplication customerApplication = CustomerApplication.getInstance();
        String sessionKey = customerApplication.getSessionKey();

        // The hot-line request is made only when there is no session key; any earlier request
        // under the same tag is cancelled first so a repeat call does not leave it running.
        if (TextUtils.isEmpty(sessionKey)) {
            if (requestTag != null) {
                customerApplication.getRequestQueue().cancelAll(requestTag);
            }
            requestTag = FddApiClient.getInstance(this).requestHotLines(new Details2HotLineCallback(this));
        }

        house = (SellHouseVo) getExtra("house");
        // The cast unboxes the extra, so it must be a non-null Boolean; house must also be
        // non-null in edit mode, where it is read below.
        isAdd = (boolean) getExtra("isAdd");
        titleSetting = (String) getExtra("titleSetting");
        // Must exist before any submit, because both submit paths call showLoading on it.
        loadingController = new LoadingController(getSupportFragmentManager(), null, getResources().getColor(R.color.bg_04));

        btSubmit.setOnClickListener(this);

        setTitle("发布房源");

        showRightIcon();
        // The icon itself takes no clicks; the hotline dialog opens through onRightTextClick
        // instead.
        getRightIconView().setClickable(false);
        setRightIcon(getResources().getDrawable(R.drawable.ic_sellers_phone));
        setRightText("卖房热线");

        if (!isAdd) {
            setTitle("编辑房源");
            linetop.setVisibility(View.GONE);
            btSubmit.setText("保存");

            // A stored value of 1 shows the switch off and any other value shows it on. Submit
            // writes 0 for on and 1 for off, so a stored 2, for example, comes back as 0 after a
            // save.
            swBuyerCanCall.setChecked(house.getBuyerAutoThrough() == 1 ? false : true);
            swAgentCanCall.setChecked(house.getAgentAutoThrough() == 1 ? false : true);

            fillLookHouseTimes(house);
        }
        // Applied last, so a supplied title wins over both the publish and the edit default.
        if (!TextUtils.isEmpty(titleSetting)) {
            setTitle(titleSetting);
        }

    }

    /**
     * Reverses buildLookHouseTimes: it removes an optional weekday prefix, then an optional
     * weekend prefix, each with the full-width comma after it, and puts what is left into the note
     * field. For example 工作日全天，周末晚上，下午 selects weekday day and night plus weekend night and leaves
     * 下午 as the note.
     */
    private void fillLookHouseTimes(SellHouseVo vo) {
        String lookHouseTimes = vo.getLookHouseTimes();
        if (TextUtils.isEmpty(lookHouseTimes))
            lookHouseTimes = "";

        // All four slots are cleared first, so only the prefixes found in this string stay
        // selected.
        tv_weekDay.setSelected(false);
        tv_weekNight.setSelected(false);
        tv_weekEndDay.setSelected(false);
        tv_weekEndNight.setSelected(false);

        if (lookHouseTimes.startsWith("工作日")) {
            if (lookHouseTimes.startsWith("工作日白天")) {
                // Weekday prefixes are five characters long (three for 工作日 plus two for the
                // period) and weekend prefixes four. A string that starts with 工作日 but matches
                // none of the three forms is left whole, cannot then match 周末 either, and lands
                // entirely in the note.
                lookHouseTimes = lookHouseTimes.substring(5);
                tv_weekDay.setSelected(true);
                if (lookHouseTimes.startsWith("，")) {
                    lookHouseTimes = lookHouseTimes.substring(1);
                }
            } else if (lookHouseTimes.startsWith("工作日晚上")) {
                lookHouseTimes = lookHouseTimes.substring(5);
                tv_weekNight.setSelected(true);
                if (lookHouseTimes.startsWith("，")) {
                    lookHouseTimes = lookHouseTimes.substring(1);
                }
            } else if (lookHouseTimes.startsWith("工作日全天")) {
                lookHouseTimes = lookHouseTimes.substring(5);
                tv_weekDay.setSelected(true);
                tv_weekNight.setSelected(true);
                if (lookHouseTimes.startsWith("，")) {
                    lookHouseTimes = lookHouseTimes.substring(1);
                }
            }
        }
        if (lookHouseTimes.startsWith("周末")) {
            if (lookHouseTimes.startsWith("周末白天")) {
                lookHouseTimes = lookHouseTimes.substring(4);
                tv_weekEndDay.setSelected(true);
                if (lookHouseTimes.startsWith("，")) {
                    lookHouseTimes = lookHouseTimes.substring(1);
                }
            } else if (lookHouseTimes.startsWith("周末晚上")) {
                lookHouseTimes = lookHouseTimes.substring(4);
                tv_weekEndNight.setSelected(true);
                if (lookHouseTimes.startsWith("，")) {
                    lookHouseTimes = lookHouseTimes.substring(1);
                }
            } else if (lookHouseTimes.startsWith("周末全天")) {
                lookHouseTimes = lookHouseTimes.substring(4);
                tv_weekEndDay.setSelected(true);
                tv_weekEndNight.setSelected(true);
                if (lookHouseTimes.startsWith("，")) {
                    lookHouseTimes = lookHouseTimes.substring(1);
                }
            }
        }

        et_support.setText(lookHouseTimes);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRightTextClick(View v) {
        TalkingDataAppCpa.onCustEvent6();

        callDialog.show(getSupportFragmentManager(), "serviceNum");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            // The keyboard is hidden through the tapped button's window, which is there even when
            // no view holds focus.
            case R.id.bt_submit:
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // The string is empty only when no slot is selected and the note is empty, so any
                // one slot or a note is enough to submit.
                if (!TextUtils.isEmpty(buildLookHouseTimes())) {
                    if (!isAdd) {
                        house = (SellHouseVo) ((SellHouseVo) house.clone()).clone();
                    }
                    house.setBuyerAutoThrough(swBuyerCanCall.isChecked() ? 0 : 1);
                    house.setAgentAutoThrough(swAgentCanCall.isChecked() ? 0 : 1);
                    house.setLookHouseTimes(buildLookHouseTimes());
                    if (isAdd) {//新增
                        TalkingDataAppCpa.onCustEvent5();
                        checkNetwork();
                    } else {//修改
                        // Cancels the pending hot-line request, if there is one, before the save
                        // request is sent.
                        if (!TextUtils.isEmpty(requestTag)) {
                            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
                        }

                        house.setEditType(1l);
                        // The save is given Details2SaveCallback rather than this activity as its
                        // callback.
                        FddApiClient.getInstance(this).updateSellHouse(house, new Details2SaveCallback(this));
                        loadingController.showLoading();
                    }
                } else {
                    showToast("请设置看房时间");
                }

                break;
            // Each slot case flips the view's selected state, so a second tap clears the slot.
            case R.id.tv_weekDay:
                if (v.isSelected()) {
                    v.setSelected(false);
                } else {
                    v.setSelected(true);
                }
                break;
            case R.id.tv_weekNight:
                if (v.isSelected()) {
                    v.setSelected(false);
                } else {
                    v.setSelected(true);
                }
                break;
            case R.id.tv_weekEndDay:
                if (v.isSelected()) {
                    v.setSelected(false);
                } else {
                    v.setSelected(true);
                }
                break;
            case R.id.tv_weekEndNight:
                if (v.isSelected()) {
                    v.setSelected(false);
                } else {
                    v.setSelected(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Joins up to three parts with full-width commas: a weekday part, a weekend part and the note.
     * Day alone gives 白天, night alone gives 晚上 and both give 全天. For example, weekday day, both
     * weekend slots and the note 下午 give 工作日白天，周末全天，下午. With nothing selected and an empty note
     * the result is empty.
     */
    private String buildLookHouseTimes() {
        String lookHouseTimes = "";
        if (tv_weekDay.isSelected() || tv_weekNight.isSelected()) {
            lookHouseTimes += "工作日";
            if (tv_weekDay.isSelected() && tv_weekNight.isSelected()) {
                lookHouseTimes += "全天";
            } else {
                lookHouseTimes += (tv_weekDay.isSelected() ? "白天" : "晚上");
            }
        }
        if (tv_weekEndDay.isSelected() || tv_weekEndNight.isSelected()) {
            String weekEnd = "";
            if (tv_weekEndDay.isSelected() && tv_weekEndNight.isSelected()) {
                weekEnd += "周末" + "全天";
            } else {
                weekEnd += ("周末" + (tv_weekEndDay.isSelected() ? "白天" : "晚上"));
            }
            if (!TextUtils.isEmpty(weekEnd)) {
                if (!TextUtils.isEmpty(lookHouseTimes)) {
                    lookHouseTimes += "，" + weekEnd;
                } else {
                    lookHouseTimes = weekEnd;
                }
            }
        }
        if (!TextUtils.isEmpty(et_support.getText().toString())) {
            if (!TextUtils.isEmpty(lookHouseTimes)) {
                lookHouseTimes += "，" + et_support.getText().toString();
            } else {
                lookHouseTimes = et_support.getText().toString();
            }
        }
        return lookHouseTimes;
    }

    @Override
    public void checkNetwork(Object... args) {
        // Clears the stored sell-empty flag and records the submit event before the request is
        // sent.
        AppPrefs.setSellEmpty(false);
        AnalyticsUtils.onEvent(getActivity2(), "发房_提交委托");
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        // This activity is the callback, so the reply arrives in onSuccess, onFailure or onError,
        // and each of them hides the loading overlay shown on the next line.
        FddApiClient.getInstance(this).sellHouse(house, this);
        loadingController.showLoading();
    }

    @Override
    public void onSuccess(SellHouseVo result, String method, String parseData) {
        loadingController.hideLoading();
        // getHouseId must be non-null here; its value is narrowed to int for houseId.
        houseId = result.getHouseId().intValue();
        // The dialog cannot be cancelled, so the seller must pick one of its two buttons.
        TwoButtonDialog mRechargeDialog = new SupportDialog(this, "委托卖房成功", "", "去卖房首页", "完善卖房信息");
        mRechargeDialog.setCancelable(false);
        mRechargeDialog.show(getSupportFragmentManager(), "sellHouse");
    }

    @Override
    public void onFailure(SellHouseVo result, String method, String parseData) {
        loadingController.hideLoading();
        // The parseData text from the failed call is shown as the toast message.
        showToast(parseData);
    }

    @Override
    public void onError(VolleyError error) {
        loadingController.hideLoading();
        // Network-level errors show one fixed message instead of details from the VolleyError.
        showToast("网络异常");
    }
}
