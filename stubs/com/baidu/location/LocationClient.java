/*
 * Stand-in for the Baidu location SDK: the device's locator. start() and requestLocation() each report one
 * fix to the registered listeners, on the main looper, while the client is started (it does not repeat
 * at the scan span). The fix comes from the system property "baidu.location" = "lat,lng,city"
 * (default "31.230416,121.473701,上海市"); a value that is not "lat,lng,city" gives a failed fix
 * (type 62, latitude and longitude 4.9E-324, no city).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String SETTING = "baidu.location";
    public static final String DEFAULT_LOCATION = "31.230416,121.473701,上海市";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        report();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Answers only 0 or 1 here; the Baidu SDK also answers 2 when no listener is registered and 6
     * when requests come too close together.
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        report();
        return 0;
    }

    private void report() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = currentLocation();
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private static BDLocation currentLocation() {
        String[] parts = System.getProperty(SETTING, DEFAULT_LOCATION).split(",");
        if (parts.length == 3) {
            try {
                return new BDLocation(BDLocation.TYPE_NETWORK_LOCATION, Double.parseDouble(parts[0].trim()),
                        Double.parseDouble(parts[1].trim()), parts[2].trim());
            } catch (NumberFormatException e) {
                // falls through to a failed fix
            }
        }
        return new BDLocation(BDLocation.TYPE_CRITERIA_EXCEPTION, Double.MIN_VALUE, Double.MIN_VALUE, null);
    }
}
