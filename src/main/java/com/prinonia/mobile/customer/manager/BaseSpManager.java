/*
 * Gives subclasses a private SharedPreferences file, named by getSpFileName, plus an editor on
 * that file.
 */
package com.prinonia.mobile.customer.manager;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class BaseSpManager extends BaseManager {

	public BaseSpManager(Context context) {
		super(context);
	}

	/**
	 * Each call makes a new Editor. Changes take effect only after the caller commits or applies
	 * that editor.
	 */
	protected SharedPreferences.Editor getEdit() {
		return getSp().edit();
	}

	protected SharedPreferences getSp() {
		return context.getSharedPreferences(getSpFileName(), Context.MODE_PRIVATE);
	}

	protected abstract String getSpFileName();

	protected int getSpMode() {
		return Context.MODE_PRIVATE;
	}

}
