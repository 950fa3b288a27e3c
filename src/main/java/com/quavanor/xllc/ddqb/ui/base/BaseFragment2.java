package com.quavanor.xllc.ddqb.ui.base;

import android.support.v4.app.Fragment;

/**
 * Fragment基类
 *
 */
public abstract class BaseFragment2 extends Fragment {
}
