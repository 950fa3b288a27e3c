/*
 * Shows the message as a toast on the fragment's activity, reading getActivity when it runs rather
 * than when it is created.
 */
package com.quavanor.mobile.fddhouseownersell.fragment.support;

import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;

class ToastRunnable implements Runnable {
  final BaseFragment2 fragment;
  final String message;

  ToastRunnable(BaseFragment2 baseFragment2, String message) {
    this.fragment = baseFragment2;
    this.message = message;
  }

  @Override
  public void run() {
    AppUtils.showToast(fragment.getActivity(), message);
  }
}
