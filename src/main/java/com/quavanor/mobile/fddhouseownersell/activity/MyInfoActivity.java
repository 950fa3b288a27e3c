/*
 * Lets the user edit their profile. onContentViewReady fills in the name stored in UserPreferences
 * and the avatar first, then asks the server for the profile through UserInfoUpdateCallback. The
 * name row opens MyNameInputActivity for a result, and the returned name updates the label. The
 * head row calls the inherited pickAvatar, and the loadAvatar override shows avatarBitmap and then
 * starts an AvatarUploadTask. The auth row opens MyAuthActivity, and logout shows a confirmation
 * dialog.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.BaseEditActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class MyInfoActivity extends BaseEditActivity {
    /**
     * Request code that onActivityResult checks to recognise the reply from the name input screen.
     */
    private static final int REQUEST_NAME = 3;

    TextView nameView;
    TextView headNameView;
    ImageView avatarView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        setTitle("编辑个人资料");
        findViewById(R.id.ll_auth).setOnClickListener(this);
        findViewById(R.id.logout).setOnClickListener(this);
        findViewById(R.id.ll_head).setOnClickListener(this);
        findViewById(R.id.ll_name).setOnClickListener(activity);
        avatarView = (ImageView) findViewById(R.id.head);
        headNameView = (TextView) findRequiredView(R.id.headName);
        nameView = (TextView) findRequiredView(R.id.name);
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        // The local name and avatar are shown before the server request, so the screen has content
        // while that request is pending.
        nameView.setText(UserPreferences.getUserName());
        AppUtils.loadCurrentUserAvatar(avatarView, headNameView);
        // 向服务端请求个人资料
        FddApiClient.getInstance(activity).requestMyInfo(new UserInfoUpdateCallback(this, activity));
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_name:
                startActivityForResult(new Intent(activity, MyNameInputActivity.class), REQUEST_NAME);
                break;
            case R.id.ll_head:
                pickAvatar();
                break;
            case R.id.ll_auth:
                startActivity(new Intent(this, MyAuthActivity.class));
                break;
            case R.id.logout:
                showLogoutDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the name screen is handled. It reads the "intent_data" extra, so
        // that screen must return a data Intent carrying it. The avatar and head name are then
        // reloaded through AppUtils.
        if (requestCode == REQUEST_NAME && resultCode == RESULT_OK) {
            // 设置昵称
            String name = data.getStringExtra("intent_data");
            nameView.setText(name);
            AppUtils.loadCurrentUserAvatar(avatarView, headNameView);
        }
    }

    @Override
    protected void loadAvatar() {
        // The base step runs before avatarBitmap is read, so whatever the base class leaves in
        // that field is what gets displayed.
        super.loadAvatar();
        // 回填到界面
        avatarView.setImageBitmap(avatarBitmap);
        // 上传
        AvatarUploadTask uploadTask = new AvatarUploadTask(this, activity);
        // The task runs with an empty parameter array. When it is an AsyncTask it is started
        // through the NBS instrumentation wrapper, otherwise through its own execute.
        Void[] params = new Void[0];
        if (!(uploadTask instanceof AsyncTask)) {
            uploadTask.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) uploadTask, params);
        }
    }

    /**
     * The dialog gets the prompt, an empty second text, and the cancel and confirm labels. It is
     * added under the tag "logout_alert".
     */
    void showLogoutDialog() {
        LogoutDialog logoutDialog = new LogoutDialog(this, "确定要退出吗？", "", "取消", "确定");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(logoutDialog, "logout_alert");
        // commitAllowingStateLoss lets the dialog be added even after the activity state is saved,
        // at the cost of not restoring it if that state is later rebuilt.
        ft.commitAllowingStateLoss();
    }
}
