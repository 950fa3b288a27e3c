package com.quavanor.mobile.fddhouseownersell.network.listener;

import com.android.volley.VolleyError;

/**
 * Result of one request sent through JsonRequest or H5Request. Exactly one of the three methods
 * runs, on the main thread.
 */
public interface ApiCallback<T> {

    /**
     * The server answered with the success code "00000"; data is the parsed "data" field.
     */
    void onSuccess(T data, String code, String msg);

    /**
     * The server answered with any other code. msg is the server's text for a toast; data is
     * null.
     */
    void onFailure(T data, String code, String msg);

    /**
     * No usable answer: no connection, timeout, an HTTP error status or a body that is not the
     * expected JSON.
     */
    void onError(VolleyError error);
}
