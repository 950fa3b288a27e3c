/*
 * Holds one map query result read by Gson from the JSON keys agg, total and params. The nested
 * Params type splits the house count into new-house and second-hand totals. Plain getters and
 * setters expose all fields, with no derived or shared state.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 地图数据返回的map data类，有标注点数据，参数，房源总数
 */
public class MapDataVo extends BaseVo {
    /**
     * Stays null when the response has no agg key; getAgg hands back the field as is and never
     * creates an empty list.
     */
    @SerializedName("agg")
    List<MarkerVo> agg; //地图上标注点
    @SerializedName("total")
    int total;// 房源总数
    @SerializedName("params")
    Params params;


    public List<MarkerVo> getAgg() {
        return agg;
    }

    public void setAgg(List<MarkerVo> agg) {
        this.agg = agg;
    }


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }


    /**
     * Static, so Gson can build it without an enclosing MapDataVo; both counts are ints, so an
     * absent key reads as 0.
     */
    public static class Params extends BaseVo {
        @SerializedName("new_house_total")
        int newHouseTotal;
        @SerializedName("second_house_total")
        int secondHouseTotal;

        public int getNewHouseTotal() {
            return newHouseTotal;
        }

        public void setNewHouseTotal(int newHouseTotal) {
            this.newHouseTotal = newHouseTotal;
        }

        public int getSecondHouseTotal() {
            return secondHouseTotal;
        }

        public void setSecondHouseTotal(int secondHouseTotal) {
            this.secondHouseTotal = secondHouseTotal;
        }
    }
}
