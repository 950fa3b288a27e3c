/*
 * Serializable result carrying a title string and two lists, one of AdOutOption and one of
 * HouseTopicItemOption. Each getter returns exactly the reference its setter stored, or null if it
 * was never set.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘专题返回类
 */
public class HouseTopicOutOption implements Serializable {

    private String title;
    private List<AdOutOption> adList;
    private List<HouseTopicItemOption> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AdOutOption> getAdList() {
        return adList;
    }

    public void setAdList(List<AdOutOption> adList) {
        this.adList = adList;
    }

    public List<HouseTopicItemOption> getList() {
        return list;
    }

    public void setList(List<HouseTopicItemOption> list) {
        this.list = list;
    }
}
