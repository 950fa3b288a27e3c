/*
 * Shows the about screen: the title bar, the app version read through AppUtils, and click
 * listeners on the welcome, help and update rows. The activity is also the UpdateCallback: update
 * code reports back through showMessage, which becomes a toast, and through hideProgress, which
 * starts another check. Both network tasks here go through runWhenNetworkAvailable, so they run
 * only when it allows.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.app.Dialog;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.update.UpdateCallback;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.widget.MessageDialog;

public class AboutActivity extends TitleBarActivity implements UpdateCallback {
  TextView versionText;
  protected Dialog progressDialog;

  @Override
  public int getLayoutId() {
    return R.layout.activity_about;
  }

  @Override
  public void bindViews() {
    super.bindViews();
    setTitle("关于");
    versionText = (TextView) findRequiredView(R.id.tv);
    // The version label is a fixed app-name prefix followed by the version name, e.g. the prefix
    // plus "2.1.0".
    versionText.setText("悦家 V " + AppUtils.getVersionName(activity));
    findViewById(R.id.ll_welcome).setOnClickListener(new AboutWelcomeClickListener(this));
    findViewById(R.id.ll_help).setOnClickListener(new OpenAppFlowListener(this));
    findViewById(R.id.ll_update).setOnClickListener(new AboutUpdateClickListener(this));
  }

  public void showToast2(String message) {
    // The message goes to ProgressMessageTask, which runs only once runWhenNetworkAvailable lets
    // it.
    runWhenNetworkAvailable(new ProgressMessageTask(this, message));
  }

  final void dismissDialog() {
    AppUtils.dismissDialog(progressDialog);
  }

  protected Dialog createMessageDialog(String message) {
    MessageDialog dialog = new MessageDialog(getActivity2());
    dialog.setMessage(message);
    return dialog;
  }

  @Override
  public void hideProgress() {
    // A hideProgress report from the update flow queues checkUpdate again and does not touch
    // progressDialog.
    checkUpdate();
  }

  @Override
  public void onPlayComplete() {

  }

  @Override
  public void showMessage(String msg) {
    showToast(msg);
  }

  @Override
  public void onUpdateConfirmed(boolean confirmed) {

  }

  public void checkUpdate() {
    runWhenNetworkAvailable(new AboutRunnable(this));
  }
}
