/*
 * Base for managers that hold a Context and pass insert, query, update and delete calls to its
 * ContentResolver, with a debug logger tagged per subclass.
 */
package com.prinonia.mobile.customer.manager;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.prinonia.mobile.customer.util.LogUtils;

public abstract class BaseManager {

	/**
	 * Built from getClass(), so each subclass logs under its own tag rather than one shared tag.
	 */
	private final String TAG = LogUtils.getTag(getClass());
	protected Context context;

	public BaseManager(Context context) {
		this.context = context;
	}

	protected void debug(String msg) {
		LogUtils.debug(TAG, msg);
	}

	/**
	 * Returns the number of rows the provider reports as deleted for the given selection.
	 */
	protected int delete(Uri uri, String selection, String[] selectionArgs) {
		int delete = getContentResolver().delete(uri, selection, selectionArgs);
		return delete;
	}

	protected ContentResolver getContentResolver() {
		return context.getContentResolver();
	}

	public Context getContext() {
		return context;
	}

	protected Uri insert(Uri uri, ContentValues values) {
		Uri insert = getContentResolver().insert(uri, values);
		return insert;
	}

	/**
	 * The caller owns the returned Cursor and must close it. A provider may also return null,
	 * which is passed through unchanged.
	 */
	protected Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor query = getContentResolver().query(uri, projection, selection,
				selectionArgs, sortOrder);
		return query;
	}

	protected int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int update = getContentResolver().update(uri, values, selection,
				selectionArgs);
		return update;
	}
}
