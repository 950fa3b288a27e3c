/*
 * Splits a share across threads: doInBackground loads the image and calls shareWebpage, then
 * onPostExecute, on the UI thread, shows a toast only when that call did not return true.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;

/**
 * Loads the share image off the UI thread, then sends the webpage message to WeChat chat or
 * Moments. A missing or failed image leaves the bitmap null, so shareWebpage uses the app icon.
 */
class ShareWeixinTask extends AsyncTask<Void, Void, Boolean> {
    final ShareDialog dialog;
    final boolean timeline;

    ShareWeixinTask(ShareDialog dialog, boolean timeline) {
        this.dialog = dialog;
        this.timeline = timeline;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Bitmap bmp = null;
        if (!TextUtils.isEmpty(dialog.imageUrl)) {
            try {
                // A blocking load is acceptable here because doInBackground runs off the UI
                // thread.
                bmp = ImageLoader.getInstance().loadImageSync(dialog.imageUrl);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return dialog.shareWebpage(bmp, timeline);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // A null result counts as a failure too.
        if (result == null || !result) {
            dialog.showToast("分享失败");
        }
    }
}
