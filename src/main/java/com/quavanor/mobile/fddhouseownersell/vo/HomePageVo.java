/*
 * Gson model for a home page payload: a city id, lists of banners, menu items and modules, and a
 * version number. Each field is read from the JSON key named in its annotation. No field has a
 * default value, so a list is null when its key is absent, not empty.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomePageVo extends BaseVo {
    @SerializedName("city_id")
    int cityId;
    @SerializedName("banners")
    List<MainBannerVo> banners;
    @SerializedName("menus")
    List<MainMenuItemVo> menus;
    @SerializedName("modules")
    List<ModuleVo> modules;
    /**
     * An int, so a response without a version key leaves it at 0.
     */
    @SerializedName("version")
    int version;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public List<MainBannerVo> getBanners() {
        return banners;
    }

    public void setBanners(List<MainBannerVo> banners) {
        this.banners = banners;
    }

    public List<MainMenuItemVo> getMenus() {
        return menus;
    }

    public void setMenus(List<MainMenuItemVo> menus) {
        this.menus = menus;
    }

    public List<ModuleVo> getModules() {
        return modules;
    }

    public void setModules(List<ModuleVo> modules) {
        this.modules = modules;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
