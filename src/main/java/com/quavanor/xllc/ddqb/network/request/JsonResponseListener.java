/*
 * Turns response bytes into a result for RequestCallback by decoding them as UTF-8 and reading the
 * "code", "msg" and "data" fields with CommonUtility.parseJson. A code of "0" goes to
 * requestSuccess; any other code shows msg as a toast and goes to requestError.
 */
package com.quavanor.xllc.ddqb.network.request;

import android.widget.Toast;

import com.android.volley.Response;
import com.quavanor.xllc.ddqb.wallet.api.WalletApiImpl;
import com.quavanor.xllc.ddqb.lib.util.CommonUtility;

import java.io.UnsupportedEncodingException;

final class JsonResponseListener implements Response.Listener<byte[]> {
    final RequestCallback callback;

    JsonResponseListener(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(byte[] response) {
        try {
            String jsonString = new String(response, "UTF-8");

            String code = CommonUtility.parseJson(jsonString, "code");
            String msg = CommonUtility.parseJson(jsonString, "msg");
            String data = CommonUtility.parseJson(jsonString, "data");
            // Only the exact string "0" counts as success; for example, a code of "1001" takes the
            // error branch with the server's msg.
            if (code.equals("0")) {
                callback.requestSuccess(code, msg, data);
            } else {
                if (WalletApiImpl.context != null)
                    Toast.makeText(WalletApiImpl.context, msg, Toast.LENGTH_LONG).show();
                callback.requestError(code, msg, data);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (WalletApiImpl.context != null)
                Toast.makeText(WalletApiImpl.context, "网络服务器异常", Toast.LENGTH_LONG).show();
            callback.requestError("-1", "网络服务器异常", null);
        }
    }
}
