/*
 * Shows one house listing. bindViews reads the house id and an optional House summary from the
 * Intent. refreshData requests the full detail with this activity as callback, and onSuccess
 * stores it in houseDetail, binds each page section, then fires one same-house query and three
 * recommendation queries. Clicks, voice playback and the detail request all report back to this
 * class. Actions that need an account open LoginActivity with a request code, and onActivityResult
 * replays that action only on RESULT_OK. The focused flag mirrors the bottom focus icon: it flips
 * before a focus request and flips back when showFocusResult reports failure.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.adapter.PhotoPagerAdapter;
import com.quavanor.mobile.fddhouseownersell.dialog.NameInputDialog;
import com.quavanor.mobile.fddhouseownersell.dialog.ShareDialog;
import com.quavanor.mobile.fddhouseownersell.holder.HouseItemHolder;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.api.VoiceManager;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.BitmapUtils;
import com.quavanor.mobile.fddhouseownersell.utils.DateUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.StatisticsUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.quavanor.mobile.fddhouseownersell.vo.HouseDetailVo;
import com.quavanor.mobile.fddhouseownersell.vo.Metro;
import com.quavanor.mobile.fddhouseownersell.widget.AudioAnimator;
import com.quavanor.mobile.fddhouseownersell.widget.CollapsibleTextView;
import com.quavanor.mobile.fddhouseownersell.widget.HouseDetailCommentView;
import com.quavanor.mobile.fddhouseownersell.widget.HouseTagsView;
import com.quavanor.mobile.fddhouseownersell.widget.SubwayTagView;
import com.quavanor.mobile.fddhouseownersell.widget.WrapContentHeightViewPager;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The class is itself the click listener, the VoiceManager listener and the ApiCallback, so `this`
 * is handed to views, the player and FddApiClient. onSuccess, onFailure and onError here serve
 * only the detail request from refreshData, because the related-house requests use their own
 * callback objects.
 */
public class HouseDetailActivity extends TitleBarActivity implements View.OnClickListener, VoiceManager.VoiceCallback, ApiCallback {

    /**
     * The Intent stores these string values, not the constant names, so the launching code and
     * bindViews must use the same constants.
     */
    public static final String extraHouseData = "extra_hosue_data";
    public static final String extraEnterType = "extra_enter_type";
    public static final String extraIsFocused = "extra_is_focused";
    public static final String extraHouseId = "extra_house_id";
    public static final String extraHouseName = "extra_house_name";

    /**
     * enterType starts at enterTypeHouseList, and bindViews reads the House extra only when
     * enterType is not enterTypeShare.
     */
    public static final int enterTypeHouseList = 1;
    public static final int enterTypeCommunity = 2;
    public static final int enterTypeShare = 3;

    /**
     * Created in onCreate; toggleAudioPlay posts to it and HouseDetailHandler reschedules through
     * it.
     */
    private Handler messageHandler;

    /* handle message what */
    static class HouseDetailHandler extends Handler {
        /**
         * Message code for one animation tick. arg1 carries a running counter that handleMessage
         * passes to updateAudioAnimation and raises by one for the next message.
         */
        static final int audioTickWhat = 1;

        /**
         * Held weakly so a pending delayed message does not keep a finished activity reachable;
         * handleMessage checks for null before using it.
         */
        private WeakReference<HouseDetailActivity> activityRef;

        HouseDetailHandler(HouseDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            HouseDetailActivity activity = activityRef.get();
            switch (what) {
                case audioTickWhat:
                    // Ticks continue only while the animator reports playing, so the chain ends by
                    // itself once playback stops. For example, a first message with arg1 = 2
                    // produces ticks 2, 3, 4 and so on, 400 ms apart.
                    if (null != activity && activity.audioAnimator.isPlaying()) {
                        activity.updateAudioAnimation(msg.arg1);
                        activity.messageHandler.sendMessageDelayed(
                                obtainMessage(audioTickWhat, msg.arg1 + 1, -1), 400);
                    }
                    break;
            }
        }
    }

    private static final int tagSmall = 1;
    private static final int tagMedium = 2;
    private static final int tagLarge = 3;
    private static final int tagDefault = tagSmall;

    /**
     * Used by both openBooking and openStraightBooking. A RESULT_OK under this code marks the
     * house appointed locally.
     */
    private static final int REQUEST_BOOKING = 5;

    /**
     * Codes used when the login screen is shown first, so onActivityResult can replay the action
     * the user asked for once login returns RESULT_OK.
     */
    private static final int REQUEST_FOCUS = 2;
    private static final int REQUEST_NOTIFY = 3;
    private static final int REQUEST_CONSULT = 4;
    private static final int REQUEST_STRAIGHT_BOOKING = 6;

    /**
     * Sections inflated on demand. Making a ViewStub visible inflates its layout once; afterwards
     * the stub reports VISIBLE and the inflated views can be found by id.
     */
    ViewStub commentStub;
    ViewStub activityStub;

    /**
     * Created in bindViews and used by refreshData and the failure callbacks, so bindViews must
     * run before any detail request.
     */
    protected LoadingController loadingView = null;

    /**
     * Summary from the launch Intent, possibly null. It supplies the id, the name, tags, metro
     * rows, the share and booking image and the fallback flat and area text.
     */
    House houseData;
    /**
     * Full detail from the server; null until onSuccess assigns it.
     */
    HouseDetailVo houseDetail;
    //是否有相册
    boolean hasPhotos = false;

    /**
     * Mirrors the bottom focus icon; only toggleFocusIcon changes it.
     */
    boolean focused = false;
    private int enterType = 1;
    /**
     * -1 until bindViews reads the id from the Intent or from the summary.
     */
    long houseId = -1l;

    /**
     * Passed to LoadingController as its retry callback at creation and again before each failure
     * screen.
     */
    protected Runnable retryTask = new RetryTask(this);

    private ImageView audioVoiceView;
    private String houseName = null;
    private String requestTag = null;
    private AudioAnimator audioAnimator;
    private VoiceManager audioPlayer;

    /**
     * Sorts Metro entries by ascending distance by subtracting one distance from the other. For
     * example, 300 and 800 give -500, so the 300 entry sorts first. It is a raw Comparator that
     * casts, so the list must hold only Metro objects.
     */
    public class MetroDistanceComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            Metro l = (Metro) lhs;
            Metro r = (Metro) rhs;
            return l.getDistance() - r.getDistance();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Base setup runs first; the handler created next is the one toggleAudioPlay posts
        // animation ticks through.
        super.onCreate(savedInstanceState);
        // set the message handler
        messageHandler = new HouseDetailHandler(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so returning from the login, booking or map screens counts as
        // another entry.
        StatisticsUtils.onEvent(getActivity2(), "房源详情_页面进入");

        // Debug log of the font scale factor of the current display.
        Log.d("spscle=", "" + getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDestroy() {
        // Stops the animator before teardown, which also ends the tick chain, because
        // HouseDetailHandler queues a new tick only while the animator is playing.
        if (audioAnimator != null) {
            audioAnimator.stop();
        }
        super.onDestroy();
    }

    /**
     * fetch data from intent
     */
    @Override
    public void bindViews() {
        super.bindViews();

        // The id extra is read as an int and widened into the long field; the default is the
        // field's current value, -1.
        Intent intent = getIntent();
        houseId = intent.getIntExtra(extraHouseId, (int) houseId);
        houseName = intent.getStringExtra(extraHouseName);
        // When a House summary is supplied, its non-null source id overrides the id extra and its
        // cell name overrides the name extra. Both feed the detail request and the title fallback.
        if (enterType != enterTypeShare) {
            houseData = (House) intent.getSerializableExtra(extraHouseData);
            if (houseData != null) {
                Long houseIdInData = houseData.getHousingSourceId();
                if (houseIdInData != null) {
                    houseId = houseIdInData;
                }
            }
            if (houseData != null) {
                houseName = houseData.getCellName();
            }
        }
        // The right-side buttons are rebuilt from scratch each time, since buildRightMenu first
        // removes every child of the layout.
        buildRightMenu();

        // Built only once, so repeated bindViews calls keep the same controller. It covers the
        // page root container and calls retryTask when retry is chosen.
        if (null == loadingView) {
            loadingView = new LoadingController(getSupportFragmentManager(), R.id.activity_house_detail_house_root_container, retryTask);
        }
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
    }

    /**
     * Fills the title bar's right layout with two text buttons, report first and share second.
     * Each has an icon above the text, 9sp orange text, 10dp left and 6dp right padding, and
     * vertical centering inside the row.
     */
    private void buildRightMenu() {
        LinearLayout right = (LinearLayout) findViewById(R.id.right_layout);
        right.setVisibility(View.VISIBLE);
        right.removeAllViews();

        //举报
        TextView jubao = new TextView(getBaseContext());
        jubao.setText("举报");
        jubao.setTextColor(0xfff25824);
        jubao.setPadding(AppUtils.dpToPx(getBaseContext(), 10), 0, AppUtils.dpToPx(getBaseContext(), 6), 0);
        jubao.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        jubao.setGravity(Gravity.CENTER);
        jubao.setCompoundDrawablePadding(AppUtils.dpToPx(getBaseContext(), 1));

        // The icon is set as the top compound drawable, with the 1dp gap between icon and text set
        // on the line before.
        Drawable topDrawable = getResources().getDrawable(R.drawable.ic_jubao);
        jubao.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);

        jubao.setOnClickListener(new ReportClickListener(this));
        LinearLayout.LayoutParams rightBtnParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightBtnParam.gravity = Gravity.CENTER_VERTICAL;
        right.addView(jubao, rightBtnParam);

        /**
         * define share image
         */
        TextView shareBtn = new TextView(getBaseContext());
        shareBtn.setText("分享");
        shareBtn.setPadding(AppUtils.dpToPx(getBaseContext(), 10), 0, AppUtils.dpToPx(getBaseContext(), 6), 0);
        shareBtn.setTextColor(0xfff25824);
        shareBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        shareBtn.setGravity(Gravity.CENTER);
        shareBtn.setCompoundDrawablePadding(AppUtils.dpToPx(getBaseContext(), 1));

        Drawable topDrawable1 = getResources().getDrawable(R.drawable.ic_fenxiang);
        shareBtn.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable1, null, null);

        shareBtn.setOnClickListener(new ShareClickListener(this));
        LinearLayout.LayoutParams rightBtnParam1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightBtnParam1.gravity = Gravity.CENTER_VERTICAL;
        right.addView(shareBtn, rightBtnParam1);
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_house_detail;
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();

        // The stubs are looked up before refreshData, so bindDetail and bindComments can inflate
        // them once data arrives.
        commentStub = (ViewStub) findViewById(R.id.vs_comment);
        activityStub = (ViewStub) findViewById(R.id.vs_house_activity);

        //执行查询的动作
        refreshData();
    }

    @Override
    public void onClick(View v) {
        // Click tracing is reported first, then the handler branches on the view id. Most branches
        // read houseDetail, which they can rely on because those listeners are attached by the
        // bind methods after the detail has loaded.
        NBSEventTrace.onClickEvent(v);
        int rid = v.getId();
        if (rid == R.id.activity_house_detail_houseowner_info_audio_avatar
                || rid == R.id.activity_house_detail_houseowner_info_audio_switch) {
            StatisticsUtils.onEvent(getActivity2(), "房源详情_点击语音");

            // The player is created on first use and reused afterwards. A tap while it is playing
            // stops playback instead of restarting it.
            if (audioPlayer == null) {
                audioPlayer = new VoiceManager(activity);
                audioPlayer.setListener(this);
            }
            if (audioPlayer.isPlaying()) {
                audioPlayer.stopPlayback();
            } else {
                audioPlayer.playOrDownload(houseDetail.getOwnerSayUrl());
            }
        } else if (rid == R.id.activity_house_detail_house_recent_status_info_community) {
            // 小区入口点击时不做处理
        } else if (rid == R.id.activity_house_detail_house_recent_status_info_salehouse) {
            // 小区在售房源
            startActivity(new Intent(this, SecondCollectListFragment.class)
                    .putExtra(SecondCollectListFragment.CELL_ID_KEY, (long) houseDetail.getCellId()));
        } else if (rid == R.id.activity_house_detail_housedetail_info_address_icon
                || rid == R.id.activity_house_detail_community_info_map_iv) {
            // The address icon and the map image open the same map screen and differ only in the
            // statistics event. If either coordinate is empty, a toast is shown instead.
            if (rid == R.id.activity_house_detail_housedetail_info_address_icon) {
                StatisticsUtils.onEvent(getActivity2(), "房源详情_点击地址");
            } else {
                StatisticsUtils.onEvent(getActivity2(), "房源详情_点击地图");
            }
            String currentLatitude = houseDetail.getLatitude();
            String currentLongitude = houseDetail.getLongtitude();
            if (!TextUtils.isEmpty(currentLatitude) && !TextUtils.isEmpty(currentLongitude)) {
                Bundle bundle = new Bundle();
                bundle.putString("lat", houseDetail.getLatitude());
                bundle.putString("lng", houseDetail.getLongtitude());
                bundle.putString("house_name", houseDetail.getName());
                Intent itent = new Intent(this, HouseLocationMapActivity.class);
                itent.putExtras(bundle);
                startActivity(itent);
            } else {
                Toast.makeText(this, R.string.house_detail_house_address_error, Toast.LENGTH_SHORT).show();
            }
        } else if (rid == R.id.activity_house_detail_bottom_focus_ll) {
            TalkingDataAppCpa.onCustEvent1();

            onFocusClick(false);
        } else if (rid == R.id.activity_house_detail_house_recent_status_info_depreciatenotify_btn) {
            TalkingDataAppCpa.onCustEvent1();

            // If the house is already focused, the price-drop button sends no request and only
            // shows the notify success dialog. Passing success = true also keeps showFocusResult
            // from flipping the icon.
            if (focused) {
                showFocusResult(true, true, false);
            } else {
                onFocusClick(true);
            }
        } else if (rid == R.id.activity_house_detail_bottom_meet_houseowner) {
            TalkingDataAppCpa.onCustEvent2();
            StatisticsUtils.onEvent(getActivity2(), "房源详情_直约业主");
            onMeetOwnerClick();
        } else if (rid == R.id.activity_house_detail_bottom_waiting_meet) {
            // Opens an app deep link to the calendar, filtered to the processing status, through
            // Toolkit rather than an explicit Intent.
            String targetUri = "fdd-customer://calendar?status=" + "processing";
            Toolkit.openUriExternally(Uri.parse(targetUri), getActivity2());
        } else if (rid == R.id.activity_house_detail_bottom_agent) {
            onAgentClick();
        } else if (rid == R.id.activity_house_detail_bottom_houseowner) {
            TalkingDataAppCpa.onCustEvent8();
            StatisticsUtils.onEvent(getActivity2(), "房源详情_咨询业主");
            onConsultOwnerClick();
        } else if (rid == R.id.activity_house_detail_subway_info_more_ll) {
            LinearLayout subwayList = (LinearLayout) findViewById(R.id.activity_house_detail_subway_info_content);
            // Reveals the rows that bindSubway hid, starting at the same index 3, then hides the
            // dashed line and the expand control so they cannot be tapped again.
            for (int i = 3; i < subwayList.getChildCount(); i++) {
                subwayList.getChildAt(i).setVisibility(View.VISIBLE);
            }
            findViewById(R.id.activity_house_detail_subway_info_more_dashline).setVisibility(View.GONE);
            findViewById(R.id.activity_house_detail_subway_info_more_ll).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Actions run only for RESULT_OK, so a cancelled login leaves the page untouched. Any
        // exception while replaying an action is reported and the page is reloaded from the
        // server.
        try {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == REQUEST_BOOKING) {
                    // Booking success is applied locally. Setting the appointed flag to 1 makes
                    // updateBottomButtons show the waiting button in place of meet-owner while the
                    // house is on sale.
                    houseDetail.setIsAppointed(1);
                    updateBottomButtons(houseDetail);
                } else if (requestCode == 1) {
                    openBooking();
                } else if (requestCode == REQUEST_FOCUS) {
                    focusHouse(false);
                } else if (requestCode == REQUEST_NOTIFY) {
                    focusHouse(true);
                } else if (requestCode == REQUEST_CONSULT) {
                    openConsultWeb();
                } else if (requestCode == REQUEST_STRAIGHT_BOOKING) {
                    openStraightBooking();
                }
            }
        } catch (Exception e) {
            Logger.reportException(e, false);
            refreshData();
        }
    }

    /**
     * Cancels in-flight requests under requestTag when it is non-empty, switches the loading view
     * to loading, then asks for the detail of houseId with this activity as callback.
     */
    public void refreshData(Object... params) {
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }

        loadingView.showLoading();
        FddApiClient client = FddApiClient.getInstance(this);
        client.requestHouseDetail(houseId, this);
    }

    /**
     * Asks for a house list in the current city filtered by this house's id as house_ids; the
     * response goes to SameHouseCallback.
     */
    private void loadSimilarHouses() {
        String houseIdParam = String.valueOf(houseDetail.getId());
        FddApiClient client = FddApiClient.getInstance(this);
        client.requestHouseList(0, CustomerApplication.getInstance().getCityId(),
                0, 1, "&house_ids=" + houseIdParam,
                new SameHouseCallback(this));

    }

    /**
     * Shared by the three recommendation queries. The caller's filter string is appended to the
     * list request in the current city, and requestType is passed to RecommendCallback.
     */
    private void loadRecommendList(String filterString, int requestType) {
        FddApiClient client = FddApiClient.getInstance(this);
        client.requestHouseList(0, CustomerApplication.getInstance().getCityId(),
                0, 4, filterString,
                new RecommendCallback(this, requestType));

    }

    @Override
    public void onSuccess(Object result, String requestTag, String requestId) {
        // The result is cast without a check, so this callback must only be registered for the
        // detail request.
        houseDetail = (HouseDetailVo) result;
        Gson gson = new Gson();
        Log.e("myhousedetail",gson.toJson(result));
        loadingView.hideLoading();

        // houseDetail is assigned before binding and before the follow-up requests; the show
        // methods that handle their responses read its id to leave this house out.
        bindDetail(houseDetail);

        loadSimilarHouses();
        //区两类房源查询  板块类型和同户型
        loadRecommendList("&cell_ids=" + houseDetail.getCellId() + "&room=" + houseDetail.getRoom(), 1);
        loadRecommendList("&block_ids=" + houseDetail.getBlockId() + "&room=" + houseDetail.getRoom(), 3);
        StringBuilder builder = new StringBuilder();
        builder.append("&block_ids=").append(houseDetail.getBlockId());
        String price = houseDetail.getTotalPrice();
        // The price filter needs more than two characters. The last two are cut off, the rest is
        // parsed as a number and widened by 10% each way. For example, a trimmed value of 200
        // gives about 180 to 220, joined by a hyphen in Java's default double format. A shorter or
        // empty price sends the block-only filter.
        if (!TextUtils.isEmpty(price) && price.length() > 2) {
            builder.append("&house_price=");
            Double priceValue = Double.valueOf(price.substring(0, price.length() - 2));
            builder.append((0.9 * priceValue) + "-" + (priceValue * 1.1d));
        }
        loadRecommendList(builder.toString(), 2);

    }

    @Override
    public void onFailure(Object errorData, String errorMessage, String requestId) {
        // Both failure paths reset the retry callback and show the failed state; views already
        // bound are left as they are.
        loadingView.setCallback(retryTask);
        loadingView.showLoadFailed();
    }

    @Override
    public void onError(VolleyError error) {
        loadingView.setCallback(retryTask);
        loadingView.showLoadFailed();
    }

    /**
     * Fills every section in a fixed order. Metro rows and tags come from the summary, so they are
     * bound only when the activity was opened with a House object. A null detail leaves the page
     * unchanged.
     */
    private void bindDetail(HouseDetailVo detailData) {
        if (detailData != null) {
            bindBaseInfo(detailData);
            if (houseData != null) {
                bindSubway(houseData);
            }
            bindOwnerInfo(detailData);
            bindHouseTypePhotos(detailData);
            bindHouseDetail(detailData);
            bindRecentStatus(detailData);
            bindCommunityInfo(detailData);
            bindBottomButtons(detailData);

            if (!TextUtils.isEmpty(detailData.getActivityTitle())) {
                // The activity stub is inflated only when a title exists. On a later bind without
                // a title, the row is hidden only if the stub was inflated before, because until
                // then ll_house_activity is not in the hierarchy.
                if (activityStub.getVisibility() == View.GONE) {
                    activityStub.setVisibility(View.VISIBLE);
                }
                findViewById(R.id.ll_house_activity).setVisibility(View.VISIBLE);
                TextView tv_activity = (TextView) findViewById(R.id.tv_house_activity);
                tv_activity.setText(detailData.getActivityTitle());
                // setFlags replaces every paint flag with the underline flag rather than adding to
                // the existing ones.
                tv_activity.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

                // The activity URL is used both as the redirect target and as link_url in the
                // parameter map handed to the listener together with the event name.
                Map<String, String> params = Toolkit.buildParamMap(new String[]{"link_url", detailData.getActivityUrl()});

                findViewById(R.id.ll_house_activity).setOnClickListener(
                        new Toolkit.RedirectUriClickListener(detailData.getActivityUrl(), "房源详情_点击活动", params));
            } else {
                if (activityStub.getVisibility() == View.VISIBLE) {
                    findViewById(R.id.ll_house_activity).setVisibility(View.GONE);
                }
            }

            ImageView tag = (ImageView) findViewById(R.id.iv_activity_tag);
            // With no tag URL the drawable is cleared, so a tag image from an earlier bind does
            // not stay visible.
            if (!TextUtils.isEmpty(detailData.getTagUrl())) {
                BitmapUtils.displayImage(detailData.getTagUrl(), tag);
            } else {
                tag.setImageDrawable(null);
            }

            bindComments(detailData);

            // Focus is requested on the base info block after every section is built, so that
            // block is the focused view when binding ends.
            View baseInfo = findViewById(R.id.activity_house_detail_base_info);

            baseInfo.setFocusable(true);
            baseInfo.setFocusableInTouchMode(true);
            baseInfo.requestFocus();
        }
    }


    /**
     * Shows the summary's tags together with their dashed divider, or hides both when there is no
     * summary or the tag list is null or empty. The view is cleared before new tags are set, so
     * repeated binds do not add tags twice.
     */
    private void bindHouseTags(House houseData) {
        HouseTagsView tagsView = (HouseTagsView) findViewById(R.id.activity_house_detail_base_info_housetags);

        List<String> tags = null;
        if (houseData != null) {
            tags = houseData.getTags();
        }
        if (houseData == null || tags == null || tags.size() <= 0) {
            tagsView.setVisibility(View.GONE);
            findViewById(R.id.activity_house_detail_base_info_housetags_dashline).setVisibility(View.GONE);
        } else {

            tagsView.setVisibility(View.VISIBLE);
            findViewById(R.id.activity_house_detail_base_info_housetags_dashline).setVisibility(View.VISIBLE);

            tagsView.clear();
            tagsView.setTags(tags);
        }
    }

    /**
     * Null-safe. The title prefers the server name, then the name taken from the Intent or
     * summary, then a generic default.
     */
    private void bindBaseInfo(HouseDetailVo detailData) {
        if (detailData == null) {
            return;
        }
        //title 填充
        if (!TextUtils.isEmpty(detailData.getName())) {
            setTitle(detailData.getName());
        } else if (!TextUtils.isEmpty(houseName)) {
            setTitle(houseName);
        } else {
            setTitle("房源详情");
        }

        //图片描述和页码
        TextView basicinfovpdec = (TextView) findViewById(R.id.activity_house_detail_base_info_vp_dec);
        TextView basicinfoindicator = (TextView) findViewById(R.id.activity_house_detail_base_info_vp_index);
        ImageView iv_if_size_is_0 = (ImageView) findViewById(R.id.iv_if_size_is_0);
        //相册初始化
        ArrayList<HouseDetailVo.PhotoItem> photoDatas = new ArrayList<HouseDetailVo.PhotoItem>();

        // The top gallery takes every photo except type 1, which bindHouseTypePhotos shows
        // instead. hasPhotos becomes true whenever the server sent any photos, even if all of them
        // are type 1.
        if (detailData.getPhotos() != null && detailData.getPhotos().size() > 0) {
            hasPhotos = true;
            for (HouseDetailVo.PhotoItem item : detailData.getPhotos()) {
                if (item.getType() != 1) {
                    photoDatas.add(item);
                }
            }
        } else {
            //没有图片时放一个占位项
            hasPhotos = false;
            // With no photos at all, one placeholder with an empty URL is added, so the pager
            // still has a page and the index reads 1/1.
            HouseDetailVo.PhotoItem item = new HouseDetailVo.PhotoItem();
            item.setUrl("");
            item.setDescription("没有图片");
            photoDatas.add(item);
        }

        //相册的展示vp
        WrapContentHeightViewPager photoViewPager = (WrapContentHeightViewPager) findViewById(R.id.activity_house_detail_base_info_vp);

        final WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        // A 4:3 frame sized from the screen width; for example, 1080 px wide gives 1080 x 810. It
        // is applied only to the fallback image, which appears when the gallery list is empty, and
        // that happens when every photo is type 1.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width * 3 / 4);

        if (photoDatas.size() == 0) {
            iv_if_size_is_0.setVisibility(View.VISIBLE);
            iv_if_size_is_0.setLayoutParams(params);
        } else {
            iv_if_size_is_0.setVisibility(View.GONE);
        }

        // The page listener gets the list, both text views and the size, so it can update the
        // description and index text on each swipe.
        final int listSize = photoDatas.size();
        //相册的描述
        photoViewPager.addOnPageChangeListener(new PhotoPageChangeListener(this, photoDatas, basicinfovpdec, basicinfoindicator, listSize));

        // The adapter callback gets the same gallery list and the detail object.
        PhotoAdapterCallback callback1 = new PhotoAdapterCallback(this, photoDatas, detailData);

        PhotoPagerAdapter adapter = new PhotoPagerAdapter(this, photoDatas, false, true, callback1, 1);
        photoViewPager.setAdapter(adapter);


        // The page listener fires only on page changes, so the first item's description and the
        // 1/N index are filled in here by hand.
        if (photoDatas != null && photoDatas.size() != 0) {
            //自动显示一下信息
            HouseDetailVo.PhotoItem iteminfo = photoDatas.get(0);
            if (iteminfo.getDescription() != null) {
                basicinfovpdec.setText(iteminfo.getDescription());
            } else {
                basicinfovpdec.setText("");
            }
            //自动显示一下page
            basicinfoindicator.setText("1/" + listSize);

        } else {
            new HouseDetailVo.PhotoItem();
            basicinfovpdec.setText("");
        }


        TextView basicinfotitle = (TextView) findViewById(R.id.activity_house_detail_base_info_title);

        // A missing flat or area falls back to the summary. The area is formatted with
        // Toolkit.formatDistance and given a square-metre suffix before both are joined with a
        // space.
        String flat = detailData.getFlat();
        String area = detailData.getArea();
        if (flat == null && houseData != null && !TextUtils.isEmpty(houseData.getFlatName())) {
            flat = houseData.getFlatName();
        }
        if (area == null && houseData != null && houseData.getArea() != null) {
            area = Toolkit.formatDistance(houseData.getArea().doubleValue()) + "平米";
        }
        basicinfotitle.setText(flat + " " + area);

        TextView basicinfoFloor = (TextView) findViewById(R.id.activity_house_detail_base_info_floor);

        // Floor, id and unit price each fall back to -- and are inserted into string resources as
        // format arguments.
        String floor_ = detailData.getFloor();
        if (floor_ == null) {
            floor_ = "--";
        }
        basicinfoFloor.setText(getResources().getString(R.string.house_detail_base_info_floor, floor_));

        TextView basicinfoCode = (TextView) findViewById(R.id.activity_house_detail_base_info_code);

        Long houseid = detailData.getId();
        String houseIdStr = houseid + "";
        // houseid + "" would produce the text null, so the null check replaces it with --
        // afterwards.
        if (houseid == null) {
            houseIdStr = "--";
        }
        basicinfoCode.setText(getResources().getString(R.string.house_detail_base_info_code, houseIdStr));

        TextView basicinfoPrice = (TextView) findViewById(R.id.activity_house_detail_base_info_price);

        String unitPrice_ = detailData.getUnitPrice();
        if (unitPrice_ == null) {
            unitPrice_ = "--";
        }
        basicinfoPrice.setText(getResources().getString(R.string.house_detail_base_info_price, unitPrice_));

        TextView basicinfoTotalPrice = (TextView) findViewById(R.id.activity_house_detail_base_info_total_price);

        // A numeric total is shown formatted, with its mark and unit views visible. If parsing
        // throws, the raw text is shown and both views are hidden. A null total leaves all three
        // views as the layout set them.
        if (detailData.getTotalPrice() != null) {
            try {
                ViewGroup parent = (ViewGroup) basicinfoTotalPrice.getParent();
                parent.findViewById(R.id.activity_house_detail_base_info_total_price_mark).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.activity_house_detail_base_info_total_price_unit).setVisibility(View.VISIBLE);

                basicinfoTotalPrice.setText(Toolkit.formatDistance(Double.valueOf(detailData.getTotalPrice())));
            } catch (Exception e) {
                basicinfoTotalPrice.setText(detailData.getTotalPrice());

                ViewGroup parent = (ViewGroup) basicinfoTotalPrice.getParent();
                parent.findViewById(R.id.activity_house_detail_base_info_total_price_mark).setVisibility(View.GONE);
                parent.findViewById(R.id.activity_house_detail_base_info_total_price_unit).setVisibility(View.GONE);
            }
        }

        TextView tv_dereciate = (TextView) findViewById(R.id.activity_house_detail_base_info_dereciate_tv);
        LinearLayout ll_dereciate = (LinearLayout) findViewById(R.id.activity_house_detail_base_info_dereciate_ll);
        // The price-drop badge shows only when upOrDown equals 2 and a last changed price exists.
        // Otherwise it is INVISIBLE, so it keeps its space in the layout.
        if (detailData.getUpOrDown() != null && detailData.getUpOrDown() == 2 && detailData.getLastChangedPrice() != null) {
            ll_dereciate.setVisibility(View.VISIBLE);

            tv_dereciate.setText(getResources().getString(R.string.house_detail_base_info_depreciate,
                    Toolkit.formatDistance(Double.valueOf(detailData.getLastChangedPrice()))));
        } else {
            ll_dereciate.setVisibility(View.INVISIBLE);
        }


        LinearLayout ll_tax_info = (LinearLayout) findViewById(R.id.house_tax_info);
        TextView tax_infotv = (TextView) ll_tax_info.findViewById(R.id.house_tax_info_text);
        tax_infotv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tax_infotv.getPaint().setAntiAlias(true);
        // The tax link needs both a title and a URL; if either is missing, the whole row is
        // hidden.
        if (TextUtils.isEmpty(detailData.getTaxInfoTitle()) || TextUtils.isEmpty(detailData.getTaxInfoUrl())) {
            ll_tax_info.setVisibility(View.GONE);
        } else {
            ll_tax_info.setVisibility(View.VISIBLE);
            tax_infotv.setText(detailData.getTaxInfoTitle());
            tax_infotv.setOnClickListener(new Toolkit.RedirectUriClickListener(detailData.getTaxInfoUrl()));
        }


    }


    /**
     * Binds tags and nearby metro rows from the summary. Metros are sorted by distance in place.
     * Entries that follow one another with the same distance and station are merged into one row
     * of line tags. Only the first three rows stay visible until the expand control is tapped.
     */
    void bindSubway(House detailData) {
        bindHouseTags(detailData);

        List<Metro> subwayInfoList = null;
        if (detailData != null && detailData.getTransportation() != null) {
            subwayInfoList = detailData.getTransportation().getMetros();
        }

        if (subwayInfoList == null || subwayInfoList.size() <= 0) {

            findViewById(R.id.activity_house_detail_subway_info).setVisibility(View.GONE);
        } else {
            //detail里面赠送了交通地铁信息，那么我们应该显示一下信息
            findViewById(R.id.activity_house_detail_subway_info).setVisibility(View.VISIBLE);

            LinearLayout subway_infocontainer = (LinearLayout)
                    findViewById(R.id.activity_house_detail_subway_info_content);
            //这里的数据是从网上有一屏的情况下，肯定不会上面的scrolview塞满，所以如果用单独的ListView嵌套的话，
            // 会有高度适配性的问题。
            subway_infocontainer.removeAllViews();

            LayoutInflater inflater = LayoutInflater.from(this);
            //按距离排序
            sortMetros(subwayInfoList);
            // i is also advanced inside the merge loop, so each merged entry is used up and gets
            // no row of its own.
            for (int i = 0; i < subwayInfoList.size(); i++) {
                Metro subwayInfo = subwayInfoList.get(i);

                View layout = inflater.inflate(R.layout.house_subway_lv_item, null);

                LinearLayout.LayoutParams subwaytaglayoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                subwaytaglayoutparams.gravity = Gravity.CENTER_VERTICAL;
                // These margins are raw pixels, not dp.
                subwaytaglayoutparams.setMargins(0, 5, 0, 5);
                layout.setLayoutParams(subwaytaglayoutparams);

                SubwayTagView housesubwaytag = (SubwayTagView) layout.findViewById(R.id.house_subway_lv_item_subwaytag);
                ArrayList subwayItem = new ArrayList<String>();

                String lineName = subwayInfo.getLineName();
                final String subwaySuffic = "号线";
                // A trailing 号线 suffix is removed from line names, so 2号线 becomes 2 and the tag
                // shows only the line number.
                if (lineName != null && lineName.endsWith(subwaySuffic)) {
                    lineName = lineName.substring(0, lineName.length() - subwaySuffic.length());
                }
                subwayItem.add(lineName);
                // 同一站点、同样距离的线路合并到一行
                for (int j = i + 1; j < subwayInfoList.size(); j++) {
                    // Scanning stops at the first entry with a different distance. Entries at the
                    // same distance but at another station are passed over without being merged.
                    Metro next = subwayInfoList.get(j);
                    if (next.getDistance() == subwayInfo.getDistance() && next.getStationName() != null
                            && subwayInfo.getStationName() != null && next.getStationName().equals(subwayInfo.getStationName())) {

                        String nextName = next.getLineName();
                        if (nextName != null && nextName.endsWith(subwaySuffic)) {
                            nextName = nextName.substring(0, nextName.length() - subwaySuffic.length());
                        }
                        subwayItem.add(nextName);
                        i++;
                    } else if (next.getDistance() != subwayInfo.getDistance()) {
                        break;
                    }
                }

                housesubwaytag.clear();
                housesubwaytag.setTags(subwayItem);

                TextView descView = (TextView) layout.findViewById(R.id.house_subway_lv_item_content);
                // The row text takes the first entry's station name and distance as format
                // arguments.
                descView.setText(getResources().getString(R.string.house_subway_lv_item_content, subwayInfo.getStationName(), subwayInfo.getDistance()));

                subway_infocontainer.addView(layout);

            }
            final int subwayContainerSize = subway_infocontainer.getChildCount();
            // Rows from index 3 on are hidden, and the expand controls are shown with this
            // activity as their click handler. onClick reveals the same range.
            if (subwayContainerSize > 3) {
                for (int i = 3; i < subwayContainerSize; i++) {
                    subway_infocontainer.getChildAt(i).setVisibility(View.GONE);
                }
                findViewById(R.id.activity_house_detail_subway_info_more_dashline).setVisibility(View.VISIBLE);

                findViewById(R.id.activity_house_detail_subway_info_more_ll).setVisibility(View.VISIBLE);
                findViewById(R.id.activity_house_detail_subway_info_more_ll).setOnClickListener(this);
            } else {
                findViewById(R.id.activity_house_detail_subway_info_more_dashline).setVisibility(View.GONE);

                findViewById(R.id.activity_house_detail_subway_info_more_ll).setVisibility(View.GONE);
            }
        }
    }

    /**
     * With no profile or a count below 1, the header says there are no reviews, the right link
     * loses its arrow and listener, and the review block is hidden if it was inflated earlier.
     * Otherwise the stub is inflated when first needed, and the summary scores and the latest
     * review are bound.
     */
    private void bindComments(HouseDetailVo detail) {
        final HouseDetailVo.CommentProfile commentProfile = detail.getCommentProfile();
        if (commentProfile == null || commentProfile.getCommentCount() < 1) {
            TextView tv_lest = (TextView) findViewById(R.id.tv_comment_left);
            tv_lest.setText("看房评价");

            TextView tv_right = (TextView) findViewById(R.id.tv_comment_right);
            tv_right.setText("暂无评价");
            tv_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv_right.setOnClickListener(null);


            if (commentStub.getVisibility() == View.VISIBLE) {
                findViewById(R.id.ll_comment).setVisibility(View.GONE);
            }
        } else {
            TextView tv_lest = (TextView) findViewById(R.id.tv_comment_left);
            tv_lest.setText("看房评价(" + commentProfile.getCommentCount() + ")");

            TextView tv_right = (TextView) findViewById(R.id.tv_comment_right);
            tv_right.setText("查看全部");
            tv_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_next, 0);
            tv_right.setOnClickListener(new CommentMoreClickListener(this));

            if (commentStub.getVisibility() == View.GONE) {
                commentStub.setVisibility(View.VISIBLE);
            }

            View commentComp = findViewById(R.id.ll_comment);
            commentComp.setVisibility(View.VISIBLE);

            HouseDetailCommentView onTimeView = (HouseDetailCommentView) commentComp.findViewById(R.id.ontime_degree);
            onTimeView.setData(commentProfile.getOntimeDegree());

            HouseDetailCommentView attitudeView = (HouseDetailCommentView) commentComp.findViewById(R.id.attitude);
            attitudeView.setData(commentProfile.getAttitude());

            HouseDetailVo.LatestComment latestComment = commentProfile.getLatestComment();
            if (latestComment != null) {
                AppUtils.loadAvatarUrlOrName((ImageView) commentComp.findViewById(R.id.iv_head)
                        , (TextView) commentComp.findViewById(R.id.tv_head), latestComment.getCustomerName(), latestComment.getCustomerAvatar());

                // The header line is the reviewer name, a space, then the creation time formatted
                // by DateUtils.formatDateOnly.
                String lPrefix = latestComment.getCustomerName() + " " + DateUtils.formatDateOnly(latestComment.getCreateTime());
                ((TextView) commentComp.findViewById(R.id.latest_name_time)).setText(lPrefix);

                HouseDetailCommentView latest_onTimeView = (HouseDetailCommentView) commentComp.findViewById(R.id.latest_ontime_degree);
                latest_onTimeView.setData(latestComment.getOntimeDegree());

                HouseDetailCommentView latest_attitudeView = (HouseDetailCommentView) commentComp.findViewById(R.id.latest_attitude);
                latest_attitudeView.setData(latestComment.getAttitude());

                // Empty review text hides both the text and its dashed divider, so no blank line
                // is left.
                if (TextUtils.isEmpty(latestComment.getContent())) {
                    commentComp.findViewById(R.id.latest_dashline).setVisibility(View.GONE);
                    commentComp.findViewById(R.id.latest_content).setVisibility(View.GONE);
                } else {
                    commentComp.findViewById(R.id.latest_dashline).setVisibility(View.VISIBLE);
                    commentComp.findViewById(R.id.latest_content).setVisibility(View.VISIBLE);

                    ((TextView) commentComp.findViewById(R.id.latest_content)).setText(latestComment.getContent());
                }
            }
        }
    }

    /**
     * Binds the owner block: the title with the appointment count when it is above zero, the agree
     * and reply rates with --% defaults, the voice bubble, the collapsible owner description and
     * the suggested viewing time.
     */
    private void bindOwnerInfo(HouseDetailVo detailData) {
        //bind owner titlebar info
        TextView houseownerinfobindMeeting = (TextView) findViewById(R.id.activity_house_detail_houseowner_info_meeting);
        long appointmentCount = 0l;
        if (detailData.getAppointmentCount() != null) {
            appointmentCount = detailData.getAppointmentCount();
        }
        StringBuffer titleSb = new StringBuffer("业主活跃度");
        if (appointmentCount > 0) {
            titleSb.append("(" + "累计预约" + appointmentCount + "次)");
        }
        ((TextView) findViewById(R.id.activity_house_detail_houseowner_info_title)).setText(titleSb.toString());

        String agreeRate = TextUtils.isEmpty(detailData.getDirectAppointAgreeRate()) ?
                "--%" : detailData.getDirectAppointAgreeRate();
        String replyRate = TextUtils.isEmpty(detailData.getChatReplyRate()) ?
                "--%" : detailData.getChatReplyRate();

        // The resource string is formatted with both rates and then parsed as HTML, so any markup
        // it holds is rendered.
        houseownerinfobindMeeting.setText(Html.fromHtml(getResources().getString(R.string.house_detail_meeting, agreeRate, replyRate)));

        findViewById(R.id.activity_house_detail_houseowner_info_audio_avatar).setOnClickListener(this);

        audioVoiceView = (ImageView) findViewById(R.id.activity_house_detail_houseowner_info_audio_voice);

        TextView audioSec = (TextView) findViewById(R.id.activity_house_detail_houseowner_info_audio_duration);
        audioSec.setText(getResources().getString(R.string.house_detail_houseowner_info_audio_duration, detailData.getOwnerSayLength()));
        CollapsibleTextView tv = (CollapsibleTextView) findViewById(R.id.activity_house_detail_houseowner_info_describe);
        String owList = detailData.getOwnerComment();
        if (TextUtils.isEmpty(owList)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setDesc("业主描述：" + owList);
        }
        // The collapse setting is applied after the text, limiting the description to 6 lines.
        tv.setCollapseConfig(6, true);

        findViewById(R.id.activity_house_detail_houseowner_info_audio_switch).setOnClickListener(this);

        // Three layouts. With a voice URL the bubble is sized. With neither voice nor text, the
        // audio area and the description are hidden. With text only, the bubble row is hidden and
        // the description is shown with 25dp top padding.
        if (!TextUtils.isEmpty(detailData.getOwnerSayUrl())) {
            //查看大小弹性的box大小
            setAudioBubbleWidth(0);
        } else {
            //没办法查看语音播放，所以隐藏语音的tab
            if (TextUtils.isEmpty(detailData.getOwnerComment())) {
                findViewById(R.id.activity_house_detail_houseowner_info_audio_rl).setVisibility(View.GONE);
                findViewById(R.id.activity_house_detail_houseowner_info_describe).setVisibility(View.GONE);
            } else {
                findViewById(R.id.activity_house_detail_houseowner_info_audio_ll).setVisibility(View.GONE);
                findViewById(R.id.activity_house_detail_houseowner_info_audio_rl).setVisibility(View.VISIBLE);
                findViewById(R.id.activity_house_detail_houseowner_info_describe).setVisibility(View.VISIBLE);
                tv.setPadding(0, AppUtils.dpToPx(getApplicationContext(), 25), 0, 0);
            }
        }

        // Reads the houseDetail field rather than the parameter; onSuccess sets both to the same
        // object before binding.
        if (!TextUtils.isEmpty(houseDetail.getSuggestLookHouseTime())) {
            findViewById(R.id.ll_suggest_look_house_time).setVisibility(View.VISIBLE);
            TextView tv_suggest_look_house_time = (TextView) findViewById(R.id.suggest_look_house_time);
            tv_suggest_look_house_time.setText(houseDetail.getSuggestLookHouseTime());
        } else {
            findViewById(R.id.ll_suggest_look_house_time).setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // System.gc() only asks the runtime to collect once the activity is finishing; it does not
        // force a collection.
        System.gc();
    }

    /**
     * Picks the bubble width in buckets: up to 30 gives 75dp, 31 to 60 gives 110dp, 61 to 90 gives
     * 155dp, and anything above 90 gives 200dp. For example, 45 maps to 110dp. bindOwnerInfo
     * passes 0, which falls in the first bucket.
     */
    private void setAudioBubbleWidth(int audioDuration) {
        LinearLayout audiobox = (LinearLayout) findViewById(R.id.activity_house_detail_houseowner_info_audio_ll);
        int bottom = audiobox.getPaddingBottom();
        int left = audiobox.getPaddingLeft();
        int top = audiobox.getPaddingTop();
        View audioView = findViewById(R.id.activity_house_detail_houseowner_info_audio_bubble);
        ViewGroup.LayoutParams audioLayoutParams = audioView.getLayoutParams();
        if (audioDuration <= 30) {
            audioLayoutParams.width = AppUtils.dpToPx(this, 75);
            audioView.setLayoutParams(audioLayoutParams);
        } else if (audioDuration > 30 && audioDuration <= 60) {
            audioLayoutParams.width = AppUtils.dpToPx(this, 110);
            audioView.setLayoutParams(audioLayoutParams);
        } else if (audioDuration > 60 && audioDuration <= 90) {
            audioLayoutParams.width = AppUtils.dpToPx(this, 155);
            audioView.setLayoutParams(audioLayoutParams);
        } else {
            audioLayoutParams.width = AppUtils.dpToPx(this, 200);
            audioView.setLayoutParams(audioLayoutParams);
        }
    }

    /**
     * Cycles three frames by (index + 1) % 3: index 2 gives frame 1, 3 gives frame 2, 4 gives
     * frame 3, and then it repeats. toggleAudioPlay starts the chain at 2, so the first frame
     * shown is audio_playing_1.
     */
    private void updateAudioAnimation(int index) {
        int animType = (index + 1) % 3;
        switch (animType) {
            case 0:
                audioVoiceView.setImageResource(R.drawable.audio_playing_1);
                break;
            case 1:
                audioVoiceView.setImageResource(R.drawable.audio_playing_2);
                break;
            case 2:
                audioVoiceView.setImageResource(R.drawable.audio_playing_3);
                break;
        }
    }

    /**
     * Second pager for photos of type 1, the ones left out of the top gallery. It reads photos
     * from the houseDetail field and passes the parameter to the adapter callback; during binding
     * both are the same object. A single photo hides the index text, and no photos hide the whole
     * section.
     */
    private void bindHouseTypePhotos(HouseDetailVo houseDetailVo) {
        WrapContentHeightViewPager housetypevpiv = (WrapContentHeightViewPager) findViewById(R.id.activity_house_detail_housetype_info_iv);

        ArrayList<HouseDetailVo.PhotoItem> photoDatas = new ArrayList<>();
        if (houseDetail.getPhotos() != null) {
            for (HouseDetailVo.PhotoItem item : houseDetail.getPhotos()) {
                if (item.getType() == 1) {
                    photoDatas.add(item);
                }
            }
        }

        if (photoDatas.size() > 0) {
            final TextView housetypevpivdec = (TextView) findViewById(R.id.activity_house_detail_housetype_info_iv_indicator);

            if (photoDatas.size() == 1) {
                housetypevpivdec.setVisibility(View.GONE);
            } else {
                housetypevpivdec.setText("1/" + photoDatas.size());
            }

            housetypevpiv.addOnPageChangeListener(new HouseTypePageChangeListener(this, housetypevpivdec, photoDatas));

            HouseTypeAdapterCallback callback = new HouseTypeAdapterCallback(this, photoDatas, houseDetailVo);
            PhotoPagerAdapter adapter = new PhotoPagerAdapter(this, photoDatas, false, true, callback, 3);
            housetypevpiv.setAdapter(adapter);
        } else {
            findViewById(R.id.activity_house_detail_housetype_info).setVisibility(View.GONE);
        }
    }

    /**
     * Fills the detail grid with -- for each empty field, and wires the address icon to onClick,
     * which opens the map screen.
     */
    private void bindHouseDetail(HouseDetailVo houseDetailVo) {
        TextView houseage = (TextView) findViewById(R.id.activity_house_detail_housedetail_info_age);
        String houseageStr = houseDetailVo.getBuildYear();
        if (TextUtils.isEmpty(houseageStr)) {
            houseage.setText("--");
        } else {
            houseage.setText(houseageStr);
        }

        TextView housezhaoxiang = (TextView) findViewById(R.id.activity_house_detail_housedetail_info_orientation);
        String houseorientation = houseDetailVo.getFace();
        if (TextUtils.isEmpty(houseorientation)) {
            housezhaoxiang.setText("--");
        } else {
            housezhaoxiang.setText(houseorientation);
        }

        TextView housetype = (TextView) findViewById(R.id.activity_house_detail_housedetail_info_type);
        housetype.setText(TextUtils.isEmpty(houseDetailVo.getType()) ? "--" : houseDetailVo.getType());

        TextView housechanquany = (TextView) findViewById(R.id.activity_house_detail_housedetail_info_perporty);
        String pRight = houseDetailVo.getPropertyRight();
        if (TextUtils.isEmpty(pRight)) {
            housechanquany.setText("--");
        } else {
            housechanquany.setText(pRight);
        }

        TextView houseDistrict = (TextView) findViewById(R.id.activity_house_detail_housedetail_info_district);
        String metro_info = houseDetailVo.getSection();
        if (TextUtils.isEmpty(metro_info)) {
            metro_info = "--";
        }

        // The section text may contain null in three casings; each is replaced with --. For
        // example, A-null becomes A---. An empty section has already become -- and is left as is.
        if (metro_info != null && (metro_info.contains("null") || metro_info.contains("NULL") || metro_info.contains("Null"))) {
            metro_info = metro_info.replace("null", "--");
            metro_info = metro_info.replace("NULL", "--");
            metro_info = metro_info.replace("Null", "--");
        }
        houseDistrict.setText(metro_info);

        TextView houseAddr = (TextView) findViewById(R.id.activity_house_detail_housedetail_info_address);
        String cellAddress = houseDetailVo.getCellAddress();
        houseAddr.setText(TextUtils.isEmpty(cellAddress) ? "--" : cellAddress);
        findViewById(R.id.activity_house_detail_housedetail_info_address_icon).setOnClickListener(this);
    }

    /**
     * Builds a timeline from up to three timestamps. The highest one present sets the level: visit
     * time gives 3, phone time 2, creation time 1, and none gives 0, which hides the container.
     * Rows are added from the level down to 1, so the latest step is on top. With level 3, all
     * three rows appear even if an earlier timestamp is empty, and that row's time text stays
     * blank.
     */
    private void bindRecentStatus(HouseDetailVo houseDetailVo) {
        //根据信息，绘制recent houseowner status,包罗万象的状态：用户对房子的操作行为，以及用户的行为都在这里，
        LinearLayout container = (LinearLayout) findViewById(R.id.activity_house_detail_house_recent_status_info_status_ll);
        int housestatus = 0;
        String creationTime = houseDetailVo.getCreateTime();
        String phoneValid = houseDetailVo.getPhoneValidTime();
        String hourseValidTime = houseDetailVo.getVisitValidTime();
        if (!TextUtils.isEmpty(hourseValidTime)) {
            housestatus = 3;
        } else if (!TextUtils.isEmpty(phoneValid)) {
            housestatus = 2;
        } else if (!TextUtils.isEmpty(creationTime)) {
            housestatus = 1;
        }

        if (housestatus < 1) {
            container.setVisibility(View.GONE);
        }
        for (int i = housestatus; i >= 1; i--) {
            LinearLayout row = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.house_status_item, null);

            ImageView iv = (ImageView) row.findViewById(R.id.house_status_item_icon);
            TextView time = (TextView) row.findViewById(R.id.house_status_item_time);
            TextView act = (TextView) row.findViewById(R.id.house_status_item_action);

            if (i == 1) {
                if (!TextUtils.isEmpty(creationTime)) {
                    // Only the part before the first space is shown, so a date followed by a time
                    // keeps just the date.
                    String[] slide = creationTime.split(" ");
                    time.setText(slide[0]);
                }
                act.setText("业主发房");
            } else if (i == 2) {
                if (!TextUtils.isEmpty(phoneValid)) {
                    String[] slide = phoneValid.split(" ");
                    time.setText(slide[0]);
                }
                act.setText("已通过审核");
            } else if (i == 3) {
                if (!TextUtils.isEmpty(hourseValidTime)) {
                    String[] slide = hourseValidTime.split(" ");
                    time.setText(slide[0]);
                }
                act.setText("上门实勘");
            }

            // The bottom row hides its lower connector and the top row hides its upper one, so the
            // line only joins steps that are shown.
            if (i == 1) {
                row.findViewById(R.id.house_status_item_linebottom).setVisibility(View.INVISIBLE);
                iv.setImageResource(R.drawable.ic_details_pen);
            } else if (i == 2) {
                iv.setImageResource(R.drawable.ic_details_phone);
            } else {
                iv.setImageResource(R.drawable.ic_details_camera);
            }

            if (i == housestatus) {
                row.findViewById(R.id.house_status_item_linetop).setVisibility(View.INVISIBLE);
            }

            container.addView(row);
        }

        //收藏统计显示
        TextView stat = (TextView) findViewById(R.id.activity_house_detail_house_recent_status_info_focus);

        Long focusCount = houseDetailVo.getHouseCollectedCount();
        // The collect count is shown only when above zero; otherwise the text and its divider are
        // hidden.
        if (focusCount != null && focusCount > 0) {
            stat.setText(Html.fromHtml(getResources().getString(R.string.house_detail_focus_text, focusCount)));

        } else {
            stat.setVisibility(View.GONE);

            findViewById(R.id.activity_house_detail_house_recent_status_info_focus_divider).setVisibility(View.GONE);

        }
        //收藏动作
        LinearLayout depreciate = (LinearLayout) findViewById(R.id.activity_house_detail_house_recent_status_info_depreciatenotify_btn);
        // The price-drop button goes to onClick. It focuses with notify when the house is not
        // focused, or shows the result dialog when it already is.
        depreciate.setOnClickListener(this);


    }

    /**
     * Binds the community name, average price, on-sale count and a static map image. Both
     * community entries send their clicks to onClick.
     */
    private void bindCommunityInfo(HouseDetailVo houseDetailVo) {
        ((LinearLayout) findViewById(R.id.activity_house_detail_house_recent_status_info_community)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.activity_house_detail_house_recent_status_info_salehouse)).setOnClickListener(this);

        TextView addr = (TextView) findViewById(R.id.activity_house_detail_community_info_address);
        String name = houseDetailVo.getFullName();
        if (TextUtils.isEmpty(name)) {
            // With no full name, the whole community entry, click target included, is hidden.
            findViewById(R.id.activity_house_detail_house_recent_status_info_community).setVisibility(View.GONE);
        } else {
            addr.setText(name);
        }

        TextView avgAndName = (TextView) findViewById(R.id.activity_house_detail_community_info_average_price);
        String average = houseDetailVo.getCellAveragePrice();
        if (TextUtils.isEmpty(average)) {
            avgAndName.setText("均价待定");
        } else {

            // The average is parsed and formatted; a formatted result of exactly 0 is treated like
            // a missing price.
            String averageStr = Toolkit.formatDistance(Double.valueOf(average));
            if ("0".equals(averageStr)) {
                avgAndName.setText("均价待定");

            } else {
                avgAndName.setText(averageStr + "元/平米");
            }
        }
        TextView num = (TextView) findViewById(R.id.activity_house_detail_community_info_salehousenum);
        Integer houseOnSaleNum = houseDetailVo.getCellOnSaleHouseCount();
        if (houseOnSaleNum == null) {
            houseOnSaleNum = 0;
        }
        num.setText(houseOnSaleNum + "套");

        ImageView map = (ImageView) findViewById(R.id.activity_house_detail_community_info_map_iv);
        map.setOnClickListener(this);
        final WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();
        final DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // The map is the screen width by one third of the screen height, each capped at 1024 px.
        // For example, 1440 x 2560 gives 1024 x 853.
        int width = dm.widthPixels;
        int height = dm.heightPixels / 3;

        final int MAX_SIZE = 1024;
        if (width > MAX_SIZE) {
            width = MAX_SIZE;
        }

        if (height > MAX_SIZE) {
            height = MAX_SIZE;
        }

        // Center and marker both use longitude then latitude, joined by a comma.
        String mapLoc = houseDetailVo.getLongtitude() + "," + houseDetailVo.getLatitude();
        String imageUrl = "http://api.map.baidu.com/staticimage?width=" + width + "&height=" + height + "&center=" + mapLoc + "&zoom=16&markers=" + mapLoc + "&scale=3&markerStyles=l";
        BitmapUtils.displayImage(imageUrl, map, CustomerApplication.buildHouseTypeCache200Options().build());
    }

    /**
     * Shows the same-community list with the current house removed and at most three rows; a null
     * or empty list hides the section. It needs houseDetail set, because its id drives the filter.
     */
    void showSameCommunityHouses(List<House> houses) {
        houses = filterOtherHouses(houses, houseDetail.getId());
        View similarCellHouses = findViewById(R.id.activity_house_detail_recommend_samehousetype_community_info);
        if (null == houses || houses.size() <= 0) {

            similarCellHouses.setVisibility(View.GONE);
            return;
        }

        similarCellHouses.setVisibility(View.VISIBLE);
        TextView similarCellHouseTypeTxt = (TextView) similarCellHouses.findViewById(R.id.activity_house_detail_recommend_house_title);
        similarCellHouseTypeTxt.setText("该小区同户型");
        int housecount = Math.min(houses.size(), 3);
        LinearLayout houseListContainer = (LinearLayout) similarCellHouses.findViewById(R.id.activity_house_detail_recommend_house_lv);

        fillHouseList(houseListContainer, houses, housecount);
    }

    /**
     * Same steps as showSameCommunityHouses, for the same-block section with its own title.
     */
    void showSameBlockHouses(List<House> houses) {
        houses = filterOtherHouses(houses, houseDetail.getId());
        View sameTypesameCom = findViewById(R.id.activity_house_detail_recommend_samehousetype_info);
        if (null == houses || houses.size() <= 0) {

            sameTypesameCom.setVisibility(View.GONE);
            return;
        }

        sameTypesameCom.setVisibility(View.VISIBLE);

        TextView type = (TextView) sameTypesameCom.findViewById(R.id.activity_house_detail_recommend_house_title);
        type.setText("该板块同户型");

        int housecount = Math.min(houses.size(), 3);
        LinearLayout houseListContainer = (LinearLayout) sameTypesameCom.findViewById(R.id.activity_house_detail_recommend_house_lv);

        fillHouseList(houseListContainer, houses, housecount);
    }

    /**
     * Same steps again, for the same-price section.
     */
    void showSamePriceHouses(List<House> houses) {
        houses = filterOtherHouses(houses, houseDetail.getId());
        View sameprice = findViewById(R.id.activity_house_detail_recommend_sameprice_info);
        if (null == houses || houses.size() <= 0) {

            sameprice.setVisibility(View.GONE);
            return;
        }

        sameprice.setVisibility(View.VISIBLE);
        TextView type = (TextView) sameprice.findViewById(R.id.activity_house_detail_recommend_house_title);
        type.setText("该板块同价格");

        int housecount = Math.min(houses.size(), 3);
        LinearLayout houseListContainer = (LinearLayout) sameprice.findViewById(R.id.activity_house_detail_recommend_house_lv);

        fillHouseList(houseListContainer, houses, housecount);
    }

    /**
     * Wires every bottom button to onClick. When the server reports collectStatus 1, it calls
     * toggleFocusIcon, which, with focused starting false, shows the selected icon and sets
     * focused to true.
     */
    private void bindBottomButtons(HouseDetailVo houseDetailVo) {
        findViewById(R.id.activity_house_detail_bottom_focus_ll).setOnClickListener(this);
        if (houseDetailVo != null
                && houseDetailVo.getCollectStatus() != null
                && houseDetailVo.getCollectStatus() == 1) {
            toggleFocusIcon();
        }

        findViewById(R.id.activity_house_detail_bottom_meet_houseowner).setOnClickListener(this);

        findViewById(R.id.activity_house_detail_bottom_agent).setOnClickListener(this);
        findViewById(R.id.activity_house_detail_bottom_waiting_meet).setOnClickListener(this);
        findViewById(R.id.activity_house_detail_bottom_houseowner).setOnClickListener(this);

        updateBottomButtons(houseDetailVo);
    }

    /**
     * Three states. On sale and not appointed shows meet-owner and agent. On sale and appointed
     * shows waiting and agent. Not on sale hides all three and shows the disabled waiting view.
     */
    private void updateBottomButtons(HouseDetailVo houseDetailVo) {
        boolean isOnSale = houseDetailVo.getHouseSaleStatus() == 1;
        int agentHouse = houseDetailVo.getIsAppointed();
        if (isOnSale) {
            if (agentHouse == 0) {
                findViewById(R.id.activity_house_detail_bottom_meet_houseowner).setVisibility(View.VISIBLE);
                findViewById(R.id.activity_house_detail_bottom_agent).setVisibility(View.VISIBLE);
                findViewById(R.id.activity_house_detail_bottom_waiting_meet).setVisibility(View.GONE);
                findViewById(R.id.activity_house_detail_bottom_waiting_enable).setVisibility(View.GONE);
            } else {
                findViewById(R.id.activity_house_detail_bottom_waiting_meet).setVisibility(View.VISIBLE);
                findViewById(R.id.activity_house_detail_bottom_waiting_enable).setVisibility(View.GONE);
                findViewById(R.id.activity_house_detail_bottom_meet_houseowner).setVisibility(View.GONE);
                findViewById(R.id.activity_house_detail_bottom_agent).setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.activity_house_detail_bottom_meet_houseowner).setVisibility(View.GONE);
            findViewById(R.id.activity_house_detail_bottom_agent).setVisibility(View.GONE);
            findViewById(R.id.activity_house_detail_bottom_waiting_meet).setVisibility(View.GONE);
            findViewById(R.id.activity_house_detail_bottom_waiting_enable).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the share title as [section]name flat total followed by 万, uses the summary image
     * when there is one, and opens ShareDialog. Without a share URL a toast is shown instead, and
     * before the detail has loaded nothing happens.
     */
    final void shareHouse() {
        if (houseDetail != null) {
            String shareUrl = houseDetail.getShareUrl();
            String imageUrl = null;
            if (houseData != null) {
                imageUrl = houseData.getHouseImage();
            }
            StringBuilder b = new StringBuilder();

            b.append("[").append(houseDetail.getSection()).append("]")
                    .append(houseDetail.getName()).append(" ")
                    .append(houseDetail.getFlat()).append(" ").append(houseDetail.getTotalPrice()).append("万");

            String desc = getResources().getString(R.string.wechat_share_des);
            if (!TextUtils.isEmpty(shareUrl)) {

                ShareDialog shareDialog = new ShareDialog(this,
                        shareUrl,
                        null,
                        imageUrl,
                        b.toString(),
                        desc);
                shareDialog.setShareType(1);
                shareDialog.show();

            } else {
                Toast.makeText(this, getResources().getString(R.string.house_detail_cannot_share), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Toggles the frame animation. Stopping resets to the third frame. Starting posts the first
     * tick with counter 2 after 400 ms, and HouseDetailHandler keeps rescheduling it while the
     * animator plays.
     */
    private void toggleAudioPlay() {
        if (audioAnimator != null) {
            if (audioAnimator.isPlaying()) {
                audioAnimator.stop();
                audioVoiceView.setImageResource(R.drawable.audio_playing_3);
            } else {
                audioAnimator.start();
                //启动动画
                messageHandler.sendMessageDelayed(messageHandler.obtainMessage(HouseDetailHandler.audioTickWhat, 2, -1), 400);
            }
        }
    }

    /**
     * A logged-in user focuses at once. Otherwise login opens with REQUEST_NOTIFY or
     * REQUEST_FOCUS, so onActivityResult calls focusHouse with the same isNotify value.
     */
    private void onFocusClick(boolean isNotify) {
        if (UserPreferences.isLoggedIn()) {
            focusHouse(isNotify);
        } else {
            int requestCode = isNotify ? REQUEST_NOTIFY : REQUEST_FOCUS;
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Direct booking needs a stored user name without digits and a stored value under the
     * yuyuexingbie key. If any is missing, the name dialog opens with the house id as text. A
     * logged-out user logs in first under REQUEST_STRAIGHT_BOOKING.
     */
    private void onMeetOwnerClick() {
        if (UserPreferences.isLoggedIn()) {
            if(TextUtils.isEmpty(UserPreferences.getUserName()) || Toolkit.containsDigits(UserPreferences.getUserName())
                    || TextUtils.isEmpty(UserPreferences.getString2("yuyuexingbie"))) {
                new NameInputDialog(houseDetail.getId() + "", 5).show(getFragmentManager(), "name");
            } else {
                openStraightBooking();
            }


        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, REQUEST_STRAIGHT_BOOKING);
        }
    }

    /*看约经纪人*/
    private void onAgentClick() {
        if (UserPreferences.isLoggedIn()) {

            MobclickAgent.onEvent(getActivity2(), "房源详情_约经纪人");
            openBooking();
        } else {
            // The literal 1 matches the requestCode == 1 branch in onActivityResult, which calls
            // openBooking.
            int requestCode = 1;
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * No request and no icon change when the detail or its id is missing. toggleFocusIcon flips
     * the icon before the request and returns the previous state, so a focused house is unfollowed
     * and an unfocused one is followed. showFocusResult flips the icon back when called with
     * success false.
     */
    private void focusHouse(final boolean isNotify) {
        if (houseDetail == null || houseDetail.getId() == null) {
            return;
        }
        boolean isFocused = toggleFocusIcon();
        if (isFocused) {
            StatisticsUtils.onEvent(getActivity2(), "房源详情_取消关注");
            FddApiClient client = FddApiClient.getInstance(this);
            client.cancelCollectHouse(houseDetail.getId(), new UnfocusCallback(this, isNotify));
        } else {
            if (isNotify) {
                StatisticsUtils.onEvent(getActivity2(), "房源详情_降价通知");
            } else {
                StatisticsUtils.onEvent(getActivity2(), "房源详情_关注");
            }
            FddApiClient client = FddApiClient.getInstance(this);
            client.collectHouse(houseDetail.getId(), new FocusCallback(this, isNotify));
        }
    }

    /**
     * isFocused is the state before the toggle. On the plain path, success with isFocused gives
     * cancel-success, failure with isFocused gives cancel-fail, failure without it gives
     * focus-fail, and success without it keeps focus-success. The notify path shows a dialog with
     * success or fail text instead of a toast. Any failure flips the icon back.
     */
    void showFocusResult(boolean isNotify, boolean success, boolean isFocused) {
        try {
            if (!isNotify) {
                String showText = activity.getResources().getString(R.string.house_detail_focus_success);

                if (success && isFocused) {
                    showText = activity.getResources().getString(R.string.house_detail_focus_cancel_success);
                } else if (!success && isFocused) {
                    showText = activity.getResources().getString(R.string.house_detail_focus_cancel_fail);
                } else if (!success && !isFocused) {
                    showText = activity.getResources().getString(R.string.house_detail_focus_fail);
                }
                Toast.makeText(HouseDetailActivity.this, showText, Toast.LENGTH_SHORT).show();
            } else {
                String showText = activity.getResources().getString(R.string.house_detail_notify_downprice_success);
                if (!success) {
                    showText = activity.getResources().getString(R.string.house_detail_notify_downprice_fail);
                }
                FocusResultDialog dialog = new FocusResultDialog(HouseDetailActivity.this, "", showText, "", "确定");
                dialog.show(getSupportFragmentManager(), "");

            }
            if (!success) {
                //反转状态
                toggleFocusIcon();
            }
        } catch (Exception e) {
            Logger.reportException(e, false);
        }

    }

    /**
     * Shows the icon for the new state, inverts focused and returns the old value. For example,
     * starting from false it shows the selected icon, sets focused to true and returns false.
     */
    private boolean toggleFocusIcon() {
        ImageView focusIconIV = (ImageView) findViewById(R.id.activity_house_detail_bottom_focus_iv);
        if (focused) {
            focusIconIV.setImageResource(R.drawable.ic_details_focus_normal);
        } else {
            focusIconIV.setImageResource(R.drawable.ic_details_focus_selected);
        }
        boolean preFocused = focused;
        focused = !focused;
        return preFocused;
    }

    /**
     * Empty coordinates are replaced with 0 inside houseDetail itself, so later readers also see
     * 0. {userId} and {username} in the consultation URL are filled from preferences. Starts under
     * REQUEST_BOOKING, so a successful result marks the house appointed.
     */
    private void openBooking() {
        try {
            Intent intent = new Intent(getActivity2(), BookingHouseActivity.class);
            intent.putExtra("houseId", houseDetail.getId());
            if (houseData != null) {
                intent.putExtra("imageUrl", houseData.getHouseImage());
            }
            intent.putExtra("title", houseDetail.getName());
            intent.putExtra("description", houseDetail.getFlat() + houseDetail.getArea());
            if (houseDetail.getLatitude() == null || houseDetail.getLatitude().isEmpty()) {
                houseDetail.setLatitude("0");
            }
            intent.putExtra("lat", houseDetail.getLatitude());
            if (houseDetail.getLongtitude() == null || houseDetail.getLongtitude().isEmpty()) {
                houseDetail.setLongtitude("0");
            }
            intent.putExtra("lng", houseDetail.getLongtitude());
            if (houseDetail.getTotalPrice() != null) {
                // The total is passed formatted; a null total leaves out the extra.
                intent.putExtra("howMuch", Toolkit.formatDistance((Double.valueOf(houseDetail
                        .getTotalPrice()))));
            }
            intent.putExtra("tag", houseDetail.getTruthValidStatus());
            String consultUrl = houseDetail.getConsultationUrl();
            if (!TextUtils.isEmpty(consultUrl)) {
                consultUrl = consultUrl.replace("{userId}",
                        "" + UserPreferences.getUserId()).replace("{username}",
                        "" + UserPreferences.getUserName());
            }
            intent.putExtra("consultant_url", consultUrl);

            startActivityForResult(intent, REQUEST_BOOKING);
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }

    /**
     * Uses the same coordinate defaulting as openBooking, and passes the stored name and the
     * yuyuexingbie value as the name and sex extras. It also uses REQUEST_BOOKING, so success
     * updates the bottom bar the same way.
     */
    private void openStraightBooking() {
        try {
            Intent intent = new Intent(getActivity2(), StraightBookingHouseActivity.class);
            intent.putExtra("houseId", houseDetail.getId());
            if (houseDetail.getLatitude() == null || houseDetail.getLatitude().isEmpty()) {
                houseDetail.setLatitude("0");
            }
            intent.putExtra("lat", houseDetail.getLatitude());
            if (houseDetail.getLongtitude() == null || houseDetail.getLongtitude().isEmpty()) {
                houseDetail.setLongtitude("0");
            }
            intent.putExtra("lng", houseDetail.getLongtitude());
            intent.putExtra("name", UserPreferences.getUserName());
            intent.putExtra("sex", UserPreferences.getString2("yuyuexingbie"));
            startActivityForResult(intent, REQUEST_BOOKING);
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }

    private void onConsultOwnerClick() {
        if (UserPreferences.isLoggedIn()) {
            openConsultWeb();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, REQUEST_CONSULT);
        }
    }

    /**
     * Fills the same URL placeholders as openBooking. The web screen opens whenever houseDetail
     * exists, and the extras are added only when the URL is non-null.
     */
    private void openConsultWeb() {
        Intent intent = new Intent(this, WebActivity.class);
        if (houseDetail != null) {
            String url = houseDetail.getConsultationUrl();
            if (url != null) {
                url = url.replace("{userId}",
                        "" + UserPreferences.getUserId()).replace("{username}",
                        "" + UserPreferences.getUserName());
                intent.putExtra("url", url);
                intent.putExtra("title", "咨询业主");
                intent.putExtra("is_share", false);
            }
            startActivity(intent);
        }
    }

    /**
     * Sorts in place, so the summary's own metro list is reordered.
     */
    private void sortMetros(List<Metro> metros) {
        Collections.sort(metros, new MetroDistanceComparator());
    }

    /**
     * Returns null when either input is null, which the show methods treat as empty. Houses
     * without an id are kept; only exact id matches are dropped.
     */
    private List<House> filterOtherHouses(List<House> king, Long houseId) {
        if (king == null || houseId == null) {
            return null;
        }
        List<House> queen = new ArrayList<>();
        for (House house : king) {
            if (house.getHousingSourceId() == null || house.getHousingSourceId().longValue() != houseId.longValue()) {
                queen.add(house);
            }
        }
        return queen;
    }

    @Override
    public void onUploaded(String voiceUrl, int duration) {

    }

    /**
     * The cast assumes the current drawable is the animation that onPlayStart installed; the view
     * then returns to the static third frame.
     */
    @Override
    public void onPlayComplete() {
        ((AnimationDrawable) audioVoiceView.getDrawable()).stop();
        audioVoiceView.setImageResource(R.drawable.audio_playing_3);
    }

    /**
     * The animation drawable is installed before it is started, because the cast that follows
     * needs it in place.
     */
    @Override
    public void onPlayStart() {
        audioVoiceView.setImageResource(R.drawable.voice_play_animation);
        ((AnimationDrawable) audioVoiceView.getDrawable()).start();
    }

    @Override
    public void onPlayStop() {
        ((AnimationDrawable) audioVoiceView.getDrawable()).stop();
        audioVoiceView.setImageResource(R.drawable.audio_playing_3);
    }

    @Override
    public void onRecordLimitReached() {

    }

    /**
     * Clears the container, then adds up to housecount rows, each followed by a 0.5dp text_03
     * divider, so the last row also has one below it. Each row keeps its holder as the default tag
     * and its House under R.id.item_0.
     */
    private void fillHouseList(LinearLayout container, List<House> houses, int housecount) {
        container.removeAllViews();
        // Taking the minimum again keeps the loop inside the list when the count passed in is
        // larger.
        int actHouseCount = Math.min(houses.size(), housecount);
        for (int i = 0; i < actHouseCount; i++) {
            LinearLayout.LayoutParams fullparam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            View item = View.inflate(getBaseContext(), R.layout.house_list_item_0, null);

            HouseItemHolder holder = new HouseItemHolder(item);
            holder.setBottomLineVisibility(View.GONE);
            holder.bind(houses.get(i));

            item.setTag(holder);
            item.setTag(R.id.item_0, houses.get(i));

            item.setOnClickListener(new HouseItemClickListener(this));
            container.addView(item, fullparam);

            View line = new View(getBaseContext());
            line.setBackgroundResource(R.color.text_03);
            int lineheight = AppUtils.dpToPx(getBaseContext(), 0.5f);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, lineheight);
            container.addView(line, param);
        }
    }

}
