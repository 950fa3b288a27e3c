/*
 * Shows nothing: its view is a bare FrameLayout built in code from the inflater's context, so no
 * layout resource is needed. The empty public constructor lets the framework recreate the
 * fragment.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * An empty page; BlankActivity puts it in its content frame.
 */
public class BlankFragment extends Fragment {

    public BlankFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
