/*
 * Base support fragment that inflates its layout once from getLayoutId and keeps that view for the
 * life of the instance, binding ButterKnife and reading the screen size in initViews before
 * afterViews runs. The activity stored in onAttach is used by the screen-size, input and network
 * helpers, while toasts and UI-thread work go through AndroidUtils with getActivity(). Clicks are
 * reported to an event trace and hide the soft keyboard. Subclasses override getLayoutId,
 * initViews, afterViews, onBackPressed and requestData.
 */
package com.prinonia.mobile.library.fragment.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.prinonia.mobile.customer.util.AndroidUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Timer;
import java.util.TimerTask;

public class BaseFragment extends Fragment implements View.OnClickListener {

    protected View viewParent;
    public Activity mainActivity;
    protected int mScreenWidth = 0, mScreenHeight = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call and reuses the view after that, so initViews runs once
        // per instance while afterViews runs every time a view is created.
        if (viewParent == null) {
            viewParent =layoutInflater.inflate(getLayoutId(), null);
            initViews();
        } else {
            // A reused view may still belong to the container of an earlier pass. It is detached
            // here because a view cannot have two parents, and the framework throws when it adds a
            // child that already has one.
            ViewGroup p = (ViewGroup) viewParent.getParent();
            if (p != null) {
                p.removeView(viewParent);
            }
        }
        return viewParent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        afterViews();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mainActivity = activity;
        } catch (Exception e){

        }
    }


    public View getMyParentView() {
        return viewParent;
    }

    protected boolean attachToRoot() {
        return true;
    }

    /**
     * Returns 0 by default. Subclasses must return a real layout resource, since onCreateView
     * inflates whatever this returns.
     */
    public int getLayoutId() {
        return 0;
    }

    public void initViews() {
        ButterKnife.bind(this,viewParent);

        // Depends on mainActivity, which onAttach sets before onCreateView in the fragment
        // lifecycle.
        WindowManager wm=(WindowManager) mainActivity.getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth=wm.getDefaultDisplay().getWidth();
        mScreenHeight=wm.getDefaultDisplay().getHeight();
    }

    public void afterViews() {

    }

    public void refreshView() {

    }

    public Object getArgument(String key) {
        Bundle bundle = getArguments();
        // Returns null when there are no arguments, the key is absent, or the value cannot be read
        // as Serializable.
        if (bundle == null || !bundle.containsKey(key)) {
            return null;
        }
        try {
            return bundle.getSerializable(key);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }

    public View findViewById(int id) {
        if (viewParent != null)
            return viewParent.findViewById(id);
        return null;
    }

    public void showToast(final String msg) {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                AndroidUtils.showMsg(getActivity(), msg);
            }
        });
    }

    public void runOnUiThreadSafety(Runnable action) {
        AndroidUtils.runOnUiThreadSafety(getActivity(), action);
    }

    /**
     * Shows a network-unavailable toast and returns false when AndroidUtils reports no valid
     * network.
     */
    public boolean toCheckNetwork() {
        if (!AndroidUtils.isNetworkValid(getActivity())) {
            showToast("当前网络不可用");
            return false;
        }
        return true;
    }

    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        hideInput();
    }

    /**
     * 隐藏输入法
     */
    protected void hideInput() {
        try {
            InputMethodManager inputManager = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus() is null when nothing has focus; the resulting exception is caught
            // and only logged.
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            Log.e(this.getClass().getName(), "NoFound inputwin");
        }
    }

    protected void timerShowKeyboard(final View target){
        try {
            // The task runs on the Timer's own thread 300 ms later; a null target makes it do
            // nothing.
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                public void run() {
                    if (target != null) {
                        InputMethodManager imm = (InputMethodManager) target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(target, InputMethodManager.SHOW_FORCED);
                    }
                }
            };
            timer.schedule(task, 300);
        }catch (Exception e){

        }
    }

    public void timerHideKeyboard(final View target){
        try {
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                public void run() {
                    if (target != null) {

                        InputMethodManager imm = (InputMethodManager) target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(target.getApplicationWindowToken(), 0);
                        }
                    }
                }
            };
            // Runs 10 ms later on the Timer thread and hides the keyboard only if the input method
            // manager reports it active.
            timer.schedule(task, 10);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void requestData(Object... arguments) {
        // The base version only checks the network and shows a toast when it is down; it loads
        // nothing itself.
        boolean network = AndroidUtils.isNetworkValid(mainActivity);
        if (!network) {
            showToast("网络异常");
            return;
        }
    }
}
