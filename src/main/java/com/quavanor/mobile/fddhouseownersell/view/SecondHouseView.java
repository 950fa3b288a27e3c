/*
 * Shows one house entry from a module's item: image, name, area and block, layout and size, price,
 * an optional owner remark and an optional member section with avatar and name. bind fills every
 * view from the item and sets the visibility of both optional sections in each branch, so a reused
 * view does not keep sections from a previous entry. The context must be an Activity, as the
 * constructor casts it.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.ModuleVo;
import com.quavanor.mobile.fddhouseownersell.widget.CircleImageView;
import com.quavanor.mobile.fddhouseownersell.widget.TextViewPlus;

public class SecondHouseView extends LinearLayout {

    ImageView imageView;
	TextView nameView;
	TextView locationView;
	TextView houseTypeView;
    TextView priceView;
	ImageView ownerVoiceLine;
	TextViewPlus ownerVoiceView;
	CircleImageView avatarView;
	TextView serverNameView;
	LinearLayout commissionerLayout;
	ImageView commissionerLine;
	SecondHouseClickListener listener;
	ModuleVo module;
    public LinearLayout root;

	private Activity activity;
	private DisplayImageOptions imageOptions = CustomerApplication.buildHouseTypeOptionsFixedCache().build();

	public SecondHouseView(Context context) {
		super(context);
		activity = (Activity) context;
		// Inflating with this view as parent returns this view, so root is the SecondHouseView and
		// the listener set at the end of bind covers the whole entry.
		root = (LinearLayout) View.inflate(activity, R.layout.item_main_module5_second_house,
				this);

		bindViews(root);
	}

	private void bindViews(LinearLayout root) {
		if (root == null)
			throw new RuntimeException("module 4's parent is null.");
		imageView = (ImageView) root.findViewById(R.id.module4_image);
		nameView = (TextView) root.findViewById(R.id.module4_tv_block);
		locationView = (TextView) root.findViewById(R.id.module4_tv_location);
        houseTypeView = (TextView) root.findViewById(R.id.module4_tv_house_type);
		priceView = (TextView) root.findViewById(R.id.module4_tv_price);
		ownerVoiceView = (TextViewPlus) root.findViewById(R.id.module4_tv_owner_voice);
		avatarView = (CircleImageView) root.findViewById(R.id.module4_iv_server_portrait);
		serverNameView  = (TextView) root.findViewById(R.id.module4_tv_server_name);
        ownerVoiceLine = (ImageView)root.findViewById(R.id.iv_owner_voice_line);
        commissionerLayout = (LinearLayout) root.findViewById(R.id.ll_commissioner);
        commissionerLine = (ImageView)root.findViewById(R.id.iv_commissioner_line);
	}

	public void setOnItemClickListener(SecondHouseClickListener listener) {
		this.listener = listener;
	}

	public void bind(ModuleVo moduleVo) {
		// A null module does nothing, keeping the previous contents and click handler.
		if (moduleVo != null) {
			this.module = moduleVo;
			ImageLoader.getInstance().displayImage(module.getItemVo().getHouseImage(), imageView, imageOptions);
            nameView.setText(module.getItemVo().getCellName());
            // The item and its location must be non-null; the line is the section name, a space,
            // then the block name.
            locationView.setText(module.getItemVo().getLocation().getSectionName() + " "
                    + module.getItemVo().getLocation().getBlockName());
            // Area and price are strings parsed with Double.valueOf, which throws
            // NumberFormatException on non-numeric text, before formatting; the area gets a
            // square-metre suffix.
            houseTypeView.setText(module.getItemVo().getFlatName()
                    + Toolkit.formatDistance(Double.valueOf(module.getItemVo().getArea()).doubleValue()) + "㎡");
            // The formatted price gets a fixed prefix and a ten-thousand unit suffix.
            priceView.setText("售价"
                    + Toolkit.formatDistance(Double.valueOf(module.getItemVo().getHousePrice()).doubleValue())
                    + "万");

            // The remark and its divider line show together only for non-empty owner comments,
            // with the text capped at three lines.
            if (TextUtils.isEmpty(module.getItemVo().getOwnerComments())){
                ownerVoiceLine.setVisibility(GONE);
                ownerVoiceView.setVisibility(GONE);
            }else{
                ownerVoiceLine.setVisibility(VISIBLE);
                ownerVoiceView.setVisibility(VISIBLE);
                ownerVoiceView.setText("业主说："
                        + module.getItemVo().getOwnerComments());
                ownerVoiceView.setMaxLines(3);
                ownerVoiceView.requestLayout();
            }

			// The member section and its divider show only when a member id is present; the avatar
			// uses the agent photo options and the name gets a fixed suffix.
			if (TextUtils.isEmpty(module.getItemVo().getMemeberId())) {
                commissionerLayout.setVisibility(GONE);
                commissionerLine.setVisibility(GONE);
			} else {
                commissionerLayout.setVisibility(VISIBLE);
                commissionerLine.setVisibility(VISIBLE);
                ImageLoader.getInstance().displayImage(module.getItemVo().getMemberAvatar(),avatarView, AppUtils.buildAgentPhotoOptions());
				serverNameView.setText(module.getItemVo().getMemerName()
						+ "上门实拍");
			}
            // A new click listener built from this view replaces the old one on every non-null
            // bind.
            root.setOnClickListener(new ForwardingClickListener(this));
        }
	}

	public interface SecondHouseClickListener {
		void onSecondHouseClick(View view, ModuleVo moduleVo);
	}

}
