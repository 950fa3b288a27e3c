/*
 * Shows one house entry, with image, name, address and price taken from a module's item, and
 * routes taps on the whole entry through HouseItemClick to a HouseItemClickListener. The context
 * must be an Activity, since the constructor casts it.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.ModuleVo;

public class HouseItemView extends LinearLayout {

	ImageView imageView;
	TextView nameView;
	TextView locationView;
	TextView priceView;
	HouseItemClickListener listener;
	ModuleVo module;
	public LinearLayout root;
	private Activity activity;
	private DisplayImageOptions imageOptions = CustomerApplication.buildHouseTypeOptionsFixedCache().build();

	public HouseItemView(Context context) {
		super(context);
		activity = (Activity) context;
		// View.inflate with this view as parent returns this view, so root is the HouseItemView
		// itself and its click listener covers the whole entry.
		root = (LinearLayout) View.inflate(activity, R.layout.item_main_module4,
				this);

		bindViews(root);
	}

	private void bindViews(LinearLayout root) {
		if (root == null)
			throw new RuntimeException("module 4's parent is null.");
		imageView = (ImageView) root.findViewById(R.id.module4_image);
		nameView = (TextView) root.findViewById(R.id.module4_tv_block);
		locationView = (TextView) root.findViewById(R.id.module4_tv_location);
		priceView = (TextView) root.findViewById(R.id.module4_tv_price);
	}

	public void setOnItemClickListener(HouseItemClickListener listener) {
		this.listener = listener;
	}

	public void bind(ModuleVo module) {
		// A null module keeps the previous module and every value already shown.
		if (module == null) {
			return;
		}
		this.module = module;
		ImageLoader.getInstance().displayImage(this.module.getItemVo().getHouseImage(),
		        imageView, imageOptions);

		// An empty name, address or price leaves the text the view already had.
		if (!TextUtils.isEmpty(this.module.getItemVo().getHouseName())) {
			nameView.setText(this.module.getItemVo().getHouseName());
		}

		if (!TextUtils.isEmpty(this.module.getItemVo().getHouseAddress())) {
			locationView.setText(this.module.getItemVo().getHouseAddress());
		}

		if (!TextUtils.isEmpty(this.module.getItemVo().getNewHousePrice())) {
			// The literal "0" shows placeholder text instead of a price; any other value goes
			// through Double.valueOf, which throws NumberFormatException for non-numeric text, and
			// is then formatted with a per-square-metre unit.
			if (this.module.getItemVo().getNewHousePrice().equals("0")) {
				priceView.setText("均价暂定");
			} else {
				priceView.setText(Toolkit.formatDistance(Double
						.valueOf(this.module.getItemVo().getNewHousePrice()).doubleValue())
						+ "元/平米");
			}
		}
		// A new listener is installed on every bind; it reads the listener and module at tap time.
		root.setOnClickListener(new HouseItemClick(this));
	}

	public interface HouseItemClickListener {
		void onHouseClick(View view, ModuleVo module);
	}

}
