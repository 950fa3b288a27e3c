/*
 * Binds a list of GridVo house listings into RecyclerView cards. Each HouseViewHolder finds its
 * views once and installs a HouseItemClickListener2, which reports the clicked position to the
 * listener set through setOnItemClickListener. onBindViewHolder fills the image, community name,
 * location, layout with area, price, an optional owner comment and an optional agent block, and
 * hides the optional parts when their data is empty. The adapter keeps the list it was given, so
 * later changes to it show after the usual notify calls.
 */
package com.quavanor.mobile.fddhouseownersell.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.GridVo;
import com.quavanor.mobile.fddhouseownersell.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HouseGridAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Holds the caller's list, not a copy.
   */
  private ArrayList<GridVo> gridVos;

  public HouseGridAdapter2(List<GridVo> datas) {
    // The cast requires callers to pass an ArrayList; any other List throws ClassCastException
    // here.
    this.gridVos = (ArrayList<GridVo>) datas;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    // All items use one layout, so the view type is passed on but does not change what is
    // inflated.
    return createItemView(viewGroup, i);
  }

  @Override
  public int getItemCount() {
    return gridVos.size();
  }

  class HouseViewHolder extends RecyclerView.ViewHolder {
    ImageView houseImage;
    TextView blockNameText;
    TextView locationText;
    TextView houseTypeText;
    TextView priceText;
    TextView ownerVoiceText;
    LinearLayout commissionerLayout;
    CircleImageView portraitView;
    TextView serverNameText;
    ImageView ownerVoiceLine;

    public HouseViewHolder(View itemView) {
      super(itemView);
      if (itemView != null) {
        // The listener is tied to this holder, so a click resolves its position when the click
        // happens, not when the view was created.
        itemView.setOnClickListener(new HouseItemClickListener2(this, HouseGridAdapter2.this));
      }
      houseImage = (ImageView) itemView.findViewById(R.id.module4_image);
      blockNameText = (TextView) itemView.findViewById(R.id.module4_tv_block);
      locationText = (TextView) itemView.findViewById(R.id.module4_tv_location);
      houseTypeText = (TextView) itemView.findViewById(R.id.module4_tv_house_type);
      priceText = (TextView) itemView.findViewById(R.id.module4_tv_price);
      ownerVoiceText = (TextView) itemView.findViewById(R.id.module4_tv_owner_voice);
      portraitView = (CircleImageView) itemView.findViewById(R.id.module4_iv_server_portrait);
      serverNameText = (TextView) itemView.findViewById(R.id.module4_tv_server_name);
      commissionerLayout = (LinearLayout) itemView.findViewById(R.id.ll_commissioner);
      ownerVoiceLine = (ImageView) itemView.findViewById(R.id.iv_owner_voice_line);
    }
  }

  public HouseViewHolder createItemView(ViewGroup parent, int viewType) {
    View itemView =
        View.inflate(parent.getContext(), R.layout.item_main_module5_second_house, null);
    return new HouseViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    HouseViewHolder holder = (HouseViewHolder) viewHolder;
    ImageLoader.getInstance().displayImage(gridVos.get(position).getHouseImage(), holder.houseImage,
        CustomerApplication.buildHouseTypeOptionsFixedCache().build());
    holder.blockNameText.setText(gridVos.get(position).getCellName());

    ImageLoader.getInstance().displayImage(gridVos.get(position).getHouseImage(), holder.houseImage,
        CustomerApplication.buildHouseTypeOptionsFixedCache().build());
    holder.blockNameText.setText(gridVos.get(position).getCellName());
    // Location is the section then the block, separated by a space; getLocation must be non-null
    // here.
    holder.locationText.setText(
        gridVos.get(position).getLocation().getSectionName()
            + " "
            + gridVos.get(position).getLocation().getBlockName());
    // Layout name, then the area formatted by Toolkit.formatDistance, then the square-metre sign.
    holder.houseTypeText.setText(
        gridVos.get(position).getFlatName()
            + Toolkit.formatDistance(Double.valueOf(gridVos.get(position).getArea()))
            + "㎡");
    // The formatted price sits between a sale prefix and a 万 suffix.
    holder.priceText.setText(
        "售价" + Toolkit.formatDistance(Double.valueOf(gridVos.get(position).getHousePrice())) + "万");

    // Rows are reused, so both branches set visibility explicitly. An empty comment hides the
    // divider and the text; a present one shows both, with a prefix and at most three lines.
    if (TextUtils.isEmpty(gridVos.get(position).getOwnerComments())) {
      holder.ownerVoiceLine.setVisibility(View.GONE);
      holder.ownerVoiceText.setVisibility(View.GONE);
    } else {
      holder.ownerVoiceLine.setVisibility(View.VISIBLE);
      holder.ownerVoiceText.setVisibility(View.VISIBLE);
      holder.ownerVoiceText.setText("业主说：" + gridVos.get(position).getOwnerComments());
      holder.ownerVoiceText.setMaxLines(3);
      holder.ownerVoiceText.requestLayout();
    }
    // An empty member id hides the agent block; otherwise the avatar loads with the agent photo
    // options and the name gets a fixed suffix.
    if (TextUtils.isEmpty(gridVos.get(position).getMemeberId())) {
      holder.commissionerLayout.setVisibility(View.GONE);
    } else {
      holder.commissionerLayout.setVisibility(View.VISIBLE);
      ImageLoader.getInstance().displayImage(
          gridVos.get(position).getMemberAvatar(), holder.portraitView
          , AppUtils.buildAgentPhotoOptions());
      holder.serverNameText.setText(gridVos.get(position).getMemerName() + "上门实拍");
    }
  }

  public interface OnItemClickListener {
    void onItemClick(int position);
  }

  /**
   * Package-private so HouseItemClickListener2 can read it when a click arrives; while it is null,
   * clicks do nothing.
   */
  OnItemClickListener onItemClickListener;

  public void setOnItemClickListener(
      OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }
}
