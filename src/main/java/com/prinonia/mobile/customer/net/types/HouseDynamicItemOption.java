/*
 * Read-only house news item with a title, a time kept as text, a body and any number of picture
 * addresses.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘动态
 */
public class HouseDynamicItemOption implements Serializable {

    /** 标题 */
    private String title;
    /** 时间 */
    private String time;
    /** 内容 */
    private String content;
    /** 图片 */
    private List<String> picUrl;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the whole picture list, which is null when none was provided.
     */
    public List<String> getPicUrl() {
        return picUrl;
    }
}
