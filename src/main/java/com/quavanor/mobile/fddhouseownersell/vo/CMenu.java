/*
 * A fallback entry point that hands out Menu's built-in initial menu list.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import java.util.List;

/**
 * Built-in filter menus, used when the server's menus can't be had.
 */
public class CMenu {

    public static List<Menu> getDefaultMenuVos() {
        return Menu.getInitData();
    }
}
