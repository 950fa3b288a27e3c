/*
 * Builds the item views of a wheel picker. getItemView checks the index against getItemsCount,
 * inflates or reuses a view, finds the TextView by itemTextId and fills it with getItemText.
 * getEmptyItem returns the same kind of view with the text cleared. getView and getTextView handle
 * the zero-id cases together, so with both ids 0 every item is a plain TextView that is its own
 * text view. Observers are kept in a list created on first registration. The selected index
 * reaches subclasses only through setSelectedItem.
 */
package com.quavanor.mobile.fddhouseownersell.api.wheel.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * Base of the wheel adapters: each item is inflated from an item layout, and the item's text, from
 * getItemText, is put into the TextView with the given id inside it. Subclasses give the count and
 * the texts, and remember which item is selected so they can style it.
 * 
 */
public abstract class AbstractWheelAdapter {

	/** No resource constant. */
	protected static final int NO_RESOURCE = 0;

	// Current context
	protected Context context;
	// Layout inflater
	protected LayoutInflater inflater;

	// Item layout
	protected int itemResourceId;

	/**
	 * Id of the TextView inside the item layout. textViewId holds the same id under the name some
	 * subclasses read; setItemTextId and setTextViewId set both.
	 */
	protected int itemTextId;
	protected int textViewId;

	// Observers
	private List<DataSetObserver> datasetObservers;

	/**
	 * Constructor
	 * 
	 * @param context the current context
	 * @param itemResource the resource ID for a layout file containing a TextView to use when
	 *            instantiating items views
	 * @param itemTextResource the resource ID for a text view in the item layout, or 0 to set it
	 *            later
	 */
	protected AbstractWheelAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		itemResourceId = itemResource;
		itemTextId = itemTextResource;
		// Both id fields start equal, and only the setters keep them in step, so a subclass
		// assigning one directly leaves them apart.
		textViewId = itemTextResource;

		inflater = LayoutInflater.from(context);
	}

	/**
	 * Sets resource id for text view in item layout
	 * 
	 * @param textResourceId the item text resource id to set
	 */
	public void setItemTextId(int textResourceId) {
		itemTextId = textResourceId;
		textViewId = textResourceId;
	}

	/**
	 * Same as setItemTextId.
	 */
	public void setTextViewId(int textResourceId) {
		setItemTextId(textResourceId);
	}

	/**
	 * Gets items count
	 * 
	 * @return the count of wheel items
	 */
	public abstract int getItemCount();

	/**
	 * Returns text for specified item
	 * 
	 * @param index the item index
	 * @return the text of specified items
	 */
	protected abstract CharSequence getItemText(int index);

	/**
	 * Remembers the selected item, so the next getItemView can style it.
	 */
	public abstract void setSelectedItem(int index);

	/**
	 * Items count as the wheel asks for it; the same as getItemCount.
	 */
	public int getItemsCount() {
		return getItemCount();
	}

	/**
	 * Get a View that displays the data at the specified position in the data set
	 * 
	 * @param index the item index
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the wheel item View, or null for an index outside the items
	 */
	public View getItemView(int index, View convertView, ViewGroup parent) {
		// An index outside the items returns null instead of a view. With 3 items, -1 and 3 both
		// give null, and with 0 items every index does.
		if (index >= 0 && index < getItemsCount()) {
			// A recycled convertView is reused as it is, and only its text is replaced.
			if (convertView == null) {
				convertView = getView(itemResourceId, parent);
			}
			// With itemTextId 0 the item must itself be a TextView; otherwise no text view is
			// found and the item is returned without text.
			TextView textView = getTextView(convertView, itemTextId);
			if (textView != null) {
				CharSequence text = getItemText(index);
				// A subclass may return null text for a blank item; it is shown as empty.
				if (text == null) {
					text = "";
				}
				textView.setText(text);
			}
			return convertView;
		}
		return null;
	}

	/**
	 * Get a View that displays an empty wheel item placed before the first or after the last
	 * wheel item.
	 * 
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the empty item View
	 */
	public View getEmptyItem(View convertView, ViewGroup parent) {
		// Empty items come from the same layout as real ones, with their text cleared.
		if (convertView == null) {
			convertView = getView(itemResourceId, parent);
		}
		TextView textView = getTextView(convertView, itemTextId);
		if (textView != null) {
			textView.setText("");
		}
		return convertView;
	}

	/**
	 * Register an observer that is called when changes happen to the data used by this adapter.
	 * 
	 * @param observer the observer to be registered
	 */
	public void registerDataSetObserver(DataSetObserver observer) {
		// The list is created on first registration, so an adapter nobody observes allocates none.
		if (datasetObservers == null) {
			datasetObservers = new LinkedList<DataSetObserver>();
		}
		// Adding the same observer twice stores it twice, and each unregister call removes one
		// occurrence.
		datasetObservers.add(observer);
	}

	/**
	 * Unregister an observer that has previously been registered
	 * 
	 * @param observer the observer to be unregistered
	 */
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Unregistering before any registration does nothing.
		if (datasetObservers != null) {
			datasetObservers.remove(observer);
		}
	}

	/**
	 * Loads a text view from view
	 * 
	 * @param view the text view or layout containing it
	 * @param textResource the text resource Id in layout
	 * @return the loaded text view, or null when there is none
	 */
	private TextView getTextView(View view, int textResource) {
		// Id 0 with a TextView gives the view itself, and id 0 with any other view gives null. A
		// nonzero id is looked up inside the view, which yields null when absent; the callers
		// check for that.
		if (textResource == NO_RESOURCE && view instanceof TextView) {
			return (TextView) view;
		} else if (textResource != NO_RESOURCE) {
			return (TextView) view.findViewById(textResource);
		}
		return null;
	}

	/**
	 * Loads view from resources
	 * 
	 * @param resource the resource Id
	 * @return the loaded view, or a plain TextView if resource is 0
	 */
	private View getView(int resource, ViewGroup parent) {
		// Resource 0 yields a bare TextView. Otherwise attachToRoot false lets the parent supply
		// layout params while leaving the attaching to the wheel.
		if (resource == NO_RESOURCE) {
			return new TextView(context);
		}
		return inflater.inflate(resource, parent, false);
	}
}
