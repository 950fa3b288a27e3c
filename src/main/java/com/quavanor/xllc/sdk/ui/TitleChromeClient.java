/*
 * Copies each page title reported by the WebView into the home activity's title view through the
 * activity's setTitle, after the default handling has run.
 */
package com.quavanor.xllc.sdk.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleChromeClient extends WebChromeClient {
    final XllcHomeActivity activity;

    TitleChromeClient(XllcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) { // 更新标题
        super.onReceivedTitle(view, title);
        activity.setTitle(title);
    }


}
