/*
 * Gates an action behind login. If the SDK already reports a logged-in user, the dialog sets an
 * empty content view and lets the subclass act at once; otherwise it shows a form for a phone
 * number and a six-digit code. Requesting a code calls the server and, on success, starts a
 * 60-second countdown on the send button. Confirm validates the input, shows a loading popup and
 * sends a package-scoped login broadcast, and a registered receiver waits for the login-finish
 * broadcast before calling doActionAfterLogin() or showing a failure toast. Subclasses report
 * their request results through ActionUIDataListener, which forwards them to the extra listeners
 * and then dismisses the dialog.
 */
package com.prinonia.mobile.customer.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinonia.mobile.NewHouseSDK;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.ServerController;
import com.prinonia.mobile.customer.net.types.CommonOutOption;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.InputTools;
import com.prinonia.mobile.customer.util.WeakReferenceHandler;
import com.prinonia.mobile.library.view.LoadingHelper;
import com.prinonia.mobile.library.volley.framwork.BaseUIDataListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 需要填写验证码的弹窗,监听卡片点击
 */
public abstract class AuthCodeDialog extends AbstractCustomDialog implements View.OnClickListener {

    /**
     * 接入方Activity
     */
    protected FragmentActivity mActivity;
    /**
     * Login state is read once in init() and never refreshed. It decides which content view is
     * built and, in subclasses, whether the action starts immediately.
     */
    protected boolean mIsLogin;

    private String mTitle;
    private String mContent;
    /**
     * Optional. It is notified when cancel is tapped and when confirm passes validation.
     */
    private OnMyDialogClickListener mOnMyDialogClickListener;
    /**
     * Created in init(), so addActionUIDataListener() works as soon as the constructor has
     * returned. Null entries are skipped when results are forwarded.
     */
    private List<OnActionUIDataListener> mExtendUIDataListeners;

    /**
     * These view fields are bound only when the form layout is inflated. In the logged-in case
     * they stay null.
     */
    private TextView mTitleView;
    private TextView mContentView;

    /**
     * 手机
     */
    private TextView mPhoneNumberLabelView;
    private EditText mPhoneNumberView;

    /**
     * 验证码
     */
    private TextView mAuthCodeLabelView;
    private EditText mAuthCodeView;
    private TextView mSendView;

    /**
     * 操作
     */
    private Button mCancelView;
    private ImageView mDividerView;
    private Button mConfirmView;

    private TimeCount mTimeCount;  // 验证码倒计时
    /**
     * Used only to post the delayed dismiss after cancel. It refers to the dialog through a weak
     * reference.
     */
    private CustomHandler mHandler;
    private InputMethodManager mInputMethodManager;
    /**
     * Shown while the login or the subclass action is running. It is hidden by the login receiver
     * and by dismiss().
     */
    private LoadingHelper mLoadingHelper;
    private Toast mToast;

    // 用户登录
    private LoginBroadcastReceiver mLoginBroadcastReceiver;

    /**
     * The title and content are assigned before init() because bindViews() reads them. An outside
     * tap does not close this dialog.
     */
    public AuthCodeDialog(FragmentActivity activity, String title, String content,
                          OnMyDialogClickListener onMyDialogClickListener) {
        super(activity, R.style.EditDialog);
        mActivity = activity;
        mHandler = new CustomHandler(this);
        mTitle = title;
        mContent = content;
        mOnMyDialogClickListener = onMyDialogClickListener;
        setCanceledOnTouchOutside(false);
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private int getLayoutId() {
        return R.layout.xf_dialog_authcode;
    }

    /**
     * Apart from the content view, the same objects are created in both states, so the countdown,
     * receiver and listener list exist even when no form is shown. The receiver is registered here
     * at construction and stays registered until dismiss().
     */
    private void init() {
        mIsLogin = NewHouseSDK.getInstance().isLogin();
        if (mIsLogin) {
            // 已经登录,不显示视图,直接进行类似卡片点击的操作,比如发关注
            setContentView(new LinearLayout(mActivity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // 未登录,显示视图
            setContentView(getLayoutInflater().inflate(getLayoutId(), null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            bindViews();
        }
        mLoadingHelper = new LoadingHelper(mActivity, mActivity.getSupportFragmentManager(), null, "1");
        mInputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The countdown runs 60,000 ms with a 1,000 ms tick. onTick turns the remaining time into
        // whole seconds by integer division.
        mTimeCount = new TimeCount(60000, 1000);// 验证码倒计时
        mLoginBroadcastReceiver = new LoginBroadcastReceiver();
        mExtendUIDataListeners = new ArrayList<>();

        registerReceiver();
    }

    /**
     * Called only in the logged-out branch, where the form layout holding these ids has been
     * inflated.
     */
    private void bindViews() {
        mTitleView = (TextView) findViewById(R.id.title);
        mContentView = (TextView) findViewById(R.id.content);
        mPhoneNumberLabelView = (TextView) findViewById(R.id.phoneNumberLabel);
        mPhoneNumberView = (EditText) findViewById(R.id.phoneNumber);
        mAuthCodeLabelView = (TextView) findViewById(R.id.authCodeLabel);
        mAuthCodeView = (EditText) findViewById(R.id.authCode);
        mSendView = (TextView) findViewById(R.id.send);
        mCancelView = (Button) findViewById(R.id.cancel);
        mDividerView = (ImageView) findViewById(R.id.iv_divider);
        mConfirmView = (Button) findViewById(R.id.confirm);

        mTitleView.setText(mTitle);
        mContentView.setText(mContent);
        // Both fields share one watcher class. It hides the keyboard once a field reaches its full
        // length.
        mPhoneNumberView.addTextChangedListener(new CustomTextWatcher(mPhoneNumberView));
        mAuthCodeView.addTextChangedListener(new CustomTextWatcher(mAuthCodeView));
        mSendView.setOnClickListener(this);
        mCancelView.setOnClickListener(this);
        mConfirmView.setOnClickListener(this);
        InputTools.timerShowKeyboard(mPhoneNumberView);
    }

    /**
     * Views are compared by identity, so only the send, confirm and cancel views bound in
     * bindViews() lead anywhere. Cancel notifies the listener first, asks to hide the keyboard,
     * and posts the dismiss to run 100 ms later instead of running it at once.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v == mSendView) {
            // 获取验证码
            onSendViewClicked();
        } else if (v == mConfirmView) {
            // 确定按钮
            onConfirmViewClicked();
        } else if (v == mCancelView) {
            // 取消
            onCancelViewClicked();
            InputTools.timerHideKeyboard(mPhoneNumberView);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 100);
        }
    }

    private void onCancelViewClicked() {
        if (mOnMyDialogClickListener != null) {
            mOnMyDialogClickListener.onClickCancel();
        }
    }

    /**
     * The empty check comes first, then the format check through AndroidUtils.isMobileNumber, and
     * the request is sent only when both pass. The countdown and button disabling happen in
     * SendAuthCodeUIDataListener on success, so a failed request leaves the button usable.
     */
    private void onSendViewClicked() {
        String phoneNumber = mPhoneNumberView.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            toShowToast("请输入手机号");
            return;
        }
        if (!AndroidUtils.isMobileNumber(phoneNumber)) {
            toShowToast("手机号码格式不正确");
            return;
        }

        ServerController.getInstance(mActivity).requestAuthCode(phoneNumber, new SendAuthCodeUIDataListener());
    }

    /**
     * The checks run in order: phone empty, phone format, code empty, code length. The first one
     * that fails shows a toast and stops. Only the code's length is checked, so a six-character
     * code such as "12ab56" passes. The popup is shown before the broadcast so the login receiver
     * can hide it, and onClickConfirm() runs after the broadcast has been sent.
     */
    private void onConfirmViewClicked() {
        String phoneNumber = mPhoneNumberView.getText().toString();
        String authCode = mAuthCodeView.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            toShowToast("请输入手机号");
            return;
        }
        if (!AndroidUtils.isMobileNumber(phoneNumber)) {
            toShowToast("手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(authCode)) {
            toShowToast("请输入验证码");
            return;
        }
        if (authCode.length() != 6) {
            toShowToast("验证码格式不正确");
            return;
        }

        InputTools.timerHideKeyboard(mPhoneNumberView);
        showPop();
        sendLoginBroadcastReceiver(phoneNumber, authCode);
        if (mOnMyDialogClickListener != null) {
            mOnMyDialogClickListener.onClickConfirm();
        }
    }

    /**
     * The login itself is done by whichever component receives this action, and setPackage limits
     * delivery to this app's package. The phone number and code travel as the LOGIN_MOBILE and
     * LOGIN_CODE extras.
     */
    private void sendLoginBroadcastReceiver(String phoneNumber, String authCode) {
        Intent intent = new Intent("ACTION_REQUIRE_USER_LOGIN_WITHOUTUI");
        intent.setPackage(mActivity.getPackageName());
        intent.putExtra("LOGIN_MOBILE", phoneNumber);
        intent.putExtra("LOGIN_CODE", authCode);
        mActivity.sendBroadcast(intent);
    }

    /**
     * Registered on the activity, so it has to be unregistered through the same activity, which
     * dismiss() does.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REQUIRE_USER_LOGIN_FINISH");
        mActivity.registerReceiver(mLoginBroadcastReceiver, filter);
    }

    /**
     * Setting the field to null makes every later call do nothing.
     */
    private void unregisterReceiver() {
        if (mLoginBroadcastReceiver != null) {
            mActivity.unregisterReceiver(mLoginBroadcastReceiver);
            mLoginBroadcastReceiver = null;
        }
    }

    /**
     * The keyboard is hidden, the receiver unregistered and the popup dropped before the window
     * closes; a second dismiss() skips the receiver, which is already unregistered.
     */
    @Override
    public void dismiss() {
        InputTools.timerHideKeyboard(mPhoneNumberView);
        unregisterReceiver();
        dismissPop();
        super.dismiss();
    }

    public void setOnMyDialogClickListener(OnMyDialogClickListener onMyDialogClickListener) {
        mOnMyDialogClickListener = onMyDialogClickListener;
    }

    /**
     * Listeners are kept in insertion order and called in that order. A listener added twice is
     * called twice.
     */
    public void addActionUIDataListener(OnActionUIDataListener onActionUIDataListener) {
        mExtendUIDataListeners.add(onActionUIDataListener);
    }

    /**
     * Protected so a subclass can show the popup when it starts its action directly, as
     * FollowDialog does in the logged-in path.
     */
    protected void showPop() {
        mLoadingHelper.showLoading();
    }

    protected void dismissPop() {
        if (mLoadingHelper != null) {
            mLoadingHelper.hide();
        }
    }

    /**
     * The toast is created once with empty text and then updated. Repeated calls replace the
     * visible message instead of stacking new toasts.
     */
    protected void toShowToast(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(mActivity, "", Toast.LENGTH_SHORT);
        }
        mToast.setText(text);
        mToast.show();
    }

    /**
     * 验证码倒计时
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Puts the send button back to its first, enabled state. The timer is started only after a
         * successful code request.
         */
        @Override
        public void onFinish() {
            mSendView.setEnabled(true);
            mSendView.setTextColor(mActivity.getResources().getColor(R.color.text_04));
            mSendView.setText("获取验证码");
        }

        /**
         * Shows the remaining whole seconds. For example, 12,400 ms remaining gives 12, so the
         * button reads 重新获取12s.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            mSendView.setText("重新获取" + millisUntilFinished / 1000 + "s");
        }
    }

    /**
     * Acts only in afterTextChanged, which hides the keyboard when the phone field holds exactly
     * 11 characters or the code field exactly 6.
     */
    private class CustomTextWatcher implements TextWatcher {
        EditText editText;

        public CustomTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only those exact lengths trigger it. A paste that jumps straight from 10 to 12
            // characters does nothing.
            if ((editText == mPhoneNumberView && mPhoneNumberView.getText()
                    .length() == 11) || (editText == mAuthCodeView && mAuthCodeView.getText().length() == 6)) {
                // The soft input is toggled only while the input method is active. With the
                // keyboard open, this closes it.
                if (mInputMethodManager.isActive()) {
                    mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    /**
     * Login state is read again from the SDK instead of from the intent. The popup is hidden after
     * doActionAfterLogin() has started the subclass request, so the popup is gone while that
     * request is in flight.
     */
    private class LoginBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (NewHouseSDK.getInstance().isLogin()) {
                doActionAfterLogin();
            } else {
                toShowToast("登录失败");
            }
            dismissPop();
        }

    }

    /**
     * Handles no messages. It is used only for the postDelayed call in onClick.
     */
    private class CustomHandler extends WeakReferenceHandler<AuthCodeDialog> {

        public CustomHandler(AuthCodeDialog referencedObject) {
            super(referencedObject);
        }

        @Override
        protected void handleMessage(AuthCodeDialog pReferencedObject, Message msg) {

        }

    }

    /**
     * 获取验证码回调监听
     */
    private class SendAuthCodeUIDataListener extends BaseUIDataListener<CommonOutOption> {

        /**
         * Starts the countdown and greys out and disables the send button until TimeCount.onFinish
         * enables it again.
         */
        @Override
        public void onResponse(CommonOutOption option, String code, String message) {
            // 开始倒计时
            mTimeCount.start();
            mSendView.setTextColor(mActivity.getResources().getColor(R.color.text_09));
            mSendView.setEnabled(false);
        }

        /**
         * Shows the server's message. The send button stays enabled, so the user can ask again.
         */
        @Override
        public void onFail(CommonOutOption option, String code, String message) {
            toShowToast(message);
        }

        @Override
        public void onError(VolleyError error) {
            super.onError(error);
        }
    }

    /**
     * Each outcome is passed to every non-null extra listener, and then the dialog is dismissed,
     * which also hides the popup and unregisters the receiver. A subclass override that calls
     * super first can still show its own toast afterwards.
     */
    public class ActionUIDataListener<T> extends BaseUIDataListener<T> {

        @Override
        public void onResponse(T option, String code, String message) {
            for (OnActionUIDataListener onActionUIDataListener : mExtendUIDataListeners) {
                if (onActionUIDataListener != null) {
                    onActionUIDataListener.onResponse(option, code, message);
                }
            }
            dismiss();
        }

        @Override
        public void onFail(T option, String code, String message) {
            toShowToast(message);
            for (OnActionUIDataListener onActionUIDataListener : mExtendUIDataListeners) {
                if (onActionUIDataListener != null) {
                    onActionUIDataListener.onFail(option, code, message);
                }
            }
            dismiss();
        }

        @Override
        public void onError(VolleyError error) {
            super.onError(error);
            for (OnActionUIDataListener onActionUIDataListener : mExtendUIDataListeners) {
                if (onActionUIDataListener != null) {
                    onActionUIDataListener.onError(error);
                }
            }
            dismiss();
        }
    }

    /**
     * Confirm is reported after validation passes and the login broadcast is sent. Cancel is
     * reported before the delayed dismiss.
     */
    public interface OnMyDialogClickListener {
        void onClickCancel();

        void onClickConfirm();
    }

    /**
     * The payload arrives as Object, so a receiver casts it to the type the subclass request uses.
     */
    public interface OnActionUIDataListener {

        void onResponse(Object option, String code, String message);

        void onFail(Object option, String code, String message);

        void onError(VolleyError error);
    }

    /**进行登录成功后的后续操作*/
    abstract protected void doActionAfterLogin();

}
