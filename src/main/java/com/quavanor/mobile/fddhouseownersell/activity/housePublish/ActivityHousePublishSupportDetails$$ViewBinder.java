/*
 * Generated ButterKnife binder that fills the view fields of ActivityHousePublishSupportDetails
 * from a layout and clears them again. bind looks up each view by its resource id, casts it to the
 * field's type and assigns it. unbind sets every one of those fields back to null.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.R;

/**
 * The type parameter allows the same binder to serve subclasses of the activity, because it only
 * touches fields declared on ActivityHousePublishSupportDetails.
 */
public class ActivityHousePublishSupportDetails$$ViewBinder<T extends ActivityHousePublishSupportDetails> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // inflated layout, so a layout that lacks any of these ids cannot bind half-way. castView then
    // checks that the found view matches the field's declared type, such as LinearLayout here, and
    // reports the same description on a mismatch.
    view = finder.findRequiredView(source, R.id.ll_photo, "field 'llPhoto'");
    target.llPhoto = finder.castView(view, R.id.ll_photo, "field 'llPhoto'");
    view = finder.findRequiredView(source, R.id.ll_photo_container, "field 'llPhotoContainer'");
    target.llPhotoContainer = finder.castView(view, R.id.ll_photo_container, "field 'llPhotoContainer'");
    view = finder.findRequiredView(source, R.id.ll_owner, "field 'llOwner'");
    target.llOwner = finder.castView(view, R.id.ll_owner, "field 'llOwner'");
    view = finder.findRequiredView(source, R.id.ll_owner_container, "field 'llOwnerContainer'");
    target.llOwnerContainer = finder.castView(view, R.id.ll_owner_container, "field 'llOwnerContainer'");
    view = finder.findRequiredView(source, R.id.ll_tags, "field 'llTags'");
    target.llTags = finder.castView(view, R.id.ll_tags, "field 'llTags'");
    view = finder.findRequiredView(source, R.id.ll_tags_container, "field 'llTagsContainer'");
    target.llTagsContainer = finder.castView(view, R.id.ll_tags_container, "field 'llTagsContainer'");
    view = finder.findRequiredView(source, R.id.ll_house_info, "field 'llHouseInfo'");
    target.llHouseInfo = finder.castView(view, R.id.ll_house_info, "field 'llHouseInfo'");
    view = finder.findRequiredView(source, R.id.tv_house_num, "field 'tvHouseNum'");
    target.tvHouseNum = finder.castView(view, R.id.tv_house_num, "field 'tvHouseNum'");
    view = finder.findRequiredView(source, R.id.tv_house_floor, "field 'tvHouseFloor'");
    target.tvHouseFloor = finder.castView(view, R.id.tv_house_floor, "field 'tvHouseFloor'");
    view = finder.findRequiredView(source, R.id.tv_house_type, "field 'tvHouseType'");
    target.tvHouseType = finder.castView(view, R.id.tv_house_type, "field 'tvHouseType'");
    view = finder.findRequiredView(source, R.id.tv_house_area, "field 'tvHouseArea'");
    target.tvHouseArea = finder.castView(view, R.id.tv_house_area, "field 'tvHouseArea'");
    view = finder.findRequiredView(source, R.id.tv_house_flag, "field 'tvHouseFlag'");
    target.tvHouseFlag = finder.castView(view, R.id.tv_house_flag, "field 'tvHouseFlag'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tv_pause, "field 'tvPause'");
    target.tvPause = finder.castView(view, R.id.tv_pause, "field 'tvPause'");
    view = finder.findRequiredView(source, R.id.rl_voice, "field 'rlVoice'");
    target.rlVoice = finder.castView(view, R.id.rl_voice, "field 'rlVoice'");
    view = finder.findRequiredView(source, R.id.rl_play, "field 'rlPlay'");
    target.rlPlay = finder.castView(view, R.id.rl_play, "field 'rlPlay'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
    target.ivPlay = finder.castView(view, R.id.iv_play, "field 'ivPlay'");
    view = finder.findRequiredView(source, R.id.tv_play, "field 'tvPlay'");
    target.tvPlay = finder.castView(view, R.id.tv_play, "field 'tvPlay'");
    view = finder.findRequiredView(source, R.id.tv_owner_describe, "field 'tvOwnerDescribe'");
    target.tvOwnerDescribe = finder.castView(view, R.id.tv_owner_describe, "field 'tvOwnerDescribe'");
    view = finder.findRequiredView(source, R.id.tv_tags, "field 'tvTags'");
    target.tvTags = finder.castView(view, R.id.tv_tags, "field 'tvTags'");
    view = finder.findRequiredView(source, R.id.tv_buyer_direct, "field 'tvBuyerDirect'");
    target.tvBuyerDirect = finder.castView(view, R.id.tv_buyer_direct, "field 'tvBuyerDirect'");
    view = finder.findRequiredView(source, R.id.tv_agent_direct, "field 'tvAgentDirect'");
    target.tvAgentDirect = finder.castView(view, R.id.tv_agent_direct, "field 'tvAgentDirect'");
    view = finder.findRequiredView(source, R.id.tv_look_house_time, "field 'tvLookHouseTime'");
    target.tvLookHouseTime = finder.castView(view, R.id.tv_look_house_time, "field 'tvLookHouseTime'");
    view = finder.findRequiredView(source, R.id.ll_house_look_info, "field 'llHouseLookInfo'");
    target.llHouseLookInfo = finder.castView(view, R.id.ll_house_look_info, "field 'llHouseLookInfo'");
    // vPlay is declared as a plain View, so the found view is assigned directly with no castView
    // step.
    view = finder.findRequiredView(source, R.id.v_play, "field 'vPlay'");
    target.vPlay = view;
  }

  @Override
  public void unbind(T target) {
    target.llPhoto = null;
    target.llPhotoContainer = null;
    target.llOwner = null;
    target.llOwnerContainer = null;
    target.llTags = null;
    target.llTagsContainer = null;
    target.llHouseInfo = null;
    target.tvHouseNum = null;
    target.tvHouseFloor = null;
    target.tvHouseType = null;
    target.tvHouseArea = null;
    target.tvHouseFlag = null;
    target.tvDelete = null;
    target.tvPause = null;
    target.rlVoice = null;
    target.rlPlay = null;
    target.ivPlay = null;
    target.tvPlay = null;
    target.tvOwnerDescribe = null;
    target.tvTags = null;
    target.tvBuyerDirect = null;
    target.tvAgentDirect = null;
    target.tvLookHouseTime = null;
    target.llHouseLookInfo = null;
    target.vPlay = null;
  }
}
