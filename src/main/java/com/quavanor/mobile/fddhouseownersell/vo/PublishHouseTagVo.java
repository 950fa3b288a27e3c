/*
 * Pairs a tag name with a selection flag; the constructor sets both, and callers change them
 * directly through the public fields.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

/**
 * 挂牌房源标签
 */
public class PublishHouseTagVo {
    public String name;
    public boolean isSelect;

    public PublishHouseTagVo(String name, boolean isSelect) {
        this.name = name;
        this.isSelect = isSelect;
    }
}
