/*
 * Supplies the display settings for house-list covers: one default drawable for loading, empty and
 * failed images, with memory and disk caching. It returns the unbuilt Builder, so callers must
 * call build().
 */
package com.prinonia.mobile.customer.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.prinonia.mobile.customer.R;

/**
 * 图片显示参数
 */
public class ImageController {

    /**
     * 楼盘列表封面图：加载中、地址为空、加载失败都显示默认图，缓存到内存和本地
     */
    public static DisplayImageOptions.Builder getHouseListDisplayImageOptionsBuilder() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_hxdetails)
                .showImageForEmptyUri(R.drawable.bg_hxdetails)
                .showImageOnFail(R.drawable.bg_hxdetails)
                .cacheInMemory(true)
                .cacheOnDisk(true);
    }
}
