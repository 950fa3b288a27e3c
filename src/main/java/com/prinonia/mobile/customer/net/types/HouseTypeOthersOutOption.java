/*
 * Serializable wrapper holding one list of HouseTypeHotSaleOption named hotSales, stored and
 * returned by reference and null until set.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;
import java.util.List;

/**
 * 户型详情其他热销户型
 */
public class HouseTypeOthersOutOption implements Serializable {


    public List<HouseTypeHotSaleOption> getHotSales() {
        return hotSales;
    }

    public void setHotSales(List<HouseTypeHotSaleOption> hotSales) {
        this.hotSales = hotSales;
    }

    private List<HouseTypeHotSaleOption> hotSales;
}
