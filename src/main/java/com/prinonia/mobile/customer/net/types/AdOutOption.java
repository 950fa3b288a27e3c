/*
 * Read-only ad entry pairing an image address with the address opened on tap.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;

/**
 * 广告
 */
public class AdOutOption implements Serializable {

    /** 图片地址 */
    private String adUrl;
    /** 跳转地址 */
    private String jumpUrl;

    public String getAdUrl() {
        return adUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
