package com.quavanor.xllc.ddqb.d;

import android.app.Application;
import android.content.Context;

public class AppContext extends Application {
    /**
     * Keep a reference to the Application Context in order to get the resources from anywhere in our application
     */
    private static Context mContext;
    @Override
    public void onCreate() {
        super.onCreate();
        // Stays null until the platform runs onCreate, so getContext called earlier, such as from
        // a static initializer, returns null.
        mContext = getApplicationContext();
    }

    /**
     * get the global application context
     * @return context
     */
    public static Context getContext() {
        return mContext;
    }

}
