/*
 * Static helpers for an Android client: reading the app's version name, pulling one string value
 * out of a JSON text, copying a model's getter values into RequestParams, and finding the device's
 * IP address. modelToReq gets its field list from ReflectUtils.findFields, then calls each field's
 * public getter by name. getLocalIpAddress tries the Wi-Fi address first and falls back to
 * scanning network interfaces. A shared instance is reachable through UtilityHolder, although
 * every helper here is static.
 */
package com.quavanor.xllc.ddqb.lib.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.quavanor.xllc.ddqb.log.AppLogger;
import com.quavanor.xllc.ddqb.model.BaseModel;
import com.quavanor.xllc.ddqb.network.request.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Common utility methods.
 */
public class CommonUtility {

    private static final String TAG = "Utility";

    /**
     * Package-private so that UtilityHolder, in the same package, can create the shared instance.
     */
    CommonUtility() {
    }

    public static CommonUtility getInstance() {
        // The instance is created once, when UtilityHolder's class is initialized.
        return UtilityHolder.utility;
    }

    public static String getVerstionStr(Context context) {
        StringBuffer sbVer = new StringBuffer();
        PackageManager pm = context.getPackageManager();
        String pn = context.getPackageName();
        PackageInfo info;
        try {
            info = pm.getPackageInfo(pn, 0);
            // If versionName is null, StringBuffer appends the text null; if the package lookup
            // fails, the result is an empty string.
            sbVer.append(info.versionName);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return sbVer.toString();
    }


    public static String parseJson(String jsonResult, String key) {
        String result = "";

        // A text with no opening brace cannot hold a JSON object, so it returns an empty string
        // without parsing.
        if (jsonResult == null || jsonResult.indexOf("{") < 0) {
            return result;
        }

        try {
            JSONObject jo = NBSJSONObjectInstrumentation.init(jsonResult);
            // getString throws JSONException when the key is absent, which lands in the catch and
            // leaves the result empty.
            result = jo.getString(key);
            // A JSON null comes back from getString as the text null, so it is mapped to an empty
            // string too.
            if (result == null || result.equals("null")) {
                result = "";
            }

        } catch (JSONException e) {
            AppLogger.getInstance().logError(TAG, e.getMessage());
        }

        return result;
    }


    /**
     * @param model
     * @param param
     * @return RequestParams    返回类型
     * @Description: 合并responseMode和requestParams
     */
    public static RequestParams modelToReq(BaseModel model, RequestParams param) {
        Class<? extends BaseModel> class1 = model.getClass();
        // Includes the non-static fields of the model's superclasses, up to but not including
        // Object.
        Field[] fields = ReflectUtils.findFields(class1);

        if (param == null) {
            param = new RequestParams(0);
        }

        for (Field field : fields) {
            String fieldName = field.getName();
            String temp = fieldName.substring(0, 1).toUpperCase();
            // Builds the getter name by upper-casing the first letter, e.g. field userName gives
            // getUserName.
            String methodName = "get" + temp + fieldName.substring(1);
            String methodName2 = "set" + temp + fieldName.substring(1);
            Object objectField = null;
            try {
                    // getMethod finds only public methods, so a field without a public
                    // get-prefixed getter is left out.
                    Method method = class1.getMethod(methodName);
                    objectField = method.invoke(model);


            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                objectField = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                objectField = null;
            } catch (InvocationTargetException e) {
                e = null;
            }

            // Null values are left out, and every other value is stored as its String.valueOf
            // text.
            if (objectField != null) {
                param.put(fieldName, String.valueOf(objectField));
            }
        }

        return param;
    }

    /**
     * int转ip
     *
     * @param i
     * @return String
     * @Description: int转ip
     */
    private static String intToIp(int i) {
        String ip = "";

        // Reads the lowest byte first, e.g. 0x0100A8C0 gives 192.168.0.1.
        ip += (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);

        return ip;

    }

    /**
     * 获取ip
     *
     * @param context
     * @return String
     * @Description: 获取ip
     */
    public static String getLocalIpAddress(Context context) {
        String ipAddress = null;

        try {

            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo;
            if (wifiMgr.isWifiEnabled()) {
                wifiInfo = wifiMgr.getConnectionInfo();
                // A zero address means Wi-Fi has no IP yet, which sends the code on to the
                // interface scan.
                ipAddress = wifiInfo.getIpAddress() != 0 ? intToIp(wifiInfo.getIpAddress()) : null;
            } else {
                ipAddress = null;
            }
            if (ipAddress != null && ipAddress.length() > 0) {
                return ipAddress;
            } else {
                Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                while (en.hasMoreElements()) {
                    NetworkInterface intf = en.nextElement();
                    Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                    while (enumIpAddr.hasMoreElements()) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            // Returns the first non-loopback address in interface order, which may
                            // be IPv4 or IPv6.
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
                return null;
            }
        } catch (SocketException ex) {
            AppLogger.getInstance().logVerbose("Utility", ex.toString());
        }
        return null;
    }
}
