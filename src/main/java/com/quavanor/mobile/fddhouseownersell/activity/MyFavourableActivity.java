/*
 * Shows a discounts screen with two tab labels that switch one shared container between a web page
 * fragment loaded with the coupon URL and a wallet fragment. onContentViewReady reads the "status"
 * extra and simulates a click on the matching tab, so the first fragment is built on the same
 * onClick path that a real tap uses. Each fragment is created on its first selection and added to
 * the container. After that it is only hidden or shown, so it keeps its state while the activity
 * lives. The selected flag on the tab views records which tab is active.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.fragment.WebFragment;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.prinonia.mobile.customer.ui.wallet.XFWalletFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class MyFavourableActivity extends TitleBarActivity {

    @Bind(R.id.tv_tab_second_house)
    TextView tvTabSecondHouse;
    @Bind(R.id.tv_tab_new_house)
    TextView tvTabNewHouse;

    /**
     * Both fragment fields stay null until their tab is first selected, and hideFragments relies
     * on that.
     */
    WebFragment secondHouseFragment;
    XFWalletFragment newHouseFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_favourable;
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        setTitle("我的优惠");
        tvTabNewHouse.setOnClickListener(this);
        tvTabSecondHouse.setOnClickListener(this);
        // Starts as "esf". An empty or null extra resets it, and a failed cast in the try leaves
        // it unchanged, so the switch below never receives null.
        String status = "esf";
        try {
            status = (String) getExtra("status");
            if (TextUtils.isEmpty(status)) {
                status = "esf";
            }
        } catch (Exception ex) {
            Logger.reportException(ex, false);
        }
        // "nh" opens the new-house tab. "esf" and any other value fall back to the second-house
        // tab.
        switch (status) {
            case "esf":
                tvTabSecondHouse.performClick();
                break;
            case "nh":
                tvTabNewHouse.performClick();
                break;
            default:
                tvTabSecondHouse.performClick();
                break;
        }
    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_tab_second_house) {
            // A tab that is already selected does nothing, so tapping it again starts no new
            // transaction.
            if (!v.isSelected()) {
                v.setSelected(true);
                tvTabNewHouse.setSelected(false);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Every existing fragment is hidden first, then the target is added or shown. For
                // example, returning to the second-house tab shows its existing WebFragment
                // instead of building a new one.
                hideFragments(transaction);
                if (secondHouseFragment == null) {
                    secondHouseFragment = new WebFragment();
                    Bundle bundle = new Bundle();
                    // The coupon URL is read only when the fragment is created, so later shows
                    // reuse that first URL.
                    bundle.putString("url", AppUtils.getCouponUrl());
                    secondHouseFragment.setArguments(bundle);
                    transaction.add(R.id.container, secondHouseFragment);
                } else {
                    transaction.show(secondHouseFragment);
                }
                transaction.commit();
            }
        } else if (i == R.id.tv_tab_new_house) {
            if (!v.isSelected()) {
                v.setSelected(true);
                tvTabSecondHouse.setSelected(false);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                hideFragments(transaction);
                if (newHouseFragment == null) {
                    newHouseFragment = new XFWalletFragment();
                    transaction.add(R.id.container, newHouseFragment);
                } else {
                    transaction.show(newHouseFragment);
                }
                transaction.commit();
            }
        }
    }

    /**
     * The null checks are needed because a fragment exists only after its tab has been opened
     * once.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (secondHouseFragment != null) {
            transaction.hide(secondHouseFragment);
        }
        if (newHouseFragment != null) {
            transaction.hide(newHouseFragment);
        }
    }
}
