/*
 * Sends an uncached request and passes its raw answer text, unparsed, to onSuccess with empty code
 * and msg.
 */
package com.quavanor.mobile.fddhouseownersell.network.listener;

import android.content.Context;

/**
 * A request made for a web page through the JS bridge: sent as a JsonRequest, but the whole answer
 * body goes to the callback's success as a String, unparsed, so the page reads the envelope itself.
 */
public class H5Request extends JsonRequest<String> {

    public H5Request(Context context, int method, String url, ApiCallback callback) {
        // false turns off Volley's cache for these calls; the String type has no effect because
        // deliverResponse is replaced.
        super(context, method, String.class, url, callback, false);
    }

    @Override
    protected void deliverResponse(String text) {
        if (callback != null) {
            callback.onSuccess(text, "", "");
        }
    }
}
