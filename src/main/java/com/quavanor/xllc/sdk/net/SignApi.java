/*
 * Declares one request that takes a token and reports its outcome to a ResponseCallback.
 */
package com.quavanor.xllc.sdk.net;

import com.quavanor.xllc.sdk.request.ResponseCallback;

public interface SignApi {

    void getSignAndTimeSpace(String token, ResponseCallback listener);
}
