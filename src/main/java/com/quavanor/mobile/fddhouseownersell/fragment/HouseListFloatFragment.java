/*
 * Hosts a panel of house listings that slides in from the bottom. The panel is attached hidden and
 * adds a HouseListFragment3 in onCreate. showDetail swaps the panel's content by type before
 * revealing it. show and hide animate the change and log transaction exceptions instead of
 * throwing them. currentFragment tracks what sits in layout_house_list_float.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.os.Bundle;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.fragment.support.BaseFragment2;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.prinonia.mobile.customer.fragment.RoomTypeListFragment;

public class HouseListFloatFragment extends BaseFragment2 {

    private static final String TAG = "HouseListFloatFragment";

    private HouseListFragment3 houseListFragment = null;
    private RoomTypeListFragment roomTypeListFragment = null;
    private android.support.v4.app.Fragment currentFragment = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_house_list_float;
    }

    public HouseListFloatFragment attachTo(android.support.v4.app.FragmentManager fm, int id) {
        // added hidden; shown later through show()
        fm.beginTransaction().add(id, this, "HouseListFloatFragment").hide(this).commit();
        return this;
    }

    public void show() {
        if (isHidden()){
            try {
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.dialog_enter_bottom, R.anim.dialog_exit_bottom).show(this).commit();
            }catch (Exception e){
                Logger.logException(e);
            }
        }
    }

    public void hide() {
        // Acts only when the panel is visible and a fragment manager is attached; otherwise it
        // does nothing.
        if (!isHidden() && getFragmentManager()!= null) {
            try {
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.dialog_enter_bottom, R.anim.dialog_exit_bottom).hide(this).commit();
            }catch (Exception e){
                Logger.logException(e);
            }
        }
    }

    @Override
    public boolean isNetworkRequired() {
        // The inner list fragment's result is ignored; this fragment hides itself and always
        // reports that it needs the network.
        if (houseListFragment != null) houseListFragment.isNetworkRequired();
        if (!isHidden()) hide();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        houseListFragment = new HouseListFragment3();
        getFragmentManager().beginTransaction().add(R.id.layout_house_list_float, houseListFragment, "sceond_house").commitAllowingStateLoss();
        currentFragment = houseListFragment;
    }

    public void showDetail(long id, int type) {
        // Only types 1 and 2 are handled; type 3, for example, returns at once and leaves the
        // panel unchanged.
        if (type!=1 && type!= 2) return;

        if (type == 2) {
            // A type-2 request reuses the HouseListFragment3 that is already shown and just loads
            // the new id into it. After a type-1 swap, a fresh HouseListFragment3 replaces the
            // room-type list.
            if (currentFragment != houseListFragment) {
                houseListFragment = new HouseListFragment3();
                currentFragment = houseListFragment;
                getFragmentManager().beginTransaction().replace(R.id.layout_house_list_float, currentFragment, "new_house").commitAllowingStateLoss();
            }
            houseListFragment.loadHouse(id);
        } else {
            // Type 1 always builds a new RoomTypeListFragment with the id under "house_id" and
            // replaces whatever is in the container.
            currentFragment = new RoomTypeListFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("house_id", id);
            currentFragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.layout_house_list_float, currentFragment, "new_house").commitAllowingStateLoss();
        }
        if (isHidden()) show();
    }

}
