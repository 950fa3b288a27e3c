/*
 * Read-only wrapper for keyword suggestions; the list is null if never populated.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索建议
 */
public class SearchKeywordOutOption implements Serializable {

    /** 建议 */
    private List<KeywordSuggestOption> list;

    public List<KeywordSuggestOption> getList() {
        return list;
    }
}
