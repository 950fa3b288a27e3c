/*
 * Models one node in a tree of selection menus, with Gson-mapped fields plus a client-side parent
 * link. Ids encode a node's path as dash-joined segments. getpId and getType derive the parent id
 * and the level from that id while they still hold the sentinels "-1" and -1, then keep the
 * result. setSubMenuId walks a tree top-down to assign child ids, parent links and depth, so it
 * must run after the submenus are in place and before code relies on getParent. Static builders
 * create fixed initial, test and sort menus, and getLastMenus flattens each top menu down to its
 * leaves.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择菜单model
 */
public class Menu extends BaseVo {
    @SerializedName("name")
    String name;
    @SerializedName("id")
    String id;
    /**
     * "-1" is the sentinel for not yet derived; the first getpId call replaces it with a value
     * computed from id.
     */
    @SerializedName("pId")
    String pId = "-1";
    @SerializedName("type")
    /**
     type == -1 菜单属性类型不正确时。自动更新。
     type == 0 位置菜单：显示在滑动tab第一个 定位地址
     type == 1 位置菜单：显示在滑动tab第一个 一级
     type == 2 位置菜单：显示在滑动tab第一个 二级

     type == 1 筛选菜单：显示在滑动tab第一个
     type == 2 筛选菜单：显示在滑动tab第二个
     */
    int type = -1;
    /**
     * Mapped from JSON, but isMenu() never reads it and computes its answer from depth and type.
     */
    @SerializedName("isMenu")
    boolean isMenu;
    @SerializedName("depth")
    int depth;

    boolean isFilterView = false;

    public boolean isFilterView() {
        return isFilterView;
    }

    public void setIsFilterView(boolean isFilterView) {
        this.isFilterView = isFilterView;
    }

    /**
     * May be null after deserialization; getSubmenus creates a list on demand, while setSubMenuId
     * checks the raw field and does not.
     */
    @SerializedName("submenus")
    List<Menu> submenus;
    @SerializedName("multiple")
    boolean multiple = false;
    /**
     * key and value default to empty strings, so isUnLimited can call endsWith on a menu whose key
     * was never set.
     */
    @SerializedName("key")
    String key = "";
    @SerializedName("value")
    String value = "";
    @SerializedName("require_location")
    boolean requireLocation;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Derives the parent id by dropping the last dash segment of id, then stores it in pId.
     * Example: "2-1-3" splits into [2,1,3], and the loop joins the first two as "2-1". An id with
     * no dash gives "0", and any exception, such as one from a null id, also gives "0". A pId set
     * to anything other than "-1" is returned unchanged.
     */
    public String getpId() {
        try {
            if (pId.equalsIgnoreCase("-1")) {
                String[] temp = id.split("-");
                if (temp.length > 1) {
                    String back = "";
                    for (int i = 0; i < temp.length - 1; i++) {
                        back += temp[i];
                        // Puts a dash after each kept segment except the last one kept, so the
                        // result has no trailing dash.
                        if (i == (temp.length - 2)) {
                            // 最后一个元素不需要添加“-”
                        } else {
                            back += "-";
                        }
                    }
                    pId = back;
                } else {
                    pId = "0";
                }
            }
        } catch (Exception ex) {
            pId = "0";
        }
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A node counts as a menu, with a further level below it, when type is less than depth; depth
     * 0 always gives false. Example: depth 3 and type 2 give true, type 3 gives false. It reads
     * the raw field, so an underived type of -1 is below any positive depth; call getType first.
     */
    public boolean isMenu() {
        if (depth == 0) {
            return false;
        } else {
            return type < depth;
        }
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setIsMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    /**
     * Creates and stores an empty list on first use, so the result is never null and callers can
     * add children to it directly.
     */
    public List<Menu> getSubmenus() {
        if (submenus == null) {
            submenus = new ArrayList<Menu>();
        }
        return submenus;
    }

    public void setSubmenus(List<Menu> submenus) {
        this.submenus = submenus;
    }


    /**
     * When type is still -1, derives the level from the number of dashes in id and keeps it: "5"
     * gives 0, "5-3" gives 1, "5-3-7" gives 2. A null id throws inside the try, and the catch sets
     * type to 1.
     */
    public int getType() {
        try {
            if (type == -1) {
                type = id.split("-").length - 1;
            }
        } catch (Exception e) {
            type = 1;
        }

        return type;

    }

    public void setType(int type) {
        this.type = type;
    }


    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isRequireLocation() {
        return requireLocation;
    }

    public void setRequireLocation(boolean requireLocation) {
        this.requireLocation = requireLocation;
    }

    public Menu getParent() {
        return parent;
    }

    public void setParent(Menu parent) {
        this.parent = parent;
    }

    /**
     * Not JSON-mapped; setSubMenuId sets it so that each child links back to the node that holds
     * it.
     */
    private Menu parent;

    /**
     * Builds three top menus keyed location, more and price, with dotted keys and query-style
     * values such as "room=2". Names, ids and depth stay unset, so getType returns 1 and getpId
     * returns "0" through their catch blocks until ids are assigned.
     */
    public static List<Menu> getInitData() {
        List<Menu> back = new ArrayList<>();
        Menu tempFirst;
        Menu tempSecond;
        Menu tempThird;
        //位置
        Menu item = new Menu();
        item.setKey("location");
        item.setValue("");

        tempFirst = new Menu();
        tempFirst.setKey("location.region");
        tempFirst.setValue("location.region");
        tempSecond = new Menu();
        {
            tempSecond.setValue("section_ids=10205");
            tempSecond.setKey("location.region.10205");
            tempThird = new Menu();
            tempThird.setValue("block_ids=10731");
            tempThird.setKey("location.region.10205.10731");
            tempSecond.getSubmenus().add(tempThird);
        }
        tempFirst.getSubmenus().add(tempSecond);

        item.getSubmenus().add(tempFirst);

        back.add(item);


        //更多
        item = new Menu();
        item.setKey("more");
        item.setValue("more");

        tempFirst = new Menu();
        tempFirst.setKey("more.house-type");
        tempFirst.setValue("");

        tempSecond = new Menu();
        tempSecond.setKey("more.house-type.two");
        tempSecond.setValue("room=2");
        tempFirst.getSubmenus().add(tempSecond);
        item.getSubmenus().add(tempFirst);


        tempFirst = new Menu();
        tempFirst.setKey("more.house-feature");
        tempFirst.setValue("");
        {
            tempSecond = new Menu();
            tempSecond.setKey("more.house-feature.five-years");
            tempSecond.setValue("tag=满五年");
            tempFirst.getSubmenus().add(tempSecond);

            tempSecond = new Menu();
            tempSecond.setKey("more.house-feature.no-loan");
            tempSecond.setValue("tag=无贷款");
            tempFirst.getSubmenus().add(tempSecond);
        }
        item.getSubmenus().add(tempFirst);

        back.add(item);

        //总价
        item = new Menu();
        item.setKey("price");
        item.setValue("price");


        tempFirst = new Menu();
        tempFirst.setKey("price.100-200");
        tempFirst.setValue("house_price=100-200");
        item.getSubmenus().add(tempFirst);
        back.add(item);


        return back;
    }

    /**
     * Builds two fixed menus. "位置" has depth 3 and nests 20 by 30 by 40 children, 24,000 leaves in
     * all, with ids like "j-k-l" and explicit types 1 to 3. The multi-select "更多" has depth 2 and
     * two option groups.
     */
    public static List<Menu> getTestData() {
        List<Menu> back = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Menu item = new Menu();
            if (i == 0) {
                item = new Menu();
                item.setId(i + "");
                item.setName("位置");
                item.setType(0);
                item.setDepth(3);
                List<Menu> tempList1 = new ArrayList<Menu>();
                for (int j = 0; j < 20; j++) {
                    Menu temp1 = new Menu();
                    temp1.setType(1);
                    temp1.setId(j + "");
                    temp1.setpId(i + "");
                    temp1.setName("j" + j);

                    List<Menu> tempList2 = new ArrayList<Menu>();
                    for (int k = 0; k < 30; k++) {
                        Menu temp2 = new Menu();
                        temp2.setType(2);
                        temp2.setpId(j + "");
                        temp2.setId((j + "-" + k));
                        temp2.setName("j" + j + "k" + k);

                        List<Menu> tempList3 = new ArrayList<Menu>();
                        for (int l = 0; l < 40; l++) {
                            Menu temp3 = new Menu();
                            temp3.setName("j" + j + "k" + k + "l" + l);
                            temp3.setpId(j + "-" + k);
                            temp3.setId(j + "-" + k + "-" + l);

                            temp3.setType(3);
                            tempList3.add(temp3);
                        }
                        temp2.setSubmenus(tempList3);
                        tempList2.add(temp2);
                    }
                    temp1.setSubmenus(tempList2);
                    tempList1.add(temp1);
                }
                item.setSubmenus(tempList1);

            }

            if (i == 1) {
                item = new Menu();
                item.setDepth(2);
                item.setId(i + "");
                item.setIsMultiple(true);
                item.setName("更多");
                List<Menu> menuList = new ArrayList<Menu>();
                Menu menu = new Menu();
                menu.setName("户型");
                menu.setType(1);
                menu.setId("2-1");
                menu.setpId("2");
                List<Menu> tempList = new ArrayList<Menu>();
                //可多选子项
                {
                    Menu tempMenu;
                    tempMenu = new Menu();
                    tempMenu.setName("不限");
                    tempMenu.setpId("2-1");
                    tempMenu.setId("2-1-0");
                    tempList.add(tempMenu);

                    tempMenu = new Menu();
                    tempMenu.setName("一室");
                    tempMenu.setpId("2-1");
                    tempMenu.setId("2-1-1");
                    tempList.add(tempMenu);

                    tempMenu = new Menu();
                    tempMenu.setName("二室");
                    tempMenu.setpId("2-1");
                    tempMenu.setId("2-1-2");
                    tempList.add(tempMenu);
                    tempMenu = new Menu();
                    tempMenu.setName("三室");
                    tempMenu.setpId("2-1");
                    tempMenu.setId("2-1-3");
                    tempList.add(tempMenu);

                    tempMenu = new Menu();
                    tempMenu.setName("四室");
                    tempMenu.setpId("2-1");
                    tempMenu.setId("2-1-4");
                    tempList.add(tempMenu);

                    tempMenu = new Menu();
                    tempMenu.setName("五室及以上");
                    tempMenu.setpId("2-1");
                    tempMenu.setId("2-1-5");
                    tempList.add(tempMenu);
                }
                menu.setSubmenus(tempList);
                menuList.add(menu);


                menu = new Menu();
                menu.setName("面积");
                menu.setType(1);
                menu.setId("2-2");
                menu.setpId("2");
                tempList = new ArrayList<Menu>();
                //可多选子项
                {
                    Menu tempMenu;
                    tempMenu = new Menu();
                    tempMenu.setName("不限");
                    tempMenu.setpId("2-2");
                    tempMenu.setId("2-2-0");
                    tempList.add(tempMenu);

                    tempMenu = new Menu();
                    tempMenu.setName("50平米以下");
                    tempMenu.setpId("2-2");
                    tempMenu.setId("2-2-1");
                    tempList.add(tempMenu);

                    tempMenu = new Menu();
                    tempMenu.setName("50-70平米");
                    tempMenu.setpId("2-2");
                    tempMenu.setId("2-2-2");
                    tempList.add(tempMenu);
                    tempMenu = new Menu();
                    tempMenu.setName("70-90平米");
                    tempMenu.setpId("2-2");
                    tempMenu.setId("2-2-3");
                    tempList.add(tempMenu);

                    tempMenu = new Menu();
                    tempMenu.setName("90-110平米");
                    tempMenu.setpId("2-2");
                    tempMenu.setId("2-2-4");
                    tempList.add(tempMenu);

                    tempMenu = new Menu();
                    tempMenu.setName("110-130平米");
                    tempMenu.setpId("2-2");
                    tempMenu.setId("2-2-5");
                    tempList.add(tempMenu);

                    tempMenu = new Menu();
                    tempMenu.setName("130-150平米");
                    tempMenu.setpId("2-2");
                    tempMenu.setId("2-2-6");
                    tempList.add(tempMenu);


                    tempMenu = new Menu();
                    tempMenu.setName("150-200平米");
                    tempMenu.setpId("2-2");
                    tempMenu.setId("2-2-7");
                    tempList.add(tempMenu);

                    tempMenu = new Menu();
                    tempMenu.setName("200平米以上");
                    tempMenu.setpId("2-2");
                    tempMenu.setId("2-2-8");
                    tempList.add(tempMenu);
                }
                menu.setSubmenus(tempList);
                menuList.add(menu);


                item.setSubmenus(menuList);
            }

            back.add(item);
        }
        return back;
    }

    /**
     * Renumbers the whole subtree under this node. Child i gets id this.id + "-" + i, pId this.id,
     * this node's depth and this node as parent, then recurses. Example: under id "1" the children
     * become "1-0" and "1-1", and the children of "1-1" become "1-1-0" and so on. Old child ids
     * are overwritten, and a null submenus list ends the recursion without creating one.
     */
    public void setSubMenuId() {
        if (submenus != null && submenus.size() != 0) {
            for (int i = 0; i < submenus.size(); i++) {
                submenus.get(i).setpId(this.id);
                submenus.get(i).setId(this.id + "-" + i);
                submenus.get(i).setDepth(this.depth);
                // Called for its side effects: getType stores the level, derived from the new id
                // if type is still -1, and getpId returns the pId just set.
                submenus.get(i).getType();
                submenus.get(i).getpId();
                submenus.get(i).setParent(this);
                submenus.get(i).setSubMenuId();
            }

        }
    }

    /**
     * Replaces each top menu's submenus, in place, with the leaves under it, dropping the middle
     * levels, and returns the same list. Example: location, region, 10205, 10731 from getInitData
     * becomes location holding only 10731.
     */
    public static List<Menu> getLastMenus(List<Menu> list) {
        for (Menu i : list) {
            i.setSubmenus(getLastMenu(i));
        }
        return list;
    }

    /**
     * Depth-first in child order: a node with no children yields a list holding only itself,
     * otherwise the concatenation of its children's leaves. Calling getSubmenus here also gives
     * each childless node an empty list.
     */
    public static List<Menu> getLastMenu(Menu menu) {

        List<Menu> temp = new ArrayList<Menu>();
        if (menu.getSubmenus() == null || menu.getSubmenus().size() == 0) {
            temp.add(menu);
        } else {
            for (Menu i : menu.getSubmenus()) {
                temp.addAll(Menu.getLastMenu(i));
            }
        }
        return temp;
    }

    /**
     * True when key ends in "any"; the default "" gives false, and a null key throws
     * NullPointerException.
     */
    public boolean isUnLimited() {
        return this.key.endsWith("any");
    }

    /**
     * 添加排序控件
     */
    public static Menu getOrderMenu() {
        // Builds a depth-1 sort menu with six options. By the option names, a leading minus in the
        // sort value means high to low and no minus means low to high. The default option's empty
        // value adds no sort parameter.
        Menu order = new Menu();
        order.setKey("sort-by");
        order.setName("排序");
        order.setDepth(1);
        order.setValue("sort-by");
        Menu tempFirst;
        tempFirst = new Menu();
        tempFirst.setName("默认排序");
        tempFirst.setKey("sort-by.default");
        tempFirst.setValue("");
        order.getSubmenus().add(tempFirst);

        tempFirst = new Menu();
        tempFirst.setName("按发布时间排序");
        tempFirst.setKey("sort-by.public-time.asc");
        tempFirst.setValue("sort=-publish_time");
        order.getSubmenus().add(tempFirst);

        tempFirst = new Menu();
        tempFirst.setName("总价由高到低");
        tempFirst.setKey("sort-by.house-price.asc");
        tempFirst.setValue("sort=-house_price");
        order.getSubmenus().add(tempFirst);

        tempFirst = new Menu();
        tempFirst.setName("总价由低到高");
        tempFirst.setKey("sort-by.house-price.desc");
        tempFirst.setValue("sort=house_price");
        order.getSubmenus().add(tempFirst);

        tempFirst = new Menu();
        tempFirst.setName("面积由小到大");
        tempFirst.setKey("sort-by.house-area.asc");
        tempFirst.setValue("sort=house_area");
        order.getSubmenus().add(tempFirst);

        tempFirst = new Menu();
        tempFirst.setName("面积由大到小");
        tempFirst.setKey("sort-by.house-area.desc");
        tempFirst.setValue("sort=-house_area");
        order.getSubmenus().add(tempFirst);

        return order;
    }
}
