/*
 * Lists FddIpVo entries and keeps one ip type marked as selected. Each row shows the entry's
 * comments, httpIp and urlMc. A row whose ipType equals selectedType gets the text_04 colour and a
 * visible check mark. Every other row gets text_03, is deselected and hides the mark. Each row
 * carries its item under the R.raw.tag_0 key with the adapter as click listener. A click copies
 * that item's type into selectedType and redraws the list.
 */
package com.quavanor.mobile.fddhouseownersell.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.vo.FddIpVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

public class IpListAdapter extends BaseListAdapter<FddIpVo> implements View.OnClickListener {
    private LayoutInflater inflater;
    /**
     * Starts at 0 by Java default, so entries of type 0 show as selected until setSelectedType or
     * a click changes it.
     */
    private int selectedType;
    private List<FddIpVo> ips;

    class IpViewHolder {
        LinearLayout itemLayout;
        TextView titleView;
        TextView infoView;
        TextView labelView;
        TextView detailView;
        ImageView iconView;
        ImageView checkedView;

        TextView httpIpView;
        TextView urlMcView;
        TextView hostView;
    }

    public IpListAdapter(Activity activity, List<FddIpVo> dataList) {
        super(activity, dataList);
        ips = dataList;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns no view when the inherited item list is null or empty.
        if(items == null || items.size() == 0){
            return null;
        }
        IpViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ip_list, null);
            holder = new IpViewHolder();
            holder.itemLayout = (LinearLayout) convertView
                    .findViewById(R.id.id_region_item);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.region_item_text);
            holder.checkedView = (ImageView) convertView
                    .findViewById(R.id.region_item_checked);
            holder.httpIpView = (TextView) convertView.findViewById(R.id.httpIp);
            holder.urlMcView = (TextView) convertView.findViewById(R.id.urlMc);
            convertView.setTag(holder);
        } else {
            holder = (IpViewHolder) convertView.getTag();
        }
         FddIpVo item = items.get(position);
        holder.titleView.setText(item.getComments());
        holder.httpIpView.setText("httpIp:" + item.getHttpIp());
        holder.urlMcView.setText("业主直约:" + item.getUrlMc());
        // Matches by type, not position, so several entries that share the selected type are all
        // highlighted.
        if (item.getIpType() == selectedType) {
            ColorStateList csl = activity.getResources().getColorStateList(
                    R.color.text_04);
            holder.titleView.setTextColor(csl);
            holder.checkedView.setVisibility(View.VISIBLE);
        } else {
            // Only unselected rows clear the layout's selected state; the selected branch leaves
            // it untouched.
            holder.itemLayout.setSelected(false);
            try {
                ColorStateList csl = activity.getResources()
                        .getColorStateList(R.color.text_03);
                holder.titleView.setTextColor(csl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.checkedView.setVisibility(View.GONE);
        }
        // A keyed tag is used so the item sits beside the holder stored with setTag(holder)
        // without replacing it.
        convertView.setTag(R.raw.tag_0, item);
        convertView.setOnClickListener(this);
        return convertView;
    }


    /**
     * Redraws at once so the check mark moves to rows of the new type.
     */
    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
        this.notifyDataSetChanged();
    }

    public int getSelectedType(){
        return selectedType;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Views lacking the item tag are ignored, so only rows built by getView change the
        // selection.
        if (v.getTag(R.raw.tag_0) != null) {
            FddIpVo item = (FddIpVo) v.getTag(R.raw.tag_0);
            selectedType = item.getIpType();
            this.notifyDataSetChanged();
        }
    }
}
