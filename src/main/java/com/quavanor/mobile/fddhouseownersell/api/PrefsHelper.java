/*
 * Gives subclasses a private SharedPreferences file named by getPrefsName() and an editor on it;
 * each getEditor call returns a new Editor whose changes persist only once the caller commits or
 * applies it.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefsHelper extends ProviderHelper {
    public PrefsHelper( Context context) {
        super(context);
    }

    protected SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    protected SharedPreferences getPreferences() {
        return context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
    }

    protected abstract String getPrefsName();

    protected int getPrefsMode() {
        return Context.MODE_PRIVATE;
    }
}
