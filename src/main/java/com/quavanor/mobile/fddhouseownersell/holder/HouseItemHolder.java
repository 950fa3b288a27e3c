package com.quavanor.mobile.fddhouseownersell.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.quavanor.mobile.fddhouseownersell.widget.HouseTagsView;

/**
 * Caches the child views of a full house row once, so bind can run many times on a reused row.
 */
public class HouseItemHolder {
	
	// UI components
	public ImageView tagImage, logoImage;
	public TextView villageText, typeText, priceText, priceUnitText, areaText, priceCutsText, subwayText, sellerText;
	public ImageView icon0, icon1, labelImage;
	public HouseTagsView tagsView;
	public LinearLayout iconsLayout, tags2Layout;
	public View bottomLine;

	/**
	 * Constructor
	 * 
	 * @param view the item view
	 */
	public HouseItemHolder(View view) {
		tagImage = (ImageView) view.findViewById(R.id.house_tag);
		logoImage = (ImageView) view.findViewById(R.id.house_logo);
		villageText = (TextView) view.findViewById(R.id.house_village);
		iconsLayout = (LinearLayout) view.findViewById(R.id.house_icons);
		icon0 = (ImageView) view.findViewById(R.id.house_icon_0);
		icon1 = (ImageView) view.findViewById(R.id.house_icon_1);
		typeText = (TextView) view.findViewById(R.id.house_type);
		priceText = (TextView) view.findViewById(R.id.house_price);
		priceUnitText = (TextView) view.findViewById(R.id.house_price_unit);
		areaText = (TextView) view.findViewById(R.id.house_area);
		priceCutsText = (TextView) view.findViewById(R.id.house_price_cuts);
		tagsView = (HouseTagsView) view.findViewById(R.id.house_tags);
		// tagsView is always hidden; tags are shown in tags2Layout through Toolkit.addTags.
		tagsView.setVisibility(View.GONE);
		tags2Layout = (LinearLayout) view.findViewById(R.id.house_tags2);
		tags2Layout.setVisibility(View.VISIBLE);
		subwayText = (TextView) view.findViewById(R.id.house_subway_text);
		sellerText = (TextView) view.findViewById(R.id.house_seller);
		bottomLine = view.findViewById(R.id.bottom_line);
		labelImage = (ImageView) view.findViewById(R.id.item_label);
	}
	
	/**
	 * Sets the visibility of bottom line
	 * 
	 * @param visibility the visibility flag
	 */
	public void setBottomLineVisibility(int visibility) {
		bottomLine.setVisibility(visibility);
	}
	
	/**
	 * Binds data to UI
	 * 
	 * @param house the house to be bound
	 */
	public void bind(House house) {
		// Defaults: no highlighted metro, showTags true.
		bind(house, null, true);
	}

	/**
	 * Binds data to UI
	 * 
	 * @param house the house to be bound
	 */
	public void bind(House house, boolean showTags) {
		bind(house, null, showTags);
	}
	
	/**
	 * Binds data to UI
	 * 
	 * @param house the house to be bound
	 * @param metroName metro name to be highlighted
	 */
	public void bind(House house, String metroName) {
		bind(house, metroName, true);
	}

	/**
	 * Binds data to UI
	 * 
	 * @param house the house to be bound
	 * @param metroName metro name to be highlighted
	 */
	public void bind(House house, String metroName, boolean showTags) {
		// house and its location must be non-null; both are dereferenced without checks.
		if (!house.isPrepare()) {
			house.prepare();
		}

		// Logo image
		ImageLoader.getInstance().displayImage(house.getHouseImage(), logoImage, CustomerApplication.getHouseImageOptions().build());
		
		// Binds cell name
		villageText.setText(house.getCellName());
		
		// Verified
		if (house.isVerified()) {
			// Rows are reused, so every optional view is set in both branches; otherwise the
			// previous house's state would remain.
			tagImage.setVisibility(View.VISIBLE);
		} else {
			tagImage.setVisibility(View.GONE);
		}

		// Current
		if (house.isCurrent()) {
			icon0.setVisibility(View.VISIBLE);
		} else {
			icon0.setVisibility(View.GONE);
		}

		// Urgent
		if (house.isUrgent()) {
			icon1.setVisibility(View.VISIBLE);
		} else {
			icon1.setVisibility(View.GONE);
		}
		
		// Binds type and size
		typeText.setText(house.getFlatName() + " "
				+ Toolkit.formatDistance(house.getArea()) + "平米");

		// Binds price
		priceText.setText(Toolkit.formatDistance(house.getHousePrice()));

		// Binds price unit
		priceUnitText.setVisibility(View.VISIBLE);

		// Binds area
		areaText.setText(house.getLocation().getSectionName() + " "
				+ house.getLocation().getBlockName());

		// Binds price cuts
		if (house.getLatestPrice() != null && house.getLatestPrice().getPriceDifference() < 0) {
			// Only a negative price difference counts as a cut, shown as its absolute value, e.g.
			// -5 is shown as 5 with the 万 unit.
			priceCutsText.setVisibility(View.VISIBLE);
			priceCutsText.setText("降价"
					+ Toolkit.formatDistance(Math.abs(house.getLatestPrice().getPriceDifference()))
					+ "万");
		} else {
			priceCutsText.setVisibility(View.GONE);
		}
		// Bind tags
		Toolkit.addTags(tags2Layout, house.getTags());

		// Binds metro
		if (house.getTransportation() != null
				&& house.getTransportation().getMetros() != null
				&& house.getTransportation().getMetros().size() > 0) {
			// With no metros, the subway text's parent is hidden, not just the text.
			Toolkit.showMetroStation(house.getTransportation().getMetros(),
					metroName, subwayText);
		} else {
			((ViewGroup) subwayText.getParent()).setVisibility(View.GONE);
		}

		// Binds seller
		if (!TextUtils.isEmpty(house.getOwnerComments())) {
			// Owner comments are limited to three lines with a trailing ellipsis.
			sellerText.setText("业主说: " + house.getOwnerComments());
			sellerText.setVisibility(View.VISIBLE);
			sellerText.setMaxLines(3);
			sellerText.setEllipsize(TextUtils.TruncateAt.END);
		} else {
			sellerText.setVisibility(View.GONE);
		}
		
		// Binds label
		if (!TextUtils.isEmpty(house.getTagUrl())) {
			// The label image is loaded only for a non-empty tag URL; otherwise it is hidden, so a
			// reused row shows no stale label.
			labelImage.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(house.getTagUrl(), labelImage, CustomerApplication.getLabelImageOptions().build());
		} else {
			labelImage.setVisibility(View.GONE);
		}
	}
}
