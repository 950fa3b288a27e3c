package com.quavanor.mobile.fddhouseownersell.adapter;

import android.support.v4.c.ae;
import android.support.v4.c.am;
import android.support.v4.c.ba;
import android.support.v4.c.bd;

import java.util.ArrayList;

public class FragmentPageAdapter extends ba {
    private ArrayList<ae> fragments;
    private am fragmentManager;

    public FragmentPageAdapter(am fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    public FragmentPageAdapter(am fm, ArrayList<ae> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public ae a(int position) {
        return fragments.get(position);
    }

    /**
     * Returns POSITION_NONE, so notifyDataSetChanged rebuilds every page.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: every page is recreated on notifyDataSetChanged
        return -2;
    }

    /**
     * Removes the current fragments from the manager before switching to the new list.
     */
    public void setFragments(ArrayList fragments) {
        if (this.fragments != null) {
            // Commits right away with executePendingTransactions, so the old fragments are gone
            // before the new list is shown.
            bd ft = fragmentManager.a();
            for (ae f : this.fragments) {
                ft.a(f);
            }
            ft.h();
            fragmentManager.c();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

}
