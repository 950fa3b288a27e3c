/*
 * Holds one home-page module as Gson binds it from JSON: a title, a template code, a type code and
 * a list of grid entries, plus three client-side fields that carry no SerializedName.
 * gridVos2ModuleVos splits the module into one new ModuleVo per grid and tags each with a module
 * type derived from this module's type. initGridPosition numbers the grids in place, starting from
 * 1. The setModule...TestValues methods overwrite this instance with fixed sample data and replace
 * its grid list.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ModuleVo extends BaseVo {

    @SerializedName("title")
    private String title;// 模块标题
    @SerializedName("template")
    private int template;// 模板
    @SerializedName("type")
    private int type;// 模块类型
    @SerializedName("grids")
    private List<GridVo> grids;
    @SerializedName("sub_title")
    private String subTitle;
    @SerializedName("redirect_url")
    private String redirectUrl;
    @SerializedName("page")
    private GridVo.PageVo page;

    /**
     * Starts at -99, the same value gridVos2ModuleVos gives a split entry whose parent type is
     * neither 4 nor 5.
     */
    private int moduleType = -99;
    /**
     * Filled only on the per-grid copies that gridVos2ModuleVos makes, where it holds the one grid
     * that copy wraps; those copies leave title, grids and the other JSON fields unset.
     */
    private GridVo itemVo; // 拆分后单个条目对应的数据
    private int position = 0; // 顺序

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public GridVo getItemVo() {
        return itemVo;
    }

    public void setItemVo(GridVo itemVo) {
        this.itemVo = itemVo;
    }

    /**
     * Maps type to the module type of each split entry: type 4 gives 401, type 5 gives 501, and
     * any other type leaves -99. A module of type 4 with three grids yields three ModuleVos in
     * list order, each with moduleType 401 and itemVo set to the matching grid. A null or empty
     * grid list yields an empty, non-null list, and a null entry inside the list is wrapped as it
     * is.
     */
    public List<ModuleVo> gridVos2ModuleVos(){
        int baseType = -99;
        if(this.type == 4){
            baseType = 401;
        }
        int gridType = baseType;
        if (this.type == 5){
            gridType = 501;
        }

        List<ModuleVo> moduleVoList = new ArrayList();
        // If anything here throws, the stack trace is printed and the entries added so far are
        // still returned.
        try{
            // 每个 grid 包装成单独的 ModuleVo
            if(grids != null && grids.size() > 0){
                for(GridVo gridVo : grids){
                    ModuleVo moduleVo = new ModuleVo();
                    moduleVo.setItemVo(gridVo);
                    moduleVo.setModuleType(gridType);
                    moduleVoList.add(moduleVo);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }


        return moduleVoList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns true when at least one entry is non-null. Positions follow the list index, so null
     * entries leave gaps: for [a, null, b], a gets 1, b gets 3, and the result is true. A null or
     * empty list returns false and changes nothing. The numbered objects are the ones held in the
     * list, so itemVo of copies split earlier from this list shows the new positions too.
     */
    public boolean initGridPosition(){
        // 按列表顺序给每个非空 grid 设置从 1 开始的位置
        boolean isCircle = false;
        if (grids != null && grids.size() > 0) {
            for (int i = 0; i < grids.size(); i++) {
                if(grids.get(i) != null){
                    grids.get(i).setPosition(i+1);
                    isCircle = true;
                }
            }
        }

        return isCircle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<GridVo> getGrids() {
        return grids;
    }

    public void setGrids(List<GridVo> grids) {
        this.grids = grids;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public GridVo.PageVo getPage() {
        return page;
    }

    public void setPage(GridVo.PageVo page) {
        this.page = page;
    }

    /**
     * Replaces title, template and the grid list with three fixed entries; type, subTitle,
     * redirectUrl and page keep their current values.
     */
    public void setModule2TestValues() {
        setTitle("二手房特色房源");
        setTemplate(2);
        ArrayList<GridVo> grids = new ArrayList<>();
        GridVo houseVo = new GridVo();
        houseVo.setTitle("最近发布房源");
        houseVo.setSubTitle("");
        houseVo.setImageUrl("drawable://2130838861");
        grids.add(houseVo);

        houseVo = new GridVo();
        houseVo.setTitle("降价房源");
        houseVo.setSubTitle("最近降价好房源");
        houseVo.setImageUrl("drawable://2130838862");
        grids.add(houseVo);

        houseVo = new GridVo();
        houseVo.setTitle("精品房源");
        houseVo.setSubTitle("精选精品好房源");
        houseVo.setImageUrl("drawable://2130838863");
        grids.add(houseVo);

        setGrids(grids);
    }

    /**
     * Follows the same pattern with template 3 and four entries that carry only a title and an
     * image.
     */
    public void setModule3TestValues() {
        setTitle("多多金融服务");
        setTemplate(3);
        ArrayList<GridVo> grids = new ArrayList<>();
        GridVo houseVo = new GridVo();
        houseVo.setTitle("多多惠");
        houseVo.setImageUrl("drawable://2130838855");
        grids.add(houseVo);

        houseVo = new GridVo();
        houseVo.setTitle("多众筹");
        houseVo.setImageUrl("drawable://2130838854");
        grids.add(houseVo);

        houseVo = new GridVo();
        houseVo.setTitle("首付贷");
        houseVo.setImageUrl("drawable://2130838853");
        grids.add(houseVo);

        houseVo = new GridVo();
        houseVo.setTitle("多多钱包");
        houseVo.setImageUrl("drawable://2130838852");
        grids.add(houseVo);
        setGrids(grids);
    }

    /**
     * Sets type 4 rather than a template, so gridVos2ModuleVos on this sample yields entries with
     * moduleType 401. The second and third entries share one Location instance, so a change made
     * through either entry shows in both; the first and last entries have no location.
     */
    public void setModule4TestValues() {
        setTitle("新房重点楼盘推荐");
        setType(4);
        ArrayList<GridVo> grids = new ArrayList<>();
        GridVo houseVo = new GridVo();
        houseVo.setCellName("大宁城");
        houseVo.setHouseImage("drawable://2130839158");
        grids.add(houseVo);

        houseVo = new GridVo();
        houseVo.setCellName("汤臣一品");
        houseVo.setHouseImage("drawable://2130839158");
        Location location = new Location();
        location.setSectionName("浦东");
        location.setBlockName("陆家嘴");
        houseVo.setLocation(location);
        grids.add(houseVo);

        houseVo = new GridVo();
        houseVo.setCellName("大宁城");
        houseVo.setHouseImage("drawable://2130839158");
        houseVo.setLocation(location);
        grids.add(houseVo);

        houseVo = new GridVo();
        houseVo.setCellName("汤臣一品");
        houseVo.setHouseImage("drawable://2130839158");
        grids.add(houseVo);

        setGrids(grids);
    }

}
