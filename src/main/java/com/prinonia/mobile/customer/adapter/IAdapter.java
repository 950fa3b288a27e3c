/*
 * Common list contract for list and pager adapters: replace, append, read by position or id.
 */
package com.prinonia.mobile.customer.adapter;

import java.util.List;

public interface IAdapter<T> {
    void addListData(List<T> list);

    T getData(int position);

    T getItemById(Long id);

    List<T> getListData();

    void setListData(List<T> list);

}
