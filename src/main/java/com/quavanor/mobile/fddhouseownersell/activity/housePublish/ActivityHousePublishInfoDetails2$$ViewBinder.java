/*
 * Connects the house publish details activity to its layout. bind looks up nine views by resource
 * id in the given source, casts each to its declared widget type and stores it in the activity's
 * matching field, and unbind sets the same nine fields back to null. bind must run before the
 * activity touches any of these fields, and after unbind they are null again.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.widget.UISwitchButton;

/**
 * T is bounded to the activity type so the binder can write its package-visible fields directly.
 */
public class ActivityHousePublishInfoDetails2$$ViewBinder<T extends ActivityHousePublishInfoDetails2>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // findRequiredView makes each of these views mandatory: if the id is absent from the
        // layout, Butter Knife fails the bind and reports the given field description rather than
        // leaving the field null.
        target.linetop = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linetop, "field 'linetop'"), R.id.linetop, "field 'linetop'");
        target.btSubmit = (Button)finder.castView((View)finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit'"), R.id.bt_submit, "field 'btSubmit'");
        target.swBuyerCanCall = (UISwitchButton)finder.castView((View)finder.findRequiredView(source, R.id.sw_buyer_can_call, "field 'swBuyerCanCall'"), R.id.sw_buyer_can_call, "field 'swBuyerCanCall'");
        target.swAgentCanCall = (UISwitchButton)finder.castView((View)finder.findRequiredView(source, R.id.sw_agent_can_call, "field 'swAgentCanCall'"), R.id.sw_agent_can_call, "field 'swAgentCanCall'");
        target.tv_weekDay = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_weekDay, "field 'tv_weekDay'"), R.id.tv_weekDay, "field 'tv_weekDay'");
        target.tv_weekNight = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_weekNight, "field 'tv_weekNight'"), R.id.tv_weekNight, "field 'tv_weekNight'");
        target.tv_weekEndDay = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_weekEndDay, "field 'tv_weekEndDay'"), R.id.tv_weekEndDay, "field 'tv_weekEndDay'");
        target.tv_weekEndNight = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_weekEndNight, "field 'tv_weekEndNight'"), R.id.tv_weekEndNight, "field 'tv_weekEndNight'");
        target.et_support = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_support, "field 'et_support'"), R.id.et_support, "field 'et_support'");
    }

    @Override
    public void unbind(T target)
    {
        // Clearing every bound field drops the activity's references to the old view tree, and the
        // order of the nine assignments does not matter.
        target.linetop = null;
        target.btSubmit = null;
        target.swBuyerCanCall = null;
        target.swAgentCanCall = null;
        target.tv_weekDay = null;
        target.tv_weekNight = null;
        target.tv_weekEndDay = null;
        target.tv_weekEndNight = null;
        target.et_support = null;
    }
}
