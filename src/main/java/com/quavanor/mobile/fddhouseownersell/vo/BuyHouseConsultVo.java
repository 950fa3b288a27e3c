/*
 * Holds one chat thread tied to a house or a buy request, with the listing details shown beside
 * it. Gson fills it from JSON through the @SerializedName keys. Because it extends LitePal's
 * DataSupport, it can also be stored in and read back from the local database, and being
 * Serializable lets it go through Java serialization. No method holds logic: each getter or setter
 * only reads or writes one field.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 求购和房子的聊天
 * <p/>
 */
public class BuyHouseConsultVo extends DataSupport implements Serializable, Cloneable {

    @SerializedName("consultation_url")
    private String consultationUrl;//聊天url
    @SerializedName("cell_id")
    private long cellId;//楼盘id(求购时不为0)
    @SerializedName("owner_id")
    private long ownerId;//卖家（卖房是不为0）
    @SerializedName("house_id")
    private long houseId;//房子id(求购时不为0)
    /**
     * Area and price arrive as strings and are kept as text, so any unit or formatting comes from
     * the payload and no arithmetic is done here.
     */
    @SerializedName("house_area")
    private String houseArea;//房子面积
    @SerializedName("house_price")
    private String housePrice;//房子价格
    @SerializedName("house_image")
    private String houseImage;//房子图片
    /**
     * Room and hall counts become 0 when their keys are missing, which cannot be told apart from a
     * real 0.
     */
    @SerializedName("house_shi")
    private int houseShi;//几室
    @SerializedName("house_ting")
    private int houseTing;//几厅
    @SerializedName("cell_name")
    private String cellName;//小区名
    /**
     * This class gives no meaning for the values of type; like the other ints it becomes 0 when
     * the JSON omits it.
     */
    @SerializedName("type")
    private int type;

    public String getConsultationUrl() {
        return consultationUrl;
    }

    public void setConsultationUrl(String consultationUrl) {
        this.consultationUrl = consultationUrl;
    }

    public long getCellId() {
        return cellId;
    }

    public void setCellId(long cellId) {
        this.cellId = cellId;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(String houseArea) {
        this.houseArea = houseArea;
    }

    public String getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(String housePrice) {
        this.housePrice = housePrice;
    }

    public int getHouseShi() {
        return houseShi;
    }

    public void setHouseShi(int houseShi) {
        this.houseShi = houseShi;
    }

    public int getHouseTing() {
        return houseTing;
    }

    public void setHouseTing(int houseTing) {
        this.houseTing = houseTing;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCellName() {
        return cellName;
    }

    public void setCellName(String cellName) {
        this.cellName = cellName;
    }

    public String getHouseImage() {
        return houseImage;
    }

    public void setHouseImage(String houseImage) {
        this.houseImage = houseImage;
    }

}
