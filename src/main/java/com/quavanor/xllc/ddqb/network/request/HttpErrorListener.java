/*
 * Handles transport-level Volley failures: shows a toast when WalletApiImpl.context is set, logs
 * the message, and passes the error to the RequestCallback as an HttpErrorInfo.
 */
package com.quavanor.xllc.ddqb.network.request;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.wallet.api.WalletApiImpl;

final class HttpErrorListener implements Response.ErrorListener {
    final RequestCallback callback;

    HttpErrorListener(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (WalletApiImpl.context != null)
            Toast.makeText(WalletApiImpl.context, "网络请求出错", Toast.LENGTH_LONG).show();
        Log.e("e", error == null ? "ee" : String.valueOf(error.getMessage()));
        // A null error is only logged; the callback is not told, so the caller gets no result for
        // that request.
        if (error != null) {
            callback.requestHttpError(new HttpErrorInfo(error));
        }
    }
}
