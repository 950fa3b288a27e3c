/*
 * Screen for editing an owner's published house. It loads one house by the id passed in the intent
 * and shows four sections: photos, owner voice and description, orientation tag, and house details
 * with sale toggles. Each section switches between an empty placeholder and a filled container,
 * depending on the loaded SellHouseVo. Clicking a section opens an editor activity for a result;
 * any RESULT_OK reloads the house through checkNetwork, except the album, whose returned images
 * are first uploaded by submitImages. The shared state is sellHouse, requestTag and voiceUrl, and
 * LoadingController covers the content while requests run, offering a retry runnable on failure.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.api.VoiceManager;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.utils.VoiceUtils;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.Attachment;
import com.quavanor.mobile.fddhouseownersell.vo.SellHouseVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/***
 * 发房展示房源信息
 */
public class ActivityHousePublishSupportDetails extends TitleBarActivity implements ApiCallback {

    /**
     * Views bound by ButterKnife.bind in onCreate. Most sections come in pairs: an ll_x
     * placeholder shown when there is no data, and an ll_x_container shown when there is.
     */
    @Bind(R.id.ll_photo)
    LinearLayout llPhoto;
    @Bind(R.id.ll_photo_container)
    LinearLayout llPhotoContainer;
    @Bind(R.id.ll_owner)
    LinearLayout llOwner;
    @Bind(R.id.ll_owner_container)
    LinearLayout llOwnerContainer;
    @Bind(R.id.ll_tags)
    LinearLayout llTags;
    @Bind(R.id.ll_tags_container)
    LinearLayout llTagsContainer;
    @Bind(R.id.ll_house_info)
    LinearLayout llHouseInfo;
    @Bind(R.id.tv_house_num)
    TextView tvHouseNum;
    @Bind(R.id.tv_house_floor)
    TextView tvHouseFloor;
    @Bind(R.id.tv_house_type)
    TextView tvHouseType;
    @Bind(R.id.tv_house_area)
    TextView tvHouseArea;
    @Bind(R.id.tv_house_flag)
    TextView tvHouseFlag;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.tv_pause)
    TextView tvPause;
    @Bind(R.id.rl_voice)
    RelativeLayout rlVoice;
    @Bind(R.id.rl_play)
    RelativeLayout rlPlay;
    @Bind(R.id.iv_play)
    ImageView ivPlay;
    @Bind(R.id.tv_play)
    TextView tvPlay;
    @Bind(R.id.tv_owner_describe)
    TextView tvOwnerDescribe;
    @Bind(R.id.tv_tags)
    TextView tvTags;
    @Bind(R.id.tv_buyer_direct)
    TextView tvBuyerDirect;
    @Bind(R.id.tv_agent_direct)
    TextView tvAgentDirect;
    @Bind(R.id.tv_look_house_time)
    TextView tvLookHouseTime;
    @Bind(R.id.ll_house_look_info)
    LinearLayout llHouseLookInfo;
    @Bind(R.id.v_play)
    View vPlay;
    /**
     * Created in onContentViewReady and shared by the detail load and the image upload. Whichever
     * retry runnable was set on it last decides what a retry does.
     */
    protected LoadingController loadingController = null;

    /**
     * Built once per activity instance and reused for every photo thumbnail in showPhotos.
     */
    private DisplayImageOptions imageOptions = CustomerApplication.buildHouseListOptions().build();

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult; each
     * editor screen needs its own distinct value. The ll_house_look_info editor reuses
     * REQUEST_HOUSE_INFO because it also only needs a reload.
     */
    public final static int REQUEST_CHOOSE_ALBUM = 0x2001;
    public final static int REQUEST_OWNER_VOICE = 0x2003;
    public final static int REQUEST_HOUSE_TAG = 0x2004;
    public final static int REQUEST_HOUSE_INFO = 0x2005;

    /**
     * Stays 0 when the intent carries no houseId; checkNetwork treats 0 as invalid and closes the
     * screen.
     */
    int houseId = 0;
    /**
     * When true, leaving the screen by back button or back click broadcasts houseId.
     */
    boolean isAdd = false;

    /**
     * Default retry for a failed detail load. It shows the loading state again and repeats the
     * whole fetch.
     */
    protected Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            loadingController.showLoading();
            checkNetwork();
        }
    };

    /**
     * Set only by submitImages from the tag the upload call returns. Both request paths cancel
     * requests under this tag first, so a pending image upload is dropped when a new load or
     * upload starts.
     */
    String requestTag = null;
    /**
     * Url of the last attachment, set by showOwnerInfo and played when the voice bar is tapped.
     */
    String voiceUrl;
    VoiceManager voicePlayer;
    SellHouseVo sellHouse;

    /**
     * Last list handed to submitImages, kept so the upload reads the same list it was given.
     */
    List<SellHouseVo.Image> images = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_publish_support_details;
    }

    /**
     * Sets up the voice player, reads the intent extras, wires every clickable section to onClick,
     * configures the title bar and starts the first load.
     */
    @Override
    public void onContentViewReady() {
        super.onContentViewReady();

        try {
            // If creating the player throws, the exception is only reported and voicePlayer stays
            // null; onClick checks for null before playing.
            voicePlayer = new VoiceManager(this.activity);
            voicePlayer.setListener(new SupportAudioPlayerListener(this));
        } catch (Exception ex) {
            Logger.reportException(ex, false);
        }

        // getExtra returns an Object, so the cast assumes the caller put an int under houseId.
        if (getIntent().hasExtra("houseId")) {
            houseId = (int) getExtra("houseId");
        }

        if (getIntent().hasExtra("isAdd") && (boolean) getExtra("isAdd")) {
            isAdd = true;
        }

        // Attached to fr_root_container, so loading and failure states cover the content, and
        // retryTask is the initial retry action.
        loadingController = new LoadingController(getSupportFragmentManager(), R.id.fr_root_container, retryTask);

        findViewById(R.id.ll_content).setOnClickListener(this);  // 阻止点击事件向下传递
        llPhoto.setOnClickListener(this);
        llPhotoContainer.setOnClickListener(this);
        llHouseInfo.setOnClickListener(this);
        llOwner.setOnClickListener(this);
        llOwnerContainer.setOnClickListener(this);
        llTags.setOnClickListener(this);
        llTagsContainer.setOnClickListener(this);
        llHouseLookInfo.setOnClickListener(this);
        findViewById(R.id.iv_voice_avatar).setOnClickListener(this);
        findViewById(R.id.v_play).setOnClickListener(this);

        setTitle("编辑房源信息");
        showRightIcon();
        // The right icon is shown but not clickable; the preview action is handled by the right
        // text through onRightTextClick.
        getRightIconView().setClickable(false);

        setRightText("预览");
        getRightTextView().setTextColor(getResources().getColor(R.color.text_01));

        tvDelete.setOnClickListener(this);
        tvPause.setOnClickListener(this);

        // Starts the first detail load; later calls come from retries and from onActivityResult.
        checkNetwork();
    }

    @Override
    public void checkNetwork(Object... params) {
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }

        if (houseId == 0) {
            showToast("房源ID错误");
            finish();
            return ;
        }

        // The tag of this request is not kept, so a later call does not cancel an earlier detail
        // request.
        FddApiClient.getInstance(this).requestHouseDetails(houseId, this);
        loadingController.showLoading();
    }

    @Override
    public void onFailure(Object obj, String code, String message) {
        onHouseLoadFailed((SellHouseVo) obj, code, message);
    }

    /**
     * Server-side failure: the failure view is shown with the server's message.
     */
    public void onHouseLoadFailed(SellHouseVo sellHouse, String code, String message) {
        // retryTask is set again because a failed upload in submitImages may have replaced the
        // callback with its own retry; without this step a retry after a failed load would
        // resubmit images instead of reloading.
        loadingController.setCallback(retryTask);
        loadingController.showLoadFailed();
        showToast(message);
    }

    @Override
    public void onSuccess(Object obj, String code, String message) {
        onHouseLoaded((SellHouseVo) obj, code, message);
    }

    /**
     * Stores the freshly loaded house and redraws every section from it.
     */
    public void onHouseLoaded(SellHouseVo sellHouse, String code, String message) {
        loadingController.hideLoading();
        this.sellHouse = sellHouse;
        onPlayComplete();

        // Status 3 opens the house info editor right away by simulating a click on its row, and it
        // does so after each successful load.
        if(this.sellHouse != null && this.sellHouse.getStatus() == 3){
            llHouseInfo.performClick();
        }
    }

    /**
     * Transport-level failure, with the same retry reset as onHouseLoadFailed but a fixed network
     * message.
     */
    @Override
    public void onError(VolleyError error) {
        loadingController.setCallback(retryTask);
        loadingController.showLoadFailed();
        showToast("网络异常");
    }

    /**
     * Redraws all four sections from sellHouse. It does nothing until a house has loaded.
     */
    private void onPlayComplete() {
        if (sellHouse == null) {
            return ;
        }

        // One try block covers the four calls, so an exception in one section is reported and the
        // later sections are not redrawn.
        try {
            showPhotos(sellHouse);
            showOwnerInfo(sellHouse);
            showHouseTags(sellHouse);
            showHouseDetails(sellHouse);
        } catch (Exception ex) {
            Logger.reportException(ex, false);
        }
    }

    /**
     * Title-bar back also sends the houseId broadcast, matching onBackPressed, so both exits
     * notify the receiver when isAdd is set.
     */
    @Override
    protected void onBackClick(View v) {
        super.onBackClick(v);
        if(isAdd){
            Intent intent = new Intent("activity_house_publish_main_house_id");
            intent.putExtra("houseId", houseId);
            sendBroadcast(intent);
        }
    }

    /**
     * Rebuilds the thumbnail strip from scratch. It shows the placeholder when there are no
     * images, otherwise one inflated item per image inside image_container.
     */
    private void showPhotos(SellHouseVo sellHouse) {
        try {
            if (sellHouse == null || sellHouse.getImages() == null || sellHouse.getImages().isEmpty()) {
                llPhotoContainer.setVisibility(View.GONE);
                llPhoto.setVisibility(View.VISIBLE);
            } else {
                llPhoto.setVisibility(View.GONE);
                llPhotoContainer.setVisibility(View.VISIBLE);

                int pos = 0;
                String url = null;
                ImageView imageView = null;
                View itemView = null;
                LinearLayout.LayoutParams layoutParams = null;
                LinearLayout layout = (LinearLayout) llPhotoContainer.findViewById(R.id.image_container);
                // Earlier thumbnails are cleared so that repeated calls after reloads or uploads
                // do not stack duplicates.
                layout.removeAllViews();

                // Sizes are converted from dp so thumbnails are 62dp square with a 4dp gap on
                // every screen density.
                int imageSize = AppUtils.dpToPx(getBaseContext(), 62.0F);
                int margin = AppUtils.dpToPx(getBaseContext(), 4.0F);

                Iterator<SellHouseVo.Image> itr = sellHouse.getImages().iterator();

                while (itr.hasNext()) {
                    SellHouseVo.Image image = itr.next();
                    url = image.getUrl();

                    itemView = View.inflate(getBaseContext(), R.layout.item_house_pushlish_support_detail_pricture, null);
                    ImageView ivCover = (ImageView) itemView.findViewById(R.id.iv_image_cover);

                    int width = imageSize;
                    int height = width;

                    layoutParams = new LinearLayout.LayoutParams(width, height);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;

                    // Only the first item gets a left margin, and each item gets a right one, so
                    // every gap equals one margin. For three items the layout reads 4, image, 4,
                    // image, 4, image, 4 (in dp).
                    if (pos == 0) {
                        layoutParams.topMargin = margin;
                        layoutParams.leftMargin = margin;
                        layoutParams.rightMargin = margin;
                    } else {
                        layoutParams.topMargin = margin;
                        layoutParams.leftMargin = 0;
                        layoutParams.rightMargin = margin;
                    }

                    // An isCover of exactly 1 shows the cover badge on that thumbnail; any other
                    // value hides it.
                    if (image.getIsCover() == 1) {
                        ivCover.setVisibility(View.VISIBLE);
                    } else {
                        ivCover.setVisibility(View.GONE);
                    }

                    layout.addView(itemView, layoutParams);

                    imageView = (ImageView) itemView.findViewById(R.id.iv_image_item);
                    ImageLoader.getInstance().displayImage(url, imageView, imageOptions);

                    // The position tag is set, but a tap on any thumbnail opens the album chooser
                    // for the whole list.
                    itemView.setTag(pos);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openAlbumChooser();
                        }
                    });

                    pos += 1;
                }
            }
        } catch (Exception ex) {
            Logger.reportException(ex, false);
        }
    }

    /**
     * Decides whether the owner section has content: an attachment or a non-empty introduction
     * makes the container visible. It then fills in the voice bar and the description.
     */
    private void showOwnerInfo(SellHouseVo sellHouse) {
        List<Attachment> attachments = sellHouse != null ? sellHouse.getAttachments() : null;
        if ((attachments != null && attachments.size() >= 1) || !TextUtils.isEmpty(sellHouse.getHouseIntroduce())) {
            llOwner.setVisibility(View.GONE);
            llOwnerContainer.setVisibility(View.VISIBLE);
        } else {
            llOwner.setVisibility(View.VISIBLE);
            llOwnerContainer.setVisibility(View.GONE);
        }

        // The voice row is hidden first and shown again only when the last attachment has a url,
        // so a stale bar from a previous load never stays visible.
        rlVoice.setVisibility(View.GONE);

        if (attachments != null && attachments.size() >= 1) {
            // Only the newest attachment, the last in the list, is played and shown, even when
            // there are several.
            Attachment attachment = attachments.get(attachments.size() - 1);
            String url = attachment.getUrl();
            if (!TextUtils.isEmpty(url)) {
                voiceUrl = url;
                // The length is formatted into the duration label and also sets the bar width, so
                // a longer recording draws a longer bar.
                long duration = attachment.getLength();
                String playSeconds = getResources().getString(
                        R.string.house_detail_houseowner_info_audio_duration, duration);
                tvPlay.setText(playSeconds);
                // The bar width scales with duration through VoiceUtils.getVoiceBarWidth.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vPlay.getLayoutParams();
                layoutParams.width = VoiceUtils.getVoiceBarWidth(activity, (int) duration);
                vPlay.setLayoutParams(layoutParams);
                rlVoice.setVisibility(View.VISIBLE);
            }
        }

        // The description line is hidden when the introduction is null or empty.
        String ownerDescribe = sellHouse != null ? sellHouse.getHouseIntroduce() : null;
        if (!TextUtils.isEmpty(ownerDescribe)) {
            tvOwnerDescribe.setText("业主描述：" + ownerDescribe);
            tvOwnerDescribe.setVisibility(View.VISIBLE);
        } else {
            tvOwnerDescribe.setVisibility(View.GONE);
        }
    }

    /**
     * The orientation text is the only data this section shows; an empty orientation counts as no
     * tags and shows the placeholder.
     */
    private void showHouseTags(SellHouseVo sellHouse) {
        String direction = sellHouse != null ? sellHouse.getHouseDirection() : null;
        if (TextUtils.isEmpty(direction)) {
            llTags.setVisibility(View.VISIBLE);
            llTagsContainer.setVisibility(View.GONE);
        } else {
            llTags.setVisibility(View.GONE);
            llTagsContainer.setVisibility(View.VISIBLE);
            tvTags.setText("房屋朝向:" + direction);
        }
    }

    /**
     * Fills the house detail rows. Number, floor and layout are built by plain string
     * concatenation of the getters.
     */
    private void showHouseDetails(SellHouseVo sellHouse) {
        if (sellHouse != null) {
            tvHouseNum.setText(sellHouse.getBuildingNo() + "号" + sellHouse.getRoomNo() + "室");
            tvHouseFloor.setText(sellHouse.getOnFloor() + "/" + sellHouse.getAllFloor());
            tvHouseType.setText(sellHouse.getShi() + "室" + sellHouse.getTing() + "厅" + sellHouse.getWei() + "卫");

            // If formatting the area throws, the row shows zero area rather than failing the whole
            // section.
            try {
                tvHouseArea.setText(Toolkit.formatDistance(sellHouse.getArea()) + "平");
            } catch (Exception ex) {
                tvHouseArea.setText("0平");
            }

            // Labels are joined with the "、" separator. Year type 1, 2 or 3 picks a label, and any
            // other value adds none.
            String flag = "";

            switch (sellHouse.getYearType().intValue()) {
                case 1:
                    flag += "不满两年";
                    break;

                case 2:
                    flag += "满两年";
                    break;

                case 3:
                    flag += "满五年";
                    break;

                default:break;
            }

            if (sellHouse.getIsOnly()) {
                if (flag.length() != 0) {
                    flag += "、";
                }
                flag += "唯一住房";
            }

            // The loan label is always appended, so the separator before it depends only on
            // whether earlier labels exist, and the final text is never empty. For example, year
            // type 2, only home, no loan and south-facing gives "满两年、唯一住房、无贷款、南北通透".
            if (flag.length() != 0) {
                flag += "、";
            }

            if (!sellHouse.getHasLoan()) {
                flag += "无贷款";
            } else {
                flag += "有贷款";
            }
            if (sellHouse.getIsSouth()) {
                if (flag.length() != 0) {
                    flag += "、";
                }
                flag += "南北通透";
            }
            tvHouseFlag.setText(flag);
            // Any value other than 1 shows "开"; exactly 1 shows "关". The agent row below follows
            // the same rule.
            if (sellHouse.getBuyerAutoThrough() != 1) {
                tvBuyerDirect.setText("开");
            } else {
                tvBuyerDirect.setText("关");
            }
            if (sellHouse.getAgentAutoThrough() != 1) {
                tvAgentDirect.setText("开");
            } else {
                tvAgentDirect.setText("关");
            }

            tvLookHouseTime.setText(sellHouse.getLookHouseTimes());

            // Status 1 labels the button as pausing the sale; every other status labels it as
            // listing the house. The same check picks the dialog text in onClick.
            if(sellHouse.getStatus() == 1){
                tvPause.setText("暂停销售");
            }else {
                tvPause.setText("上架房源");
            }
        }
    }

    /**
     * Uploads a new image list for houseId. It cancels any pending tagged request, shows loading,
     * and keeps the returned tag so the next call can cancel this one.
     */
    void submitImages(final List<SellHouseVo.Image> images) {
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        loadingController.showLoading();

        this.images = images;
        requestTag = FddApiClient.getInstance(getBaseContext()).editHouseImages(
                houseId, this.images, new ApiCallback() {
                    @Override
                    public void onFailure(Object obj, String code, String message) {
                        // The retry set on failure resubmits the same list instead of reloading
                        // details, and it stays the callback until a detail load failure resets
                        // it.
                        loadingController.setCallback(new Runnable() {
                            @Override
                            public void run() {
                                submitImages(images);
                            }
                        });
                        loadingController.showLoadFailed();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(Object obj, String code, String message) {
                        loadingController.hideLoading();
                        // On success the list is stored on sellHouse before redrawing, so the
                        // photo strip reflects what the server accepted.
                        sellHouse.setImages(images);
                        onPlayComplete();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        loadingController.setCallback(new Runnable() {
                            @Override
                            public void run() {
                                submitImages(images);
                            }
                        });
                        loadingController.showLoadFailed();
                        showToast("网络异常");
                    }
                });
    }

    Runnable reloadTask = new Runnable() {
        @Override
        public void run() {
            try {
                showPhotos(sellHouse);
            } catch (Exception ex) {
                Logger.reportException(ex, false);
            }
        }
    };

    /**
     * Opens the album editor with a copy of the current images and the whole house. The list is
     * copied into an ArrayList so it can travel as a Serializable extra, and an empty list is sent
     * when none are loaded.
     */
    final void openAlbumChooser() {
        try {
            ArrayList<SellHouseVo.Image> images = new ArrayList<SellHouseVo.Image>();
            if (sellHouse != null && sellHouse.getImages() != null) {
                images.addAll(sellHouse.getImages());
            }

            Intent intent = new Intent(getBaseContext(), ActivityHousePublishChooseAlbum.class)
                    .putExtra("images", images)
                    .putExtra("houseInfo", sellHouse);
            startActivityForResult(intent, REQUEST_CHOOSE_ALBUM);
        } catch (Exception ex) {
            Logger.reportException(ex, false);
        }
    }

    /**
     * Handles every click registered in onContentViewReady. Unmatched ids such as ll_content fall
     * through the switch and do nothing. Any exception is reported instead of crashing.
     */
    @Override
    public void onClick(View v) {
        // Click tracking is recorded before the base class handles the click.
        NBSEventTrace.onClickEvent(v);
        try {
            super.onClick(v);

            switch (v.getId()) {
                case R.id.ll_photo:
                case R.id.ll_photo_container: {
                    openAlbumChooser();
                }
                break;

                case R.id.ll_owner:
                case R.id.ll_owner_container: {
                    Intent intent = new Intent(getBaseContext(), ActivityHousePublishOwnerVoice.class)
                            .putExtra("intent_data", sellHouse);
                    startActivityForResult(intent, REQUEST_OWNER_VOICE);
                }
                break;

                // The avatar and the bar both toggle playback: a tap stops audio that is playing,
                // otherwise plays voiceUrl.
                case R.id.iv_voice_avatar:
                case R.id.v_play: {
                    if (voicePlayer != null) {
                        if (voicePlayer.isPlaying()) {
                            voicePlayer.stopPlayback();
                        } else {
                            voicePlayer.playOrDownload(voiceUrl);
                        }
                    }
                }
                break;

                case R.id.ll_tags:
                case R.id.ll_tags_container: {
                    Intent intent = new Intent(getBaseContext(), ActivityHousePublishHouseTag.class)
                            .putExtra("intent_data", sellHouse);
                    startActivityForResult(intent, REQUEST_HOUSE_TAG);
                }
                break;

                // The same editor activity is opened with isAdd false; onHouseLoaded also reaches
                // this branch through performClick when status is 3.
                case R.id.ll_house_info: {
                    Intent intent = new Intent(ActivityHousePublishSupportDetails.this, ActivityHousePublishInfoDetails.class);
                    intent.putExtra("house", sellHouse);
                    intent.putExtra("isAdd", false);
                    startActivityForResult(intent, REQUEST_HOUSE_INFO);
                }
                break;
                case R.id.ll_house_look_info: {
                    Intent intent = new Intent(ActivityHousePublishSupportDetails.this, ActivityHousePublishInfoDetails2.class);
                    intent.putExtra("house", sellHouse);
                    intent.putExtra("isAdd", false);
                    startActivityForResult(intent, REQUEST_HOUSE_INFO);
                }
                break;
                case R.id.tv_delete:{
                    String conetnt ="您确定删除该房源吗？";
                    DeleteHouseDialog deleteHouseDialog = new DeleteHouseDialog(ActivityHousePublishSupportDetails.this, conetnt, "", "取消", "确定");
                    deleteHouseDialog.show(this.getSupportFragmentManager(), "sellHouse");
                }break;
                // The confirmation text is chosen from the current status, which requires
                // sellHouse to be loaded.
                case R.id.tv_pause:{

                    String conetnt ="您确定要上架该房源么？";
                    if(sellHouse.getStatus() == 1){
                        conetnt ="您确定要暂停销售该房源么？";
                    }
                    ToggleSaleDialog pauseHouseDialog = new ToggleSaleDialog(ActivityHousePublishSupportDetails.this, conetnt, "", "取消", "确定");
                    pauseHouseDialog.show(this.getSupportFragmentManager(), "pauseHouse");
                }break;
            }
        } catch (Exception ex) {
            Logger.reportException(ex, false);
        }
    }

    /**
     * Preview is ignored until a house has loaded; after that it records an analytics event and
     * opens the preview screen with the current house.
     */
    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);

        if (sellHouse != null) {
            MobclickAgent.onEvent(getActivity2(), "发房_预览房源");
            Intent intent = new Intent(this, ActivityHousePublishPreview.class);
            intent.putExtra("sellHouseVo", sellHouse);
            startActivity(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Results other than RESULT_OK, such as a cancelled editor, change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The album editor returns the new list under "data". It is applied locally and
                // then uploaded; if reading it fails, the screen falls back to reloading from the
                // server.
                case REQUEST_CHOOSE_ALBUM: {
                    try {
                        List<SellHouseVo.Image> images = (List<SellHouseVo.Image>) data.getSerializableExtra("data");
                        if (images != null) {
                            sellHouse.setImages(images);
                            submitImages(images);
                        }
                    } catch (Exception ex) {
                        Logger.reportException(ex, false);
                        checkNetwork();
                    }
                }
                break;

                // The voice, tag and info editors save their own changes, so this screen only
                // reloads to show them, and it tries the reload again if the first attempt throws.
                case REQUEST_OWNER_VOICE: {
                    try {
                        checkNetwork();
                    } catch (Exception ex) {
                        Logger.reportException(ex, false);
                        checkNetwork();
                    }
                }
                break;

                case REQUEST_HOUSE_TAG: {
                    try {
                        checkNetwork();
                    } catch (Exception ex) {
                        Logger.reportException(ex, false);
                        checkNetwork();
                    }
                }
                break;

                case REQUEST_HOUSE_INFO: {
                    try {
                        checkNetwork();
                    } catch (Exception ex) {
                        Logger.reportException(ex, false);
                        checkNetwork();
                    }
                }
                break;

                default:break;
            }
        }
    }

    /**
     * Runs the normal back handling first, then sends the same houseId broadcast as onBackClick
     * when isAdd is true.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(isAdd){
            Intent intent = new Intent("activity_house_publish_main_house_id");
            intent.putExtra("houseId", houseId);
            sendBroadcast(intent);
        }
    }
}
