/*
 * Tree node for filter menus that Gson can fill by field name, with each node owning a list of
 * child nodes. Ids are dash-joined paths such as "2-1-3", and both the parent id and the level
 * (type) are worked out lazily from that path when their sentinel defaults are still in place,
 * then cached in the fields. setSubMenuId walks the tree from a node and rewrites every
 * descendant's id, parent id and depth from its position, so it must run after the children are
 * attached. getTestData builds a fixed sample tree by hand.
 */
package com.prinonia.mobile.customer.Vo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Menu extends BaseVo {


    @SerializedName("id")
    String id;
    /**
     * "-1" is a sentinel meaning not yet known; getpId replaces it with a value derived from id on
     * first call.
     */
    @SerializedName("pId")
    String pId = "-1";

    @SerializedName("name")
    String name;

    /**
     * 此字段应该根据子元素多少而定
     */
    @SerializedName("type")
    int type = -1;
    /**
     * The deepest level this tree goes to; isMenu compares a node's type against it, and
     * setSubMenuId copies it down unchanged to every descendant.
     */
    @SerializedName("depth")
    int depth;


    // 选择平铺
    @SerializedName("multiple")
    boolean multiple = false;

    /**
     * Can be null after deserialization or construction; getSubmenus replaces null with an empty
     * list.
     */
    @SerializedName("submenus")
    List<Menu> submenus;


    // 搜索字段
    @SerializedName("key")
    String key = "";
    /**
     * Compared against "-1", "0" and NEARBY by isUnLimited; the empty default matches none of
     * them.
     */
    @SerializedName("value")
    String value = "";


    String parentName = "";

    /**
     * Value that marks the nearby region choice; isUnLimited also treats it as no restriction.
     */
    public static final String NEARBY = "nearby";


    public String getId() {
        return id;
    }

    public Menu setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Drops the last dash segment of id to get the parent: "2-1-3" gives "2-1", and an id with no
     * dash such as "5" gives "0". The result is stored in pId, so later calls return it without
     * recomputing. While pId is still "-1", id must be set, because splitting a null id throws
     * NullPointerException.
     */
    public String getpId() {

        if (pId.equalsIgnoreCase("-1")) {

            // 父 id 为去掉最后一段后的 id
            String[] ss = id.split("-");

            if (ss.length > 1) {
                String s = "";
                for (int i = 0; i < ss.length - 1; i++) {
                    s = s + ss[i];
                    // Adds a dash after every kept segment except the last kept one, at index
                    // length - 2, so "2-1-3" becomes "2-1" and not "2-1-".
                    if (i != ss.length - 2)
                        s += "-";
                }

                pId = s;
            } else {
                pId = "0";
            }
        }
        return pId;
    }

    public Menu setpId(String pId) {
        this.pId = pId;
        return this;
    }

    public String getName() {
        return name;
    }

    public Menu setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * True when this node sits above the leaf level: with depth 3, type 2 gives true and type 3
     * gives false. This reads the field directly rather than getType, so a type still at -1 counts
     * as a menu whenever depth is 0 or more.
     */
    public boolean isMenu() {
        return type < depth;
    }


    public int getDepth() {
        return depth;
    }

    public Menu setDepth(int depth) {
        this.depth = depth;
        return this;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public Menu setIsMultiple(boolean multiple) {
        this.multiple = multiple;
        return this;
    }

    /**
     * Never returns null; the first call stores a new empty list, so items added to the returned
     * list become this node's children.
     */
    public List<Menu> getSubmenus() {

        if (submenus == null) {
            submenus = new ArrayList<>();
        }


        return submenus;
    }

    public Menu setSubmenus(List<Menu> submenus) {
        this.submenus = submenus;
        return this;
    }

    /**
     * The level equals the number of dashes in id, so "2" is 0 and "2-1-3" is 3. A value set
     * explicitly or by Gson, anything other than -1, is returned as is, and a derived value is
     * cached in the field.
     */
    public int getType() {
        if (type == -1) {
            type = id.split("-").length - 1;
        }
        return type;
    }

    public Menu setType(int type) {
        this.type = type;
        return this;
    }

    public String getKey() {
        return key;
    }

    public Menu setKey(String key) {
        this.key = key;
        return this;
    }

    public String getValue() {
        return value;
    }

    public Menu setValue(String value) {
        this.value = value;
        return this;
    }

    public String getParentName() {
        return parentName;
    }

    public Menu setParentName(String parentName) {
        this.parentName = parentName;
        return this;
    }


    /**
     * Builds two roots. The first, named 位置, has depth 3 and holds 20 children, each with 30
     * children, each with 40 leaves, which makes 24,000 leaves. The second, named 更多, has depth 2
     * and is multiple-choice, with two groups: 户型 holds 6 options and 面积 holds 9. The options in
     * the second root never set type, so getType derives it from their ids.
     */
    public static List<Menu> getTestData() {
        List<Menu> list = new ArrayList<>();


        for (int i = 0; i < 2; i++) {


            Menu menu = new Menu();
            if (i == 0) {
                menu = new Menu();
                menu.setId(i + "");
                menu.setName("位置");
                menu.setType(0);
                menu.setDepth(3);
                List<Menu> list1 = new ArrayList<>();
                for (int i1 = 0; i1 < 20; i1++) {
                    Menu menu5 = new Menu();
                    menu5.setType(1);
                    // Types here are set explicitly, so getType returns them instead of deriving a
                    // level from these bare numeric ids.
                    menu5.setId(i1 + "");
                    menu5.setpId(i + "");
                    menu5.setName("j" + i1);
                    List<Menu> list2 = new ArrayList<>();
                    for (int i2 = 0; i2 < 30; i2++) {
                        Menu menu10 = new Menu();
                        menu10.setType(2);
                        menu10.setpId(i1 + "");
                        menu10.setId(i1 + "-" + i2);
                        menu10.setName("j" + i1 + "k" + i2);
                        List<Menu> list3 = new ArrayList<>();
                        for (int i3 = 0; i3 < 40; i3++) {
                            Menu menu15 = new Menu();
                            menu15.setName("j" + i1 + "k" + i2 + "l" + i3);
                            menu15.setpId(i1 + "-" + i2);
                            menu15.setId(i1 + "-" + i2 + "-" + i3);
                            menu15.setType(3);
                            list3.add(menu15);
                        }

                        menu10.setSubmenus(list3);
                        list2.add(menu10);

                    }

                    menu5.setSubmenus(list2);
                    list1.add(menu5);


                }

                menu.setSubmenus(list1);

            }

            if (i == 1) {
                menu = new Menu();
                menu.setDepth(2);
                menu.setId(i + "");
                menu.setIsMultiple(true);
                menu.setName("更多");
                List<Menu> list1 = new ArrayList<>();
                Menu menu5 = new Menu();
                menu5.setName("户型");
                menu5.setType(1);
                menu5.setId("2-1");
                menu5.setpId("2");
                List<Menu> list2 = new ArrayList<>();

                Menu menu10 = new Menu();
                menu10.setName("不限");
                menu10.setpId("2-1");
                menu10.setId("2-1-0");
                list2.add(menu10);
                Menu menu14 = new Menu();
                menu14.setName("一室");
                menu14.setpId("2-1");
                menu14.setId("2-1-1");
                list2.add(menu14);

                Menu menu18 = new Menu();
                menu18.setName("二室");
                menu18.setpId("2-1");
                menu18.setId("2-1-2");
                list2.add(menu18);

                Menu menu22 = new Menu();
                menu22.setName("三室");
                menu22.setpId("2-1");
                menu22.setId("2-1-3");
                list2.add(menu22);


                Menu menu26 = new Menu();
                menu26.setName("四室");
                menu26.setpId("2-1");
                menu26.setId("2-1-4");
                list2.add(menu26);

                Menu menu30 = new Menu();
                menu30.setName("五室及以上");
                menu30.setpId("2-1");
                menu30.setId("2-1-5");
                list2.add(menu30);

                menu5.setSubmenus(list2);
                list1.add(menu5);


                Menu menu35 = new Menu();
                menu35.setName("面积");
                menu35.setType(1);
                menu35.setId("2-2");
                menu35.setpId("2");
                List<Menu> list3 = new ArrayList<>();

                Menu menu40 = new Menu();
                menu40.setName("不限");
                menu40.setpId("2-2");
                menu40.setId("2-2-0");
                list3.add(menu40);

                Menu menu44 = new Menu();
                menu44.setName("50平米以下");
                menu44.setpId("2-2");
                menu44.setId("2-2-1");
                list3.add(menu44);

                Menu menu48 = new Menu();
                menu48.setName("50-70平米");
                menu48.setpId("2-2");
                menu48.setId("2-2-2");
                list3.add(menu48);

                Menu menu52 = new Menu();
                menu52.setName("70-90平米");
                menu52.setpId("2-2");
                menu52.setId("2-2-3");
                list3.add(menu52);

                Menu menu56 = new Menu();
                menu56.setName("90-110平米");
                menu56.setpId("2-2");
                menu56.setId("2-2-4");
                list3.add(menu56);

                Menu menu60 = new Menu();
                menu60.setName("110-130平米");
                menu60.setpId("2-2");
                menu60.setId("2-2-5");
                list3.add(menu60);


                Menu menu64 = new Menu();
                menu64.setName("130-150平米");
                menu64.setpId("202");
                menu64.setId("2-2-6");
                list3.add(menu64);


                Menu menu68 = new Menu();
                menu68.setName("150-200平米");
                menu68.setpId("2-2");
                menu68.setId("2-2-7");
                list3.add(menu68);


                Menu menu72 = new Menu();
                menu72.setName("200平米以上");
                menu72.setpId("2-2");
                menu72.setId("2-2-8");
                list3.add(menu72);


                menu35.setSubmenus(list3);
                list1.add(menu35);
                menu.setSubmenus(list1);
            }

            list.add(menu);
        }


        return list;
    }


    /**
     * 为了默认设置选中子菜单
     * 分类菜单必须有子菜单的情况
     *
     * @return
     */
    public Menu setSubMenuId() {
        // Renumbers the subtree from this node: child i gets id + "-" + i and this node's id as
        // its parent, then the call repeats on that child. For example, a node "2" with three
        // children yields "2-0", "2-1" and "2-2", and a grandchild becomes "2-1-0". Nothing
        // happens when submenus is null or empty. The node's own id must be set beforehand, or the
        // children get ids starting with "null".
        if (submenus != null && submenus.size() != 0) {

            for (int i = 0; i < submenus.size(); i++) {
                submenus.get(i).setpId(id);
                // The new id has to be in place before getType runs below, because a type still at
                // -1 is derived from whatever id the child holds at that moment.
                submenus.get(i).setId(id + "-" + i);
                submenus.get(i).setDepth(depth);
                // Called for its side effect: a child whose type is still -1 caches its level from
                // the new id, for example "2-1" gives 1, and a type already set is kept.
                submenus.get(i).getType();
                submenus.get(i).getpId();
                // The recursion stops by itself at leaves, since the null-or-empty check above
                // skips nodes without children.
                submenus.get(i).setSubMenuId();
            }
        }

        return this;
    }

    /**
     * 是否不限
     *
     * @return
     */
    public boolean isUnLimited() {
        // Constants are on the left of equals, so a null value gives false instead of throwing;
        // the empty default also gives false.
        return "-1".equals(value) || "0".equals(value) || NEARBY.equals(value);
    }

    /**
     * A narrower test than isUnLimited: only the nearby marker matches, not "-1" or "0".
     */
    public boolean isRegioNearBy() {
        return NEARBY.equals(value);
    }
}
