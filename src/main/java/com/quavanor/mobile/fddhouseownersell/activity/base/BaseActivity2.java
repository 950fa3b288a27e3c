/*
 * Base activity that, on creation, registers a receiver for app-wide command broadcasts, inflates
 * the layout from getLayoutId, binds views with ButterKnife and then calls the onContentViewReady
 * hook. Analytics are started, resumed, paused and released along the lifecycle. Command
 * broadcasts go to handleCommand, which by default finishes the activity on COMMAND_FINISH. Toasts
 * are handed to AppUtils.runOnUiThreadSafely, and a LoadingController created on first use backs
 * showLoading and hideLoading. Subclasses extend this flow by overriding getLayoutId, bindViews,
 * onContentViewReady and handleCommand.
 */
package com.quavanor.mobile.fddhouseownersell.activity.base;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Preconditions;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class BaseActivity2 extends android.support.v4.app.FragmentActivity implements View.OnClickListener {

    /**
     * Intent action shared by senders and the receiver registered in onCreate; each instance whose
     * registration succeeded and that is not yet destroyed gets these broadcasts.
     */
    public static final String APP_COMMAND_RECEIVER_FILTER = "APP_COMMAND_RECEIVER_FILTER";
    public static final int COMMAND_FINISH = 2013331457;

    /**
     * Self reference assigned at the start of onCreate, so it is null before that.
     */
    public BaseActivity2 activity;

    /**
     * One receiver per instance, targeting this activity; registered in onCreate and unregistered
     * in onDestroy.
     */
    private BroadcastReceiver commandReceiver = new CommandReceiver(this);

    /**
     * Created on the first showLoading call and reused afterwards.
     */
    private LoadingController loadingDialog;

    /**
     * Runs only the framework onCreate, skipping the receiver, layout and analytics setup done by
     * onCreate below.
     */
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
        try {
            // A registration failure is reported and onCreate carries on, so the activity then
            // just never sees command broadcasts.
            super.registerReceiver(commandReceiver, new IntentFilter(APP_COMMAND_RECEIVER_FILTER));
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
        // Goes through the overridden setContentView, so views are bound and onContentViewReady
        // runs before analytics init; subclasses must return a real layout id, since the default 0
        // is passed straight here.
        setContentView(getLayoutId());
        AnalyticsUtils.init(this);
    }

    public int getLayoutId() {
        return 0;
    }


    /**
     * The cast is unchecked and erased, so a value of the wrong type fails with ClassCastException
     * at the caller's assignment, not inside this method.
     */
    @SuppressWarnings("unchecked")
    public <T> T getExtra(String key) {
        return (T) AppUtils.getIntentExtra(getIntent(), key);
    }

    /**
     * The cast is unchecked; Preconditions rejects a null result, which is what an id missing from
     * the current layout gives.
     */
    protected <T extends View> T findRequiredView(int id) {
        T view = (T) findViewById(id);
        Preconditions.checkNotNull(view, "找不到id对应的view.");
        return view;
    }


    /**
     * Order matters: the layout must be inflated before binding, and binding comes before
     * onContentViewReady so the hook sees bound fields.
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        bindViews();
        onContentViewReady();
    }

    public void bindViews() {
        ButterKnife.bind(this);
    }

    ;

    public void onContentViewReady() {
    }

    public void checkNetwork(Object... args) {
        if (!AppUtils.isNetworkAvailable(this)) {
        }
    }

    public void onRetry() {

    }

    /**
     * Only hands run to AppUtils.runOnUiThreadSafely with this activity; no network check happens
     * here.
     */
    public void runWhenNetworkAvailable(Runnable run) {
        AppUtils.runOnUiThreadSafely(this, run);
    }

    public void showToast(String str) {
        runWhenNetworkAvailable(new ShowMessageRunnable(this, str));
    }

    public void showToastRes(final int res) {
        runWhenNetworkAvailable(new ShowStringResRunnable(this, res));
    }

    public android.support.v4.app.FragmentActivity getActivity2() {
        return this;
    }


    /**
     * Shows a fixed toast and returns false when AppUtils reports no network, so callers can bail
     * out early on false.
     */
    public boolean isNetworkAvailable() {
        boolean networkAvailable = AppUtils.isNetworkAvailable(getActivity2());
        if (!networkAvailable) {
            showToast("网络异常");
            return false;
        }
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtils.onPageResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsUtils.onPagePause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }

    /**
     * Built once with the support fragment manager and reused; hideLoading before any showLoading
     * does nothing.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingController(getSupportFragmentManager(), null, "1");
        }
        loadingDialog.showLoading();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate and runs before the framework teardown.
        super.unregisterReceiver(commandReceiver);
        super.onDestroy();
        AnalyticsUtils.release(this);
    }

    /**
     * 处理广播来的命令，COMMAND_FINISH 关闭当前Activity
     */
    protected void handleCommand(Intent intent) {
        // A missing "what" extra reads as 0, which matches no case and is ignored.
        int what = intent.getIntExtra("what", 0);
        switch (what) {
            case COMMAND_FINISH:
                finish();
                break;
            default:
                break;
        }
    }
}
