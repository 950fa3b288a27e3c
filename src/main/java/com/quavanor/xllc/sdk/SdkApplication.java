/*
 * Stores the application context in a static field during onCreate so getContext can return it
 * anywhere; it stays null until onCreate runs.
 */
package com.quavanor.xllc.sdk;

import android.app.Application;
import android.content.Context;

public class SdkApplication extends Application {

    private static Context appContext;
    @Override
    public void onCreate() {
        super.onCreate();

        appContext = getApplicationContext();
    }

    public static Context getContext(){
        return appContext;
    }
}
