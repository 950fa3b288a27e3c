/*
 * Subclassing TypeToken keeps ArrayList<MyMessage> with its element type at runtime, so Gson can
 * build MyMessage items, not maps.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.MyMessage;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class MyMessageListType extends TypeToken<ArrayList<MyMessage>> {
    final FddApiClient owner;

    MyMessageListType(FddApiClient owner) {
        this.owner = owner;
    }
}
