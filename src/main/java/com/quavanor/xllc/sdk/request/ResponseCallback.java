/*
 * Receives outcomes: server success (code 0), server error (any other code) and Volley transport
 * failures.
 */
package com.quavanor.xllc.sdk.request;

import com.android.volley.VolleyError;

public interface ResponseCallback {
    void requestSuccess(String code, String msg, String data);
    void requestError(String code, String msg, String data);
    void requestHttpError(VolleyError error);
}
