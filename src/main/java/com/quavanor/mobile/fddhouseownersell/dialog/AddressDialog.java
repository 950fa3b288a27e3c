/*
 * Shows one wheel of address strings and reports the one the user saves. initViews binds the wheel
 * to an AddressWheelAdapter over the given list. It attaches the save click and two listener
 * objects that share this dialog's package-private fields. The change listener writes
 * selectedIndex, the scroll listener calls highlightItems to recolour rows, and onClick reads
 * selectedIndex to pick the reported address.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.adapter.AddressWheelAdapter;
import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.WheelView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

public class AddressDialog extends BaseDialog2 implements View.OnClickListener {
	private TextView saveButton;
	TextView selectedView;
	TextView prevView;
	TextView nextView;
	/**
	 * Position of the wheel's current item, written only by AddressWheelChangedListener; it stays
	 * 0 until the wheel changes, so saving without scrolling reports the first address.
	 */
	int selectedIndex;

	private ArrayList<String> addresses = new ArrayList<String>();

	private OnAddressChosenListener listener;
	
	private WheelView wheel;

	AddressWheelAdapter adapter;

	public AddressDialog(Context context, OnAddressChosenListener listener, ArrayList<String> addresses) {
		super(context);
		this.listener = listener;
		this.addresses = addresses;
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_choose_address;
	}

	@Override
	protected void initViews() {
		saveButton = (TextView) findViewById(R.id.btn_save_addr);

		wheel = (WheelView) findViewById(R.id.wv_address);
		adapter = new AddressWheelAdapter(context, addresses);
		wheel.setViewAdapter(adapter);

		bindListeners();
	}

	private void bindListeners() {
		saveButton.setOnClickListener(this);

		wheel.addChangingListener(new AddressWheelChangedListener(this));
		wheel.addScrollingListener(new AddressWheelScrollListener(this));
	}

	/**
	 * With changed true, the centre row is marked selected in text_04 and its neighbours are
	 * unselected in text_01. With changed false, the row only gets text_03. A null centre layout
	 * does nothing, and null neighbours, as at either end of the list, are skipped.
	 */
	public void highlightItems(View prevLayout, View selectedLayout, View nextLayout, boolean changed) {
		if (selectedLayout == null) {
			return;
		}
		selectedView = (TextView) selectedLayout.findViewById(R.id.tv_address);
		selectedView.setSelected(changed);
		if (changed) {
			if (prevLayout != null) {
				prevView = (TextView) prevLayout.findViewById(R.id.tv_address);
				prevView.setSelected(false);
				prevView.setTextColor(context.getResources().getColor(R.color.text_01));
			}
			selectedView.setTextColor(context.getResources().getColor(R.color.text_04));
			if (nextLayout != null) {
				nextView = (TextView) nextLayout.findViewById(R.id.tv_address);
				nextView.setSelected(false);
				nextView.setTextColor(context.getResources().getColor(R.color.text_01));
			}
		} else {
			selectedView.setTextColor(context.getResources().getColor(R.color.text_03));
		}
	}

	/**
	 * 选中地址时回调接口
	 */
	public interface OnAddressChosenListener {
		void onAddressChosen(String address);
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		// The dialog is dismissed before the listener runs. The list must hold an entry at
		// selectedIndex, so an empty list makes get throw.
		if (v == saveButton) {
			dismiss();
			if (listener != null) {
				listener.onAddressChosen(addresses.get(selectedIndex));
			}
		}
	}

}
