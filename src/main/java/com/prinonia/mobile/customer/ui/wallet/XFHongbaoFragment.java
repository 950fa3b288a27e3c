/*
 * Wallet red-packet tab fragment that only supplies its layout and a factory method.
 */
package com.prinonia.mobile.customer.ui.wallet;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.library.fragment.support.BaseFragment;

/**
 * 我的钱包-红包
 */
public class XFHongbaoFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.xf_fragment_hongbao;
    }

    public static XFHongbaoFragment getInstance() {
        return new XFHongbaoFragment();
    }
}
