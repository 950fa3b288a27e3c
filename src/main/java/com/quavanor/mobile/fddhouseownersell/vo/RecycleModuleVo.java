/*
 * Links one home-page item, a GridVo, to the ModuleVo it came from under an int type that starts
 * at 0; none of its fields carry SerializedName annotations.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

/*
首页 模块的 itemVo + 父标题 等 关联信息
 */
public class RecycleModuleVo extends BaseVo {
    private int type = 0; // 类型
    private ModuleVo moduleVo;
    private GridVo gridVo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ModuleVo getModuleVo() {
        return moduleVo;
    }

    public void setModuleVo(ModuleVo moduleVo) {
        this.moduleVo = moduleVo;
    }

    public GridVo getGridVo() {
        return gridVo;
    }

    public void setGridVo(GridVo gridVo) {
        this.gridVo = gridVo;
    }

}
