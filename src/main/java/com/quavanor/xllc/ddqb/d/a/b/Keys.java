/*
 * Holds string key constants for stored preferences, here the remember-password flag.
 */
package com.quavanor.xllc.ddqb.d.a.b;

public class Keys {

    /**
     * 存储在Pref里面, 是否记住密码
     */
    public static final String KEY_REMEMBER = "remember";


}
