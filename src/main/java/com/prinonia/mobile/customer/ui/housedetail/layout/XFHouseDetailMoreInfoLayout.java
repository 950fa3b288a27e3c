/*
 * Shows a tab strip above a container that displays one content fragment at a time. There are
 * three tabs and fragments, or two when the house's description text is empty, in which case the
 * first fragment and its tab are dropped. updateViews builds the fragment list, binds the tab
 * views in use and shows the fragment at mCurrIndex. A tab click slides the cursor image and marks
 * the selected tab. It then hides the current fragment and shows or adds the next one through the
 * activity's support fragment manager. mCurrIndex, mFragmentList and mCurrentFragment are shared
 * by these steps, and getContentHeight reports the visible fragment's height plus the tab strip.
 */
package com.prinonia.mobile.customer.ui.housedetail.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.types.HouseDetailOutOption;
import com.prinonia.mobile.customer.ui.housedetail.AbsContentFragment;
import com.prinonia.mobile.customer.ui.housedetail.XFHouseDescFragment;
import com.prinonia.mobile.customer.ui.housedetail.XFHouseDescInfoFragment;
import com.prinonia.mobile.customer.ui.housedetail.XFHouseNearbyFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class XFHouseDetailMoreInfoLayout extends LinearLayout implements View.OnClickListener {

    private FragmentActivity mActivity;

    private LayoutInflater mLayoutInflater;

    private LinearLayout mGuideTextContainer;

    private TextView mGuide0;

    private TextView mGuide1;

    private TextView mGuide2;

    private TextView[] mGuideGroup;

    private ImageView mCursor;

    /**
     * Index of the selected tab, used for both mGuideGroup and mFragmentList; it starts at 0.
     */
    private int mCurrIndex;

    /**
     * One tab's share of the screen width in pixels, set by initCursorView.
     */
    private int mCursorWidth;

    private int mOffset;

    private int mScreenWidth = 0;

    private int mScreenHeight = 0;

    private ViewPager mViewpager;

    private List<AbsContentFragment> mFragmentList;

    private CustomFragmentPagerAdapter mPagerAdapter;

    private FrameLayout mPageContainer;

    private LinearLayout mStickeyContainer;

    private IOnTabClickListener mOnTabClickListener;

    private AbsContentFragment mCurrentFragment;

    public XFHouseDetailMoreInfoLayout(Context context) {
        super(context);
        init(context);
    }

    public XFHouseDetailMoreInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }

    public View getStickeyView() {
        return mStickeyContainer;
    }

    /**
     * Must run after inflation finishes. With an empty description, only mGuide1 and mGuide2 are
     * bound, to indexes 0 and 1, and mGuide0 is hidden. Otherwise all three tabs map to the three
     * fragments. In both cases the fragment at mCurrIndex is shown, which is the first one on the
     * first call.
     */
    public void updateViews(HouseDetailOutOption mHouseDetailOutOption) {
        mFragmentList = new ArrayList();
        if (TextUtils.isEmpty(mHouseDetailOutOption.getHouseDesc())) {
            mFragmentList.add(XFHouseDescInfoFragment.getInstance(mHouseDetailOutOption));
            mFragmentList.add(XFHouseNearbyFragment.getInstance(mHouseDetailOutOption));

            mGuideGroup = new TextView[]{mGuide1, mGuide2};

            mGuide1.setSelected(true);

            mGuide1.setOnClickListener(new GuideTextOnClickListener(0));
            mGuide2.setOnClickListener(new GuideTextOnClickListener(1));
            initCursorView(2);
            mGuide0.setVisibility(View.GONE);
            switchContent(mFragmentList.get(mCurrIndex));
        } else {
            mFragmentList.add(XFHouseDescFragment.getInstance(mHouseDetailOutOption));
            mFragmentList.add(XFHouseDescInfoFragment.getInstance(mHouseDetailOutOption));
            mFragmentList.add(XFHouseNearbyFragment.getInstance(mHouseDetailOutOption));

            mGuideGroup = new TextView[]{mGuide0, mGuide1, mGuide2};

            mGuide0.setSelected(true);

            mGuide0.setOnClickListener(new GuideTextOnClickListener(0));
            mGuide1.setOnClickListener(new GuideTextOnClickListener(1));
            mGuide2.setOnClickListener(new GuideTextOnClickListener(2));
            initCursorView(3);
            switchContent(mFragmentList.get(mCurrIndex));
        }
    }

    public void setOnTabClickListener(IOnTabClickListener onTabClickListener) {
        this.mOnTabClickListener = onTabClickListener;
    }

    /**
     * Returns 0 before any fragment has been shown. Otherwise it adds the tab strip height to the
     * fragment's content height, so 800 plus 120 gives 920.
     */
    public int getContentHeight() {
        if (mCurrentFragment == null) {
            return 0;
        } else {
            return mCurrentFragment.getContentHeight() + mGuideTextContainer.getHeight();
        }
    }

    /**
     * View.getMinimumHeight needs API level 16, which the annotation marks. The method returns 0
     * before inflation finishes.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public int getMiniHeight() {
        if (mPageContainer == null) {
            return 0;
        } else {
            return mPageContainer.getMinimumHeight();
        }
    }

    /**
     * Passing true makes the page container at least as tall as the screen, and passing false
     * clears the minimum.
     */
    public void setPageContainerMinimumHeight(boolean visible) {
        Log.d("set minimumHeight", "set minimumHeight");
        if (visible) {
            mPageContainer.setMinimumHeight(mScreenHeight);
        } else {
            mPageContainer.setMinimumHeight(0);
        }
    }

    private void init(Context context) {
        // Requires a context of the support activity type FragmentActivity, because fragment transactions need
        // its support fragment manager.
        mActivity = (FragmentActivity) context;
        mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout v = (FrameLayout) mLayoutInflater.inflate(R.layout.xf_house_detail_more_info_layout, this, false);
        addView(v);

        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth = wm.getDefaultDisplay().getWidth();
        mScreenHeight = wm.getDefaultDisplay().getHeight();
    }

    private void initViews() {
        mPageContainer = (FrameLayout) findViewById(R.id.pageContainer);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        // Keeps up to two pages on each side of the current one alive in the pager.
        mViewpager.setOffscreenPageLimit(2);

        mStickeyContainer = (LinearLayout) findViewById(R.id.stickeyContainer);
        mGuideTextContainer = (LinearLayout) findViewById(R.id.guideTextContainer);
        mGuide0 = (TextView) findViewById(R.id.guide0);
        mGuide1 = (TextView) findViewById(R.id.guide1);
        mGuide2 = (TextView) findViewById(R.id.guide2);

        mCursor = (ImageView) findViewById(R.id.cursor);
    }

    /**
     * Gives each tab an equal share of the width, so a 1080-pixel screen with 3 tabs gets a
     * 360-pixel cursor.
     */
    private void initCursorView(int count) {
        mCursorWidth = mScreenWidth / count;
        mOffset = (mScreenWidth / count - mCursorWidth) / 2;

        ViewGroup.LayoutParams layoutParams = mCursor.getLayoutParams();
        layoutParams.width = mCursorWidth;
    }


    /**
     * If nextFragment is already current, no transaction is committed. Otherwise the current
     * fragment is hidden, and the next one is shown if the fragment manager already holds it, or
     * added into pageContainer if not. commitAllowingStateLoss avoids an exception when committing
     * after the activity has saved its state. Any exception is printed and swallowed, and
     * mCurrentFragment is then left unchanged.
     */
    private void switchContent(AbsContentFragment nextFragment) {
        try {
            FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
            if (this.mCurrentFragment != nextFragment) {
                if (mCurrentFragment != null) {
                    fragmentTransaction.hide(mCurrentFragment);
                }

                if (isFragmentInit(nextFragment)) {
                    // 该fragment是隐藏。则可直接显示
                    fragmentTransaction.show(nextFragment);
                } else {
                    // 该fragment未初始化。则初始化并添加到容器中
                    fragmentTransaction.add(R.id.pageContainer, nextFragment);
                }

                fragmentTransaction.commitAllowingStateLoss();
            }

            this.mCurrentFragment = nextFragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports true when the fragment manager finds a fragment registered under this fragment's
     * container id.
     */
    private Boolean isFragmentInit(Fragment fragment) {
        Fragment fragmentById = mActivity.getSupportFragmentManager().findFragmentById(fragment.getId());
        return fragmentById == null ? false : true;
    }

    public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> list;

        public CustomFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private int one = mOffset * 2 + mCursorWidth;

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int index) {
            Animation animation = new TranslateAnimation(mCurrIndex * one, one * index, 0, 0);
            mCurrIndex = index;
            animation.setFillAfter(true);
            animation.setDuration(200);
            mCursor.startAnimation(animation);
        }

    }

    /**
     * Slides the cursor sideways by whole tab widths. With 360-pixel tabs, moving from tab 0 to
     * tab 2 animates x from 0 to 720, and setFillAfter keeps the cursor at the end position.
     */
    private void translateIndex(int startIndex, int endIndex) {
        Animation animation = new TranslateAnimation(mCursorWidth * startIndex, mCursorWidth * endIndex, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(200);
        mCursor.startAnimation(animation);
    }

    /**
     * One listener per tab, bound to its index in updateViews.
     */
    public class GuideTextOnClickListener implements OnClickListener {
        private int index;

        public GuideTextOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            // Tapping the tab that is already selected only notifies the listener; there is no
            // animation and no content switch.
            if (mCurrIndex == index) {
                if (mOnTabClickListener != null) {
                    mOnTabClickListener.onClick(index);
                }
            } else {
                translateIndex(mCurrIndex, index);
                mCurrIndex = index;

                // These checks mean tab selection and the content switch only happen once both
                // initViews and updateViews have run.
                if (mViewpager != null && mGuideGroup != null) {
                    for (int i = 0; i < mGuideGroup.length; i++) {
                        mGuideGroup[i].setSelected(mCurrIndex == i);
                    }

                    switchContent(mFragmentList.get(mCurrIndex));

                    if (mOnTabClickListener != null) {
                        mOnTabClickListener.onClick(index);
                    }

                }
            }

        }
    }

    /**
     * Receives the tapped tab's index on every tab click, including taps on the tab that is
     * already selected.
     */
    public interface IOnTabClickListener {
        void onClick(int position);
    }
}
