/*
 * Describes one map marker, filled by Gson or by setters, and turns the promotions tag list into
 * four 0/1 coupon flags. The flags are derived lazily: the first call to getJuan, getTuan,
 * getHongbao or getYouhui runs initTags once, guarded by isTagsInit, and later calls return the
 * stored values. getLatLng and setLatLng convert between the separate lat and lng doubles and the
 * Baidu map LatLng type. getTestData builds a fixed six-marker list for a given map level.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图标注点vo 用来标示地图上一个标注点
 */
public class MarkerVo extends BaseVo {

    public MarkerVo() {

    }

    @SerializedName("name")
    String name;// 显示名称
    @SerializedName("id")
    int id; // 标注点ID
    @SerializedName("lat")
    double lat; // 商圈纬度
    @SerializedName("lng")
    double lng; // 商圈经度
    @SerializedName("count")
    int count;// 房源数量
    /**
     * Client-side selection state; false unless the JSON carries hasSelected or setHasSelected
     * changes it.
     */
    @SerializedName("hasSelected")
    boolean hasSelected = false;
    @SerializedName("source")
    int source;   //28/29   28:二手房源区域;  29: 新楼盘区域;
    @SerializedName("level")
    int level; // eg: 地图level, 17,
    /**
     * A Long rather than a long, so it stays null when the key is absent, unlike the int fields,
     * which read 0.
     */
    @SerializedName("price")
    Long price; // 优惠金额 0为制定优惠金额需要另外询问
    @SerializedName("promotions")
    List<String> tags;// promotions": ["quan", "tuan"]
    @SerializedName("hongbao")
    int hongbao;// 优惠券类型红包
    @SerializedName("juan")
    int juan;// 优惠券类型代金券
    @SerializedName("tuan")
    int tuan;// 优惠券类型团购
    @SerializedName("youhui")
    int youhui;// 优惠券类型特享

    public List<String> getTags() {
        return tags;
    }

    /**
     * Setting tags after a flag getter has run does not recompute the flags, because isTagsInit is
     * already true.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    /**
     * Returns 1 when tags held "quan" or the JSON juan key was 1, otherwise 0; the flag getters
     * share one initTags pass.
     */
    public int getJuan() {
        if (isTagsInit == false) {
            initTags();
        }
        return juan;
    }

    public int getTuan() {
        if (isTagsInit == false) {
            initTags();
        }
        return tuan;
    }

    public int getHongbao() {
        if (isTagsInit == false) {
            initTags();
        }
        return hongbao;
    }

    public int getYouhui() {
        if (isTagsInit == false) {
            initTags();
        }
        return youhui;
    }

    /**
     * Sets one flag to 1 for each known tag: "quan" to juan, "tuan" to tuan, "hongbao" to hongbao,
     * "hui" to youhui. Other strings are ignored, a repeated tag just sets 1 again, and flags
     * already set from JSON are never reset to 0. Example: tags ["quan","tuan"] gives juan=1,
     * tuan=1, hongbao=0, youhui=0.
     */
    private void initTags() {
        if (tags != null) {
            for (String i : tags) {
                switch (i) {
                    case "quan":
                        juan = 1;
                        break;
                    case "tuan":
                        tuan = 1;
                        break;
                    case "hongbao":
                        hongbao = 1;
                        break;
                    case "hui":
                        youhui = 1;
                        break;

                }
            }
        }
        // Set even when tags is null, so a marker without promotions is not scanned again on each
        // getter call.
        isTagsInit = true;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Written only by initTags; false means the coupon flags have not yet been derived from tags.
     */
    boolean isTagsInit = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isHasSelected() {
        return hasSelected;
    }

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }


    /**
     * Copies both coordinates from the Baidu LatLng; a null argument throws NullPointerException.
     */
    public void setLatLng(LatLng lat) {
        setLat(lat.latitude);
        setLng(lat.longitude);
    }

    /**
     * Builds a new LatLng on every call, so changing the returned object leaves this marker
     * unchanged.
     */
    public LatLng getLatLng() {
        return new LatLng(getLat(), getLng());
    }


    /**
     * Each of the six markers gets name, id, count, coordinates and the given level. Source, price
     * and tags keep their defaults, so every coupon flag reads 0.
     */
    public static List<MarkerVo> getTestData(int level) {
        List<MarkerVo> list = new ArrayList<>();
        MarkerVo vo1 = new MarkerVo();
        vo1.setName("金地自在城");
        vo1.setId(8526);
        vo1.setCount(100);
        vo1.setLevel(level);
        vo1.setLng(121.262354);
        vo1.setLat(31.121215);
        list.add(vo1);

        vo1 = new MarkerVo();
        vo1.setName("恒大佘山首府");
        vo1.setId(22814);
        vo1.setCount(100);
        vo1.setLevel(level);
        vo1.setLng(121.226202);
        vo1.setLat(31.134508);
        list.add(vo1);

        vo1 = new MarkerVo();
        vo1.setName("美兰铂珏公馆");
        vo1.setId(22915);
        vo1.setCount(100);
        vo1.setLevel(level);
        vo1.setLng(121.358689);
        vo1.setLat(31.413693);
        list.add(vo1);


        vo1 = new MarkerVo();
        vo1.setName("保集澜湾");
        vo1.setId(7612);
        vo1.setCount(100);
        vo1.setLevel(level);
        vo1.setLng(121.679403);
        vo1.setLat(31.2452);
        list.add(vo1);

        vo1 = new MarkerVo();
        vo1.setName("华润中央公园");
        vo1.setId(7922);
        vo1.setCount(100);
        vo1.setLevel(level);
        vo1.setLng(121.32109331521);
        vo1.setLat(31.318064260086);
        list.add(vo1);

        vo1 = new MarkerVo();
        vo1.setName("华润中央公园1");
        vo1.setId(7923);
        vo1.setCount(101);
        vo1.setLevel(level);
        vo1.setLng(121.32309331521);
        vo1.setLat(31.320064260086);
        list.add(vo1);
        return list;
    }


}
