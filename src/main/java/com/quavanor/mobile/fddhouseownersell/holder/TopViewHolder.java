/*
 * Holds a bar view with a city label and a cell text. The constructor looks up its parts and wires
 * the two click listeners, and bindCity shows a city's name and switches the bar to its gray
 * style.
 */
package com.quavanor.mobile.fddhouseownersell.holder;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.vo.CityVo;

/**
 * Top view holder
 * 
 */
public class TopViewHolder {
	
	/**
	 * Root view, kept so bindCity can reach its resources.
	 */
	public View view;
	
	// UI components
	public TextView cityNameText, cellContentText;
	public View divider, actionDivider;
	public LinearLayout contentLayout;

	/**
	 * Constructor
	 * 
	 * @param view the item view
	 */
	public TopViewHolder(View view, View.OnClickListener cellSelectListener, View.OnClickListener citySelectListener) {
		this.view = view;
		
		contentLayout = (LinearLayout) view.findViewById(R.id.search_bar_content);
		cityNameText = (TextView) view.findViewById(R.id.search_bar_cityname);
		divider = view.findViewById(R.id.search_bar_divide);
		cellContentText = (TextView) view.findViewById(R.id.search_bar_cell_content);
		actionDivider = view.findViewById(R.id.action_divider);
		
		// Listeners are attached once here and bindCity does not change them, so the handlers must
		// be passed at construction.
		cellContentText.setOnClickListener(cellSelectListener);
		cityNameText.setOnClickListener(citySelectListener);
	}
	
	/**
	 * 绑定城市选择
	 * @param cityVo
	 */
	public void bindCity(CityVo cityVo) {
		
		// cityVo must not be null; its name is shown unchanged.
		cityNameText.setText(cityVo.getName());
		Resources res = view.getResources();
		
		// Both are shown unconditionally, and nothing here hides them again.
		divider.setVisibility(View.VISIBLE);
		cellContentText.setVisibility(View.VISIBLE);

		contentLayout
				.setBackgroundResource(R.drawable.bg_rect_translucent_gray);
		cityNameText.setTextColor(view.getResources().getColor(
				R.color.text_02));
		cityNameText.setCompoundDrawablesWithIntrinsicBounds(null, null,
				res.getDrawable(R.drawable.ic_arrow_adown_gray), null);
	}

}
