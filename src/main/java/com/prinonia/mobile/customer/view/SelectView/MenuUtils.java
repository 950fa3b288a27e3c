/*
 * Builds the four top-level filter menus (region, price, house type, more) as Menu trees from a
 * search-condition result, and turns the leaves a user picked back into a HouseSearchInOption. Ids
 * are hierarchical strings: a top id "0" to "3", children "<parent>-<index>", grandchildren
 * "<parent>-<i>-<j>", and each pId points at its parent's id. Every leaf carries one of the KEY_
 * constants, and that key is the only link between the two directions:
 * convertToHouseSearchInOption routes each selected leaf into a field by its key. All methods are
 * static and keep no state.
 */
package com.prinonia.mobile.customer.view.SelectView;

import com.prinonia.mobile.customer.Vo.Menu;
import com.prinonia.mobile.customer.net.types.BasicSearchConditionItem;
import com.prinonia.mobile.customer.net.types.HouseSearchInOption;
import com.prinonia.mobile.customer.net.types.RegionSearchConditionItem;
import com.prinonia.mobile.customer.net.types.SearchConditionOutOption;

import java.util.ArrayList;
import java.util.List;

public class MenuUtils {

    /**
     * These keys are written onto leaves when menus are built and matched again when selections
     * are converted, so both sides must use the same constants.
     */
    private static final String KEY_REGION = "region";
    private static final String KEY_PRICE = "price";
    private static final String KEY_HOUSETYPE = "houseType";
    private static final String KEY_TYPE = "type";
    private static final String KEY_DECORATE = "decorate";
    private static final String KEY_SORT = "sort";

    /**
     * The result always has four menus in a fixed order, whose list positions 0 to 3 match their
     * top-level ids. searchCondition must be non-null. Null or empty sublists leave the region,
     * price and house type menus without submenus, and give the more menu an empty list. houseType
     * chooses which region branch is included.
     */
    public static List<Menu> convertToMenuList(SearchConditionOutOption searchCondition, int houseType) {
        List<Menu> menus = new ArrayList<>();
        menus.add(creatRegionMenu(searchCondition.getRegions(), houseType));
        menus.add(creatPriceMenu(searchCondition.getPrices()));
        menus.add(createHouseTypeMenu(searchCondition.getHouseTypes()));
        menus.add(createMoreMenu(searchCondition.getTypes(), searchCondition.getDecorates(), searchCondition.getSorts()));
        return menus;
    }

    /**
     * Each selected leaf overwrites one field according to its key. If two leaves share a key, the
     * later one in the list wins. Keys that match none of the six are ignored, and a null or empty
     * list yields an option object with nothing set.
     */
    public static HouseSearchInOption convertToHouseSearchInOption( List<Menu> selecteds ) {
        HouseSearchInOption houseSearchInOption = new HouseSearchInOption();
        if (selecteds != null && !selecteds.isEmpty()) {
            for (Menu selected : selecteds) {
                if(KEY_REGION.equals(selected.getKey())) {
                    houseSearchInOption.setRegion(selected.getValue());
                } else if (KEY_PRICE.equals(selected.getKey())) {
                    houseSearchInOption.setPrice(selected.getValue());
                } else if (KEY_HOUSETYPE.equals(selected.getKey())) {
                    houseSearchInOption.setHouseType(selected.getValue());
                } else if (KEY_TYPE.equals(selected.getKey())) {
                    houseSearchInOption.setType(selected.getValue());
                } else if (KEY_DECORATE.equals(selected.getKey())) {
                    houseSearchInOption.setDecorate(selected.getValue());
                } else if (KEY_SORT.equals(selected.getKey())) {
                    // Sort is the only numeric field: a value of "2" becomes Integer 2, and a
                    // non-numeric value throws NumberFormatException.
                    houseSearchInOption.setSort(Integer.valueOf(selected.getValue()));
                }
            }
        }
        return houseSearchInOption;
    }

    /**
     * 地区菜单树
     */
    private static Menu creatRegionMenu(List<RegionSearchConditionItem> regionSearchConditionItems, int houseType) {

        // Region items come as one flat list linked by pId. Items whose pId equals the house type
        // as text form the second level; for example, houseType 1 matches pId "1".
        String typeID = String.valueOf(houseType);

        // Depth counts the levels beneath a menu: 2 here and for the more menu, 1 for price and
        // house type, and 0 for leaves.
        Menu menu1 = new Menu();
        menu1.setDepth(2);
        menu1.setId("0");
        menu1.setName("区域");

        if(regionSearchConditionItems != null && !regionSearchConditionItems.isEmpty()) {

            List<Menu> submenus= new ArrayList<>();
            // menuIndex counts only matched items, so child ids stay consecutive ("0-0", "0-1")
            // even when unmatched items sit between them in the input.
            int menuIndex = 0;
            for(int i=0; i < regionSearchConditionItems.size(); ++i) {

                RegionSearchConditionItem item = regionSearchConditionItems.get(i);
                if(typeID.equals(item.getpId()) ) {
                    Menu submenu = new Menu();
                    submenu.setId("0-"   + menuIndex ); //id

                    submenu.setpId("0"); //parent id
                    submenu.setType(0);
                    submenu.setDepth(1);  //二级菜单
                    submenu.setName(item.getName()); //name
                    submenu.setValue(item.getValue());
                    submenu.setKey(KEY_REGION);
                    submenus.add(submenu);
                    menuIndex++;
                }
            }

            // In the second pass, each second-level menu scans the whole item list for entries
            // whose pId equals its value. menuIndex is not reset per parent, so with two children
            // each, ids run "0-0-0", "0-0-1", then "0-1-2", "0-1-3".
            menuIndex = 0;
            for(int i=0; i < submenus.size(); ++i) {
                Menu menu= submenus.get(i);
                List<Menu> submenus2= new ArrayList<>();
                for(int j=0; j < regionSearchConditionItems.size(); ++j) {
                    RegionSearchConditionItem item2 = regionSearchConditionItems.get(j);
                    if(menu.getValue().equals(item2.getpId()) ) {
                        Menu submenu2 = new Menu();
                        submenu2.setId("0-" + i + "-" + menuIndex); //id

                        submenu2.setpId("0-" +  i); //parent id
                        submenu2.setType(0);
                        submenu2.setDepth(0);  //0级菜单
                        submenu2.setName(item2.getName()); //name
                        submenu2.setValue(item2.getValue());
                        submenu2.setKey(KEY_REGION);
                        // A third-level item whose value equals its own pId, meaning it has the
                        // same value as its parent, also records the parent's name in parentName.
                        if (item2.getpId().equals(item2.getValue())) {
                            submenu2.setParentName(menu.getName());
                        }
                        submenus2.add(submenu2);
                        menuIndex++;
                    }
                }
                menu.setSubmenus(submenus2);
            }

            menu1.setSubmenus(submenus);
        }
        return menu1;
    }

    /**
     * Price is a single-choice menu with id "1". Item i becomes leaf "1-i" keyed price, so ids
     * follow the input order.
     */
    private static Menu creatPriceMenu(List<BasicSearchConditionItem> basicSearchConditionItems) {

        Menu price = new Menu();
        price.setType(1); //类型;0、子菜单 1、菜单）
        price.setDepth(1);
        price.setId("1");
        price.setIsMultiple(false);
        price.setName("总价");

        if(basicSearchConditionItems != null && !basicSearchConditionItems.isEmpty()) {

           List<Menu> submenus = new ArrayList<>();
            for(int i=0; i < basicSearchConditionItems.size(); ++i) {

                BasicSearchConditionItem item = basicSearchConditionItems.get(i);

                Menu submenu = new Menu();
                submenu.setpId("1"); //parent id
                submenu.setId("1-" + i); //id
                submenu.setType(0);//类型;0、子菜单 1、菜单）
                submenu.setDepth(0);
                submenu.setName(item.getName()); //name
                submenu.setValue(item.getValue());
                submenu.setKey(KEY_PRICE);
                submenus.add(submenu);
            }
            price.setSubmenus(submenus);
        }

        return price;
    }

    /**
     * House type follows the same pattern as price, with top id "2", leaves "2-i" and key
     * houseType.
     */
    private static Menu createHouseTypeMenu(List<BasicSearchConditionItem> basicSearchConditionItems) {

        Menu houseType = new Menu();
        houseType.setType(1); //类型;0、子菜单 1、菜单）
        houseType.setDepth(1);
        houseType.setId("2");
        houseType.setIsMultiple(false);
        houseType.setName("户型");

        if (basicSearchConditionItems != null && !basicSearchConditionItems.isEmpty()) {

            List<Menu> submenus = new ArrayList<>();
            for (int i = 0; i < basicSearchConditionItems.size(); ++i) {

                BasicSearchConditionItem item = basicSearchConditionItems.get(i);

                Menu submenu = new Menu();
                submenu.setpId("2"); //parent id
                submenu.setId("2-" + i); //id
                submenu.setType(0);//类型;0、子菜单 1、菜单）
                submenu.setDepth(0);
                submenu.setName(item.getName()); //name
                submenu.setValue(item.getValue());
                submenu.setKey(KEY_HOUSETYPE);
                submenus.add(submenu);
            }
            houseType.setSubmenus(submenus);
        }

        return houseType;
    }


    /**
     * Combines the type, decoration and sort lists under multiple-choice menu "3". Each group
     * keeps a fixed id ("3-0", "3-1", "3-2") even when an earlier group is skipped for being
     * empty, so a leaf id "3-g-i" always names the same group. Groups are added in that order.
     */
    private static Menu createMoreMenu(List<BasicSearchConditionItem> types, List<BasicSearchConditionItem> decorates,
                                       List<BasicSearchConditionItem> sorts) {
        Menu more = new Menu();
        more.setDepth(2);
        more.setId("3");
        more.setIsMultiple(true);
        more.setName("更多");

        // This list is always set on the more menu, so an absent group only shortens it, and with
        // all three inputs empty the list itself is empty.
        List<Menu> submenus = new ArrayList<>();

        //类型
        if (types != null && !types.isEmpty()) {
            Menu qcgqType = new Menu();
            qcgqType.setName("类型");
            qcgqType.setId("3-0");
            qcgqType.setpId("3");
            qcgqType.setType(0);
            qcgqType.setDepth(1);

            List<Menu> qcgqTypeSubmenus = new ArrayList<>();
            for (int i = 0; i < types.size(); i++) {
                BasicSearchConditionItem item = types.get(i);
                Menu qcgqTypeSubmenu = new Menu();
                qcgqTypeSubmenu.setpId("3-0");
                qcgqTypeSubmenu.setId("3-0-" + i);
                qcgqTypeSubmenu.setType(0);
                qcgqTypeSubmenu.setDepth(0);
                qcgqTypeSubmenu.setName(item.getName());
                qcgqTypeSubmenu.setValue(item.getValue());
                qcgqTypeSubmenu.setKey(KEY_TYPE);
                qcgqTypeSubmenus.add(qcgqTypeSubmenu);
            }
            qcgqType.setSubmenus(qcgqTypeSubmenus);
            submenus.add(qcgqType);
        }
        //装修
        if (decorates != null && !decorates.isEmpty()) {
            Menu qcgqDecorate = new Menu();
            qcgqDecorate.setName("装修");
            qcgqDecorate.setId("3-1");
            qcgqDecorate.setpId("3");
            qcgqDecorate.setType(0);
            qcgqDecorate.setDepth(1);

            List<Menu> qcgqDecorateSubmenus = new ArrayList<>();
            for (int i = 0; i < decorates.size(); i++) {
                BasicSearchConditionItem item = decorates.get(i);
                Menu qcgqDecorateSubmenu = new Menu();
                qcgqDecorateSubmenu.setpId("3-1");
                qcgqDecorateSubmenu.setId("3-1-" + i);
                qcgqDecorateSubmenu.setType(0);
                qcgqDecorateSubmenu.setDepth(0);
                qcgqDecorateSubmenu.setName(item.getName());
                qcgqDecorateSubmenu.setValue(item.getValue());
                qcgqDecorateSubmenu.setKey(KEY_DECORATE);
                qcgqDecorateSubmenus.add(qcgqDecorateSubmenu);
            }
            qcgqDecorate.setSubmenus(qcgqDecorateSubmenus);
            submenus.add(qcgqDecorate);
        }
        //排序
        if (sorts != null && !sorts.isEmpty()) {
            Menu qcgqSort = new Menu();
            qcgqSort.setName("排序");
            qcgqSort.setId("3-2");
            qcgqSort.setpId("3");
            qcgqSort.setType(0);
            qcgqSort.setDepth(1);

            List<Menu> qcgqSortSubmenus = new ArrayList<>();
            for (int i = 0; i < sorts.size(); i++) {
                BasicSearchConditionItem item = sorts.get(i);
                Menu qcgqSortSubmenu = new Menu();
                qcgqSortSubmenu.setpId("3-2");
                qcgqSortSubmenu.setId("3-2-" + i);
                qcgqSortSubmenu.setType(0);
                qcgqSortSubmenu.setDepth(0);
                qcgqSortSubmenu.setName(item.getName());
                qcgqSortSubmenu.setValue(item.getValue());
                qcgqSortSubmenu.setKey(KEY_SORT);
                qcgqSortSubmenus.add(qcgqSortSubmenu);
            }
            qcgqSort.setSubmenus(qcgqSortSubmenus);
            submenus.add(qcgqSort);
        }
        more.setSubmenus(submenus);
        return more;
    }

}
