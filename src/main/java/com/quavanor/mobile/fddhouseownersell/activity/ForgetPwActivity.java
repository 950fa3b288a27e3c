/*
 * Resets a forgotten password with an SMS or voice verification code. onContentViewReady reads the
 * intent_data mode. Mode 1 fills the mobile field from the stored user and blocks keyboard entry;
 * any other mode prefills it from the mobile extra. onClick routes the code button to
 * requestVerifyCode, the voice link to requestVoiceCode and the submit button to onPlayComplete,
 * which validates every field before calling forgetPasswordByVerifyCode. Asking for an SMS code
 * also starts VerifyCodeTimer, which keeps the code button disabled for sixty seconds and shows
 * the seconds left on it.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.PhoneValidator;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 忘记密码
 */
public class ForgetPwActivity extends TitleBarActivity {

    EditText mobileEdit;
    EditText verifyCodeEdit;
    EditText password1Edit;
    EditText password2Edit;
    TextView getVerifyCodeButton;

    /**
     * Set from the intent_data extra in onContentViewReady. It is 0 when the extra is absent, and
     * only the value 1 changes behaviour.
     */
    int mode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pw;
    }

    @Override
    public void bindViews() {
        super.bindViews();

        mobileEdit = (EditText) findRequiredView(R.id.mobile);
        verifyCodeEdit = (EditText) findRequiredView(R.id.verifyCode);
        password1Edit = (EditText) findRequiredView(R.id.password1);
        password2Edit = (EditText) findRequiredView(R.id.password2);

        getVerifyCodeButton = (TextView) findRequiredView(R.id.getVerifycode);
        getVerifyCodeButton.setOnClickListener(this.activity);
        // Selected true is the idle look that VerifyCodeTimer.onFinish restores. requestVerifyCode
        // clears it while the countdown runs.
        getVerifyCodeButton.setSelected(true);

        findViewById(R.id.btn).setOnClickListener(this.activity);
        findViewById(R.id.getVoice).setOnClickListener(this.activity);
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();

        setTitle("");

        mode = getIntent().getIntExtra("intent_data", 0);
        if (mode == 1) {
            String mobile = UserPreferences.getUserMobile();
            if (!TextUtils.isEmpty(mobile)) {
                mobileEdit.setText(mobile);
            }
            // TYPE_NULL stops soft-keyboard text entry, so the stored number is the one submitted.
            // If no number is stored, the field stays empty.
            mobileEdit.setInputType(InputType.TYPE_NULL);
        } else {
            String mobile = getIntent().getStringExtra("mobile");
            if (!TextUtils.isEmpty(mobile)) {
                mobileEdit.setText(mobile);
                mobileEdit.setSelection(mobile.length());// 将光标移至文字末尾
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.getVerifycode:
                requestVerifyCode();
                break;
            case R.id.btn:
                onPlayComplete();
                break;
            case R.id.getVoice:
                requestVoiceCode();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a single toast: phone format,
     * non-empty code, password length (the toast states 6 to 20), letters and digits only, then
     * that both entries match. Only when all of them pass is loading shown and the request sent
     * with the first password.
     */
    void onPlayComplete() {
        String mobile = mobileEdit.getText().toString();
        String verifyCode = verifyCodeEdit.getText().toString();
        String password1 = password1Edit.getText().toString();
        String password2 = password2Edit.getText().toString();

        if (!PhoneValidator.isValid(mobile)) {
            showToast("手机号码格式不正确");
        } else if (TextUtils.isEmpty(verifyCode)) {
            showToast("验证码不能为空");
        } else if (!AppUtils.isValidPasswordLength(password1)) {
            showToast("密码需要在6位到20位之间");
        } else if (!AppUtils.isValidPasswordChars(password1)) {
            showToast("密码只能包含数字和字母");
        } else if (!password1.equals(password2)) {
            showToast("确认密码和输入密码不一致");
        } else {
            showLoading();
            FddApiClient.getInstance(activity).forgetPasswordByVerifyCode(
                    new ChangePasswordCallback(this, activity), mobile,
                    verifyCode, password1);
        }
    }

    /**
     * Does nothing when isNetworkAvailable returns false. For a valid number the button is made
     * unclickable and a 60000 ms countdown with 1000 ms ticks starts before the request is sent,
     * so further taps are ignored until onFinish.
     */
    void requestVerifyCode() {
        if (isNetworkAvailable()) {
            String mobile = mobileEdit.getText().toString();
            if (PhoneValidator.isValid(mobile)) {
                getVerifyCodeButton.setClickable(false);
                getVerifyCodeButton.setSelected(false);
                new VerifyCodeTimer(60000, 1000).start();

                showLoading();
                // forget_password is the purpose string sent with the code request.
                // requestVoiceCode passes the same value.
                FddApiClient.getInstance(this).requestVerifyCode(
                        new VerifyCodeCallback(this, activity), mobile,
                        "forget_password");
            } else {
                showToast("手机号码格式不正确");
            }
        }
    }

    /**
     * Uses the same number check as requestVerifyCode but starts no countdown.
     * AppUtils.sendWithProgress is given the number and the forget_password purpose.
     */
    void requestVoiceCode() {
        if (isNetworkAvailable()) {
            String mobile = mobileEdit.getText().toString();
            if (PhoneValidator.isValid(mobile)) {
                AppUtils.sendWithProgress(activity, mobile, "forget_password");
            } else {
                showToast("手机号码格式不正确");
            }
        }
    }

    /**
     * 验证码倒计时
     */
    class VerifyCodeTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Returns the button to the idle state set in bindViews and clears the countdown text.
            getVerifyCodeButton.setClickable(true);
            getVerifyCodeButton.setSelected(true);
            getVerifyCodeButton.setText("");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, modulo 60, padded to two digits. 59400 ms shows 59 and 5200 ms
            // shows 05. Anything under 1000 ms gives 00, which is replaced by 60.
            long second = millisUntilFinished / 1000 % 60;
            StringBuffer sb = new StringBuffer("");
            if (second < 10) {
                sb.append("0");
            }
            sb.append("" + second);
            if (sb.toString().equals("00")) {
                sb = new StringBuffer("60");
            }
            getVerifyCodeButton.setText(sb + "");
        }

    }
}
