/*
 * Receives the outcome of a request made through RequestManager: a server-reported success or
 * error with its code, msg and data, or a transport failure.
 */
package com.quavanor.xllc.ddqb.network.request;

import com.quavanor.http.core.HttpErrorInfo;

public interface RequestCallback {
    /**
     * 请求成功
     */
    public void requestSuccess(String code, String msg, String data);

    /**
     * 请求出错
     */
    public void requestError(String code, String msg, String data);

    /**
     * Called by HttpErrorListener when the request fails at the HTTP level and no JSON was parsed.
     */
    public void requestHttpError(HttpErrorInfo error);
}
