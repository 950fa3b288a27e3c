/*
 * Holds the search-result header's text view and writes either a count-based message or
 * caller-supplied text into it.
 */
package com.quavanor.mobile.fddhouseownersell.holder;

import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;

/**
 * Head holder
 * 
 */
public class HeadHolder {
	
	// UI components
	public TextView resultText;

	/**
	 * Constructor
	 * 
	 * @param view the item view
	 */
	public HeadHolder(View view) {
		resultText = (TextView) view.findViewById(R.id.search_result);
	}
	
	public void setTotal(int count) {
		resultText.setText("共找到" + count + "套二手房");
	}

	/**
	 * Shows the text as given, replacing anything setTotal wrote.
	 */
	public void setResultText(String countText) {
		resultText.setText(countText);
	}
}
