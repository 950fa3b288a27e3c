/*
 * Test screen whose single button gets a ShareTestClickListener built with this activity.
 * showShareDialog opens a ShareDialog with a fixed title and text, or shows a toast when shareUrl
 * is null or empty. Binding first cancels queued network requests tagged "hello".
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.dialog.ShareDialog;

public class ShareTestActivity extends BaseActivity2 {

    /**
     * Replaced by a new dialog on every successful showShareDialog call.
     */
    private Dialog shareDialog;
    Button shareButton;
    /**
     * Only decides whether showShareDialog opens the dialog; ShareDialog receives the literal link
     * given in that method.
     */
    protected String shareUrl = "http://www.homes.example/shanghai";

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_test;
    }

    @Override
    public void bindViews() {
        // Runs before the button is bound and drops requests in the application-wide queue tagged
        // "hello", whichever screen queued them.
        cancelPendingRequests();

        shareButton = (Button) findViewById(R.id.buttest);
        shareButton.setOnClickListener(new ShareTestClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share_test, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action; every other item goes to the base
            // class.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    protected void showShareDialog() {
        // A null or zero-length URL gives the failure toast instead of a dialog.
        if (this.shareUrl != null && this.shareUrl.length() != 0) {
            this.shareDialog = new ShareDialog(this.getActivity2(), "http://www.homes.example/shanghai", null, null,
                    "直约二手房来啦", "二手房0租金，你敢信？？？");
            this.shareDialog.show();
        } else {
            this.showToast("获取分享链接失败");
        }
    }

    public void cancelPendingRequests() {
        if(!TextUtils.isEmpty("hello")) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll("hello");
        }
    }
}
