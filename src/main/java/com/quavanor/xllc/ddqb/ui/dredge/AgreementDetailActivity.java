/*
 * Shows one agreement from the app's bundled HTML assets in a WebView. The asset is chosen by the
 * "id" extra that AgreementActivity sends.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import android.os.Bundle;
import android.webkit.WebView;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.ui.base.BaseActivity2;

public class AgreementDetailActivity extends BaseActivity2 {

    //显示Html的协议
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_aggrement_detail);
        setTitle(AppResources.string.title_Agreement);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        webView = (WebView) findViewById(AppResources.id.webView_agreement);
    }

    @Override
    protected void initData() {
        Bundle bundle = this.getIntent().getExtras();
        // The intent must carry extras, and AgreementActivity always supplies a bundle with "id".
        int id = bundle.getInt("id");
        getLoadingDialog(true).show();

        // Id 1 loads detail.html, 2 loads detail2.html and 3 loads detail3.html. Any other value
        // leaves the WebView empty.
        if (id == 1) {
            webView.loadUrl("file:///android_asset/detail.html");
        } else if (id == 2) {
            webView.loadUrl("file:///android_asset/detail2.html");
        } else if (id == 3) {
            webView.loadUrl("file:///android_asset/detail3.html");
        }
        // loadUrl only starts loading and returns at once, so the dialog closes as soon as loading
        // begins.
        getLoadingDialog(true).dismiss();
    }
}
