/*
 * Wires the views of one schedule list row into the fields of a
 * ScheduleDetailListFragment.ViewHolder, and clears them again. bind looks up each view by
 * resource id in the given source through the ButterKnife finder. It casts each view to the
 * field's declared type and stores it on the target. unbind sets every one of those same fields
 * back to null. Both methods cover the same 23 fields, so a field added to the holder has to be
 * added to both.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.R;

/**
 * T is bounded by the holder type, so bind and unbind can assign its package-private fields
 * directly. The ButterKnife.bind(this, view) call in the ViewHolder constructor is what drives
 * bind, with the row view as the source.
 */
public class ScheduleDetailListFragment$ViewHolder$$ViewBinder<T extends ScheduleDetailListFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the row layout, so every id here must exist in that layout. castView then converts the
        // found View to the field's type. The repeated id and description are only used in its
        // failure message.
        target.llScheduleItem = finder.castView((View) finder.findRequiredView(source, R.id.ll_schedule_item, "field 'llScheduleItem'"), R.id.ll_schedule_item, "field 'llScheduleItem'");
        // lineMid and vDot are declared as plain View, so the found view is stored without a
        // castView step.
        target.lineMid = finder.findRequiredView(source, R.id.line_mid, "field 'lineMid'");
        target.llHouseItem = finder.castView((View) finder.findRequiredView(source, R.id.ll_house_item, "field 'llHouseItem'"), R.id.ll_house_item, "field 'llHouseItem'");
        target.vDot = finder.findRequiredView(source, R.id.v_dot, "field 'vDot'");
        target.tvScheduleItemContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_schedule_item_content, "field 'tvScheduleItemContent'"), R.id.tv_schedule_item_content, "field 'tvScheduleItemContent'");
        target.ivHouseItemImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_house_item_image, "field 'ivHouseItemImage'"), R.id.iv_house_item_image, "field 'ivHouseItemImage'");
        target.ivMarkReal = finder.castView((View) finder.findRequiredView(source, R.id.iv_mark_real, "field 'ivMarkReal'"), R.id.iv_mark_real, "field 'ivMarkReal'");
        target.tvHouseItemName = finder.castView((View) finder.findRequiredView(source, R.id.tv_house_item_name, "field 'tvHouseItemName'"), R.id.tv_house_item_name, "field 'tvHouseItemName'");
        target.tvHouseItemPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_house_item_price, "field 'tvHouseItemPrice'"), R.id.tv_house_item_price, "field 'tvHouseItemPrice'");
        target.tvHouseItemDescription = finder.castView((View) finder.findRequiredView(source, R.id.tv_house_item_description, "field 'tvHouseItemDescription'"), R.id.tv_house_item_description, "field 'tvHouseItemDescription'");
        target.tvHouseItemAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_house_item_address, "field 'tvHouseItemAddress'"), R.id.tv_house_item_address, "field 'tvHouseItemAddress'");
        target.tvConfirm = finder.castView((View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'"), R.id.tv_confirm, "field 'tvConfirm'");
        target.llMessage = finder.castView((View) finder.findRequiredView(source, R.id.ll_message, "field 'llMessage'"), R.id.ll_message, "field 'llMessage'");
        target.llCallSeller = finder.castView((View) finder.findRequiredView(source, R.id.ll_call_seller, "field 'llCallSeller'"), R.id.ll_call_seller, "field 'llCallSeller'");
        target.llContactSeller = finder.castView((View) finder.findRequiredView(source, R.id.ll_contact_seller, "field 'llContactSeller'"), R.id.ll_contact_seller, "field 'llContactSeller'");
        target.civAgentPhoto = finder.castView((View) finder.findRequiredView(source, R.id.civ_agent_photo, "field 'civAgentPhoto'"), R.id.civ_agent_photo, "field 'civAgentPhoto'");
        target.tvAgentHeadName = finder.castView((View) finder.findRequiredView(source, R.id.tv_agent_head_name, "field 'tvAgentHeadName'"), R.id.tv_agent_head_name, "field 'tvAgentHeadName'");
        target.tvAgentName = finder.castView((View) finder.findRequiredView(source, R.id.tv_agent_name, "field 'tvAgentName'"), R.id.tv_agent_name, "field 'tvAgentName'");
        target.rbAgentLevel = finder.castView((View) finder.findRequiredView(source, R.id.rb_agent_level, "field 'rbAgentLevel'"), R.id.rb_agent_level, "field 'rbAgentLevel'");
        // The field and the resource id have different names here: tvAgentLevelDefault is filled
        // from agent_detail_level_tx, so renaming either side means editing this line by hand.
        target.tvAgentLevelDefault = finder.castView((View) finder.findRequiredView(source, R.id.agent_detail_level_tx, "field 'tvAgentLevelDefault'"), R.id.agent_detail_level_tx, "field 'tvAgentLevelDefault'");
        target.tvAgentDescription = finder.castView((View) finder.findRequiredView(source, R.id.tv_agent_description, "field 'tvAgentDescription'"), R.id.tv_agent_description, "field 'tvAgentDescription'");
        target.llCallAgent = finder.castView((View) finder.findRequiredView(source, R.id.ll_call_agent, "field 'llCallAgent'"), R.id.ll_call_agent, "field 'llCallAgent'");
        target.llContactAgent = finder.castView((View) finder.findRequiredView(source, R.id.ll_contact_agent, "field 'llContactAgent'"), R.id.ll_contact_agent, "field 'llContactAgent'");
    }

    @Override
    public void unbind(T target) {
        // Clears each bound reference so the holder no longer points at the row's views. Nothing
        // here checks whether bind ran first; it simply nulls the fields.
        target.llScheduleItem = null;
        target.lineMid = null;
        target.llHouseItem = null;
        target.vDot = null;
        target.tvScheduleItemContent = null;
        target.ivHouseItemImage = null;
        target.ivMarkReal = null;
        target.tvHouseItemName = null;
        target.tvHouseItemPrice = null;
        target.tvHouseItemDescription = null;
        target.tvHouseItemAddress = null;
        target.tvConfirm = null;
        target.llMessage = null;
        target.llCallSeller = null;
        target.llContactSeller = null;
        target.civAgentPhoto = null;
        target.tvAgentHeadName = null;
        target.tvAgentName = null;
        target.rbAgentLevel = null;
        target.tvAgentLevelDefault = null;
        target.tvAgentDescription = null;
        target.llCallAgent = null;
        target.llContactAgent = null;
    }
}
