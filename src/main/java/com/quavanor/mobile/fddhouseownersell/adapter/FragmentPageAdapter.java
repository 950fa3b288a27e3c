/*
 * Pages a list of fragments through a state-saving pager adapter whose list can be swapped at run
 * time. getItemPosition makes every page count as changed, so after setFragments the pager drops
 * its current pages and builds new ones from the new list.
 */
package com.quavanor.mobile.fddhouseownersell.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentPageAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;

    /**
     * Leaves the fragment list null, so getCount throws until setFragments supplies a list.
     */
    public FragmentPageAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    public FragmentPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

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
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment f : this.fragments) {
                ft.remove(f);
            }
            ft.commit();
            // The removals are run now, not later, so the old fragments have left the manager
            // before notifyDataSetChanged asks the pager for the new ones.
            fragmentManager.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

}
