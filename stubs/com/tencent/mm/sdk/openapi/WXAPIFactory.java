// Stand-in for the WeChat SDK's API factory. There is no WeChat client: the stand-in API acts as an
// installed client that supports sharing to Moments and pay requests, and sendReq only records the last
// request (share or pay) for tests to read. A pay request is never paid: no pay result is ever sent back.
// A share result is sent back only when a test's own call says the share succeeded (shareSucceeded): as
// WeChat does, it starts the app's .wxapi.WXEntryActivity, whose handleIntent hands it to the handler.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {

    /** The support level the stand-in reports: the pay level the callers check (covers Moments too). */
    static final int SUPPORT_API = 570425345;

    private static volatile BaseReq lastRequest;

    /** For tests: the last request handed to sendReq, or null. */
    public static BaseReq getLastRequest() {
        return lastRequest;
    }

    /** For tests only: WeChat reports the last share request as sent, to the app's WXEntryActivity. */
    public static void shareSucceeded(Context context) {
        context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                .putExtra("_wxapi_baseresp_transaction", lastRequest.transaction).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi();
    }

    static class StandInApi implements IWXAPI {
        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Always true here, even on a device without WeChat, where the SDK's own check reports
            // false.
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            return SUPPORT_API;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            lastRequest = req;
            // Always true and nothing leaves the app, whereas the SDK hands the request over to
            // the WeChat client.
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra("_wxapi_baseresp_transaction")) {
                return false;
            }
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = com.tencent.mm.sdk.modelbase.BaseResp.ErrCode.ERR_OK;
            resp.transaction = intent.getStringExtra("_wxapi_baseresp_transaction");
            handler.onResp(resp);
            return true;
        }
    }
}
