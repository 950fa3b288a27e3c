/*
 * Shares a house or floor-plan page from one activity. copy puts the link on the clipboard,
 * sendToSms opens the SMS composer, and shareWeixin sends a WeChat webpage message to a chat or to
 * the timeline. shareWeixin checks that WeChat is present and new enough, resolves a thumbnail
 * (possibly through an asynchronous image load), and then hands off to sendWebpage. sendWebpage
 * relies on the mWxApi that shareWeixin creates, so it is only reached through that method.
 */
package com.prinonia.mobile.customer.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.prinonia.mobile.NewHouseSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 楼盘、户型详情的分享：复制链接、短信、微信好友和朋友圈
 */
public class ShareController {

    /**
     * 支持分享到朋友圈的最低微信版本
     */
    private static final int TIMELINE_MIN_VERSION = 0x21020001;
    /**
     * Thumbnails are scaled to 120 by 120 pixels before compression.
     */
    private static final int THUMB_SIZE = 120;

    private Activity mActivity;
    private IWXAPI mWxApi;

    public ShareController(Activity activity) {
        mActivity = activity;
    }

    /**
     * 复制链接到剪切板
     */
    public void copy(String url) {
        ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // A null url copies an empty string; surrounding whitespace is trimmed.
        clipboardManager.setText(url == null ? "" : url.trim());
        Toast.makeText(mActivity, "已复制到剪切板", Toast.LENGTH_SHORT).show();
    }

    /**
     * 打开短信编辑，正文为标题、内容和链接
     */
    public void sendToSms(String to, String title, String content, String url) {
        StringBuilder body = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            body.append(title).append("\n");
        }
        if (!TextUtils.isEmpty(content)) {
            body.append(content);
        }
        if (!TextUtils.isEmpty(url)) {
            body.append(url);
        }
        // Nothing separates the content from the url, so title "A", content "B" and url "u" give
        // "A\nBu". A null recipient opens the composer with no recipient filled in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (to == null ? "" : to)));
        intent.putExtra("sms_body", body.toString());
        mActivity.startActivity(intent);
    }

    /**
     * 以网页分享到微信。bitmap 为空时先加载 iconUrl 做缩略图，加载不到用应用图标
     *
     * @param timeline true 朋友圈，false 好友
     */
    public void shareWeixin(final boolean timeline, String iconUrl, Bitmap bitmap, final String title,
                            final String content, final String url) {
        // A fresh API object is made for each share. It is kept in mWxApi because sendWebpage
        // sends through it, possibly later from the load callback.
        mWxApi = WXAPIFactory.createWXAPI(mActivity, NewHouseSDK.WEIXIN_APP_ID, true);
        mWxApi.registerApp(NewHouseSDK.WEIXIN_APP_ID);
        // A supported API level of 0 is treated as WeChat not being installed.
        if (mWxApi.getWXAppSupportAPI() == 0) {
            Toast.makeText(mActivity, "分享失败，请先安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        if (timeline && mWxApi.getWXAppSupportAPI() <= TIMELINE_MIN_VERSION) {
            Toast.makeText(mActivity, "分享朋友圈失败，您的微信版本过低...", Toast.LENGTH_SHORT).show();
            return;
        }
        // No network load happens when a bitmap is supplied, when there is no icon url, or when
        // the ImageLoader singleton has not been initialised, which loadImage needs.
        if (bitmap != null || TextUtils.isEmpty(iconUrl) || !ImageLoader.getInstance().isInited()) {
            sendWebpage(timeline, bitmap, title, content, url);
            return;
        }
        // The callback arrives later. Both success and failure send the message; a cancelled load
        // sends nothing because onLoadingCancelled is not overridden.
        ImageLoader.getInstance().loadImage(iconUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                sendWebpage(timeline, loadedImage, title, content, url);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                sendWebpage(timeline, null, title, content, url);
            }
        });
    }

    private void sendWebpage(boolean timeline, Bitmap bitmap, String title, String content, String url) {
        try {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = content;
            // 朋友圈只显示标题
            if (timeline) {
                msg.description = "";
            }
            // Without a bitmap, the application's launcher icon is decoded. If that decode also
            // gives null, the message goes out without thumbData.
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(mActivity.getResources(), mActivity.getApplicationInfo().icon);
            }
            if (bitmap != null) {
                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect here.
                thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
                msg.thumbData = out.toByteArray();
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The time suffix gives each request a distinct transaction string.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            mWxApi.sendReq(req);
        } catch (Exception e) {
            // Any failure while building or sending the message is printed, and the share is
            // dropped without telling the user.
            e.printStackTrace();
        }
    }

    /**
     * 微信分享的结果不经过 Activity 回调，这里没有要处理的
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
