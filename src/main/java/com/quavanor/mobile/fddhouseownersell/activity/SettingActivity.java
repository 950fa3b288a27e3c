/*
 * Settings screen that shows the stored mobile number, a push-notification toggle, and entries for
 * changing the phone number or password. The toggle's selected state mirrors the FLAG_PUSH_SWITCH
 * preference: it is read into the view when content is ready, and each click flips the view and
 * writes the new value back. onContentViewReady relies on newsSwitch having been assigned in
 * bindViews.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class SettingActivity extends TitleBarActivity {

    /**
     * The view's selected flag is the toggle's only on-screen state; it is kept equal to the
     * stored FLAG_PUSH_SWITCH value.
     */
    View newsSwitch;
    TextView mobileText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        this.setTitle("设置");

        mobileText = (TextView) findRequiredView(R.id.mobile);
        newsSwitch = findViewById(R.id.news);
        newsSwitch.setOnClickListener(this);

        findViewById(R.id.modifyPhone).setOnClickListener(this);
        findViewById(R.id.modifyPw).setOnClickListener(this);
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        if(UserPreferences.getSwitchState("FLAG_PUSH_SWITCH")) {
            newsSwitch.setSelected(true);
        } else {
            newsSwitch.setSelected(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Filled here rather than in bindViews so the number is re-read every time the screen
        // becomes visible again.
        mobileText.setText(UserPreferences.getUserMobile());
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        switch (v.getId()){
            case R.id.news:
                // Flips the view and stores the new value together so view and preference stay in
                // step, e.g. selected true becomes false and false is saved.
                if(v.isSelected()) {
                    v.setSelected(false);
                    UserPreferences.putBoolean2("FLAG_PUSH_SWITCH", false);
                } else {
                    v.setSelected(true);
                    UserPreferences.putBoolean2("FLAG_PUSH_SWITCH", true);
                }
                break;
            case R.id.modifyPhone:
                // Changing the phone number needs a login; without one the user is sent to
                // LoginActivity instead.
                if (!UserPreferences.isLoggedIn())
                    startActivity(new Intent(this, LoginActivity.class));
                else
                    startActivity(new Intent(this,VerifycodeActivity.class));
                break;
            case R.id.modifyPw:
                // The password screen opens with no login check.
                startActivity(new Intent(this,PasswordActivity.class));
                break;
            default:
                break;
        }
    }
}
