package com.quavanor.mobile.fddhouseownersell.api;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.quavanor.mobile.fddhouseownersell.utils.LogUtils;

/**
 * Wraps the ContentResolver of a held Context so subclasses can query, insert, update and delete
 * provider rows, and logs debug lines under a per-class tag.
 */
public abstract class ProviderHelper {
    /**
     * getClass() runs on the concrete subclass, so each helper logs under its own tag.
     */
    private final String tag = LogUtils.getTag(getClass());

    protected Context context;

    public ProviderHelper(Context context) {
        this.context = context;
    }

    protected void log(String msg) {
        LogUtils.debug(tag, msg);
    }

    protected int delete2(Uri uri, String selection, String[] selectionArgs) {
        return getResolver().delete(uri, selection, selectionArgs);
    }

    /**
     * Each data call fetches the resolver afresh, so context must be non-null before any of them
     * runs.
     */
    protected ContentResolver getResolver()  {
        return context.getContentResolver();
    }

    public Context getContext() {
        return context;
    }

    protected Uri insert2(Uri uri, ContentValues values) {
        return getResolver().insert(uri, values);
    }

    /**
     * Passes straight to ContentResolver.query, which may return null; the caller owns the Cursor
     * and must close it.
     */
    protected Cursor query2(Uri uri, String[] projections, String selection, String[] selectionArgs, String sortOrder) {
        return getResolver().query(uri, projections, selection, selectionArgs, sortOrder);
    }

    protected int update2(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return getResolver().update(uri, values, selection, selectionArgs);
    }
}
