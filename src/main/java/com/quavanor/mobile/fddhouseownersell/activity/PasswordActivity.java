/*
 * Runs in two modes chosen by the "intent_data" extra. Mode 1 sets a new username and password,
 * and back is blocked. Any other value, including a missing extra, changes the password, and the
 * first field then takes the old password. onContentViewReady sets the title, hints, filters and
 * input type for the mode. onClick sends the submit button to the matching submit method, and the
 * forget link opens ForgetPwActivity. Each submit method checks the fields in order and stops with
 * a toast at the first failure. Otherwise it shows loading and calls FddApiClient with a callback.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 1.为新用户设置用户名和密码
 * <p/>
 * 2.已有用户修改密码
 */
public class PasswordActivity extends TitleBarActivity {
    EditText usernameInput;
    EditText passwordInput;
    EditText confirmPasswordInput;
    View passwordLayout;
    View forgetPasswordView;

    TextView submitButton;

    /**
     * Read once from the intent in onContentViewReady. onBackPressed and onClick branch on it, so
     * it must be set before the first click.
     */
    int mode;

    int maxLength = 16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        submitButton = (TextView) findRequiredView(R.id.btn);
        passwordInput = (EditText) findRequiredView(R.id.password1);
        confirmPasswordInput = (EditText) findRequiredView(R.id.password2);
        usernameInput = (EditText) findRequiredView(R.id.et);
        passwordLayout = findViewById(R.id.ll);
        forgetPasswordView = findViewById(R.id.tv);
        submitButton.setOnClickListener(activity);
        forgetPasswordView.setOnClickListener(activity);

    }

    /**
     * In mode 1 the back press is swallowed, so the account must be set before leaving this way.
     */
    @Override
    public void onBackPressed() {
        if (mode != 1) {
            super.onBackPressed();
        }
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        // An absent extra gives 0, which selects change-password mode.
        mode = getIntent().getIntExtra("intent_data", 0);
        if (mode == 1) {
            setTitle("设置用户名和密码");
            showRightButton();
            // In set-account mode the username field gets a PasswordLengthFilter built from this
            // activity.
            PasswordLengthFilter filter = new PasswordLengthFilter(this);
            usernameInput.setFilters(new InputFilter[]{filter});
        } else {
            setTitle("修改密码");
            usernameInput.setHint("请输入原密码");
            // Combining the text class with the password variation hides the characters of the old
            // password typed into this field.
            usernameInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            passwordInput.setHint("请输入新密码（6-20位字母数字组合）");
            // Caps the old password at 20 characters, matching the upper bound in the toast text.
            usernameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            forgetPasswordView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        // The same submit button runs a different flow depending on mode.
        if (v.getId() == R.id.btn) {
            if (mode == 1) {
                submitSetAccount();
            } else {
                submitChangePassword();
            }
        } else if (v.getId() == R.id.tv) { // 忘记用户名密码
            // 前往忘记用户名密码页面
            startActivity(new Intent(activity, ForgetPwActivity.class).putExtra("intent_data", 1));
        }
    }

    /**
     * Change-password checks run in order: length, then characters, then confirmation. For
     * example, "abc12" stops at the length toast before its characters are checked. The old
     * password is sent without being checked locally.
     */
    void submitChangePassword() {
        String oldPw = usernameInput.getText().toString();
        String newPw = passwordInput.getText().toString();
        String newPw2 = confirmPasswordInput.getText().toString();
        if (!AppUtils.isValidPasswordLength(newPw)) {
            showToast("密码需要在6位到20位之间");
            return;
        }
        if (!AppUtils.isValidPasswordChars(newPw)) {
            showToast("密码只能包含数字和字母");
            return;
        }
        if (!newPw.equals(newPw2)) {
            showToast("确认密码和输入密码不一致");
        } else {
            showLoading();
            // The account is identified by the mobile number in UserPreferences, together with the
            // old and new passwords.
            FddApiClient.getInstance(activity).modifyPasswordByOld(new PasswordChangeCallback(this, activity), UserPreferences.getUserMobile(), oldPw, newPw);
        }
    }

    /**
     * Set-account checks run in order: non-empty username, password length, password characters,
     * then confirmation. Only the first failure is shown.
     */
    void submitSetAccount() {
        String username = usernameInput.getText().toString();
        String password = passwordInput.getText().toString();
        String password2 = confirmPasswordInput.getText().toString();
        if (TextUtils.isEmpty(username)) {
            showToast("用户名不能为空");
        } else if (!AppUtils.isValidPasswordLength(password)) {
            showToast("密码需要在6位到20位之间");
        } else if (!AppUtils.isValidPasswordChars(password)) {
            showToast("密码只能包含数字和字母");
        } else if (!password.equals(password2)) {
            showToast("确认密码和输入密码不一致");
        } else {
            showLoading();
            // Only the username goes to modifyMyInfo. The password is handed to
            // SaveUserNameCallback together with the username, and password2 equals password once
            // the check above has passed.
            FddApiClient.getInstance(activity).modifyMyInfo(new SaveUserNameCallback(this, activity, username, password2), username, null);
        }
    }

    /**
     * Builds a toast from the toast_set_pw_success layout and centres it on screen with no offset.
     */
    void showSuccessToast() {
        View v = View.inflate(activity, R.layout.toast_set_pw_success, null);
        Toast toast = new Toast(activity);
        toast.setView(v);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
