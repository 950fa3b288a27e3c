/*
 * Home-page screen that reuses the base web activity and only adds a launcher.
 */
package com.prinonia.mobile.customer.ui;

import android.content.Context;
import android.content.Intent;

/**
 * 新房 H5 首页
 */
public class XFHomeActivity extends XF_WebActivity {

    /**
     * 启动入口
     *
     * @param context
     * @param url     H5 首页地址
     */
    public static void redirectTo(Context context, String url) {
        // Only the url extra is set, so the bar shows the page's own title; pass an Activity
        // context, because no new-task flag is added.
        Intent intent = new Intent();
        intent.setClass(context, XFHomeActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }
}
