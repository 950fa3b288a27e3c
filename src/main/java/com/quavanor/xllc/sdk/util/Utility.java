/*
 * Collects static helpers: reading one property from a JSON string, copying a model's getter
 * values into RequestParams by reflection, finding the device's IP address, and reading this app's
 * PackageInfo. getInstance returns the single Utility built by UtilityHolder, though none of the
 * helpers needs an instance. Failures are logged or printed and become "", null or skipped fields
 * instead of being thrown.
 */
package com.quavanor.xllc.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.quavanor.xllc.common.LogUtil;
import com.quavanor.xllc.common.ReflectionUtils;
import com.quavanor.xllc.sdk.holder.EmptyHolder;
import com.quavanor.xllc.sdk.request.RequestParams;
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

public class Utility {
	private static final String TAG = "Utility";
	Utility() {
	}
	
	public static Utility getInstance() {
		return UtilityHolder.utility;
	}
	
	/**
	 * 截取json中的值
	 * @param json
	 * @param property
	 * @return
	 */
	public static String parseJson(String json,String property){
		String result = "";
		// Text without '{' is not parsed at all and gives "".
		if(json == null || json.indexOf("{")<0)
		{
			return "";
		}
		
		try
		{
			JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);
			// getString throws JSONException for a missing key, and malformed JSON also throws;
			// both are logged and leave result as "".
			result = jsonObject.getString(property);
			// A JSON null comes back as the text "null", which is mapped to "" here.
			if(result == null || result.equals("null"))
			{
				result = "";
			}
		}catch(JSONException e)
		{
			LogUtil.e(TAG, e.getMessage());
		}
		
		return result;
	}
	
	/**
	 * 转换实体类
	 * @param model
	 * @param params
	 * @return
	 */
	public static RequestParams modelToReq(EmptyHolder model,RequestParams params){
		// The getter name is built by upper-casing a field's first letter, so field houseId is
		// read through getHouseId.
		Class cls = model.getClass();
		Field[] fields = ReflectionUtils.findFields(cls);
		if(params == null)
		{
			// A null params is replaced with a new RequestParams, so the returned object may
			// differ from the one passed in.
			params = new RequestParams(0);
		}
		
		for (Field field : fields) {
			String name = field.getName();
			String strFirst = name.substring(0,1).toUpperCase();//首字母大写
			String getMethodName = "get"+strFirst + name.substring(1);//获取getter方法名
			String setMethodName = "set"+strFirst + name.substring(1);//setter方法名
			
			Object obj = null;
			try {
				Method method = cls.getMethod(getMethodName);
				obj = method.invoke(model);
			} catch (NoSuchMethodException e) {
				// A field without a public no-argument getter is skipped after the stack trace is
				// printed.
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				// getter抛出异常时跳过该字段
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			
			// Null getter results are not put into params; other values are stored as
			// String.valueOf, so 5 becomes "5".
			if(obj != null){
				String value = String.valueOf(obj);
				params.put(name,value);
			}
		}
		return params;
	}

    /**
     * 整型转成网络IP字符串
     * 
     * @param i
     * @return
     */
    private static String intToIp(int i) {
        return ((i &  0xff)  +  "." + ((i >> 8) & 0xff)  +  "."
                + ((i >> 16) & 0xff) + "." + (i >> 24 & 0xff));
    }
    
    /**
     * 获取本机IP
     * 
     * @param context
     * @return
     */
    public static String getLocalIpAddress(Context context) {
        try {
            String ipAddress = null;
            /**
             * 1:如果是通过wifi方式连接网络就获取wifi本地ip地址
             */
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // The Wi-Fi address is tried first; an address of 0 is treated as none, which leads to
            // the interface scan.
            if (wm.isWifiEnabled()){
                WifiInfo wifiinfo = wm.getConnectionInfo();  
                int ipInt = wifiinfo.getIpAddress();
                ipAddress = ipInt != 0 ? intToIp(ipInt) : null;
            }
            
            //2:如果wifi连接没打开或者是手机网络就获取手机的ip地址(有多个，获取的是可用的ip地址)
            if(ipAddress == null || ipAddress.length()<=0){
                // Returns the first non-loopback address of any interface, in the order they are
                // listed, and this may be an IPv6 address.
                for (Enumeration<NetworkInterface> en = NetworkInterface
                        .getNetworkInterfaces(); en.hasMoreElements();){
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                            .hasMoreElements();) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        
                        if (!inetAddress.isLoopbackAddress()){
                            ipAddress = inetAddress.getHostAddress().toString();
                            return ipAddress;
                        }
                    }
                }
            } else {
                return ipAddress;
            }
        }catch (SocketException ex){
            LogUtil.e(TAG, ex.toString());
        }
        // Reached when no non-loopback address exists or a SocketException was logged.
        return null;
    }

    /**
     * 获取包信息的东西
     * 
     * @param context
     * @return
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            // Flags 0 requests no extra details; an unknown package name leaves packageInfo null
            // after the stack trace is printed.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }
}
