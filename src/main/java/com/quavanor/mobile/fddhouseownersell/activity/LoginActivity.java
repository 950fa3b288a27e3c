/*
 * Login screen with two modes, SMS code and password, that also routes the user on to a target
 * screen. launch and launchWithExtras open the target directly when the user is logged in and open
 * this screen otherwise; both record the target's class name under JUMP_ACTIVITY_CLASS. bindViews
 * recovers that class and the extras. The two tab clicks switch modes and slide an indicator by
 * half the screen width. submitLogin validates the input and calls FddApiClient.login.
 * returnToTarget starts the stored target and finishes with RESULT_OK, and onActivityResult calls
 * it for REQUEST_LOGIN.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.LogUtils;
import com.quavanor.mobile.fddhouseownersell.utils.PhoneValidator;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 登录界面
 */
public class LoginActivity extends TitleBarActivity {

    /**
     * Extra key that holds the fully qualified class name of the screen to open after login.
     */
    private static final String JUMP_ACTIVITY_CLASS = "jump_activity_class";

    private View pwLoginTab;
    View verifyLoginTab;
    private View indicatorLine;
    private View voiceContainer;
    private View forgetPwContainer;
    private EditText phoneInput;
    private EditText codeInput;
    TextView verifyCodeButton;
    /**
     * Both are filled from the launching Intent in bindViews and used only by returnToTarget.
     */
    private Class<?> jumpTargetClass = null;
    private Bundle jumpExtras = null;
    static int REQUEST_LOGIN = 1;
    /**
     * Width of each tab and the indicator's left margin; for example, a 1080 px screen gives 540.
     */
    int halfScreenWidth;
    int intentData;

    public static void launch(Context context, Class<? extends Activity> clazz) {
        launchWithExtras(context, clazz, null);
    }

    /**
     * The target class name is added even when the user is already logged in, so the target
     * receives it as an ordinary extra.
     */
    public static void launchWithExtras(Context context, Class<? extends Activity> clazz, Bundle extras) {
        final Intent intent;
        if (UserPreferences.isLoggedIn()) {
            intent = new Intent(context, clazz);
        } else {
            intent = new Intent(context, LoginActivity.class);
        }
        if (extras != null) {
            // The bundle is copied so that the caller's bundle does not gain the class-name key.
            extras = new Bundle(extras);
            extras.putString(JUMP_ACTIVITY_CLASS, clazz.getName());
            intent.putExtras(extras);
        } else {
            intent.putExtra(JUMP_ACTIVITY_CLASS, clazz.getName());
        }
        context.startActivity(intent);
    }

    /**
     * Returns null when the extra is missing or the class cannot be loaded; Class.forName(null)
     * throws NullPointerException, which the catch absorbs.
     */
    private static Class<?> resolveTargetClass(Intent intent) {
        Class<?> targetClass = null;
        try {
            targetClass = Class.forName(intent.getStringExtra(JUMP_ACTIVITY_CLASS));
        } catch (Exception ignored) {

        }
        return targetClass;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        jumpTargetClass = resolveTargetClass(getIntent());
        jumpExtras = getIntent().getExtras();
        intentData = getIntent().getIntExtra("intent_data", 0);
        setTitle("登录");
        pwLoginTab = findViewById(R.id.pwLogin);
        verifyLoginTab = findViewById(R.id.verifyLogin);
        indicatorLine = findViewById(R.id.line);
        verifyCodeButton = (TextView) findViewById(R.id.getVerifycode);
        phoneInput = (EditText) findViewById(R.id.et1);
        codeInput = (EditText) findViewById(R.id.et2);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        voiceContainer = findRequiredView(R.id.ll_getVoice);
        forgetPwContainer = findRequiredView(R.id.forgetPw);
        findViewById(R.id.getVoice).setOnClickListener(this);
        forgetPwContainer.setOnClickListener(this);
        pwLoginTab.setOnClickListener(this);
        verifyLoginTab.setOnClickListener(this);
        verifyCodeButton.setOnClickListener(this);
        findViewById(R.id.btn).setOnClickListener(this);
        // The indicator starts on the right half to match the SMS-code tab, which is selected by
        // default just below.
        halfScreenWidth = getResources().getDisplayMetrics().widthPixels / 2;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(indicatorLine.getLayoutParams());
        layoutParams.width = halfScreenWidth;
        layoutParams.setMargins(halfScreenWidth, 0, 0, 0);
        layoutParams.gravity = Gravity.BOTTOM;
        indicatorLine.setLayoutParams(layoutParams);
        verifyLoginTab.setSelected(true);
        verifyCodeButton.setSelected(true);
        if (!TextUtils.isEmpty(UserPreferences.getUserMobile())) {
            phoneInput.setText(UserPreferences.getUserMobile());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.getVerifycode:
                // Requests an SMS code for the typed number.
                onPlayComplete();
                break;
            case R.id.btn:
                submitLogin();
                break;

            case R.id.pwLogin:
                if (!v.isSelected()) {
                    v.setSelected(true);
                    // Slides the indicator from the right half to the left half; fillAfter keeps
                    // it there, and the layout margin is not changed.
                    TranslateAnimation mtai = new TranslateAnimation(0, -halfScreenWidth, 0, 0);
                    mtai.setDuration(200);
                    mtai.setFillAfter(true);
                    indicatorLine.startAnimation(mtai);
                    verifyLoginTab.setSelected(false);
                    verifyCodeButton.setVisibility(View.INVISIBLE);
                    codeInput.setHint("请输入密码");
                    codeInput.setText("");
                    // Switches the field to masked text for password entry.
                    codeInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    voiceContainer.setVisibility(View.GONE);
                    forgetPwContainer.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.verifyLogin:
                if (!v.isSelected()) {
                    v.setSelected(true);
                    // The reverse slide, from the left half back to the layout position on the
                    // right half.
                    TranslateAnimation mtai = new TranslateAnimation(-halfScreenWidth, 0, 0, 0);
                    mtai.setDuration(200);
                    mtai.setFillAfter(true);
                    indicatorLine.startAnimation(mtai);
                    pwLoginTab.setSelected(false);
                    verifyCodeButton.setVisibility(View.VISIBLE);
                    codeInput.setHint("请输入短信验证码");
                    codeInput.setText("");
                    codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    voiceContainer.setVisibility(View.VISIBLE);
                    forgetPwContainer.setVisibility(View.GONE);
                }

                break;
            case R.id.forgetPw:

                // Passes the typed number to the reset screen under the extra key mobile.
                startActivity(new Intent(activity, ForgetPwActivity.class).putExtra("mobile", phoneInput.getText().toString()));

                break;
            case R.id.getVoice:
                String mobile = phoneInput.getText().toString();
                // Requests a voice code only when the number is valid and the network is
                // available.
                if (PhoneValidator.isValidPhone(mobile)) {
                    if (isNetworkAvailable()) {
                        AppUtils.sendWithProgress(activity, mobile, "login");
                    }
                } else showToast("手机号码格式不正确");
                break;
        }
    }

    /**
     * After validating the number and checking the network, this method disables the button,
     * starts a 60 s countdown with 1 s ticks, shows loading and requests the code. The countdown
     * runs whatever the request's outcome.
     */
    void onPlayComplete() {
        String mobile = phoneInput.getText().toString();
        if (PhoneValidator.isValidPhone(mobile)) {
            if (isNetworkAvailable()) {
                verifyCodeButton.setClickable(false);
                verifyCodeButton.setSelected(false);
                new CodeCountDownTimer(60000, 1000).start();
                showLoading();
                FddApiClient.getInstance(this).requestVerifyCode(
                        new LoginFailCallback(this, activity),
                        mobile,
                        "login");
            }
        } else {
            showToast("手机号码格式不正确");
        }
    }

    /**
     * The selected tab decides the mode, so exactly one of verifyCode and password is non-null
     * when login is called.
     */
    void submitLogin() {
        String mobile = phoneInput.getText().toString();
        String value2 = codeInput.getText().toString();
        String verifyCode = null;
        String password = null;
        if (!PhoneValidator.isValidPhone(mobile)) {
            showToast("手机号码格式不正确");
            return;
        }
        if (verifyLoginTab.isSelected()) {
            verifyCode = value2;
            if (TextUtils.isEmpty(verifyCode)) {
                showToast("验证码不能为空");
                return;
            }
        } else {
            password = value2;
            if (TextUtils.isEmpty(password)) {
                showToast("密码不能为空");
                return;
            }
            // Passwords need at least six characters; for example, "abc12" is rejected.
            if (password.length() < 6) {
                showToast("密码不能少于6位");
                return;
            }
        }
        showLoading();
        FddApiClient.getInstance(activity).login(new LoginSuccessCallback(this, activity), mobile, password, verifyCode);
    }

    void returnToTarget() {
        // Does nothing when no target was recovered or when the target is LoginActivity itself;
        // this screen still finishes with RESULT_OK.
        if (jumpTargetClass != null && jumpTargetClass != LoginActivity.class) {
            try {
                Intent intent = new Intent(activity, jumpTargetClass);
                if (jumpExtras != null) {
                    // Extras titled 我的优惠 have their url replaced with the coupon URL before they
                    // are forwarded.
                    if ("我的优惠".equals(jumpExtras.getString("title"))) {
                        jumpExtras.putString("url", AppUtils.getCouponUrl());
                    }
                    intent.putExtras(jumpExtras);
                }
                startActivity(intent);
            } catch (Exception ignored) {

            }
        }
        setResult(RESULT_OK);
        finish();
    }

    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            verifyCodeButton.setClickable(true);
            verifyCodeButton.setSelected(true);
            verifyCodeButton.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds mod 60, zero-padded; for example, 5400 ms shows "05". A value of
            // 00, from 60000 ms or anything under 1000 ms, is shown as 60.
            int time = (int) (millisUntilFinished / 1000 % 60);
            StringBuffer s = new StringBuffer("");
            if (time < 10) {
                s.append("0");
            }
            s.append(time + "");
            if (s.toString().equals("00")) {
                s = new StringBuffer("60");
            }
            verifyCodeButton.setText("再次获取(" + s + "秒)");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for REQUEST_LOGIN triggers returnToTarget, whatever its resultCode.
        if (requestCode == REQUEST_LOGIN) {
            LogUtils.debug("LoginActivity_onActivityResult_if");
            returnToTarget();
        }
    }
}
