/*
 * Shows owner details as title and content rows from OwnerInfo pairs. By default only the first
 * three pairs are shown. setLimited(false) removes the cap. Rows are recycled through an
 * OwnerViewHolder kept in the view tag.
 */
package com.quavanor.mobile.fddhouseownersell.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;

import java.util.ArrayList;

public class OwnerListAdapter extends AppendableListAdapter {
	
	private Context context;
	private ArrayList<OwnerInfo> owners;
	/**
	 * Defaults to the three-row cap. setLimited does not redraw, so the caller must refresh the
	 * list for a change to show.
	 */
	private boolean limited = true;
	
	/**
	 * 构造函数
	 * 
	 * @param activity
	 */
	public OwnerListAdapter(Activity activity, ArrayList<OwnerInfo> owners){
		context = activity;
		this.owners = owners;
	}
	
	/**
	 * 设置是否开启数量限制（最多显示3条）
	 * 
	 * @param limited
	 * @return void
	 */
	public void setLimited(boolean limited){
		this.limited = limited;
	}
	
	@Override
	public int getCount() {		
		int count = owners.size();
		// For example, five owners give 3 rows when limited and 5 when not; two owners give 2
		// either way.
		if (!limited || count <= 3) {
			return count;
		} else {
			return 3;
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		

		OwnerViewHolder holder;
		if (convertView == null) {
			// A fresh inflater is taken from the stored context each time a row must be built.
			convertView = getInflater().inflate(R.layout.house_detail_owner_lv_item, null);
			holder = new OwnerViewHolder();
			holder.titleView = (TextView)convertView.findViewById(R.id.house_detail_owner_lv_item_title);
			holder.contentView = (TextView)convertView.findViewById(R.id.house_detail_owner_lv_item_content);
			convertView.setTag(holder);
		}else {
			holder = (OwnerViewHolder) convertView.getTag();
		}

		OwnerInfo item = owners.get(position);
		holder.titleView.setText(item.title);
		holder.contentView.setText(item.content);

		return convertView;
	}
	
	private LayoutInflater getInflater(){
		return LayoutInflater.from(context);
	}	

	class OwnerViewHolder {
		TextView titleView;//标题
		TextView contentView;//内容
	}

	public static class OwnerInfo {
		public String title;
		public String content;
	}

}
