/*
 * Exposes an item's identifier as a boxed Long, which may be null.
 */
package com.prinonia.mobile.customer.adapter;

public interface IAdapterData {
    Long getId();
}
