package com.quavanor.mobile.fddhouseownersell.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.Cell;
import com.quavanor.mobile.fddhouseownersell.vo.House;

/**
 * Filter house holder
 * 
 */
public class FilterHouseHolder {

	// Last cell id
	public long lastCellId = 0;
	
	// UI components
	public TextView villageText, filterButton, descText, subwayText;

	/**
	 * Constructor
	 * 
	 * @param view the item view
	 */
	public FilterHouseHolder(View view) {
		villageText = (TextView) view.findViewById(R.id.houses_village);
		filterButton = (TextView) view.findViewById(R.id.filter_view);
		descText = (TextView) view.findViewById(R.id.houses_desc);
		subwayText = (TextView) view.findViewById(R.id.houses_subway_text);
	}
	
	/**
	 * Binds object
	 * 
	 * @param cell the cell object
	 * @param house the house object
	 * @param filters the number of houses
	 */
	public void bind(Cell cell, House house, int filters) {
		// house may be null here; prepare is skipped once isPrepare reports true.
		if (house != null && !house.isPrepare()) {
			house.prepare();
		}

		// Binds cell name
		if (cell != null) {
			villageText.setText(cell.getName());

			// Price
			if (cell.getPrice() > 0) {
				// Only a price above 0 is formatted; zero or negative shows the pending-price
				// text.
				descText.setText("共" + filters + "套，均价" + Toolkit.formatDistance(cell.getPrice()) + "元/平米");
			} else {
				descText.setText("共" + filters + "套，均价待定");
			}
		} else if (house != null) {
			villageText.setText(house.getCellName());
			descText.setText("共" + filters + "套，均价待定");
		} else {
			villageText.setText("暂无信息");
			descText.setText("共" + filters + "套，均价待定");
		}
		
		// Bind metro
		if ((cell == null || lastCellId != cell.getId()) && house != null) {
			// Metro info is rebound only when a house exists and the cell is null or differs from
			// the previous bind; for the same cell the earlier subway text stays.
			if (house != null && house.getTransportation() != null && house.getTransportation().getMetros() != null && house.getTransportation().getMetros().size() > 0) {
				Toolkit.showMetroStation(house.getTransportation().getMetros(), null, subwayText);
			} else {
				((ViewGroup) subwayText.getParent()).setVisibility(View.GONE);
			}
		}
		
		// Last cell id
		if (cell != null) {
			// lastCellId starts at 0 and changes only when a cell is given, so a null cell leaves
			// the previous id in place.
			lastCellId = cell.getId();
		}
	}
}
