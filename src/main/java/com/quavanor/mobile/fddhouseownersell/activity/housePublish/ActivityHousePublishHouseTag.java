/*
 * Lets the seller set a house's facing direction and a south-facing toggle, shows the assigned
 * service member's card, and saves the edits. When the content view is ready, it reads a
 * SellHouseVo from the intent and pre-fills the direction label and toggle. It then renders the
 * member card and requests direction options through FddApiClient, with a HouseTagCallback bound
 * to this activity. Tapping the direction row opens a DirectionDialog, which reports the user's
 * pick back through onDirectionSelected. The save button calls onPlayComplete, which copies the
 * current label and toggle into a clone of the house and sends it with updateSellHouse.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.DirectionDialog;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.vo.SellHouseVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

public class ActivityHousePublishHouseTag extends TitleBarActivity implements DirectionDialog.DirectionListener{

    LinearLayout directionLayout;
    /**
     * The label is what the dialog preselects and what onPlayComplete reads on save, so it holds
     * the chosen direction.
     */
    TextView directionText;
    /**
     * Its selected state serves as the south-facing boolean; it is only read back on save.
     */
    Button southButton;
    Button saveButton;
    LinearLayout serverLayout;

    /**
     * Built on first tap and reused, so it keeps the directions list reference it was given at
     * creation.
     */
    Dialog directionDialog;
    List<String> directions;

    /**
     * The setters in onPlayComplete act on a clone, not on this object.
     */
    SellHouseVo houseVo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_publish_house_tag;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        setTitle("完善其他信息");

        directionLayout = (LinearLayout) findRequiredView(R.id.ll_direction);
        directionText = (TextView) findRequiredView(R.id.tv_direction);
        southButton = (Button) findRequiredView(R.id.btn);
        saveButton = (Button) findRequiredView(R.id.save);

        serverLayout = (LinearLayout) findRequiredView(R.id.server_layout);

        directionLayout.setOnClickListener(this);
        southButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();

        // The caller must put a SellHouseVo under "intent_data"; houseVo is dereferenced on the
        // next line.
        houseVo = (SellHouseVo) getIntent().getSerializableExtra("intent_data");
        String direction = houseVo.getHouseDirection();
        // A null or empty direction leaves the layout's default label text in place.
        if(!TextUtils.isEmpty(direction)){
            directionText.setText(direction);
        }
        // getIsSouth is a boxed Boolean; the null check avoids unboxing null, so null counts as
        // not south.
        if(houseVo.getIsSouth()!=null && houseVo.getIsSouth()) {
            southButton.setSelected(true);
        }

        showServer(houseVo);

        showLoading();

        FddApiClient.getInstance(activity).requestHouseDirections(new HouseTagCallback(this, activity));
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_direction:
                // Later taps skip construction and only refresh the preselected item from the
                // current label.
                if(directionDialog==null) {
                    directionDialog = new DirectionDialog(activity, this, directions);
                }
                ((DirectionDialog)directionDialog).setSelectedDirection(directionText.getText().toString());
                directionDialog.show();
                break;
            case R.id.btn:
                // Only flips the toggle; nothing is sent until save.
                v.setSelected(!v.isSelected());
                break;
            case R.id.save:
                onPlayComplete();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDirectionSelected(String direction) {
        directionText.setText(direction);
    }

    /**
     * Example: the user picks direction D and turns south on; the clone gets direction D, isSouth
     * true and editType 4, and that same clone is handed to HouseSaveCallback.
     */
    public void onPlayComplete() {

        showLoading();

        SellHouseVo vo = (SellHouseVo) houseVo.clone();
        vo.setHouseDirection(directionText.getText().toString());
        vo.setIsSouth(southButton.isSelected());
        vo.setEditType(4L);
        FddApiClient.getInstance(activity).updateSellHouse(vo, new HouseSaveCallback(this, activity, vo));
    }

    /**
     * A null house hides the card; otherwise the name, the call button's phone tag and the avatar
     * are filled.
     */
    void showServer(SellHouseVo houseVo){
        if(houseVo!=null){
            serverLayout.setVisibility(View.VISIBLE);
            ImageView head = (ImageView) serverLayout.findViewById(R.id.head);
            TextView headName =  (TextView) serverLayout.findViewById(R.id.headName);
            TextView name = (TextView) serverLayout.findViewById(R.id.server_name);
            TextView desc = (TextView) serverLayout.findViewById(R.id.server_desc);
            View call = serverLayout.findViewById(R.id.server_call);
            // The member phone rides on the call view's tag; CallClickListener2 itself is given
            // only the activity.
            call.setTag(houseVo.getMemberPhone());
            call.setOnClickListener(new CallClickListener2(this));

            name.setText(houseVo.getMemberName());
            // With no image URL, the fixed default member name gets the built-in drawable and any
            // other name goes to AppUtils.loadAvatarOrInitial; with a URL, the image is loaded.
            if (TextUtils.isEmpty(houseVo.getMemberImage())) {
                if ("卖房管家".equals(houseVo.getMemberName())) {
                    head.setImageResource(R.drawable.ic_angent_photo);
                    headName.setText("");
                } else {
                    AppUtils.loadAvatarOrInitial(houseVo.getMemberName(), head, headName);
                }
            } else {
                ImageLoader.getInstance().displayImage(houseVo.getMemberImage(), head, CustomerApplication.buildDefaultHeadOptions().build());
                // Clearing headName keeps initial text from showing over the loaded picture.
                headName.setText("");
            }
        }else{
            serverLayout.setVisibility(View.GONE);
        }
    }
}
