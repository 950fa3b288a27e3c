/*
 * Invite-code screen that leads to WelcomeActivity. checkInviteCode sends the typed code through
 * FddApiClient and registers this activity as the callback. On success, onSuccess writes the flag
 * "1" to a file on external storage, opens WelcomeActivity and finishes. onContentViewReady reads
 * that flag and, when it equals "1", skips straight to WelcomeActivity. onFailure and onError hide
 * the loading view and show a toast.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.IpSelectDialog;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

/**
 * 邀请码页面
 */
public class InviteActivity extends BaseActivity2
        implements ApiCallback<String> {

    private View inputMarkView;
    private EditText inputEdit;
    private IpSelectDialog waitDialog;

    /**
     * Bound to item_0 through item_5 inside the input_mark view.
     */
    ImageView[] markItems = new ImageView[6];
    private LoadingController loadingHelper = null;
    long pollStartTime = 0;
    long pollInterval = 1;
    private String inviteFilePath = "";
    /**
     * Volley tag of the latest check request, kept so that a repeated submit can cancel the one in
     * flight.
     */
    private String requestId = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Opens WelcomeActivity and calls finish; finish does not end this method, so the view
        // binding below still runs.
        Intent intent = new Intent(getActivity2(), WelcomeActivity.class);
        startActivity(intent);
        finish();
        inputEdit = (EditText) findViewById(R.id.view_input_edit);
        // Flag file at the root of external storage, shared by writeInviteFlag and readInviteFlag.
        inviteFilePath = Environment.getExternalStorageDirectory() + "/invite.data";
        inputEdit = (EditText) findViewById(R.id.view_input_edit);
        inputEdit.setOnLongClickListener(new InviteLongClickListener(this));
        inputMarkView = findViewById(R.id.input_mark);
        markItems[0] = (ImageView) inputMarkView.findViewById(R.id.item_0);
        markItems[1] = (ImageView) inputMarkView.findViewById(R.id.item_1);
        markItems[2] = (ImageView) inputMarkView.findViewById(R.id.item_2);
        markItems[3] = (ImageView) inputMarkView.findViewById(R.id.item_3);
        markItems[4] = (ImageView) inputMarkView.findViewById(R.id.item_4);
        markItems[5] = (ImageView) inputMarkView.findViewById(R.id.item_5);
        inputEdit.addTextChangedListener(new PasswordTextWatcher(this));
        loadingHelper = new LoadingController(
                getSupportFragmentManager(),
                null,
                2029385205);
        // The logo listener is attached only when the application reports itself as debuggable.
        if (CustomerApplication.getInstance().isDebuggable()) {
            findViewById(R.id.tv_logo).setOnClickListener(new DoubleClickExitListener(this));
        }
    }

    /**
     * Creates the dialog on first use and reuses it for every later call.
     */
    final void showWaitDialog() {
        if (waitDialog == null) {
            waitDialog = new IpSelectDialog(getActivity2());
        }
        waitDialog.show();
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        // readInviteFlag returns an empty string rather than null, so this comparison cannot
        // throw.
        if (readInviteFlag().equalsIgnoreCase("1")) {
            startActivity(new Intent(getActivity2(), WelcomeActivity.class));
            finish();
        }
    }

    final void checkInviteCode() {
        // Cancels any earlier request tagged with the stored id before a new check is sent.
        if (!TextUtils.isEmpty(requestId)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestId);
        }
        loadingHelper.showLoading();
        Logger.error("INVITE", "------------------------->checkInviteCode");
        requestId = FddApiClient.getInstance(this).checkInviteCode(inputEdit.getText().toString(), this);
    }

    @Override
    public void onSuccess(String data, String informMsg, String tag) {
        Logger.error("INVITE", "------------------------->onResponse");
        loadingHelper.hideLoading();
        Intent intent = new Intent(getActivity2(), WelcomeActivity.class);
        startActivity(intent);
        // The flag is written only when external storage is mounted; otherwise the next launch
        // will ask for the code again.
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            writeInviteFlag();
        }
        finish();
    }

    @Override
    public void onFailure(String data, String code, String informMsg) {
        Logger.error("INVITE", "------------------------->onFail");
        loadingHelper.hideLoading();
        showToast(informMsg);
    }

    @Override
    public void onError(VolleyError volleyError) {
        Logger.error("INVITE", "------------------------->onError");
        loadingHelper.hideLoading();
        showToast("网络异常");
    }

    /**
     * Creates the file if it is missing and serialises the String "1" into it; any exception is
     * printed and ignored, leaving the flag unwritten.
     */
    private void writeInviteFlag() {
        File orderFile = new File(inviteFilePath);
        try {
            if (!orderFile.exists()) {
                orderFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(orderFile);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject("1");
            oos.flush();
            oos.close();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the stored String, or an empty string when the file is absent or any read step
     * throws.
     */
    private String readInviteFlag() {
        String existFlag = new String();
        try {
            File orderFile = new File(inviteFilePath);
            if (orderFile.exists()) {
                FileInputStream fis = new FileInputStream(orderFile);
                ObjectInputStream ois = new ObjectInputStream(fis) {
                    // Accepts only java.lang.String; any other class in the stream throws
                    // InvalidClassException, which the outer catch turns into an empty result.
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        if (!String.class.getName().equals(desc.getName())) {
                            throw new InvalidClassException(desc.getName());
                        }
                        return super.resolveClass(desc);
                    }
                };
                if (orderFile.length() > 0)
                    existFlag = (String) ois.readObject();
                ois.close();
                fis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return existFlag;
    }
}
