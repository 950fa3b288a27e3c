/*
 * Serializable wrapper for one list of HouseListItemOption held as otherHotSaleHouses. The setter
 * stores the given reference and the getter returns it, or null until it is set.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘详情其他楼盘
 */
public class HouseOtherDetailOutOption implements Serializable {

    public List<HouseListItemOption> getOtherHotSaleHouses() {
        return otherHotSaleHouses;
    }

    public void setOtherHotSaleHouses(List<HouseListItemOption> otherHotSaleHouses) {
        this.otherHotSaleHouses = otherHotSaleHouses;
    }

    private List<HouseListItemOption> otherHotSaleHouses;
}
