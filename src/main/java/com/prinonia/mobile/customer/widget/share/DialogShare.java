package com.prinonia.mobile.customer.widget.share;

import android.app.Activity;
import android.view.View;

import com.prinonia.mobile.customer.R;

/**
 * 分享面板：复制链接、短信、微信好友、朋友圈。点击交给调用方的监听(按 View 的 id 区分)，取消关闭面板
 */
public class DialogShare extends BaseFollowWeixinDialog {

    private View.OnClickListener mOnClickListener;

    public DialogShare(Activity activity, View.OnClickListener onClickListener) {
        super(activity);
        mOnClickListener = onClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    protected void initDialogViews() {
        findViewById(R.id.share_copy).setOnClickListener(mOnClickListener);
        findViewById(R.id.share_sms).setOnClickListener(mOnClickListener);
        findViewById(R.id.share_weixin_friend).setOnClickListener(mOnClickListener);
        findViewById(R.id.share_weixin_friend_circle).setOnClickListener(mOnClickListener);
        findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
