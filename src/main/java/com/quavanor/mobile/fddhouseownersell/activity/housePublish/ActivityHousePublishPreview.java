/*
 * Shows a read-only preview of a house listing built from the SellHouseVo passed in as an extra,
 * and plays the owner's voice attachment. onCreate stores the extra and a handler. Each onResume
 * either finishes with a toast when the extra is missing, or re-runs bindContent. bindContent
 * fills the photo pager, price and floor lines, tags, description and audio block and building
 * details, then asks the API for the house by id. Clicks on the audio avatar or switch drive a
 * lazily created VoiceManager, whose callbacks swap the voice icon's animation.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.adapter.PhotoPagerAdapter;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.api.VoiceManager;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.Attachment;
import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.quavanor.mobile.fddhouseownersell.vo.HouseDetailVo;
import com.quavanor.mobile.fddhouseownersell.vo.Metro;
import com.quavanor.mobile.fddhouseownersell.vo.SellHouseVo;
import com.quavanor.mobile.fddhouseownersell.widget.AudioAnimationController;
import com.quavanor.mobile.fddhouseownersell.widget.CollapsibleTextView;
import com.quavanor.mobile.fddhouseownersell.widget.HouseTagsView;
import com.quavanor.mobile.fddhouseownersell.widget.SubwayTagView;
import com.quavanor.mobile.fddhouseownersell.widget.WrapContentHeightViewPager;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 预览
 */
public class ActivityHousePublishPreview extends TitleBarActivity implements VoiceManager.VoiceCallback {

    /**
     * Listing being previewed, set once in onCreate from the "sellHouseVo" extra. Every bind
     * method dereferences it, relying on onResume to finish the activity when it is null.
     */
    SellHouseVo sellHouse;
    /**
     * Starts true; bindBaseInfo sets it to false when the listing has no images and a single
     * placeholder page is shown instead.
     */
    boolean hasPhotos = true;

    /**
     * Created on the first audio click and reused afterwards, so one player instance handles both
     * starting and stopping.
     */
    private VoiceManager voiceManager;
    /**
     * Paused in onDestroy when present; while it reports playing, AnimationHandler keeps
     * rescheduling frame messages.
     */
    private AudioAnimationController audioController;
    private ImageView audioVoiceView;
    /**
     * Holds an AnimationHandler created in onCreate, which refers to the activity only weakly so
     * queued frame messages do not keep it reachable.
     */
    private Handler handler;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new AnimationHandler(this);
        // Only reads the extra here; binding is left to onResume, so the views are filled again
        // each time the screen comes back to the foreground.
        sellHouse = (SellHouseVo) getExtra("sellHouseVo");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A missing extra cannot be previewed, so the screen closes after a toast instead of
        // binding.
        if (sellHouse == null) {
            showToast("本地系统错误");
            Log.e("DEBUG", "ActivityHousePublishPreview->Activity创建时没有拿到HouseDetailVo");
            finish();
        } else {
            bindContent();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any playing audio before the activity is torn down.
        if (audioController != null) {
            audioController.pause();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_publish_preview;
    }

    @Override
    public void bindViews() {
        super.bindViews();
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();

        // Both the avatar and the switch route to onClick, which toggles voice playback.
        findViewById(R.id.activity_house_publish_preview_info_audio_avatar).setOnClickListener(this);
        findViewById(R.id.activity_house_publish_preview_info_audio_switch).setOnClickListener(this);
    }

    /**
     * Runs the binders in a fixed order: bindHouseTags builds the tags list that bindBuildingInfo
     * joins into its feature line, so bindBuildingInfo must come after it. The house request is
     * issued last and its result goes to HouseQueryCallback.
     */
    private void bindContent() {
        //基础信息绑定
        bindBaseInfo();
        bindHouseTags();
        bindDescriptionAndAudio();
        bindBuildingInfo();
        loadHouseList();
        // Making the base info block focusable and requesting focus moves input focus onto it once
        // all views are filled.
        View view = findViewById(R.id.activity_house_publish_preview_base_info);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * Feature labels built by bindHouseTags and read by bindBuildingInfo; a new list is created on
     * each bind, so repeated onResume calls do not accumulate entries.
     */
    private ArrayList<String> tags;

    /**
     * Derives up to four labels. Year type 3 gives the five-year label and 2 the two-year label,
     * and other values add none. One label each is added for sole home, no loan and north-south
     * exposure. For example yearType 2, isOnly true, hasLoan true, isSouth false yields two tags;
     * with none, the tag view and its dashed divider are hidden.
     */
    private void bindHouseTags() {
        HouseTagsView housetagview = (HouseTagsView) findViewById(R.id.activity_house_publish_preview_base_info_housetags);
        tags = new ArrayList<String>();
        // 绑定tag
        if (sellHouse.getYearType() == 3) {
            tags.add("满五年");
        } else if (sellHouse.getYearType() == 2) {
            tags.add("满两年");
        }
        if (sellHouse.getIsOnly()) {
            tags.add("唯一住房");
        }
        if (!sellHouse.getHasLoan()) {
            tags.add("无贷款");
        }
        if (sellHouse.getIsSouth()) {
            tags.add("南北通透");
        }
        if (tags.size() > 0) {
            housetagview.setVisibility(View.VISIBLE);
            findViewById(R.id.activity_house_publish_preview_base_info_housetags_dashline).setVisibility(View.VISIBLE);
            housetagview.clear();
            housetagview.setTags(tags);
        } else {
            housetagview.setVisibility(View.GONE);
            findViewById(R.id.activity_house_publish_preview_base_info_housetags_dashline).setVisibility(View.GONE);
        }
    }

    /**
     * 绑定基础信息
     */
    @SuppressWarnings("unused")
    private void bindBaseInfo() {
        // Sets the title to the community name, then fills the photo pager, the room/area line,
        // floor, listing code, prices and viewing time.
        if (sellHouse != null) {
            setTitle(sellHouse.getCellName());
            // 照片
            final TextView titleView = (TextView) findViewById(R.id.activity_house_publish_preview_base_info_vp_dec);
            final TextView pageTextView = (TextView) findViewById(R.id.activity_house_publish_preview_base_info_vp_index);
            ArrayList<HouseDetailVo.PhotoItem> photoList = new ArrayList<HouseDetailVo.PhotoItem>();
            final WrapContentHeightViewPager vp = (WrapContentHeightViewPager) findViewById(R.id.activity_house_publish_preview_base_info_vp);
            // With no images, a single placeholder page with an empty URL and the no-picture
            // caption is used, so photoList always has at least one entry when it reaches the
            // pager.
            if (sellHouse.getImages() != null && sellHouse.getImages().size() > 0) {
                hasPhotos = true;
                for (SellHouseVo.Image img : sellHouse.getImages()) {
                    HouseDetailVo.PhotoItem item = new HouseDetailVo.PhotoItem();
                    item.setUrl(img.getUrl());
                    item.setDescription(img.getImageDescribe());
                    photoList.add(item);
                }
            } else {
                hasPhotos = false;
                HouseDetailVo.PhotoItem item = new HouseDetailVo.PhotoItem();
                item.setUrl("");
                item.setDescription("没有图片");
                photoList.add(item);
            }

            if (photoList != null && photoList.size() > 0) {
                final int pageCount = photoList.size();
                final ArrayList<HouseDetailVo.PhotoItem> fPhotoList = photoList;

                // The listener gets the list and page count so it can update the caption and the
                // "n/total" index as the user swipes.
                vp.addOnPageChangeListener(new PhotoPageChangeListener(ActivityHousePublishPreview.this, fPhotoList, titleView, pageTextView, pageCount));

                // The same list instance is shared by both listeners and the adapter, so all of
                // them index into the same pages.
                PhotoItemClickListener centreItemListener = new PhotoItemClickListener(ActivityHousePublishPreview.this, fPhotoList);

                vp.setAdapter(new PhotoPagerAdapter(this, fPhotoList, false, true, centreItemListener, 1));

                // The pager opens on page 0 without a page-change callback, so the first photo's
                // caption and the "1/N" index are filled by hand; a null description shows as
                // empty text.
                HouseDetailVo.PhotoItem ff = fPhotoList.get(0); // 第一张 位置
                if (ff.getDescription() != null) {
                    titleView.setText(ff.getDescription());
                } else {
                    titleView.setText("");
                }
                pageTextView.setText("1/" + pageCount);
            } else {
                findViewById(R.id.activity_house_publish_preview_base_info_vp_ll).setVisibility(View.GONE);
            }

            TextView line1View = (TextView) findViewById(R.id.activity_house_publish_preview_base_info_title);
            String tmpType1 = "";
            // Only non-zero counts are included: shi 3 and ting 2 give "3室2厅", shi 3 and ting 0
            // give "3室". The formatted area with its unit follows after a space.
            if (sellHouse.getShi() > 0) {
                tmpType1 = tmpType1 + sellHouse.getShi() + "室";
            }
            if (sellHouse.getTing() > 0) {
                tmpType1 = tmpType1 + sellHouse.getTing() + "厅";
            }
            String tmpArea1 = Toolkit.formatDistance(Double.valueOf(sellHouse.getArea()).doubleValue()) + "平米";
            line1View.setText(tmpType1 + " " + tmpArea1);
            //楼层
            TextView floorTextView = (TextView) findViewById(R.id.activity_house_publish_preview_base_info_floor);
            CharSequence curFloor = sellHouse.getOnFloor().toString();
            CharSequence allFloor = sellHouse.getAllFloor().toString();
            // Empty floor strings fall back to "--" before being substituted into the floor string
            // resource.
            if (curFloor == null || curFloor.toString().isEmpty()) {
                curFloor = "--";
            }
            if (allFloor == null || allFloor.toString().isEmpty()) {
                allFloor = "--";
            }
            floorTextView.setText(getResources().getString(R.string.house_publish_preview_base_info_floor, curFloor, allFloor));
            // 盘源编号
            TextView codeTextView = (TextView) findViewById(R.id.activity_house_publish_preview_base_info_code);
            // An empty listing id falls back to "--" in the code label.
            CharSequence code = sellHouse.getHouseId().toString();
            if (code == null || code.toString().isEmpty()) {
                code = "--";
            }
            codeTextView.setText(getResources().getString(R.string.house_publish_preview_base_info_code, code));
            // 总价和单价
            TextView priceTextView = (TextView) findViewById(R.id.activity_house_publish_preview_base_info_total_price);
            Double price = 0.0;

            Double totalPrice = sellHouse.getExpectPrice();
            // The unit price is only computed when an expected price and the area are positive.
            // Otherwise price stays 0.0 and the label shows "--".
            if (totalPrice != null && totalPrice > 0) {
                String priceStr = Toolkit.formatDistance(Double.valueOf(sellHouse.getExpectPrice()).doubleValue());
                priceTextView.setText(priceStr);
                if (sellHouse.getArea() > 0) {
                    // Multiplying by 10000 converts the expected price, taken in tens of thousands
                    // of yuan, into yuan per square metre. For example 300 over an area of 100
                    // gives 30000.
                    price = totalPrice * 10000 / sellHouse.getArea();
                }
            }
            TextView mianjiTextView = (TextView) findViewById(R.id.activity_house_publish_preview_base_info_price);

            String priceString = "--";
            if (price != null && price > 0) {
                // Math.round gives whole yuan, e.g. 29876.5 becomes 29877.
                priceString = (Math.round(price) + "元/平米");
            }
            mianjiTextView.setText(getResources().getString(R.string.house_publish_preview_base_info_price, priceString));
            // 房屋建议
            if (!TextUtils.isEmpty(sellHouse.getLookHouseTimes())) {
                findViewById(R.id.ll_suggest_look_house_time).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.suggest_look_house_time)).setText(sellHouse.getLookHouseTimes());
            } else {
                findViewById(R.id.ll_suggest_look_house_time).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sorts in place by ascending distance, so entries at the same distance sit next to each other
     * for the merge loop in bindSubwayInfo.
     */
    private void sortMetros(List<Metro> list) {
        Collections.sort(list, new MetroDistanceComparator());
    }

    /**
     * Raw Comparator that casts both arguments to Metro and orders by the difference of their
     * distances, so nearer stations come first.
     */
    public class MetroDistanceComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            Metro item1 = (Metro) lhs;
            Metro item2 = (Metro) rhs;
            return item1.getDistance() - item2.getDistance();
        }
    }

    /**
     * 加载房源详情信息
     */
    private void loadHouseList() {
        // Filters the house list request by this listing's id through the "&house_ids=" query
        // fragment and the current city id; HouseQueryCallback receives this activity to act on
        // the response.
        String houseIds = String.valueOf(sellHouse.getHouseId());
        FddApiClient.getInstance(this).requestHouseList(0, CustomerApplication.getInstance().getCityId(), 0, 1, "&house_ids=" + houseIds, new HouseQueryCallback(this));
    }

    /**
     * 绑定交通信息
     */
    void bindSubwayInfo(House house) {
        // The subway section is hidden when the house, its transportation or its metro list is
        // null, or the list is empty.
        List<Metro> metros = null;
        if (house != null && house.getTransportation() != null) {
            metros = house.getTransportation().getMetros();
        }
        if (metros == null || metros.size() <= 0) {
            findViewById(R.id.activity_house_detail_subway_info).setVisibility(View.GONE);
        } else {
            findViewById(R.id.activity_house_detail_subway_info).setVisibility(View.VISIBLE);
            LinearLayout container = (LinearLayout) findViewById(R.id.activity_house_detail_subway_info_content);
            container.removeAllViews();
            LayoutInflater mInflater = LayoutInflater.from(this);
            // Sorting first brings metros with equal distance together, which the merge loop below
            // relies on.
            sortMetros(metros);
            for (int i = 0; i < metros.size(); i++) {
                Metro metro = metros.get(i);
                View itemView = mInflater.inflate(R.layout.house_subway_lv_item, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL;
                params.setMargins(0, 5, 0, 5);
                itemView.setLayoutParams(params);
                SubwayTagView subwayView = (SubwayTagView) itemView.findViewById(R.id.house_subway_lv_item_subwaytag);
                ArrayList<String> lines = new ArrayList<String>();
                String lineName = metro.getLineName();
                // A trailing "号线" suffix is cut so only the remaining line text shows in the tag,
                // e.g. "2号线" becomes "2".
                if (lineName != null && lineName.endsWith("号线")) {
                    lineName = lineName.substring(0, lineName.length() - 2);
                }
                lines.add(lineName);
                for (int j = i + 1; j < metros.size(); ) {
                    Metro nextMetro = metros.get(j);
                    if (nextMetro.getDistance() == metro.getDistance() && nextMetro.getStationName() != null && metro.getStationName() != null
                            && nextMetro.getStationName().equals(metro.getStationName())) {
                        String nextLineName = nextMetro.getLineName();
                        if (nextLineName != null && nextLineName.endsWith("号线")) {
                            nextLineName = nextLineName.substring(0, nextLineName.length() - 2);
                        }
                        lines.add(nextLineName);
                        i++;
                        j = j + 1;
                    } else if (nextMetro.getDistance() != metro.getDistance()) {
                        break;
                    } else {
                        j = j + 1;
                    }
                }
                subwayView.clear();
                subwayView.setTags(lines);

                TextView distanceTV = (TextView) itemView.findViewById(R.id.house_subway_lv_item_content);
                // Each row shows the first metro's station name and distance; merged entries
                // appear only as extra line tags.
                distanceTV.setText(getResources().getString(R.string.house_subway_lv_item_content, metro.getStationName(), metro.getDistance()));
                container.addView(itemView);
            }

            // Only the first three rows stay visible; from the fourth on they are hidden and the
            // more link and its divider are shown. With five rows, indices 3 and 4 are hidden.
            if (container.getChildCount() > 3) {
                for (int i = 3; i < container.getChildCount(); i++) {
                    View child = container.getChildAt(i);
                    child.setVisibility(View.GONE);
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
     * 绑定描述&业主寄语、建议看房时间等
     */
    private void bindDescriptionAndAudio() {
        // Keeps the voice icon view, whose drawable the playback callbacks and frame updates
        // replace.
        audioVoiceView = (ImageView) findViewById(R.id.activity_house_publish_preview_info_audio_voice);

        CollapsibleTextView descView = (CollapsibleTextView) findViewById(R.id.activity_house_publish_preview_info_describe);
        String houseIntroduce = sellHouse.getHouseIntroduce();
        // An empty owner description hides the collapsible text; otherwise it is shown with the
        // owner-description label in front.
        if (TextUtils.isEmpty(houseIntroduce)) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setDesc("业主描述：" + houseIntroduce);
        }
        descView.setCollapseConfig(6, true);

        Boolean hasAudio = false;
        Long audioLength = 0L;
        // Only the last attachment is considered. It counts as audio when its URL is non-empty,
        // and its length then sizes the bubble. onClick plays the URL of this same last
        // attachment.
        if (sellHouse.getAttachments() != null && sellHouse.getAttachments().size() > 0) {
            Attachment at = sellHouse.getAttachments().get(sellHouse.getAttachments().size() - 1);
            if (at != null && at.getUrl() != null && !at.getUrl().isEmpty()) {
                hasAudio = true;
                audioLength = at.getLength();
            }
        }

        if (hasAudio) {
            bindAudioDuration(audioLength);
        }

        // The owner block is hidden only when there is neither audio nor description. With audio,
        // the description sits flush under the audio row; without it, the description gets 25dp of
        // top padding instead.
        if (hasAudio == false && TextUtils.isEmpty(sellHouse.getHouseIntroduce())) {
            findViewById(R.id.activity_house_detail_houseowner_info_audio_rl).setVisibility(View.GONE);
        } else {
            findViewById(R.id.activity_house_detail_houseowner_info_audio_rl).setVisibility(View.VISIBLE);

            if (hasAudio == true) {
                findViewById(R.id.activity_house_publish_preview_info_audio_ll).setVisibility(View.VISIBLE);
                descView.setPadding(0, 0, 0, 0);
            } else {
                findViewById(R.id.activity_house_publish_preview_info_audio_ll).setVisibility(View.GONE);
                descView.setPadding(0, AppUtils.dpToPx(getApplicationContext(), 25), 0, 0);
            }

            if (!TextUtils.isEmpty(sellHouse.getHouseIntroduce())) {
                findViewById(R.id.activity_house_publish_preview_info_describe).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.activity_house_publish_preview_info_describe).setVisibility(View.GONE);
            }
        }

        // Repeats bindBaseInfo's viewing-time handling, toggling the text view's parent.
        TextView lookHouseTimeTextView = (TextView) findViewById(R.id.suggest_look_house_time);
        lookHouseTimeTextView.setText(sellHouse.getLookHouseTimes());

        if (TextUtils.isEmpty(sellHouse.getLookHouseTimes())) {
            ((ViewGroup) lookHouseTimeTextView.getParent()).setVisibility(View.GONE);
        } else {
            ((ViewGroup) lookHouseTimeTextView.getParent()).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定业主寄语的语音时长
     * 宽度 75 110 155 200
     */
    private void bindAudioDuration(long length) {
        LinearLayout contentAudioLayout = (LinearLayout) findViewById(R.id.activity_house_publish_preview_info_audio_ll);
        int b = contentAudioLayout.getPaddingBottom();
        int l = contentAudioLayout.getPaddingLeft();
        int t = contentAudioLayout.getPaddingTop();


        View bubble = findViewById(R.id.activity_house_publish_preview_info_audio_bubble);
        ViewGroup.LayoutParams params = bubble.getLayoutParams();
        // Bubble width grows in four steps with the length: up to 30 gives 75dp, 31 to 60 gives
        // 110dp, 61 to 90 gives 155dp, and above 90 gives 200dp. For example 45 gives 110dp, and
        // zero or negative lengths fall into the first step.
        if (length <= 30) {
            params.width = AppUtils.dpToPx(this, 75f);
            bubble.setLayoutParams(params);
        } else if (length > 30 && length <= 60) {
            params.width = AppUtils.dpToPx(this, 110f);
            bubble.setLayoutParams(params);
        } else if (length > 60 && length <= 90) {
            params.width = AppUtils.dpToPx(this, 155f);
            bubble.setLayoutParams(params);
        } else {
            params.width = AppUtils.dpToPx(this, 200f);
            bubble.setLayoutParams(params);
        }

        TextView audioDurationView = (TextView) findViewById(R.id.activity_house_publish_preview_info_audio_duration);
        // The raw length is substituted into the duration string resource.
        audioDurationView.setText(getResources().getString(R.string.house_publish_preview_houseowner_info_audio_duration, length));
    }

    /**
     * Message code for one frame step of the hand-driven voice icon animation.
     */
    static final int MSG_ANIMATE = 1;

    /**
     * Steps the voice icon frames every 400 ms, carrying the frame counter in arg1 and
     * rescheduling itself while audioController reports playing. A collected activity or stopped
     * playback ends the loop.
     */
    static class AnimationHandler extends Handler {

        private WeakReference<ActivityHousePublishPreview> activityRef;

        AnimationHandler(ActivityHousePublishPreview m) {
            this.activityRef = new WeakReference<ActivityHousePublishPreview>(m);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // The weak reference is empty once the activity has been collected, and the message is
            // then dropped.
            ActivityHousePublishPreview middle = this.activityRef.get();

            switch (what) {
                case MSG_ANIMATE:
                    if (middle != null && middle.audioController.isPlaying()) {
                        middle.updateAudioFrame(msg.arg1);
                        // The next message carries arg1 + 1, so successive frames cycle.
                        middle.handler.sendMessageDelayed(obtainMessage(MSG_ANIMATE, msg.arg1 + 1, -1), 400);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps the counter to one of three frames with (index + 1) % 3: 2 gives frame 1, 3 gives frame
     * 2 and 4 gives frame 3. A negative counter yields a negative remainder, hits the default and
     * leaves the image unchanged.
     */
    private void updateAudioFrame(int index) {
        int resource = 3;
        index = (index + 1) % 3;
        switch (index) {
            case 0:
                resource = R.drawable.audio_playing_1;
                break;
            case 1:
                resource = R.drawable.audio_playing_2;
                break;
            case 2:
                resource = R.drawable.audio_playing_3;
                break;
            default:
                return;
        }
        audioVoiceView.setImageResource(resource);
    }

    /**
     * 绑定户型基本信息
     */
    private void bindBuildingInfo() {
        // Shows "--" only when both building and room are empty; otherwise it joins whichever are
        // present, e.g. building 5 and room 1201 give "5号1201室".
        TextView houseNoTV = (TextView) findViewById(R.id.tv_house_publish_preview_building_num);
        String buildingNo = sellHouse.getBuildingNo();
        StringBuffer buffer = new StringBuffer();
        if (TextUtils.isEmpty(buildingNo) && TextUtils.isEmpty(sellHouse.getRoomNo())) {
            buffer.append("--");
        } else {
            if (!TextUtils.isEmpty(buildingNo)) {
                buffer.append(buildingNo).append("号");
            }
            if (!TextUtils.isEmpty(sellHouse.getRoomNo())) {
                buffer.append(sellHouse.getRoomNo()).append("室");
            }
        }
        houseNoTV.setText(buffer.toString());

        TextView floorTV = (TextView) findViewById(R.id.tv_house_publish_preview_floor);
        // Floors of zero or below show "--", e.g. 0 of 18 gives "--/18".
        String floor = sellHouse.getOnFloor() > 0l ? sellHouse.getOnFloor().toString() : "--";
        String allfloor = sellHouse.getAllFloor() > 0l ? sellHouse.getAllFloor().toString() : "--";
        floorTV.setText(floor + "/" + allfloor);

        TextView typeTV = (TextView) findViewById(R.id.tv_house_publish_preview_type);
        String tmpType = "";
        // Unlike the title line, this type text also includes bathrooms, e.g. 3, 2 and 1 give
        // "3室2厅1卫"; all zeros leave it empty.
        if (sellHouse.getShi() > 0) {
            tmpType = tmpType + sellHouse.getShi() + "室";
        }
        if (sellHouse.getTing() > 0) {
            tmpType = tmpType + sellHouse.getTing() + "厅";
        }
        if (sellHouse.getWei() > 0) {
            tmpType = tmpType + sellHouse.getWei() + "卫";
        }
        typeTV.setText(tmpType);

        TextView areaTV = (TextView) findViewById(R.id.tv_house_publish_preview_area);
        Double area = sellHouse.getArea();
        // A non-positive area shows "--" instead of a formatted number.
        if (area <= 0) {
            areaTV.setText("--");
        } else {
            areaTV.setText(Toolkit.formatDistance(Double.valueOf(area).doubleValue()));
        }

        TextView featureTV = (TextView) findViewById(R.id.tv_house_publish_preview_feature);
        String tagstr = "";
        // Joins the tags from bindHouseTags with "、", with no separator after the last; an empty
        // list shows "--".
        for (int i = 0; i < tags.size(); i++) {
            tagstr += tags.get(i);
            if (i != tags.size() - 1) {
                tagstr += "、";
            }
        }
        featureTV.setText(TextUtils.isEmpty(tagstr) ? "--" : tagstr);

    }

    @Override
    public void onClick(View v) {
        // The click is first handed to event tracing and then handled.
        NBSEventTrace.onClickEvent(v);
        int vId = v.getId();

        if (vId == R.id.activity_house_publish_preview_info_audio_switch
                || vId == R.id.activity_house_publish_preview_info_audio_avatar) {
            // The audio URL comes from the last attachment, the same one bindDescriptionAndAudio
            // checked.
            String voiceUrl = sellHouse.getAttachments().get(sellHouse.getAttachments().size() - 1).getUrl();
            if (voiceManager == null) {
                voiceManager = new VoiceManager(activity);
                voiceManager.setListener(this);
            }

            // One control both starts and stops: a playing manager is stopped, otherwise the URL
            // is passed to playOrDownload.
            if (voiceManager.isPlaying()) {
                // 停止播放
                voiceManager.stopPlayback();
            } else {
                // 开始听
                voiceManager.playOrDownload(voiceUrl);
            }
        }
    }

    /**
     * Pauses and resets the icon to the third frame, or starts playback and schedules the first
     * frame 400 ms later with counter 2, which updateAudioFrame maps to frame 1.
     */
    private void toggleAudioPlayback() {
        if (audioController != null) {
            if (audioController.isPlaying()) {
                audioController.pause();
                audioVoiceView.setImageResource(R.drawable.audio_playing_3);
            } else {
                audioController.start();
                handler.sendMessageDelayed(handler.obtainMessage(MSG_ANIMATE, 2, -1), 400);
            }
        }
    }

    /**
     * Required by VoiceCallback; the body is empty here.
     */
    @Override
    public void onUploaded(String url, int duration) {
    }

    @Override
    public void onPlayStart() {
        // Swaps in the voice animation drawable and starts it; the cast requires that resource to
        // be an AnimationDrawable.
        audioVoiceView.setImageResource(R.drawable.voice_play_animation);
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) audioVoiceView.getDrawable();
        mAnimationDrawable.start();
    }

    @Override
    public void onPlayStop() {
        // The cast relies on the AnimationDrawable installed by onPlayStart; stopping it and
        // restoring the third frame returns the icon to its idle look.
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) audioVoiceView.getDrawable();
        mAnimationDrawable.stop();
        audioVoiceView.setImageResource(R.drawable.audio_playing_3);
    }

    @Override
    public void onPlayComplete() {
        // Same reset as onPlayStop, so the icon ends on the idle frame whether playback was
        // stopped or ran to the end.
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) audioVoiceView.getDrawable();
        mAnimationDrawable.stop();
        audioVoiceView.setImageResource(R.drawable.audio_playing_3);
    }

    /**
     * Required by VoiceCallback; the body is empty here.
     */
    @Override
    public void onRecordLimitReached() {
    }
}
