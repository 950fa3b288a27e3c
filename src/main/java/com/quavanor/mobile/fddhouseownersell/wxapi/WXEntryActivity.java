/*
 * Receives WeChat's callback intent. onCreate hands the intent to the WeChat API object, which
 * calls back onReq or onResp on this activity. onCreate then finishes the activity at once, so no
 * screen is shown. Only a response with ERR_OK calls Toolkit.unlockCall; requests and all other
 * codes are ignored.
 */
package com.quavanor.mobile.fddhouseownersell.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.quavanor.mobile.fddhouseownersell.dialog.ShareDialog;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Started by WeChat with the result of a share; a successful share unlocks the day's free calls.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, ShareDialog.WX_APP_ID).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Passes the application context, which outlives this activity, since the activity
            // finishes right after the intent is handled.
            Toolkit.unlockCall(getApplicationContext());
        }
    }
}
