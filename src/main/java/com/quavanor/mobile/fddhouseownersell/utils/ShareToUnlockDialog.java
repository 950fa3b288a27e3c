/*
 * Two-button dialog shown when the free calls run out. Cancel only dismisses it. Confirm sets the
 * application tab index to 1, opens a ShareDialog on the parent listener's activity with the
 * "shareWeixinFriendCircle" option and a share text, then dismisses itself.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.dialog.ShareDialog;
import com.quavanor.mobile.fddhouseownersell.dialog.TwoButtonDialog;

import java.util.HashMap;
import java.util.Random;

public class ShareToUnlockDialog extends TwoButtonDialog {
    final FreeCallResultListener parent;

    /**
     * Passes null for every value, so parent stays null; onConfirmClick reads parent.activity, so
     * confirming needs the five-argument constructor.
     */
    public ShareToUnlockDialog() {
        this(null, null, null, null, null);
    }

    ShareToUnlockDialog(
            FreeCallResultListener parent,
            String title,
            String summary,
            String leftText,
            String rightText
    ) {
        super(title, summary, leftText, rightText);
        this.parent = parent;
    }

    @Override
    protected void onCancelClick() {
        // dismissAllowingStateLoss avoids an IllegalStateException when the click arrives after
        // the host activity has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    protected void onConfirmClick() {
        CustomerApplication.getInstance().setTabIndex(1);
        HashMap<String, Object> options = new HashMap<String, Object>();
        options.put("shareWeixinFriendCircle", true);
        Random random = new Random();
        // The text embeds "9" followed by a random digit 0-9, so it reads between 90% and 99%.
        ShareDialog shareDialog = new ShareDialog(parent.activity,
                options, "http://download.example/house-sh",
                null, null, "「我打败了9" + random.nextInt(10) + "%的买房人」直约业主，一键看房，¥2999享零风险二手房交易！", "安家网");
        shareDialog.registerWxApi();
        shareDialog.shareToWeixin(true);
        dismissAllowingStateLoss();
    }
}
