/*
 * Base fragment with an optional loading helper. A first refresh shows the loading view and then
 * calls requestData, while a background refresh calls requestData without it. reloadAction wraps
 * the first kind so it can be passed around as a Runnable.
 */
package com.prinonia.mobile.library.fragment.support;

import com.prinonia.mobile.library.view.LoadingHelper;

public class BaseFragmentWithLoading extends BaseFragment {

    protected LoadingHelper loadingHelper = null;
    protected int pageIndex=0;

    public void refreshViewFirst() {
        if (loadingHelper != null) {
            loadingHelper.showLoading();
        }
        requestData();
    }

    protected Runnable reloadAction = new Runnable() {
        @Override
        public void run() {
            refreshViewFirst();
        }
    };

    public void refreshViewBackground() {
        requestData();
    }

}
