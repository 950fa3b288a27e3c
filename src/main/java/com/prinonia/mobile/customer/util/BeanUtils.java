/*
 * Reflection helpers. invokeMethod calls a named public no-argument method and returns null on any
 * failure; getId parses the result of getId() as a long.
 */
package com.prinonia.mobile.customer.util;

import java.lang.reflect.Method;

/**
 * 反射读取对象属性
 */
public class BeanUtils {

    /**
     * 调用无参的公共方法；对象为 null、没有该方法或调用出错时返回 null
     */
    public static Object invokeMethod(Object object, String methodName) {
        if (object == null) {
            return null;
        }
        try {
            Method method = object.getClass().getMethod(methodName);
            return method.invoke(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读 getId()；没有 id 时抛出异常，由调用方处理
     */
    public static long getId(Object object) {
        Object id = invokeMethod(object, "getId");
        // A null id becomes the text "null" and throws NumberFormatException. An Integer 7 and a
        // String "7" both give 7.
        return Long.parseLong(String.valueOf(id));
    }
}
