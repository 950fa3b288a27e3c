// Stand-in for the WeChat SDK's API factory. There is no WeChat client: the stand-in API acts as an
// installed client that supports sharing to Moments and pay requests, and sendReq only records the last
// request (share or pay) for tests to read. A pay request is never paid: no pay result is ever sent back.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    /** The support level the stand-in reports: the pay level the callers check (covers Moments too). */
    static final int SUPPORT_API = 570425345;

    private static volatile BaseReq lastRequest;

    /** For tests: the last request handed to sendReq, or null. */
    public static BaseReq getLastRequest() {
        return lastRequest;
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
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            return SUPPORT_API;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            lastRequest = req;
            return true;
        }
    }
}
