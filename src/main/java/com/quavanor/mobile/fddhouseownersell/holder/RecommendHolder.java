/*
 * Caches the views of a recommended-house card, sizes its picture once from the screen width, and
 * fills the card from a House in bind.
 */
package com.quavanor.mobile.fddhouseownersell.holder;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.TimeUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.House;

/**
 * Recommend holder
 * 
 */
public class RecommendHolder {
	
	// UI components
	public ImageView pictureImage;
	/**
	 * priceUnitText is looked up, but bind never writes to it, so it keeps whatever the layout
	 * sets.
	 */
	public TextView titleText, subTitleText, priceText, priceUnitText, shelvesTimeText, reasonText;

	/**
	 * Constructor
	 * 
	 * @param view the item view
	 */
	public RecommendHolder(View view) {
		titleText = (TextView) view.findViewById(R.id.item_title);
		subTitleText = (TextView) view.findViewById(R.id.item_sub_title);
		priceText = (TextView) view.findViewById(R.id.item_price);
		priceUnitText = (TextView) view.findViewById(R.id.item_price_unit);
		pictureImage = (ImageView) view.findViewById(R.id.item_picture);
		// bind fills this view with the house's create time in year.month.day form.
		shelvesTimeText = (TextView) view.findViewById(R.id.item_shelves_time);
		reasonText = (TextView) view.findViewById(R.id.item_reason);

		// Sizing relies on the picture sitting in a FrameLayout, whose layout params are cast
		// below.
		DisplayMetrics dm = view.getResources().getDisplayMetrics();
		// Width is the screen width less 20 dp of margin, with another 0.5 px taken off. On a 1080
		// px screen at density 3, that is 1080 - 60 - 0.5 = 1019.5, which is cast to 1019.
		float width = dm.widthPixels - dm.density * 20 - 0.5f;

		// Picture
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pictureImage.getLayoutParams();
		layoutParams.width = (int) width;
		// Height keeps a 3:2 ratio: 1019.5 × 0.6667 gives 679 after the cast.
		layoutParams.height = (int) (width * 0.6667f);
		pictureImage.setLayoutParams(layoutParams);
	}
	
	/**
	 * Binds object
	 * 
	 * @param house the house object
	 */
	public void bind(House house) {
		// Title
		titleText.setText(house.getCellName());
		
		// Sub title
		subTitleText.setText(house.getLocation().getSectionName() + " " + house.getLocation().getBlockName() + " " + house.getFlatName() +  Toolkit.formatDistance(house.getArea()) + "㎡");
		
		// Price
		priceText.setText(Toolkit.formatDistance(house.getHousePrice()));
		
		// Picture
		ImageLoader.getInstance().displayImage(house.getHouseImage(), pictureImage, CustomerApplication.getPictureImageOptions().build());
		
		// Shelves time
		shelvesTimeText.setText("挂牌时间: " + TimeUtils.formatWithPattern(house.getCreateTime(), "yyyy.MM.dd"));
		
		// Reason
		reasonText.setText("推荐理由: " + (!TextUtils.isEmpty(house.getOwnerComments()) ? house.getOwnerComments() : ""));
	}
}
