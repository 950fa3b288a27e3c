/*
 * Base for detail fragments that must report how tall their content currently is.
 */
package com.prinonia.mobile.customer.ui.housedetail;

import com.prinonia.mobile.library.fragment.support.BaseFragment;

public abstract class AbsContentFragment extends BaseFragment{

    public abstract int getContentHeight();
}
