/*
 * Keeps a per-context instance valid: an instance is reused only while its getContext result is
 * the same object as the current application context, otherwise a new one is built through a
 * public constructor taking a Context.
 */
package com.prinonia.mobile.customer.util;

import android.content.Context;

import java.lang.reflect.Constructor;

/**
 * 工具类
 */
public class AndroidBeanUtils {

    /**
     * 获取单例
     */
    public static  <T> T getSingleInstance(T t, Class<T> classT, Context context){
        if (isSingleInstanceExpired(t, context)){
            // The caller must store the returned value; reassigning the parameter does not change
            // the caller's reference.
            t = getNewInstance(classT, context);
        }
        return t;
    }

    public static <T> T getNewInstance(Class<T> classT, Context context){
        T t = null;
        try {
            Constructor constructor = classT.getConstructor(Context.class);
            t = (T) constructor.newInstance(context);
        } catch (Exception e) {
            // Any failure, such as no public Context constructor, prints the trace and leaves the
            // result null.
            e.printStackTrace();
        }
        return t;
    }

    public static boolean isSingleInstanceExpired(Object t, Context context){
        if (t != null){
            Context oldContext = (Context) BeanUtils.invokeMethod(t, "getContext");
            return oldContext != context.getApplicationContext();
        }
        return true;
    }

}
