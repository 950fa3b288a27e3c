/*
 * Describes one menu entry, read by Gson from the keys image_url, redirect_url, title, valid and
 * default_image_type, and supplies a built-in list of entries through defultData. Because the
 * class has a no-argument constructor, Gson runs the field initializers. Keys missing from the
 * JSON therefore leave the strings empty, isOnline at 1 and defaultImageType at 0. Several
 * accessor pairs reach the same field under two names.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MainMenuItemVo extends BaseVo {

	@SerializedName("image_url")
	private String imageUrl = "";
	@SerializedName("redirect_url")
	private String jumpUrl = "";
	@SerializedName("title")
	private String name = "";
	@SerializedName("valid")
	private int isOnline = 1;
    @SerializedName("default_image_type")
    private int defaultImageType = 0;
	
	private boolean isVisible = true;
	

	public int getDefaultImageType() {
        return defaultImageType;
    }

    public void setDefaultImageType(int defaultImageType) {
        this.defaultImageType = defaultImageType;
    }

    /**
     * setIsVisible and setVisible both write isVisible. Likewise getIsOnline and isOnline, and
     * setIsOnline and setOnline, share isOnline, so either name may be used.
     */
    public void setIsVisible(boolean isVisible)
	{
		this.isVisible = isVisible;
	}
	
	public int getIsOnline()
	{
		return this.isOnline;
	}
	
	public void setIsOnline(int isOnline)
	{
		this.isOnline = isOnline;
	}
	
	public boolean isVisible()
	{
		return this.isVisible;
	}
	
	public void setVisible(boolean isVisible)
	{
		this.isVisible = isVisible;
	}
	
	public int isOnline() {
		return this.isOnline;
	}
	
	public void setOnline(int isOnline)
	{
		this.isOnline = isOnline;
	}
	
	public String getImageUrl()
	{
		return this.imageUrl;
	}
	
	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}
	
	public String getJumpUrl()
	{
		return this.jumpUrl;
	}
	
	public void setJumpUrl(String jumpUrl)
	{
		this.jumpUrl = jumpUrl;
	}
	
	
	public String getName()
	{
		return this.name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}

    /**
     * Builds a new list on each call, so the caller may change it freely. It holds eight entries
     * in a fixed order, and each sets a name, an image URL and a jump URL, except the eighth,
     * which keeps the empty jump URL. The sixth and eighth entries get isOnline 0, while the rest
     * keep 1.
     */
    public static List<MainMenuItemVo> defultData(){
        List<MainMenuItemVo> mainMenuVoList = new ArrayList<MainMenuItemVo>();

        MainMenuItemVo newHouse = new MainMenuItemVo();
        newHouse.setName("新房");
        newHouse.setImageUrl("drawable://2130838852");
        newHouse.setJumpUrl("fdd-customer://new_house_list");
        mainMenuVoList.add(newHouse);

        MainMenuItemVo oldHouse = new MainMenuItemVo();
        oldHouse.setName("二手房");
        oldHouse.setImageUrl("drawable://2130838853");
        oldHouse.setJumpUrl("fdd-customer://house_list");
        mainMenuVoList.add(oldHouse);

        MainMenuItemVo finance = new MainMenuItemVo();
        finance.setName("金融");
        finance.setJumpUrl("fdd-customer://finance");
        finance.setImageUrl("drawable://2130838854");
        mainMenuVoList.add(finance);

        MainMenuItemVo sellHouse = new MainMenuItemVo();
        sellHouse.setName("卖房");
        sellHouse.setImageUrl("drawable://2130838855");
        sellHouse.setJumpUrl("fdd-customer://sell_house");
        mainMenuVoList.add(sellHouse);

        MainMenuItemVo mapRent = new MainMenuItemVo();
        mapRent.setName("地图找房");
        mapRent.setImageUrl("drawable://2130838856");
        mapRent.setJumpUrl("fdd-customer://house_map");
        mainMenuVoList.add(mapRent);

        MainMenuItemVo schoolRent = new MainMenuItemVo();
        schoolRent.setName("学区房");
        schoolRent.setImageUrl("drawable://2130838857");
        schoolRent.setJumpUrl("fdd-customer://school_district_house");
        schoolRent.setOnline(0);
        mainMenuVoList.add(schoolRent);

        MainMenuItemVo metroRent = new MainMenuItemVo();
        metroRent.setName("地铁房");
        metroRent.setImageUrl("drawable://2130838858");
        metroRent.setJumpUrl("fdd-customer://metro_house_list");
        mainMenuVoList.add(metroRent);

        MainMenuItemVo businessCenter = new MainMenuItemVo();
        businessCenter.setName("交易中心");
        businessCenter.setImageUrl("drawable://2130838859");
        businessCenter.setOnline(0);
        mainMenuVoList.add(businessCenter);

        return mainMenuVoList;
    }

}
