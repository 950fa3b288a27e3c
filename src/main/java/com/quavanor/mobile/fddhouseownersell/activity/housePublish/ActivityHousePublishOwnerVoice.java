/*
 * Runs the screen where a seller records a voice clip and edits an introduction for a sell-house
 * listing, then saves both through FddApiClient. The listing arrives as a SellHouseVo intent
 * extra, and its last attachment decides whether the screen starts with the record button or the
 * play bar. Pressing and holding the record text starts VoiceManager recording, and releasing it
 * stops recording. VoiceManager calls back here for upload and playback events. Saving picks one
 * of three paths: upload a new clip, remove the stored clip, or update the text only. The deleted
 * flag, voiceUrl and which of the two views is visible together hold the editing state.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.api.VoiceManager;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.LogUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.vo.Attachment;
import com.quavanor.mobile.fddhouseownersell.vo.SellHouseVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class ActivityHousePublishOwnerVoice extends TitleBarActivity implements View.OnTouchListener, VoiceManager.VoiceCallback {
    EditText introEdit;
    TextView recordText;
    TextView durationText;
    View playLayout;
    View playRow;
    ImageView waveImage ;
    ImageView deleteImage;
    ImageView playImage;

    SellHouseVo house;

    /**
     * Set to true only by the delete button and never cleared here, so it records that the stored
     * clip was removed during this visit.
     */
    boolean deleted;
    String voiceUrl;
    /**
     * Wall-clock press and release times, used in stopRecording to tell a failed recording apart
     * from one that was too short.
     */
    long downTime;
    long upTime;
    /**
     * Length of the last recording in whole seconds; this is the value passed to submitVoice.
     */
    int duration;
    private LinearLayout serverLayout;

    VoiceManager voiceManager;


    @Override
    public int getLayoutId() {
        return R.layout.activity_house_publish_owner_voice;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        setTitle("填写房源优势");
        recordText = (TextView) findRequiredView(R.id.record);
        waveImage = (ImageView) findViewById(R.id.iv);
        deleteImage = (ImageView) findRequiredView(R.id.iv_delete);
        playLayout = findRequiredView(R.id.ll_play);
        playRow  = findRequiredView(R.id.rl_play);
        durationText = (TextView) findRequiredView(R.id.tv_play);
        playImage = (ImageView) findRequiredView(R.id.iv_play);
        introEdit  = (EditText) findRequiredView(R.id.et);
        serverLayout = (LinearLayout) findRequiredView(R.id.server_layout);
        recordText.setOnTouchListener(this);
        deleteImage.setOnClickListener(this);
        playRow.setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        introEdit.setOnFocusChangeListener(new VoiceFocusChangeListener(this));
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        Display currentDisplay = getWindowManager().getDefaultDisplay();
        int dw = currentDisplay.getWidth();
            // Created before the house is read so that the play and record callbacks are wired
            // before any user input.
            voiceManager = new VoiceManager(this);
            voiceManager.setListener(this);
        house = (SellHouseVo) this.getIntent().getSerializableExtra("intent_data");
        // A null url means the listing has no voice clip, so only the record button is shown.
        voiceUrl = getAttachmentUrl();
        if(voiceUrl == null) {
            recordText.setVisibility(View.VISIBLE);
            playLayout.setVisibility(View.GONE);
        } else {
            recordText.setVisibility(View.GONE);
            playLayout.setVisibility(View.VISIBLE);
            // saveVoiceAttachment stores the duration in seconds as the attachment length, so the
            // length is read back here as seconds.
            updatePlayWidth((int)getAttachmentLength());
        }
        String intro = house.getHouseIntroduce();
        if(intro != null) {
            introEdit.setText(intro);
            // The cursor moves to the end only for introductions shorter than 1024 characters;
            // longer ones keep the default selection.
            if(intro.length() < 1024) {
                introEdit.setSelection(intro.length());
            }
        }
        bindServer(house);
    }

    void updatePlayWidth(int seconds) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)playRow.getLayoutParams();
        // The bar width grows with the clip length, and the label shows the same seconds through a
        // formatted string resource.
        lp.width = AppUtils.getVoiceBarWidth(activity, seconds);
        playRow.setLayoutParams(lp);
        String durationStr = getResources().getString(R.string.house_detail_houseowner_info_audio_duration,seconds);
        durationText.setText(durationStr);
    }
    /**
     * Only the last attachment counts as the voice clip. Any exception, including one from a null
     * house, is printed and turned into null.
     */
    String getAttachmentUrl() {
        try {
            List<Attachment> atts = house.getAttachments();
            if(atts != null && atts.size()>=1) {
                return atts.get(atts.size()-1).getUrl();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    long getAttachmentLength() {
        List<Attachment> atts = house.getAttachments();
        if(atts != null && atts.size()>=1) {
            return atts.get(atts.size()-1).getLength();
        }
        return 0;
    }
    /**
     * Checks only whether RECORD_AUDIO is listed among the permissions the app requests, not
     * whether it has been granted; a failed package lookup gives false.
     */
    boolean hasRecordPermission() {
        String packagename = getPackageName();
        LogUtils.debug("packageName:" + packagename );
        PackageManager pm = getPackageManager();
        PackageInfo packinfo = null ;
        try {
            packinfo= pm.getPackageInfo(packagename,
                    PackageManager.GET_PERMISSIONS);
            String[] permissions = packinfo.requestedPermissions;
            for (String per_string : permissions) {
                LogUtils.debug("per_string:"+per_string);
                if ("android.permission.RECORD_AUDIO".equals(per_string)) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouch(View v,MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        LogUtils.debug("action:" + event.getAction());
        // Only press, release and cancel are handled, so finger movement has no effect. Returning
        // true consumes every event, so the view keeps receiving the gesture until release.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                LogUtils.debug("ACTION_DOWN"+event.getRawY()+"_"+event.getY());
                showRecordingAnim();
                recordText.setText("松开 结束");
                voiceManager.startRecording();
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is treated like release, so recording still stops when the system takes the
            // gesture away.
            case MotionEvent.ACTION_CANCEL:
                upTime = System.currentTimeMillis();
                LogUtils.debug("ACTION_UP"+event.getRawY()+"_"+event.getY());
                recordText.setText("按住 说话");
                stopRecording();
                break ;
        }
        return true ;
    }
    void stopRecording() {
        try {
            hideRecordingAnim();
            // The recording time is in milliseconds and is cut down to whole seconds: 1999 ms
            // gives 1 second, while 999 ms gives 0 and counts as too short.
            int recordTime = (voiceManager).stopRecordingAndGetDuration();
            duration = recordTime / 1000;
            LogUtils.debug("mMediaManager.stopRecord():" + recordTime);
            LogUtils.debug("_mDuration:" + duration);
            if (duration >= 1) {
                recordText.setVisibility(View.GONE);
                playLayout.setVisibility(View.VISIBLE);
                updatePlayWidth(duration);

            } else {
                // A press held for at least a second with a negative recording time means
                // recording failed, for example held 1500 ms with -1 returned. Any other
                // sub-second result is reported as too short.
                if ((upTime - downTime) >= 1000 && recordTime < 0) {
                    showToast("录音失败,请检查相应的录音权限");
                } else {
                    showToast("录音时间太短");
                }
            }
        } catch (Exception e) {
            // Errors are reported through Logger instead of being thrown, so the touch handler
            // keeps running.
            Logger.reportException(e, false);
        }
    }

    void showRecordingAnim() {
        waveImage.setVisibility(View.VISIBLE);
        ((AnimationDrawable)waveImage.getDrawable()).start();
    }

    void hideRecordingAnim() {
        waveImage.setVisibility(View.GONE);
        ((AnimationDrawable)waveImage.getDrawable()).stop();
    }


    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        // The base TitleBarActivity sees every click before the ids handled here.
        super.onClick(v);
        switch (v.getId()) {
        case R.id.save:
            save();
            break;
        case R.id.rl_play:
            // The play row toggles playback: it stops a clip that is playing, or plays or fetches
            // the clip at voiceUrl.
            if(voiceManager.isPlaying()){
                voiceManager.stopPlayback();
            }
            else
                voiceManager.playOrDownload(voiceUrl);
            break;
        case R.id.iv_delete:
            // Only local state changes here; the server copy is changed when save runs.
            deleted = true;
            voiceUrl = null;
            recordText.setVisibility(View.VISIBLE);
            playLayout.setVisibility(View.GONE);
            break;
        }
    }
    /**
     * A new upload is needed when the play bar shows a fresh recording. That happens when the
     * listing had no clip, or when the stored clip was deleted and a new one recorded. A stored
     * clip that was never deleted keeps the play bar visible but returns false.
     */
    public boolean canSave() {
        if(getAttachmentUrl() == null && playLayout.getVisibility() == View.VISIBLE) {
            return true;
        }
        if(getAttachmentUrl() != null && deleted && playLayout.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    public void  save() {


        if( canSave()) {
            //保存+录音文件
            showLoading();
            // The upload finishes in onUploaded, which calls saveVoiceAttachment to store the url
            // together with the introduction.
            voiceManager.submitVoice(duration);
            return;
        }
        // The stored clip was deleted and nothing new was recorded, so the listing is saved with
        // no new attachment and its old ones marked for deletion.
        if(getAttachmentUrl() != null && deleted && recordText.getVisibility() == View.VISIBLE) {
            //删除录音
            saveVoiceAttachment(null,0);
            return;
        }
        //保存desc
        SellHouseVo newHouse = (SellHouseVo) house.clone();
        newHouse.setAttachments(null);
        newHouse.setHouseIntroduce(getIntroduce());
        newHouse.setEditType(3L);//保存
        FddApiClient.getInstance(activity).updateSellHouse(newHouse,new OwnerVoiceSaveCallbackOne(this, activity));
    }
    @Override
    public void onUploaded(String url, int duration) {
        // Upload results go straight into the same save path that a deletion uses.
        saveVoiceAttachment(url,duration);
    }
    @Override
    public void onPlayComplete() {
        ((AnimationDrawable)playImage.getDrawable()).stop();
        // The playing animation is replaced with its static frame, both here and when playback
        // stops.
        playImage.setImageResource(R.drawable.audio_playing_3);
    }
    @Override
    public void onPlayStart() {
        playImage.setImageResource(R.drawable.voice_play_animation);
        ((AnimationDrawable)playImage.getDrawable()).start();
    }
    @Override
    public void onPlayStop() {
        ((AnimationDrawable)playImage.getDrawable()).stop();
        playImage.setImageResource(R.drawable.audio_playing_3);
    }


    @Override
    public void onRecordLimitReached() {
        showToast("录音上限为两分钟");
        // At the two-minute limit the record button is hidden; the play bar is not shown here.
        recordText.setVisibility(View.GONE);
    }

    public void saveVoiceAttachment(String url, int duration) {
        // Every existing attachment is marked "delete" and the new clip is added as "add". The
        // clip duration in seconds is stored as both its length and its size.
        SellHouseVo newHouse = (SellHouseVo) house.clone();
        List<Attachment> atts = newHouse.getAttachments();;
        if(atts != null) {
            for(Attachment att : atts) {
                att.setOperate("delete");
            }
        }else {
            atts = new ArrayList<Attachment>();
        }
        if(url != null) {
            Attachment at = new Attachment();
            at.setUrl(url);
            at.setLength((long)duration);
            at.setOperate("add");
            at.setSize((long)duration);
            atts.add(at);
            // setAttachments is called only when a new clip is added.
            newHouse.setAttachments(atts);
        }
        newHouse.setHouseIntroduce(getIntroduce());
        newHouse.setEditType(3L);//保存
        FddApiClient.getInstance(activity).updateSellHouse(newHouse,new OwnerVoiceSaveCallbackTwo(this, activity));
    }
    String getIntroduce() {
        return introEdit.getText().toString();
    }

    /**
     * 绑定包含该房源的置业管家显示
     */
    void bindServer(SellHouseVo sellHouse) {


        // A null listing hides the agent panel entirely.
        if (sellHouse != null) {
            serverLayout.setVisibility(View.VISIBLE);

            ImageView head = (ImageView) serverLayout.findViewById(R.id.head);
            TextView headName = (TextView) serverLayout.findViewById(R.id.headName);
            TextView serverName = (TextView) serverLayout.findViewById(R.id.server_name);
            TextView serverDesc = (TextView) serverLayout.findViewById(R.id.server_desc);
            View serverCall = serverLayout.findViewById(R.id.server_call);

            // The agent's phone number travels as the view tag so that CallClickListener can read
            // it on tap.
            serverCall.setTag(sellHouse.getMemberPhone());
            serverCall.setOnClickListener(new CallClickListener(this));

            serverName.setText(sellHouse.getMemberName());

            if (!TextUtils.isEmpty(sellHouse.getMemberImage())) { // 有图片就显示图片
                ImageLoader.getInstance().displayImage(sellHouse.getMemberImage(), head, CustomerApplication.buildDefaultHeadOptions().build());
                // The initial-letter text is cleared so that only the loaded picture shows.
                headName.setText("");

            } else { // 没有图片，判断是否是卖房管家，是就显示默认头像，否就显示名字
                if ("卖房管家".equals(sellHouse.getMemberName())) {  // 默认的卖房管家头像
                    head.setImageResource(R.drawable.ic_angent_photo);
                    headName.setText("");
                } else { // 不是卖房管家,直接显示名字
                    AppUtils.loadAvatarOrInitial(sellHouse.getMemberName(), head, headName);
                }
            }
        } else {
            serverLayout.setVisibility(View.GONE);
        }
    }

}
