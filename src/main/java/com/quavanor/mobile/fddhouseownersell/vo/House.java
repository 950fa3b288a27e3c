/*
 * Gson model of one house listing as the server sends it: room counts, area, prices, loupan and
 * cell names, floors, tags, location, transport and several status flags. After parsing, prepare()
 * sorts the listing's metro entries by distance and sets a flag that isPrepare() reports. This
 * lets a caller sort once and check the flag later. The nested HouseResult wraps one response
 * page: the server's reported total and the list of House records. toString prints most fields for
 * logging.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Several field names differ from their JSON keys. For example, createTime is read from
 * publish_time and area from house_area. When the server changes a key, edit the annotation and
 * leave the field name alone.
 */
public class House extends BaseVo {
    /**
     * 房源图片
     */
    @SerializedName("house_image")
    private String houseImage;
    /**
     * 发布时间
     */
    @SerializedName("publish_time")
    private String createTime;
    /**
     * 更新时间
     */
    @SerializedName("update_time")
    private String updateTime;
    /**
     * 房间数
     */
    @SerializedName("room_count")
    private int roomCount;
    /**
     * 厨房数
     */
    @SerializedName("kitchen_count")
    private int kitchenCount;
    /**
     * 客厅数
     */
    @SerializedName("living_room_count")
    private int livingRoomCount;

    /**
     * 卫生间数量
     */
    @SerializedName("toilet_count")
    private int toiletCount;
    /**
     * 标签详情url
     */
    @SerializedName("tag_url")
    private String tagUrl;
    /**
     * 图片数
     */
    @SerializedName("image_count")
    private long imageCount;
    /**
     * 标签
     */
    @SerializedName("tag")
    private List<String> tags;

    /**
     * 位置信息
     */
    @SerializedName("location")
    private Location location;
    /**
     * 建筑面积
     */
    @SerializedName("house_area")
    private Double area;

    /**
     * 户型ID
     */
    @SerializedName("flat_id")
    private Long flatId;

    /**
     * 户型名称
     */
    @SerializedName("flat_name")
    private String flatName;

    /**
     * 楼盘ID
     */
    @SerializedName("loupan_id")
    private Long loupanId;

    /**
     * 楼盘名称
     */
    @SerializedName("loupan_name")
    private String loupanName;

    /**
     * Boxed like area, flatId, floor and the other Long and Integer fields, so a missing key stays
     * null and is not confused with 0. The int, long and boolean fields instead fall back to 0 or
     * false.
     */
    @SerializedName("loupan_average_price")
    private Double averagePrice; // 楼盘均价

    /**
     * 楼位于几楼
     */
    @SerializedName("house_on_floor")
    private Integer floor;

    /**
     * 楼共有几层
     */
    @SerializedName("house_all_floor")
    private Integer totalFloor;

    /**
     * 房源代号
     */
    @SerializedName("fangyuan_id")
    private Long housingSourceId;

    /**
     * 房源代号参考名称
     */
    @SerializedName("fangyuan_name")
    private String housingSourceName;

    /**
     * 小区ID
     */
    @SerializedName("cell_id")
    private Long cellId;

    /**
     * 小区名称
     */
    @SerializedName("cell_name")
    private String cellName;



    /**
     * 朝向
     */
    @SerializedName("house_direction")
    private String direction;

    /**
     * 我要卖价格
     */
    @SerializedName("house_price")
    private Double housePrice;

    /**
     * 售卖状态
     */
    @SerializedName("house_sale_status")
    private int houseSaleStatus;



    /**
     * 贷审质量评级
     */
    @SerializedName("quality")
    private Double quality;

    /**
     * 房源属性。普通、学区房
     */
    @SerializedName("house_attribute")
    private String attribute;

    /**
     * 交通信息
     */
    @SerializedName("transportation")
    private Transportation transportation;

    /**
     * 当前版本
     */
    @SerializedName("current")
    private boolean current;

    /**
     * 是否加急
     */
    @SerializedName("urgent")
    private boolean urgent;

    /**
     * 是否已认证
     */
    @SerializedName("verified")
    private boolean verified;

    /**
     * 业主备注
     */
    @SerializedName("owner_comments")
    private String ownerComments;

    /**
     * 最新价格
     */
    @SerializedName("latest_price")
    private LatestPrice latestPrice;
    private boolean prepare = false;

    public Double getQuality() {
        return quality;
    }

    public void setQuality(Double quality) {
        this.quality = quality;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getHouseImage() {
        return houseImage;
    }

    public void setHouseImage(String houseImage) {
        this.houseImage = houseImage;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public Double getArea() {
        return area;
    }

    public void setArea(Double area) {
        this.area = area;
    }

    public Long getFlatId() {
        return flatId;
    }

    public void setFlatId(Long flatId) {
        this.flatId = flatId;
    }

    public String getFlatName() {
        return flatName;
    }

    public void setFlatName(String flatName) {
        this.flatName = flatName;
    }

    public Long getLoupanId() {
        return loupanId;
    }

    public void setLoupanId(Long loupanId) {
        this.loupanId = loupanId;
    }

    public String getLoupanName() {
        return loupanName;
    }

    public void setLoupanName(String loupanName) {
        this.loupanName = loupanName;
    }

    public Double getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(Double averagePrice) {
        this.averagePrice = averagePrice;
    }

    public Long getCellId() {
        return cellId;
    }

    public void setCellId(Long cellId) {
        this.cellId = cellId;
    }

    public String getCellName() {
        return cellName;
    }

    public void setCellName(String cellName) {
        this.cellName = cellName;
    }

    public Integer getFloor() {
        return floor;
    }

    public void setFloor(Integer floor) {
        this.floor = floor;
    }

    public Integer getTotalFloor() {
        return totalFloor;
    }

    public void setTotalFloor(Integer totalFloor) {
        this.totalFloor = totalFloor;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public Double getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(Double housePrice) {
        this.housePrice = housePrice;
    }

    public int getHouseSaleStatus() {
        return houseSaleStatus;
    }

    public void setHouseSaleStatus(int houseSaleStatus) {
        this.houseSaleStatus = houseSaleStatus;
    }

    public String getOwnerComments() {
        return ownerComments;
    }

    public void setOwnerComments(String ownerComments) {
        this.ownerComments = ownerComments;
    }

    public String getHousingSourceName() {
        return housingSourceName;
    }

    public void setHousingSourceName(String housingSourceName) {
        this.housingSourceName = housingSourceName;
    }

    public Long getHousingSourceId() {
        return housingSourceId;
    }

    public void setHousingSourceId(Long housingSourceId) {
        this.housingSourceId = housingSourceId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public int getKitchenCount() {
        return kitchenCount;
    }

    public void setKitchenCount(int kitchenCount) {
        this.kitchenCount = kitchenCount;
    }

    public int getToiletCount() {
        return toiletCount;
    }

    public void setToiletCount(int toiletCount) {
        this.toiletCount = toiletCount;
    }

    public int getLivingRoomCount() {
        return livingRoomCount;
    }

    public void setLivingRoomCount(int livingRoomCount) {
        this.livingRoomCount = livingRoomCount;
    }

    public long getImageCount() {
        return imageCount;
    }

    public void setImageCount(long imageCount) {
        this.imageCount = imageCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Transportation getTransportation() {
        return transportation;
    }

    public void setTransportation(Transportation transportation) {
        this.transportation = transportation;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }

    public LatestPrice getLatestPrice() {
        return latestPrice;
    }

    public void setLatestPrice(LatestPrice latestPrice) {
        this.latestPrice = latestPrice;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }

    @Override
    public String toString() {
        // Leaves out tagUrl, current, urgent, verified, latestPrice and prepare. A log line built
        // from it will not show those values.
        return "House{" +
                "houseImage='" + houseImage + '\'' +
                ", imageCount=" + imageCount +
                ", tags=" + tags +
                ", location=" + location +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", roomCount=" + roomCount +
                ", kitchenCount=" + kitchenCount +
                ", toiletCount=" + toiletCount +
                ", livingRoomCount=" + livingRoomCount +
                ", area=" + area +
                ", flatId=" + flatId +
                ", flatName='" + flatName + '\'' +
                ", loupanId=" + loupanId +
                ", loupanName='" + loupanName + '\'' +
                ", averagePrice=" + averagePrice +
                ", housingSourceId=" + housingSourceId +
                ", housingSourceName='" + housingSourceName + '\'' +
                ", cellId=" + cellId +
                ", cellName='" + cellName + '\'' +
                ", floor=" + floor +
                ", totalFloor=" + totalFloor +
                ", direction='" + direction + '\'' +
                ", housePrice=" + housePrice +
                ", houseSaleStatus=" + houseSaleStatus +
                ", quality=" + quality +
                ", attribute='" + attribute + '\'' +
                ", ownerComments='" + ownerComments + '\'' +
                ", transportation=" + transportation +
                '}';
    }

    /**
     * True once prepare() has run on this instance. Nothing in this class sets it back to false.
     */
    public boolean isPrepare() {
        return prepare;
    }

    /**
     * 按距离排序地铁信息，并标记数据已准备好
     */
    public void prepare() {
        // If transportation or its metro list is null, the sort is skipped, but the flag below is
        // still set. A house with no metro data therefore counts as prepared.
        if (getTransportation() != null && getTransportation().getMetros() != null) {
            // Sorts the list returned by getMetros in place. No new list is stored on the house.
            Collections.sort(getTransportation().getMetros(), new Comparator<Metro>() {
                @Override
                public int compare(Metro metro, Metro metro1) {
                    // Orders by ascending distance. For distances 300 and 120, the comparison
                    // returns 1, so the 120 entry comes first. Equal distances return 0, and
                    // Collections.sort is stable, so metros at the same distance keep their
                    // received order.
                    return metro.getDistance() > metro1.getDistance() ? 1 : metro.getDistance() < metro1.getDistance() ? -1 : 0;
                }
            });

        }
        // Set after the sort, so isPrepare() only turns true once the metros are already ordered.
        prepare = true;
    }

    /**
     * One page of listings: total is taken as the server reports it and is not counted from
     * records. Each House in records keeps prepare false, unless the JSON carries a prepare key,
     * until its own prepare() is called.
     */
    public static class HouseResult extends BaseVo {

        /**
         * 总数
         */
        @SerializedName("total")
        private int total;

        /**
         * 记录的房源
         */
        @SerializedName("records")
        private List<House> records;

        public List<House> getRecords() {
            return records;
        }

        public void setRecords(List<House> records) {
            this.records = records;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Prints each record through House.toString, so the output grows with the page size.
         */
        @Override
        public String toString() {
            return "HouseResult{" +
                    "total=" + total +
                    ", records=" + records +
                    '}';
        }
    }


}
