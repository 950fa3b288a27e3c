/*
 * Backs a list view with at most three houses. getCount caps the size at three. getView inflates a
 * row only when none is recycled and keeps its HouseItemHolder in the view tag. It then hides the
 * holder's bottom line and binds the house at that position.
 */
package com.quavanor.mobile.fddhouseownersell.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.holder.HouseItemHolder;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.House;

import java.util.List;

/**
 * 房源列表适配器，最多显示3条
 */
public class HouseListAdapter extends BaseAdapter {
	private Context context;

	private List<House> houses;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public HouseListAdapter(Context context, List<House> houses) {
		this.context = context;
		this.houses = houses;
	}

	public House getHouse(int position) {
		// Checks against the capped count, so position 3 of a five-house list returns null even
		// though the list holds that house.
		if (houses != null && getCount() > position) {
			return houses.get(position);
		}

		return null;
	}

	@Override
	public int getCount() {
		int count = houses.size();
		return count <= 3 ? count : 3;
	}

	@Override
	public Object getItem(int position) {
		return houses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		HouseItemHolder holder;
		try {

			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.house_list_item_0, null);
				holder = new HouseItemHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (HouseItemHolder) convertView.getTag();
			}

			// 8 is the value of View.GONE.
			holder.setBottomLineVisibility(8);
			holder.bind(houses.get(position));

		} catch (Exception e) {
			e.printStackTrace();
			Toolkit.setVisibility(convertView, View.GONE);
		}

		return convertView;
	}
}
