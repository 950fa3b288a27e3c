/*
 * Stand-in for the Baidu search SDK: the answer to a POI detail search (its name), or RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    private final String name;

    PoiDetailResult(String name) {
        this.name = name;
        if (name == null) {
            error = ERRORNO.RESULT_NOT_FOUND;
        }
    }

    public String getName() {
        return name;
    }
}
