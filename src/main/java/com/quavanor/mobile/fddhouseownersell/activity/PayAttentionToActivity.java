/*
 * Favourites screen whose two tabs share one FrameLayout, R.id.fragment_container. switchTab puts
 * a house-list fragment (pos 1) or a collect fragment (pos 2) in that container. It first hides
 * every cached fragment, so only the chosen one can be visible. Each fragment is created on its
 * first selection and later reused through its field. When the screen is ready, the
 * tvTabSecondHouse tab is clicked in code. Activity results go only to the house-list fragment,
 * and only while it is showing.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.RefreshListActivity;
import com.quavanor.mobile.fddhouseownersell.fragment.HouseListFragment2;
import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.prinonia.mobile.customer.fragment.MyCollectFragment;

/**
 * 收藏列表页
 */
public class PayAttentionToActivity extends RefreshListActivity<House> {

    @Bind(R.id.tv_tab_second_house) TextView tvTabSecondHouse;
    @Bind(R.id.tv_tab_new_house) TextView tvTabNewHouse;
    @Bind(R.id.fragment_container) FrameLayout fragmentContainer;
    /**
     * When 0, onContentViewReady clicks the tvTabSecondHouse tab so a list appears without a user
     * tap.
     */
    int currentTab = 0;
    /**
     * Cached fragments. Null means the fragment has not been added yet or recreate dropped it; a
     * non-null fragment is shown or hidden rather than added again.
     */
    HouseListFragment2 houseListFragment;
    MyCollectFragment collectFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        super.setTitle("");
        tvTabSecondHouse.setOnClickListener(new TabSecondHouseClickListener(this));
        tvTabNewHouse.setOnClickListener(new TabNewHouseClickListener(this));
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        if (currentTab == 0) {
            // performClick runs the tab's click listener exactly as a user tap would.
            tvTabSecondHouse.performClick();
        }
    }

    /**
     * 切换显示的收藏列表 Fragment
     */
    protected void switchTab(int pos, boolean recreate) {
        // recreate clears only the field for the chosen pos, so the branch below adds a fresh
        // instance instead of showing the cached one.
        if (recreate) {
            if (pos == 1) {
                houseListFragment = null;
            } else if (pos == 2) {
                collectFragment = null;
            }
        }
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding every cached fragment first means at most the one picked below is visible. A pos
        // other than 1 or 2 therefore leaves nothing shown.
        hideFragments(transaction);
        if(pos == 1)
        {
            if (houseListFragment == null) {
                houseListFragment = new HouseListFragment2();
                transaction.add(R.id.fragment_container, houseListFragment);
            } else {
                transaction.show(houseListFragment);
            }
        }
        else if(pos == 2)
        {
            if (collectFragment == null) {
                collectFragment = new MyCollectFragment();
                transaction.add(R.id.fragment_container, collectFragment);
            } else {
                transaction.show(collectFragment);
            }
        }
        // 提交事务
        transaction.commit();
    }

    /**
     * 隐藏所有Fragment
     *
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (houseListFragment != null) {
            transaction.hide(houseListFragment);
        }
        if (collectFragment != null) {
            transaction.hide(collectFragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a visible house-list fragment receives the result; collectFragment is never given
        // it here.
        if (houseListFragment != null && !houseListFragment.isHidden()) {
            houseListFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtils.onEvent(getActivity2(), "");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through PayAttentionToActivity$$ViewBinder.
        ButterKnife.bind(this);
    }
}
