/*
 * Keeps a set of page views keyed by resource id and switches their visibility, either one page at
 * a time or showing one page and hiding the rest. Subclasses decide how an id becomes a View, and
 * init must run once that lookup works.
 */
package com.prinonia.mobile.customer.helper;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * 辅助管理各页面显示控制
 */
public abstract class PageHelper {
	/**
	 * Insertion-ordered, so showOnlyPage walks pages in resIds order. A repeated id keeps a single
	 * entry.
	 */
	protected LinkedHashMap<Integer, View> pagesContainer = new LinkedHashMap<Integer, View>();
	private int[] resIds;

	public PageHelper(int... resIds) {
		this.resIds = resIds;
	}

	public void hidePage(int id) {
		setViewVisibility(id, View.GONE);
	}

	protected void init() {
		if (resIds != null) {
			for (int i = 0; i < resIds.length; i++) {
				int key = resIds[i];
				pagesContainer.put(key, findViewById(key));
			}
		}
	}

	protected abstract View findViewById(int id);

	protected void setViewVisibility(int id, int visibility) {
		View view = pagesContainer.get(id);
		// An id that was never registered, or that findViewById resolved to null, is ignored.
		if (view != null) {
			view.setVisibility(visibility);
		}
	}

	public void showOnlyPage(int id) {
		Set<Integer> keySet = pagesContainer.keySet();
		for (Integer integer : keySet) {
			// An id that was not registered matches no key, so every page ends up hidden.
			if (integer.equals(id)) {
				showPage(integer);
			} else {
				hidePage(integer);
			}
		}
	}

	public void showPage(int id) {
		setViewVisibility(id, View.VISIBLE);
	}
}
