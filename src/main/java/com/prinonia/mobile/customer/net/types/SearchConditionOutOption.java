/*
 * Serializable holder for the search filter options. regions holds RegionSearchConditionItem
 * entries, while prices, house types, types, decorates and sorts hold BasicSearchConditionItem
 * entries. Each list is set and read by reference with no copying or checks, and any list not set
 * stays null.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;
import java.util.List;

/**
 * 条件筛选返回类
 */
public class SearchConditionOutOption implements Serializable{

    /**
     * regions is the only list that uses RegionSearchConditionItem. The other five share
     * BasicSearchConditionItem, so the compiler accepts a list meant for one of them in another's
     * setter.
     */
    private List<RegionSearchConditionItem> regions;
    private List<BasicSearchConditionItem> prices;
    private List<BasicSearchConditionItem> houseTypes;
    private List<BasicSearchConditionItem> types;
    private List<BasicSearchConditionItem> decorates;

    /**
     * sorts is set on its own; nothing in this class ties it to the filter lists above.
     */
    private List<BasicSearchConditionItem> sorts;

    public List<RegionSearchConditionItem> getRegions() {
        return regions;
    }

    public void setRegions(List<RegionSearchConditionItem> regions) {
        this.regions = regions;
    }

    public List<BasicSearchConditionItem> getPrices() {
        return prices;
    }

    public void setPrices(List<BasicSearchConditionItem> prices) {
        this.prices = prices;
    }

    public List<BasicSearchConditionItem> getHouseTypes() {
        return houseTypes;
    }

    public void setHouseTypes(List<BasicSearchConditionItem> houseTypes) {
        this.houseTypes = houseTypes;
    }

    public List<BasicSearchConditionItem> getTypes() {
        return types;
    }

    public void setTypes(List<BasicSearchConditionItem> types) {
        this.types = types;
    }

    public List<BasicSearchConditionItem> getDecorates() {
        return decorates;
    }

    public void setDecorates(List<BasicSearchConditionItem> decorates) {
        this.decorates = decorates;
    }

    public List<BasicSearchConditionItem> getSorts() {
        return sorts;
    }

    public void setSorts(List<BasicSearchConditionItem> sorts) {
        this.sorts = sorts;
    }
}
