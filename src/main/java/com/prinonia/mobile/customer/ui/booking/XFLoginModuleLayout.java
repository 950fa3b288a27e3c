/*
 * Vertical form that builds its phone field, code field and send button in code. It validates the
 * phone before asking ServerController for a code, and only a success reply disables the button
 * and starts the countdown. A single timer is reused for every send, and it is cancelled when the
 * view leaves the window.
 */
package com.prinonia.mobile.customer.ui.booking;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.ServerController;
import com.prinonia.mobile.customer.net.types.CommonOutOption;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.library.volley.framwork.BaseUIDataListener;

/**
 * 未登录时的手机号和短信验证码输入：点“获取验证码”发送短信，60 秒后可重发。
 * 调用方用 getPhone、getCode 取输入，登录由调用方完成。
 */
public class XFLoginModuleLayout extends LinearLayout implements View.OnClickListener {

    private EditText mPhoneNumberView;
    private EditText mAuthCodeView;
    private TextView mSendView;
    /**
     * Created once in init and started only from the success callback.
     */
    private TimeCount mTimeCount;

    /**
     * Both constructors run init, so layouts created in code and inflated from XML get the same
     * children.
     */
    public XFLoginModuleLayout(Context context) {
        super(context);
        init(context);
    }

    public XFLoginModuleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);

        mPhoneNumberView = new EditText(context);
        // Resource ids let other code look the fields up, and let the framework save and restore
        // their text.
        mPhoneNumberView.setId(R.id.phoneNumber);
        mPhoneNumberView.setHint("请输入手机号");
        mPhoneNumberView.setSingleLine(true);
        mPhoneNumberView.setInputType(InputType.TYPE_CLASS_PHONE);
        // Input beyond 11 characters for the phone or 6 digits for the code is cut off as it is
        // typed.
        mPhoneNumberView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        addView(mPhoneNumberView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout codeRow = new LinearLayout(context);
        codeRow.setOrientation(HORIZONTAL);
        codeRow.setGravity(Gravity.CENTER_VERTICAL);
        mAuthCodeView = new EditText(context);
        mAuthCodeView.setId(R.id.authCode);
        mAuthCodeView.setHint("请输入验证码");
        mAuthCodeView.setSingleLine(true);
        mAuthCodeView.setInputType(InputType.TYPE_CLASS_NUMBER);
        mAuthCodeView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        // Zero width with weight 1 makes the code field take all the width the send button leaves.
        codeRow.addView(mAuthCodeView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSendView = new TextView(context);
        mSendView.setId(R.id.send);
        mSendView.setText("获取验证码");
        mSendView.setTextColor(getResources().getColor(R.color.text_04));
        int padding = AndroidUtils.dip2px(context, 10);
        mSendView.setPadding(padding, padding, padding, padding);
        mSendView.setOnClickListener(this);
        codeRow.addView(mSendView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(codeRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 60000 ms in total with a 1000 ms interval gives roughly one tick per second.
        mTimeCount = new TimeCount(60000, 1000);
    }

    /**
     * Returns the raw text untrimmed; only onSendViewClicked validates the phone.
     */
    public String getPhone() {
        return mPhoneNumberView.getText().toString();
    }

    public String getCode() {
        return mAuthCodeView.getText().toString();
    }

    @Override
    public void onClick(View v) {
        if (v == mSendView) {
            onSendViewClicked();
        }
    }

    private void onSendViewClicked() {
        String phoneNumber = getPhone();
        // An empty or malformed number shows a toast and returns before any request is made.
        if (TextUtils.isEmpty(phoneNumber)) {
            toShowToast("请输入手机号");
            return;
        }
        if (!AndroidUtils.isMobileNumber(phoneNumber)) {
            toShowToast("手机号码格式不正确");
            return;
        }
        // The button is not disabled here; that happens only when the server accepts the request.
        ServerController.getInstance(getContext()).requestAuthCode(phoneNumber, new SendAuthCodeUIDataListener());
    }

    private void toShowToast(String text) {
        // An empty message, such as a failure reply without text, shows nothing.
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops pending ticks and onFinish, so the timer no longer touches this view
        // after detach.
        mTimeCount.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * 验证码倒计时
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the enabled state, colour and label that init set up.
            mSendView.setEnabled(true);
            mSendView.setTextColor(getResources().getColor(R.color.text_04));
            mSendView.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds, so 59500 ms left shows 重新获取59s.
            mSendView.setText("重新获取" + millisUntilFinished / 1000 + "s");
        }
    }

    /**
     * 服务器接受后才开始倒计时
     */
    private class SendAuthCodeUIDataListener extends BaseUIDataListener<CommonOutOption> {

        @Override
        public void onResponse(CommonOutOption option, String code, String message) {
            // Disabling the button blocks further sends until onFinish re-enables it.
            mTimeCount.start();
            mSendView.setTextColor(getResources().getColor(R.color.text_09));
            mSendView.setEnabled(false);
        }

        @Override
        public void onFail(CommonOutOption option, String code, String message) {
            // The server's message is shown, and the button stays enabled for a retry.
            toShowToast(message);
        }

        @Override
        public void onError(VolleyError error) {
            // Network errors go to the base listener only, so the countdown does not start and the
            // button stays enabled.
            super.onError(error);
        }
    }
}
