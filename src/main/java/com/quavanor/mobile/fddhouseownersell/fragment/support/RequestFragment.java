/*
 * Fragment shown in a FragmentContainerActivity that sends a result back to the fragment that
 * requested it. The value goes into a Bundle under the given key. With no request target, the host
 * activity is finished instead.
 */
package com.quavanor.mobile.fddhouseownersell.fragment.support;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.quavanor.mobile.fddhouseownersell.activity.base.FragmentContainerActivity;
import com.quavanor.mobile.fddhouseownersell.vo.BaseVo;

public class RequestFragment extends BaseFragment2 {
  private Fragment requestTarget;
  private int requestCode;
  private FragmentContainerActivity hostActivity;
  public boolean keepAlive = true;
  public boolean allowBack = true;
  public boolean showTitle = true;

  public String getPageTitle() {
    return "";
  }

  public void returnResult() {
    hideKeyboard();
    setResultVo(null, null);
  }

  public void setResultVo(String key, BaseVo baseVo) {
    // Uses result code 0 by default.
    setResultVoWithCode(0, key, baseVo);
  }

  public void setResultVoWithCode(int resultCode, String key, BaseVo baseVo) {
    Bundle args = new Bundle();
    args.putSerializable(key, baseVo);
    sendResult(resultCode, args);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    try {
      // A failed cast is ignored and leaves hostActivity null, so sendResult then throws a
      // NullPointerException.
      hostActivity = ((FragmentContainerActivity) activity);
    } catch (Exception ignore) {
    }
  }

  public void sendResult(int resultCode, Bundle data) {
    if (getRequestTarget() == null) {
      hostActivity.finish();
    } else {
      hostActivity.setPreFragment(getRequestTarget(), resultCode, data);
    }
  }

  public Fragment getRequestTarget() {
    return requestTarget;
  }

  public void setRequestTarget(Fragment requestTarget) {
    this.requestTarget = requestTarget;
  }

  public int getRequestCode() {
    return requestCode;
  }

  public void setRequestCode(int requestCode) {
    this.requestCode = requestCode;
  }
}
