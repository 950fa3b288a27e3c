/*
 * Chrome client for the web screen that passes page progress and titles to WebActivity and serves
 * file inputs. A page title updates the share title, and it updates the toolbar title only when no
 * preset title exists. Every file request, from the old or the new API, stores its callback in the
 * activity's uploadMessage and launches a system content chooser with request code 1. The
 * activity's result handling must therefore deliver the picked URI to that callback.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.quavanor.mobile.fddhouseownersell.utils.Logger;

/**
 * 用于WEB
 *
 */
class WebChromeClientImpl extends WebChromeClient {
    final WebActivity activity;

    WebChromeClientImpl(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.updateProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        try {
            // Pages whose URL contains "fdd-customer" keep their existing share title. Any failure
            // here is reported and does not stop the title update below.
            if (!TextUtils.isEmpty(view.getUrl()) && !view.getUrl().contains("fdd-customer")) {
                activity.shareTitle = title;
            }
        } catch (Exception e) {
            Logger.reportException(e, false);
        }

        if (TextUtils.isEmpty(activity.presetTitle)) {
            activity.updateTitle(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // The newer multi-file callback is adapted to the single-URI path. A picked URI becomes a
        // one-element array, and a cancelled pick is passed on as null so the WebView's pending
        // request still gets an answer.
        openFileChooser(new ValueCallback<Uri>() {
            @Override
            public void onReceiveValue(Uri value) {
                filePathCallback.onReceiveValue(value == null ? null : new Uri[]{value});
            }
        });
        // Returning true tells the WebView that the app handles the chooser and will call
        // filePathCallback.
        return true;
    }

    // File chooser callbacks used by the WebView for file inputs
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        activity.uploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Any MIME type is accepted, and the overloads below accept any type as well.
        i.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        activity.uploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(i, "File Browser"), 1);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        activity.uploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
    }
}
