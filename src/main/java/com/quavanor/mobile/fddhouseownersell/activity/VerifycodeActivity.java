/*
 * Security check screen that sends a code to the stored user mobile and verifies what the user
 * types. Tapping getVerifycode runs onPlayComplete: it checks the network and the number format,
 * locks the button for a 60-second countdown and requests an SMS code. getVoice sends the code
 * through AppUtils.sendWithProgress instead. The submit button passes non-empty input to
 * verifyCode, which calls checkOldMobile. Both send paths use the purpose string
 * "modify_mobile_old".
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.PhoneValidator;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 安全验证界面
 */
public class VerifycodeActivity extends TitleBarActivity {
    Button submitButton;
    int attempts;
    TextView promptView;
    TextView getCodeView;
    TextView callView;
    TextView codeInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verifycode;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        promptView = (TextView)findRequiredView(R.id.tv1);
        promptView.setText("请输入" + UserPreferences.getUserMobile() + "收到的短信验证码");
        getCodeView = (TextView)findRequiredView(R.id.getVerifycode);
        callView = (TextView)findRequiredView(R.id.tv3);
        submitButton = (Button)findRequiredView(R.id.btn);
        codeInput = (TextView)findRequiredView(R.id.et);

        // All clicks go to the base class's activity reference, and onClick then dispatches on the
        // view id.
        getCodeView.setOnClickListener(activity);
        submitButton.setOnClickListener(activity);
        callView.setOnClickListener(activity);
        // The selected state marks the resend control as available; onPlayComplete clears it and
        // the countdown's onFinish restores it.
        getCodeView.setSelected(true);
        findViewById(R.id.getVoice).setOnClickListener(activity);
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        setTitle("安全验证");
    }

    void verifyCode(String code) {
        // Shows loading, then checks the code against the stored mobile;
        // VerifycodeBindPhoneCallback receives the result along with the code.
        showLoading();
        FddApiClient.getInstance(activity).
                checkOldMobile(new VerifycodeBindPhoneCallback(this, activity, code),
                        UserPreferences.getUserMobile(), code);
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.getVoice: {
                if (isNetworkAvailable()) {
                    AppUtils.sendWithProgress(activity, UserPreferences.getUserMobile(),
                            "modify_mobile_old");
                }
                break;
            }
            case R.id.getVerifycode: {
                onPlayComplete();
                break;
            }
            case R.id.tv3: {
                new VerifycodeCallServiceDialog(this, "确认拨打" + callView.getText().toString(), "", "取消", "确定")
                        .show(getSupportFragmentManager(), "");
                break;
            }
            case R.id.btn: {
                String code = codeInput.getText().toString();
                // Empty input only shows a toast and breaks, so no request is sent.
                if (TextUtils.isEmpty(code)) {
                    showToast("验证码不能为空");
                    break;
                }
                verifyCode(code);
            }
        }
    }


    void onPlayComplete() {
        if (isNetworkAvailable()) {
            String phoneNumber = UserPreferences.getUserMobile();
            if (PhoneValidator.isValidPhone(phoneNumber)) {
                getCodeView.setClickable(false);
                getCodeView.setSelected(false);
                // The countdown starts before the request, so the button stays locked for 60
                // seconds whatever the request's outcome.
                new ResendCountdownTimer(60000L, 1000L).start();
                showLoading();
                FddApiClient.getInstance(this).requestVerifyCode(new VerifycodeCallback(this, activity),
                        phoneNumber,"modify_mobile_old");
            } else {
                showToast("手机号码格式不正确");
            }
        }
    }

    class ResendCountdownTimer extends CountDownTimer {
        public ResendCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the clickable state, the selected state and the original label that
            // onPlayComplete changed.
            getCodeView.setClickable(true);
            getCodeView.setSelected(true);
            getCodeView.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds are zero-padded to two digits: 59000 ms gives "59" and 5000 ms gives "05". A
            // result of 0, from under 1000 ms or from exactly 60000 ms via % 60, gives "00", which
            // is replaced by "60".
            long sec = millisUntilFinished / 1000 % 60;
            StringBuffer strText = new StringBuffer("");
            if (sec < 10) {
                strText.append("0");
            }
            strText.append("" + sec);
            if (strText.toString().equals("00")) {
                strText.delete(0, strText.length());
                strText.append("60");
            }
            getCodeView.setText("再次获取(" + strText + "秒)");
        }
    }
}
