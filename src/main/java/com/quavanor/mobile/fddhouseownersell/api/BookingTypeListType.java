/*
 * Subclassing TypeToken keeps List<BookingType> with its element type at runtime, so Gson can
 * build BookingType items, not maps.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.BookingType;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BookingTypeListType extends TypeToken<List<BookingType>> {
    final FddApiClient owner;

    BookingTypeListType(FddApiClient owner) {
        this.owner = owner;
    }
}
