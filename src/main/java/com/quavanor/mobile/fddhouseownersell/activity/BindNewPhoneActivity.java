/*
 * Binds a new phone number to the account after verification. The user enters the number, asks for
 * a text or voice code, then submits, and onClick dispatches these by view id. Requesting a text
 * code locks the code button for a sixty-second countdown. submit sends the stored current mobile,
 * the intent_data extra read in onContentViewReady, the new number and the code to modifyMobile.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.PhoneValidator;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class BindNewPhoneActivity extends com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity {

    EditText phoneInput;
    EditText codeInput;
    Button submitButton;
    TextView verifyCodeView;
    String intentData;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_new_phone;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        setTitle("绑定新手机");
        phoneInput = (EditText) findRequiredView(R.id.et1);
        codeInput = (EditText) findRequiredView(R.id.et2);
        submitButton = (Button) findRequiredView(R.id.btn);

        verifyCodeView = (TextView) findRequiredView(R.id.getVerifycode);
        verifyCodeView.setOnClickListener(activity);
        submitButton.setOnClickListener(activity);
        // The selected state marks the code button as available; sendVerifyCode clears it and
        // CodeCountDownTimer.onFinish restores it.
        verifyCodeView.setSelected(true);

        findViewById(R.id.getVoice).setOnClickListener(activity);
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        intentData = getIntent().getStringExtra("intent_data");
    }

    @Override
    public void onClick(View v) {
        // The click is traced first, then the base class handles it before the id dispatch below.
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);

        if (v.getId() == R.id.getVerifycode) {
            sendVerifyCode();
        } else if (v.getId() == R.id.btn) {
            submit();
        } else if (v.getId() == R.id.getVoice) {
            // With no network nothing more happens here; the voice code uses the same
            // modify_mobile_new scene as the text code.
            if (isNetworkAvailable()) {
                String userMobile = phoneInput.getText().toString();
                if (PhoneValidator.isValidPhone(userMobile)) {
                    AppUtils.sendWithProgress(activity, userMobile, "modify_mobile_new");
                } else {
                    showToast("手机号码格式不正确");
                }
            }
        }
    }

    void submit() {
        String userMobile = phoneInput.getText().toString();
        String verifyCode = codeInput.getText().toString();
        // Checks run in order and stop at the first failure: number format, then a non-empty code.
        // Only after both pass is loading shown and the request sent.
        if (!PhoneValidator.isValidPhone(userMobile)) {
            showToast("手机号码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            showToast("验证码不能为空");
            return;
        }
        showLoading();
        FddApiClient.getInstance(activity).modifyMobile(new BindPhoneSuccessCallback(this, activity, userMobile)
                , UserPreferences.getUserMobile(), intentData, userMobile, verifyCode);
    }

    void sendVerifyCode() {
        if (isNetworkAvailable()) {
            String userMobile = phoneInput.getText().toString();
            if (PhoneValidator.isValidPhone(userMobile)) {
                verifyCodeView.setClickable(false);
                verifyCodeView.setSelected(false);
                // The countdown starts before the request is sent and does not depend on its
                // outcome.
                new CodeCountDownTimer(60000, 1000).start();
                showLoading();
                FddApiClient.getInstance(this).requestVerifyCode(new BindPhoneCallback(this, activity),
                        userMobile, "modify_mobile_new");
            } else {
                showToast("手机号码格式不正确");
            }
        }
    }

    /**
     * An inner class so it can update verifyCodeView; sendVerifyCode runs it for 60000 ms with
     * 1000 ms ticks.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            verifyCodeView.setClickable(true);
            verifyCodeView.setSelected(true);
            verifyCodeView.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, padded to two digits. The first tick comes at about 60000 ms,
            // giving 60 % 60 = 0, so "00" is shown as "60"; 5400 ms gives "05".
            long s = (millisUntilFinished / 1000) % 60;
            StringBuffer sbTime = new StringBuffer("");
            if (s < 10) {
                sbTime.append("0");
            }
            sbTime.append(s + "");
            if (sbTime.toString().equals("00")) {
                sbTime = new StringBuffer("60");
            }
            verifyCodeView.setText("再次获取" + "(" + sbTime + "秒)");
        }
    }

}
