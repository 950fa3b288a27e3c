/*
 * Base class for the wallet's screens. onCreate creates the WalletApiImpl used for requests and
 * registers the activity in ActivityStack; it also posts a network-unavailable message when no
 * network is found. onDestroy clears these and unregisters the activity. The class caches one
 * cancelable and one non-cancelable LoadingDialog, wires the title bar's left button to close the
 * screen with a slide animation, and offers getBindingBank to refetch the cards before replaying a
 * click. Subclasses supply initViews and initData and must call them, because this class never
 * does.
 */
package com.quavanor.xllc.ddqb.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.wallet.api.WalletApiImpl;
import com.quavanor.xllc.ddqb.util.NetworkUtils;
import com.quavanor.xllc.ddqb.views.LoadingDialog;

public abstract class BaseActivity2  extends FragmentActivity {
    /**
     * Set to this in onCreate and used as the context for both loading dialogs, so
     * getLoadingDialog needs onCreate to have run.
     */
    public BaseActivity2 activity;
    private LoadingDialog loadingDialog;
    private LoadingDialog nonCancelableDialog;
    private TextView titleView;
    protected ImageView titleLeftButton;
    /**
     * Receives the network warning posted in onCreate, with what set to 1 and the message text as
     * obj.
     */
    public Handler handler = new MessageHandler(this);
    public WalletApiImpl bankApi;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = "当前网络不可用";
            handler.sendMessage(msg);
        }
        // bankApi is null before this line and again after onDestroy, so requests can only be sent
        // between the two.
        bankApi = new WalletApiImpl(this);
        // Registration here pairs with the removal in onDestroy; an activity that skips
        // super.onCreate never enters the stack.
        ActivityStack.getInstance().pushActivity(this);
    }

    /**
     * 获取加载对话框，isCancel决定是否可取消
     */
    public LoadingDialog getLoadingDialog(boolean isCancel) {
        LoadingDialog ld = null;
        // Each flag value has its own cached dialog, created on first use. For example, two calls
        // to getLoadingDialog(true) return the same instance, so a dialog shown by one caller can
        // be dismissed by another.
        if (isCancel) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(activity, isCancel);
            }
            ld = loadingDialog;
        } else {
            if (nonCancelableDialog == null) {
                nonCancelableDialog = new LoadingDialog(activity, false);
            }
            ld = nonCancelableDialog;
        }
        return ld;
    }

    /**
     * 取消所有loading对话框
     */
    public void dismissLoadingDialogs() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (nonCancelableDialog != null && nonCancelableDialog.isShowing()) {
            nonCancelableDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        bankApi = null;
        loadingDialog = null;
        nonCancelableDialog = null;
        // Drops this activity from ActivityStack; finishActivity also calls finish() on it.
        ActivityStack.getInstance().finishActivity(this);
        super.onDestroy();
    }


    /**
     * 初始化view
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();



    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The title TextView is looked up once and then cached, while the left button is looked up
        // on every call.
        if (titleView == null) {
            titleView = (TextView) findViewById(android.R.id.title);
        }
        titleView.setText(title);
        titleLeftButton = (ImageView) findViewById(AppResources.id.title_left_button);
        if (titleLeftButton != null) {
            // A new BackClickListener replaces any listener set earlier with
            // setTitleLeftClickListener, so custom listeners must be set after setTitle.
            titleLeftButton.setOnClickListener(new BackClickListener(this));
        }
    }

    /**
     * This only has an effect once a setTitle call has found the left button; a later setTitle
     * call puts back the default back handler.
     */
    public void setTitleLeftClickListener(View.OnClickListener l){
        if (titleLeftButton != null) {
            titleLeftButton.setOnClickListener(l);
        }
    }

    @Override
    public void setTitle(int resId) {
        super.setTitle(resId);
        if (titleView == null) {
            titleView = (TextView) findViewById(android.R.id.title);
        }
        titleLeftButton = (ImageView) findViewById(AppResources.id.title_left_button);
        if (titleLeftButton != null) {
            // This overload installs BackIntClickListener and sets the title text from the
            // resource id after wiring the button.
            titleLeftButton.setOnClickListener(new BackIntClickListener(this));
        }
        titleView.setText(resId);
    }

    /**
     * 进入页面
     */
    public void  startActivityWithAnim(Intent intent){
        startActivity(intent);
        // Overriding the transition right after startActivity applies the push_left animations to
        // this switch.
        overridePendingTransition(AppResources.anim.push_left_in, AppResources.anim.push_left_out);
    }

    /**
     * 进入页面
     */
    public void  startActivityForResultWithAnim(Intent intent,int requestCode){
        startActivityForResult(intent, requestCode);
        overridePendingTransition(AppResources.anim.push_left_in, AppResources.anim.push_left_out);
    }

    /**
     * 返回
     */
    public void finishWithAnim() {
        // Only the cancelable dialog reference is dropped, so a later getLoadingDialog(true)
        // builds a new one; the non-cancelable dialog is kept until onDestroy.
        loadingDialog = null;
        finish();
        overridePendingTransition(AppResources.anim.push_right_out, AppResources.anim.push_right_in);
    }

    /**
     * 动态获取已绑定银行卡列表
     */
    public void getBindingBank(View view){
        SessionCache account = SessionCache.getInstance();
        // This local variable is the cached cancelable dialog; BankBindingCallback dismisses the
        // same instance on success and on both error paths.
        LoadingDialog loadingDialog = this.getLoadingDialog(true);
        loadingDialog.show();
        // Precondition: SessionCache must already hold a user token, or this throws after the
        // dialog is already showing.
        Long userId = account.getUserToken().getUserId();
        String ip = account.getIp();
        Integer spId = account.getSpId();
        bankApi.bankGet(userId,ip,spId,new BankBindingCallback(this,view));
    }
}
