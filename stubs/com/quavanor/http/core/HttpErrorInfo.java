/*
 * Stand-in for the error info of the maker's HTTP library: what the wallet's request callbacks
 * receive on a transport failure. It carries the volley error that the request failed with.
 */
package com.quavanor.http.core;

import com.android.volley.VolleyError;

public class HttpErrorInfo {
    private final VolleyError error;

    public HttpErrorInfo(VolleyError error) {
        this.error = error;
    }

    public String getMessage() {
        return error.getMessage();
    }
}
