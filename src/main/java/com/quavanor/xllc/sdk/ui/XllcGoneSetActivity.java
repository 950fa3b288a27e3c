/*
 * Shows one text view describing the URL passed in the url extra and which server environment
 * SdkConfig.SERVER_TYPE selects.
 */
package com.quavanor.xllc.sdk.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.quavanor.xllc.sdk.R;
import com.quavanor.xllc.sdk.config.SdkConfig;
import com.quavanor.xllc.sdk.ui.base.BaseActivity2;

/**
 * 显示当前访问地址和服务器环境的页面
 */
public class XllcGoneSetActivity extends BaseActivity2 {
    TextView messageView;

    /**
     * Stays null when the intent has no url extra, and then the URL line is left out of the
     * message.
     */
    private String url; //当前跳转的url

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jr_activity_xllc_gone_set);

        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
        }

        // initViews must run first so that messageView exists when initData writes to it.
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        messageView = (TextView) findViewById(R.id.jr_msg_tv);
    }

    @Override
    protected void initData() {
        StringBuilder stringBuilder = new StringBuilder();
        if (url != null) {
            stringBuilder.append("当前访问url:").append(url).append("\n");
        }
        stringBuilder.append("当前访问服务器:");
        // 0 is labelled production, 1 pre-release, 2 test and 3 development. Any other value
        // leaves the text ending at the colon.
        switch (SdkConfig.SERVER_TYPE) {
            case 3:
                stringBuilder.append("开发环境");
                break;
            case 1:
                stringBuilder.append("预发布环境");
                break;
            case 2:
                stringBuilder.append("测试环境");
                break;
            case 0:
                stringBuilder.append("生产环境");
                break;
        }

        messageView.setText(stringBuilder.toString());
    }

}
