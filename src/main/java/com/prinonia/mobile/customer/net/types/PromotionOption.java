/*
 * Read-only promotion on house entries: a type code, display text, icon, landing address, button
 * text and content.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;

/**
 * 优惠活动
 * type: hui 优惠, hongbao 红包, tuan 团购(text 以 ; 分隔), quan 券, dai 贷, chou 筹, car 专车
 */
public class PromotionOption implements Serializable {

    /** 类型 */
    private String type;
    /** 文案 */
    private String text;
    /** 图标 */
    private String iconUrl;
    /** 活动页地址 */
    private String url;
    /** 按钮文案 */
    private String buttonText;
    /** 内容 */
    private String content;

    public String getType() {
        return type;
    }

    /**
     * For the tuan type this text holds several items joined by ;, so "a;b" splits into two
     * entries.
     */
    public String getText() {
        return text;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getContent() {
        return content;
    }
}
