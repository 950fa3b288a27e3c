/*
 * Screen for booking a house viewing, which gathers a BookingInfoVo and submits it. bindViews
 * reads the intent extras into bookingInfo and restores the saved name and sex. onContentViewReady
 * then loads booking types, either through the house simple-info request when opened from H5 or
 * through the booking-types request otherwise, with the results delivered to callbacks. Text
 * watchers, the sex listener and the time picker write their values into the shared bookingInfo as
 * the user edits. On submit the form is validated and the name and sex are saved. The booking is
 * sent through checkNetwork only when the selected booking type has nearby agents or is direct.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.IosAlertDialog;
import com.quavanor.mobile.fddhouseownersell.dialog.TimePickerDialog;
import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.utils.StringUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.AppointmentVo;
import com.quavanor.mobile.fddhouseownersell.vo.BookingInfoVo;
import com.quavanor.mobile.fddhouseownersell.vo.BookingType;
import com.quavanor.mobile.fddhouseownersell.widget.ToggleView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BookingHouseActivity extends TitleBarActivity {

    /**
     * Intent extra keys. readIntentExtras reads these only when the screen was not opened from H5.
     */
    public static final String imageUrlKey = "imageUrl";
    public static final String titleKey = "title";
    public static final String descriptionKey = "description";
    public static final String howMuchKey = "howMuch";
    public static final String tagKey = "tag";
    public static final String houseIdKey = "houseId";
    public static final String consultantUrlKey = "consultant_url";
    /**
     * 房源定位
     */
    public static final String latKey = "lat";
    /**
     * The location extras are copied as strings straight into bookingInfo without parsing.
     */
    public static final String lngKey = "lng";

    @Bind(R.id.iv_house_item_image)
    ImageView iv_house_item_image;
    @Bind(R.id.tv_house_item_title)
    TextView tv_house_item_title;
    @Bind(R.id.tv_house_item_description)
    TextView tv_house_item_description;
    @Bind(R.id.tv_house_item_money)
    TextView tv_house_item_money;
    @Bind(R.id.tv_house_item_updoor)
    TextView tv_house_item_updoor;
    @Bind(R.id.ll_name)
    LinearLayout ll_name;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.rg_sex)
    RadioGroup rg_sex;
    @Bind(R.id.rb_left)
    RadioButton rb_left;
    @Bind(R.id.rb_right)
    RadioButton rb_right;
    @Bind(R.id.rl_jiageyusuan)
    RelativeLayout rl_jiageyusuan;
    @Bind(R.id.et_jiageyusuan)
    EditText et_jiageyusuan;
    @Bind(R.id.rl_shoufu)
    RelativeLayout rl_shoufu;
    @Bind(R.id.et_shoufu)
    EditText et_shoufu;
    @Bind(R.id.iv_xuyaozhihuan)
    ImageView iv_xuyaozhihuan;
    @Bind(R.id.tv_yuyueshijian)
    TextView tv_yuyueshijian;
    @Bind(R.id.tv_server_rule)
    TextView tv_server_rule;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.tv_baifenbi)
    TextView tv_baifenbi;
    @Bind(R.id.ll_baifenbi)
    LinearLayout ll_baifenbi;
    @Bind(R.id.ll_yuyue_type)
    LinearLayout ll_yuyue_type;
    @Bind(R.id.tv_huagan)
    ToggleView toggleView;
    @Bind(R.id.tv_yongjin)
    TextView tv_yongjin;
    @Bind(R.id.tv_miaosu)
    TextView tv_miaosu;
    @Bind(R.id.iv_fujin_line)
    View iv_fujin_line;
    @Bind(R.id.ll_fujin)
    LinearLayout ll_fujin;
    @Bind(R.id.tv_fujin)
    TextView tv_fujin;
    @Bind(R.id.tv_gongyou)
    TextView tv_gongyou;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_zhiyue)
    TextView tv_zhiyue;

    /**
     * Index into bookingTypes. onClick reads bookingTypes.get(selectedTypeIndex), so the list must
     * have been loaded before submit is pressed.
     */
    int selectedTypeIndex;
    List<BookingType> bookingTypes;

    /**
     * Reassigned in onContentViewReady with a retry runnable, and again in showContent, so it
     * always refers to the most recent controller.
     */
    LoadingController contentSwitcher;
    List<ToggleView.ToggleOption> toggleItems;

    /**
     * Divisor for getDownPaymentPercent. For example, an et_shoufu value of "96" gives 96 / 320 =
     * 0.3, which becomes 30.
     */
    private int priceBase = 320;

    private boolean isPending = false;

    boolean fromH5 = false;

    BookingInfoVo bookingInfo;
    AppointmentVo appointmentInfo;

    /**
     * Tag of the booking-types request in flight. A new request cancels the older one so that only
     * the latest response is handled.
     */
    private String requestTag = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_booking_house;
    }

    InputMethodManager inputMethodManager;

    @Override
    public void bindViews() {
        super.bindViews();
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        bookingInfo= new BookingInfoVo();
        readIntentExtras(); //view初始化时读入, 注意不是 OnContentViewReady
        setTitle("预约看房");
        setLeftIconRes(R.drawable.ic_kanfang_service_hotlineic);
        setRightText("小多热线");
        et_name.setText(UserPreferences.getString2("yuyuename"));
        if(UserPreferences.getString2("yuyuexingbie").equals("2")){
            bookingInfo.sex="2";
            ((RadioButton)rg_sex.getChildAt(1)).setChecked(true);
        }else {
            bookingInfo.sex="1";
            ((RadioButton)rg_sex.getChildAt(0)).setChecked(true);
        }
            
        btn_submit.setEnabled(true);
    }
    
    String hotlinePhone;
    @Override
    protected void onRightTextClick(View v) {
        TalkingDataAppCpa.onCustEvent4();
        AnalyticsUtils.onEvent(getActivity2(),"预约看房_小多热线") ;
        if(TextUtils.isEmpty(CustomerApplication.getInstance().getUserAccount())) {
            hotlinePhone = "400-123-4567";
        }else {
            hotlinePhone = CustomerApplication.getInstance().getUserAccount();
        }
        // 打电话
        DialPhoneDialog phoneDialog = new DialPhoneDialog(this, "安居宝买家服务热线", hotlinePhone, "取消", "呼叫");
        phoneDialog.show(getSupportFragmentManager(), "fuwurexian");
    }

    String houseId ;

    /**
     * 处理页面跳转的参数信息
     */
    private void readIntentExtras() {
        if (getIntent().hasExtra("isH5")) {
            fromH5 = getIntent().getBooleanExtra("isH5", false);
        }
        houseId = "" + getIntent().getLongExtra(houseIdKey, 0l);
        bookingInfo.customerID = ""+UserPreferences.getUserId();
        bookingInfo.houseID = houseId;
        // Every booking from this screen is sent with isSwap set to true.
        bookingInfo.isSwap = true;
        if (!fromH5) {
            imageUrl = getIntent().getStringExtra(imageUrlKey);
            title = getIntent().getStringExtra(titleKey);
            description = getIntent().getStringExtra(descriptionKey);
            howMuch = getIntent().getStringExtra(howMuchKey);
            tag = getIntent().getStringExtra(tagKey);
            consultantUrl = getIntent().getStringExtra(consultantUrlKey);
            bookingInfo.lat = getIntent().getStringExtra(latKey);
            bookingInfo.lng = getIntent().getStringExtra(lngKey);
        }
    }

    String imageUrl,   title, description, howMuch, tag, consultantUrl;

    /**
     * The tag has the form label|color; for example "Open|#FF6600" shows "Open" on an orange
     * background. Color.parseColor requires the part after the bar to be a valid color string.
     */
    final void showHouseInfo() {
        ImageLoader.getInstance().displayImage(imageUrl, iv_house_item_image, CustomerApplication.getImageConfig().getDisplayOptions());
        tv_house_item_title.setText(title);
        tv_house_item_description.setText(description);
        // A space is appended after the amount.
        tv_house_item_money.setText(howMuch + " ");
        // The badge is hidden when there is no tag or when the tag contains the marker text.
        if (StringUtils.isEmptyOrNullString(tag) || tag.contains("审核")) {
            tv_house_item_updoor.setVisibility(View.GONE);
        } else {
            String[] temp = tag.split("\\|");
            tv_house_item_updoor.setVisibility(View.VISIBLE);
            tv_house_item_updoor.setText(temp[0]);
            tv_house_item_updoor.setBackgroundColor(Color.parseColor(temp[1]));
        }
    }

    @Override
    protected void onBackClick(View v) {
        super.onBackClick(v);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void checkNetwork(Object... args) {
        super.checkNetwork(args);
        FddApiClient.getInstance(this).submitBooking(new BookingSubmitCallback(this), bookingInfo);
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        btn_submit.setOnClickListener(this);
        tv_yuyueshijian.setOnClickListener(this);
        tv_server_rule.setOnClickListener(this);
        if (TextUtils.isEmpty(CustomerApplication.getInstance().getUserAccount())) {
            FddApiClient.getInstance(getActivity2()).requestHotLines(
                    new HotLinesCallback(this, (BaseActivity2) getActivity2()));
        }
        NameTextWatcher nameTextWatcher =  new NameTextWatcher();
        tv_yuyueshijian.addTextChangedListener(nameTextWatcher);
        et_name.addTextChangedListener(nameTextWatcher);
        rg_sex.setOnCheckedChangeListener(new SexCheckedListener(this));
        if (fromH5) {
            // On the H5 path, the retry runnable reloads house info, because the intent supplied
            // no display fields.
            contentSwitcher = new LoadingController(getSupportFragmentManager(), R.id.container_layout, h5Runnable);
            loadBookingTypes();
        } else {
            contentSwitcher = new LoadingController(getSupportFragmentManager(), R.id.container_layout, defaultRunnable);
            requestBookingInfo();
        }
        toggleView.setOnItemChangedListener(new ToggleChangedListener(this));
    }

    /**
     * The H5 path starts from the house simple info keyed by houseId, which was read earlier in
     * bindViews.
     */
    final void loadBookingTypes() {
        contentSwitcher.showLoading();
        FddApiClient.getInstance(getActivity2()).requestHouseSimpleInfo(houseId, new HouseSimpleInfoCallback(this, (BaseActivity2) getActivity2()));
    }

    /**
     * Shows the loading view, then replaces any earlier booking-types request so that only one is
     * outstanding.
     */
    final void requestBookingInfo() {
        contentSwitcher.showLoading();
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        requestTag = FddApiClient.getInstance(this).requestBookingTypes(new BookingTypesCallback(this), bookingInfo);
    }

    private int getDownPaymentPercent() {
        // Throws NumberFormatException when et_shoufu is empty or not a number.
        return (int) ((Float.parseFloat(et_shoufu.getText().toString()) / priceBase) * 100);
    }

    /**
     * Checks the name first, then the time. Only the first missing field gets an alert. Sex is not
     * checked because bindViews always sets a default.
     */
    private boolean validateForm() {
        boolean result = false;
        if (TextUtils.isEmpty(et_name.getText())) {
            IosAlertDialog.AlertBuilder alertBuilder = new IosAlertDialog.AlertBuilder(getBaseContext())
                    .setMessage("姓名不能为空").setPositiveButton("确定", null);
            alertBuilder.create().show(getSupportFragmentManager(), "alert");
        } else if (TextUtils.isEmpty(tv_yuyueshijian.getText())) {
            IosAlertDialog.AlertBuilder alertBuilder = new IosAlertDialog.AlertBuilder(getBaseContext())
                    .setMessage("请选择预约时间").setPositiveButton("确定", null);
            alertBuilder.create().show(getSupportFragmentManager(), "alert");
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v == btn_submit) {
            TalkingDataAppCpa.onCustEvent3();
            AnalyticsUtils.onEvent(getActivity2(),"预约看房_提交预约") ;
            if (validateForm()) {
                UserPreferences.putString2("yuyuename",bookingInfo.name);
                UserPreferences.putString2("yuyuexingbie",bookingInfo.sex);
                // Blocks only when the type has zero nearby agents and isDirect is 0. A direct
                // type passes even with no agents nearby.
                if(bookingTypes.get(selectedTypeIndex).getNearbyAgentCount()==0&&bookingTypes.get(selectedTypeIndex).getIsDirect()==0){
                    Toast.makeText(BookingHouseActivity.this,"附近暂无此类经纪人,请重新选择",Toast.LENGTH_SHORT).show();
                }else{
                    // showContent receives isDirect as a string, for example "1", before the
                    // request is sent.
                    showContent(bookingTypes.get(selectedTypeIndex).getIsDirect()+"");
                    checkNetwork();
                }
            }
        } else if (v == tv_yuyueshijian) {
            TimePickerDialog timePickerDialog = new TimePickerDialog(this, new BookingTimeSelectListener(this));
            timePickerDialog.show();
        } else if (v == tv_server_rule) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", "http://m.homesale.example/h5/app/app_flow_one");
            intent.putExtra("title", "");
            startActivity(intent);
        }

    }

    /**
     * 解析选择的日期和时段, 写入预约起止时间
     */
    void setAppointmentTime(String selectedDateStr, String selectedTime) {
        String startTime = selectedDateStr + " ";
        String endTime = selectedDateStr + " ";
        if (selectedTime.contains("上午")) {
            startTime += "09:00:00";
            endTime += "12:00:00";
        } else if (selectedTime.contains("下午")) {
            startTime += "12:00:00";
            endTime += "18:00:00";
        } else if (selectedTime.contains("晚上")) {
            startTime += "18:00:00";
            endTime += "22:00:00";
        }

        bookingInfo.appointmentTimeStart = startTime;
        bookingInfo.appointmentTimeEnd = endTime;
    }

    /**
     * Reads from et_name whichever view fired, so bookingInfo.name always mirrors the name field.
     */
    class NameTextWatcher extends Toolkit.EmptyTextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            bookingInfo.name = et_name.getText().toString();
        }
    }

    /**
     * Hides the current controller, then creates and shows a new one with no container and the
     * fenfa text. onPlayComplete hides this new controller.
     */
    public void showContent(String fenfa) {

        if (contentSwitcher != null) {
            contentSwitcher.hideLoading();
        }

        contentSwitcher = new LoadingController(getSupportFragmentManager(), null, fenfa);
        contentSwitcher.showLoading();
    }

    public void onPlayComplete() {
        if (contentSwitcher != null) {
            contentSwitcher.hideLoading();
        }
    }



    /**
     * Retry path for the default entry. Like requestBookingInfo it cancels the previous tagged
     * request, but it does not call showLoading itself.
     */
    protected Runnable defaultRunnable = new Runnable() {
        @Override
        public void run() {
            if (!TextUtils.isEmpty(requestTag)) {
                CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
            }
            requestTag=FddApiClient.getInstance(getActivity2()).requestBookingTypes(new BookingTypesCallback(BookingHouseActivity.this),bookingInfo);
        }
    };

    protected Runnable h5Runnable = new Runnable() {
        @Override
        public void run() {
            loadBookingTypes();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getActivity2(), "预约看房_页面进入");
    }
}
