// Stand-in for LitePal's database connector: a small working replacement. One SQLite database file
// (litepal.db) in the application's database folder; the tables are made by DataSupport as classes are
// first stored. LitePal is not initialised anywhere in the app, so the application context is taken from
// the running process.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Connector {

    static final String DB_NAME = "litepal.db";

    private static SQLiteOpenHelper helper;

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            // Fixed name, version 1 and empty onCreate and onUpgrade: no litepal.xml is read,
            // whereas LitePal takes the name, version and mapped tables from it.
            helper = new SQLiteOpenHelper(currentApplication(), DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private static Context currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Context context = (Context) activityThread.getMethod("currentApplication").invoke(null);
            if (context != null) {
                return context;
            }
        } catch (Exception e) {
            throw new IllegalStateException("No application context for the LitePal database", e);
        }
        throw new IllegalStateException("No application context for the LitePal database");
    }
}
