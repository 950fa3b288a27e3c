/*
 * An identified item that also carries a list of child items.
 */
package com.prinonia.mobile.customer.adapter;

import java.util.List;

public interface IGroupData<C> extends IAdapterData {
    List<C> getChildList();
}
