/*
 * Caches the views of a compact house row and fills them from a House. The constructor looks up
 * each child once and fixes which tag container is used: the HouseTagsView is hidden and the tags2
 * layout is shown, so bind writes tags only into tags2Layout. bind needs a non-null house and
 * prepares it first if needed. It then sets each optional view both on and off, so a reused row
 * never keeps the previous house's state.
 */
package com.quavanor.mobile.fddhouseownersell.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.quavanor.mobile.fddhouseownersell.widget.HouseTagsView;

public class HouseCompactHolder {
	
	// UI components
	public ImageView tagImage, logoImage, labelImage;
	/**
	 * bind gives priceUnitText no text and only makes it visible, so its text comes from the
	 * layout.
	 */
	public TextView typeText, priceText, priceUnitText, directionText, floorText, sellerText, priceCutsText;
	public ImageView icon0, icon1;
	public HouseTagsView tagsView;
	public LinearLayout iconsLayout, tags2Layout;

	/**
	 * Constructor
	 * 
	 * @param view the item view
	 */
	public HouseCompactHolder(View view) {
		tagImage = (ImageView) view.findViewById(R.id.house_tag);
		logoImage = (ImageView) view.findViewById(R.id.house_logo);
		iconsLayout = (LinearLayout) view.findViewById(R.id.house_icons);
		icon0 = (ImageView) view.findViewById(R.id.house_icon_0);
		icon1 = (ImageView) view.findViewById(R.id.house_icon_1);
		typeText = (TextView) view.findViewById(R.id.house_type);
		priceText = (TextView) view.findViewById(R.id.house_price);
		priceUnitText = (TextView) view.findViewById(R.id.house_price_unit);
		directionText = (TextView) view.findViewById(R.id.house_direction);
		floorText = (TextView) view.findViewById(R.id.house_floor);
		tagsView = (HouseTagsView) view.findViewById(R.id.house_tags);
		priceCutsText = (TextView) view.findViewById(R.id.house_price_cuts);
		// Hidden once here and not touched again; tags go to tags2Layout instead.
		tagsView.setVisibility(View.GONE);
		tags2Layout = (LinearLayout) view.findViewById(R.id.house_tags2);
		tags2Layout.setVisibility(View.VISIBLE);
		sellerText = (TextView) view
				.findViewById(R.id.house_seller);
		labelImage = (ImageView) view.findViewById(R.id.item_label);
	}

	/**
	 * Binds data
	 * 
	 * @param house the house object
	 */
	public void bind(House house) {
		// Prepare to show
		if (!house.isPrepare()) {
			// Runs prepare only when isPrepare reports false, before any field below is read.
			house.prepare();
		}
		
		// Logo image
		ImageLoader.getInstance().displayImage(house.getHouseImage(), logoImage, CustomerApplication.getHouseImageOptions().build());
		
		// Type
		typeText.setText(house.getFlatName() + " "
				+ Toolkit.formatDistance(house.getArea()) + "平米");
		
		// Verified
		if (house.isVerified()) {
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

		// Price
		priceText.setText(Toolkit.formatDistance(house.getHousePrice()));

		// Binds price unit
		priceUnitText.setVisibility(View.VISIBLE);

		// Binds price cuts
		if (house.getLatestPrice() != null && house.getLatestPrice().getPriceDifference() < 0) {
			// A negative price difference counts as a cut and is shown by its absolute value. For
			// example, -12 is displayed as 降价 followed by the formatted 12 and 万.
			priceCutsText.setVisibility(View.VISIBLE);
			priceCutsText.setText("降价"
					+ Toolkit.formatDistance(Math.abs(house.getLatestPrice().getPriceDifference()))
					+ "万");
		} else {
			priceCutsText.setVisibility(View.GONE);
		}

		// Direction
		if (!TextUtils.isEmpty(house.getDirection())) {
			directionText.setText("朝向: " + house.getDirection());
		} else {
			// A missing direction shows a placeholder rather than an empty label.
			directionText.setText("朝向: --");
		}

		// Floor
		floorText.setText("第" + house.getFloor() 
				+ "层," + "共" + house.getTotalFloor() +"层");
		
		// Bind tag
		Toolkit.addTags(tags2Layout, house.getTags());
		
		// Binds seller
		if (house.getOwnerComments() != null && !TextUtils.isEmpty(house.getOwnerComments().trim())) {
			// Comments that are blank after trimming count as absent. Shown comments are capped at
			// three lines with a trailing ellipsis.
			sellerText.setText("业主说: " + house.getOwnerComments());
			sellerText.setVisibility(View.VISIBLE);
			sellerText.setMaxLines(3);
			sellerText.setEllipsize(TextUtils.TruncateAt.END);
		} else {
			sellerText.setVisibility(View.GONE);
		}

		// Binds label
		if (!TextUtils.isEmpty(house.getTagUrl())) {
			// The label image is loaded only when a tag URL exists; otherwise the view is hidden,
			// so a recycled row shows no stale label.
			labelImage.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(house.getTagUrl(), labelImage, CustomerApplication.getLabelImageOptions().build());
		} else {
			labelImage.setVisibility(View.GONE);
		}
	}
}
