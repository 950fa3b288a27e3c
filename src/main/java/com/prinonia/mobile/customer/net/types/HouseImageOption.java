/*
 * Read-only gallery item: a media address plus a category id that separates videos from images.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;

/**
 * 楼盘图片
 */
public class HouseImageOption implements Serializable {

    /** 地址 */
    private String url;
    /** 分类, 301 为视频 */
    private int catId;

    public String getUrl() {
        return url;
    }

    public int getCatId() {
        return catId;
    }
}
