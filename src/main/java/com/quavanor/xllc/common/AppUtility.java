/*
 * Collects small app helpers: the installed version name, one string value read from JSON text,
 * the device's local IP address, and a login-request broadcast. The static helpers share no state.
 * login is an instance method reached through the lazily built singleton.
 */
package com.quavanor.xllc.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtility {
    private static final String TAG = "Utility";
    public static final String REQUIRE_USER_LOGIN = "ACTION_REQUIRE_USER_LOGIN";

    /**
     * The JVM initializes the holder on the first getInstance call, so the single instance is
     * built lazily and exactly once.
     */
    private static class InstanceHolder {
        private static AppUtility utility = new AppUtility();
    }

    private AppUtility() {

    }

    public static AppUtility getInstance() {
        return InstanceHolder.utility;
    }

    /**
     * Returns this app's own versionName, or an empty string when the package lookup fails; a null
     * versionName is appended as the text "null".
     */
    public static String getVerstionStr(Context context) {
        StringBuffer sb = new StringBuffer();
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();

        PackageInfo pi;
        try {
            pi = packageManager.getPackageInfo(packageName, 0);
            sb.append(pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }
    
    /**
     * Gives an empty string for null input, for text without a brace, for a missing key (getString
     * then throws JSONException, which is logged) and for the literal value "null".
     */
    public static String parseJson(String jsonStr, String key) {
        String str = "";
        if (jsonStr == null)
            return str;
        if (jsonStr.indexOf("{") < 0)
        	return str;
        
        try {
			JSONObject jsonObj = NBSJSONObjectInstrumentation.init(jsonStr);
			str = jsonObj.getString(key);
			if (str == null || str.equals("null")) {
				str = "";
			}
		} catch (JSONException e) {
			LogUtil.e(TAG, e.getMessage());
		}
        return str;
    }

    /**
     * Unpacks the lowest byte first, e.g. 0x0101A8C0 gives 192.168.1.1.
     */
    private static String intToIp(int i) {
        return (i & 0xFF)+ "." +
                ((i >> 8 ) & 0xFF) + "." +
                ((i >> 16 ) & 0xFF) + "." +
                (i >> 24 & 0xFF) ;
    }

    /**
     * Prefers the Wi-Fi address. Otherwise it returns the first non-loopback address on any
     * interface, which may be IPv6, or null when none is found or enumeration fails.
     */
    public static String getLocalIpAddress(Context context) {
        String ipStr = null;
        try {
            // 获取wifi服务
            WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
            // 判断wifi是否开启
            if (wifiManager.isWifiEnabled()) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // An address of 0 means Wi-Fi has none assigned, so ipStr stays null and the
                // interface scan runs.
                if (wifiInfo.getIpAddress() != 0)
                    ipStr = intToIp(wifiInfo.getIpAddress());
            }
            if (ipStr != null && ipStr.length() > 0) return ipStr;
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress())
                        return inetAddress.getHostAddress().toString();
                }
            }
        } catch (SocketException ex) {
            LogUtil.v(TAG, ex.toString());
        }
        return null;
    }
    
    /**
     * Sends an implicit broadcast with action REQUIRE_USER_LOGIN to any registered receiver.
     */
    public void login(Context context){
        context.sendBroadcast(new Intent(REQUIRE_USER_LOGIN));
    }

}
