/*
 * Gson model of one city (name, id, initial letter, pinyin, type, coordinates and several int
 * flags), read from the keys in the @SerializedName annotations. Besides the plain accessors it
 * has two helpers: getTestData builds a fixed list of placeholder cities, and getLatLng turns the
 * two stored coordinates into the map library's LatLng.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市信息
 * <p/>
 */
public class CityVo extends BaseVo {


    /**
     * name : 上海
     * id : 13
     * first_word : S
     * city_type : 1
     * latitude : 31.230416
     * longtitude : 121.473701
     * is_hot : 1
     * support_type : 0
     */

    @SerializedName("name")
    String name;
    /**
     * Fields are package-private, so other classes in this package can read them directly as well
     * as through the getters.
     */
    @SerializedName("id")
    int cityId;
    @SerializedName("first_word")
    String firstWord;
    @SerializedName("city_type")
    int cityType;
    /**
     * Coordinates are boxed Doubles, so a missing key leaves them null rather than 0.
     */
    @SerializedName("latitude")
    Double lat;
    @SerializedName("longtitude")
    Double lng;
    @SerializedName("pin_yin")
    String pinyin;
    @SerializedName("support_type")
    int supportType;
    @SerializedName("is_hot")
    int isHot;
    @SerializedName("support_evaluation")
    int supportEvaluation;

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getSupportType() {
        return supportType;
    }

    public void setSupportType(int supportType) {
        this.supportType = supportType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getFirstWord() {
        return firstWord;
    }

    public void setFirstWord(String firstWord) {
        this.firstWord = firstWord;
    }

    public int getCityType() {
        return cityType;
    }

    public void setCityType(int cityType) {
        this.cityType = cityType;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getSupportEvaluation() {
        return supportEvaluation;
    }

    public void setSupportEvaluation(int supportEvaluation) {
        this.supportEvaluation = supportEvaluation;
    }

    /**
     * Builds ten cities with ids 0 to 9. Each name is "城市" plus the index and each firstWord is
     * the index as text: i=3 gives id 3, name 城市3 and firstWord "3", with the coordinates left
     * null.
     */
    public static List<CityVo> getTestData(){

        List<CityVo> resultList = new ArrayList<>();

        for (int i=0;i<10;i++){

            CityVo cityVo = new CityVo();
            cityVo.setCityId(i);
            cityVo.setName("城市"+i);
            cityVo.setFirstWord(i+"");
            resultList.add(cityVo);

        }


        return resultList;

    }

    public LatLng getLatLng(){

        // Both Doubles are unboxed here, so calling this before lat and lng are set, as on the
        // test cities, throws NullPointerException.
        return new LatLng(getLat(),getLng());
    }
}
