/*
 * Base fragment that inflates its layout once, keeps that view across view recreation and binds
 * annotated fields with ButterKnife. On the first onCreateView the layout from getLayoutId is
 * inflated and bindViews runs. Later calls detach the cached view from its old parent and bind it
 * again, and onViewCreated then calls initData. Subclasses therefore supply getLayoutId, may
 * extend bindViews, and load content in initData. Page start and end analytics use the concrete
 * class name, and helpers cover toasts on the UI thread, network checks, argument lookup and
 * hiding the keyboard.
 */
package com.quavanor.mobile.fddhouseownersell.fragment.support;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment2 extends Fragment implements View.OnClickListener {

    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            // Inflated with a null root so the view is not attached here; the framework adds it to
            // the container.
            contentView = inflater.inflate(getLayoutId(), null);
            bindViews();
        } else {
            // A view can have only one parent, and adding a cached view that still sits in the
            // previous container would throw an IllegalStateException.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
            // Binding is needed again because onDestroyView unbound the fields.
            ButterKnife.bind(this, contentView);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, including when the cached view is reused, so initData must
        // tolerate repeated calls.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields; the cached contentView is kept and bound again
        // when the view is recreated.
        ButterKnife.unbind(this);
    }

    public View getContentView2() {
        return contentView;
    }

    protected boolean shouldCacheView() {
        return true;
    }

    /**
     * Subclasses must return a real layout resource, because this value is inflated on the first
     * view creation.
     */
    public int getLayoutId() {
        return 0;
    }

    public void bindViews() {
        ButterKnife.bind(this, contentView);
    }

    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The runtime class name is the page name, so each subclass is reported separately; it
        // pairs with onPageEnd in onPause.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    public void onViewReady() {
    }

    /**
     * Returns null when there are no arguments, when the key is absent, or when reading the value
     * throws ClassCastException.
     */
    public Object getSerializableArg(String key) {
        Bundle data = getArguments();
        try {
            if (data != null && data.containsKey(key)) {
                return data.getSerializable(key);
            }
        } catch (ClassCastException cce) {
            cce.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Returns null until the first onCreateView has inflated the content view.
     */
    public View findView(int key) {
        if (contentView != null) {
            return contentView.findViewById(key);
        }
        return null;
    }

    public void showToast(String msg) {
        // The toast is posted through the activity so it shows on the UI thread even when called
        // from a background thread.
        runOnActivity(new ToastRunnable(this, msg));
    }

    public void runOnActivity(Runnable task) {
        AppUtils.runOnUiThreadSafely(getActivity(), task);
    }

    public boolean checkNetwork() {
        // On no connectivity, shows a toast and returns false so callers can skip the request.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            showToast("当前网络不可用");
            return false;
        }
        return true;
    }

    public boolean isNetworkRequired() {
        return true;
    }

    public void ensureNetwork(Object... params) {
        Context context = getAppContext();
        // Only warns with a toast; it returns nothing, so callers carry on either way.
        if (!AppUtils.isNetworkAvailable(context)) {
            showToast("网络异常");
        }
    }

    @Override
    public void onClick(View v) {
        // Each click is traced and hides the soft keyboard, so subclasses that override onClick
        // should call super to keep this.
        NBSEventTrace.onClickEvent(v);
        hideKeyboard();
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    protected void hideKeyboard() {
        // Any failure, such as no focused view or a detached fragment, is caught and only logged.
        try {
            CustomerApplication app = CustomerApplication.getInstance();
            Context context = getAppContext();
            InputMethodManager imm = (InputMethodManager) app.getSystemService(
                    Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            Log.e(getClass().getName(), "NoFound inputwin");
        }
    }

    private Context getAppContext() {
        return CustomerApplication.getInstance().getApplicationContext();
    }
}
