/*
 * Shows a non-cancelable tips dialog whose ViewPager pages through a fixed set of two prebuilt
 * pages, each an image, a text image and its own row of indicator dots. The constructor runs init,
 * which sets the content view, records the display size and then builds the pages and wires the
 * pager and the close button. Pages live for the dialog's lifetime in mPagerGroup, and the adapter
 * only attaches and detaches those same view instances. show resizes the window to the recorded
 * display size, and tapping the close icon dismisses it.
 */
package com.prinonia.mobile.customer.dialog;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class TipsDialog extends AbstractCustomDialog implements View.OnClickListener {
    private FragmentActivity mActivity;
    private ViewPager mViewPager;
    private ImageView mCloseView;
    private LayoutInflater mInflater;
    /**
     * Holds the prebuilt page views in pager order, and the adapter serves these exact instances
     * for every position.
     */
    private List<View> mPagerGroup;
    /**
     * Zero until init reads the display in the constructor, so show always sees the measured size.
     */
    protected int mScreenWidth = 0;
    protected int mScreenHeight = 0;

    public TipsDialog(FragmentActivity activity) {
        super(activity, R.style.TipsDialog);
        mActivity = activity;
        // Touches outside the window do not close it; only the close icon or a back press do.
        setCanceledOnTouchOutside(false);
        init();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v == mCloseView) {
            dismiss();
        }
    }

    @Override
    public void show() {
        // The size is applied after super.show so it replaces the MATCH_PARENT by WRAP_CONTENT
        // params given to setContentView with the full display width and height.
        super.show();

        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = mScreenWidth;
        p.height = mScreenHeight;
        getWindow().setAttributes(p);
    }

    private void init() {
        setContentView(getLayoutInflater().inflate(R.layout.xf_dialog_tips, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The inflater and list must be ready before bindViews, which builds the pages from them.
        mInflater = getLayoutInflater();
        mPagerGroup = new ArrayList<>();
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth = wm.getDefaultDisplay().getWidth();
        mScreenHeight = wm.getDefaultDisplay().getHeight();
        bindViews();
    }

    private void bindViews() {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mCloseView = (ImageView) findViewById(R.id.close);

        // Each page is told its own index and the total of 2, so its dot row highlights itself,
        // for example index 1 gives an unfocused dot then a focused one.
        mPagerGroup.add(createPagerView(mInflater, R.drawable.ic_tips_0, R.drawable.ic_tips_text_0, 0, 2));
        mPagerGroup.add(createPagerView(mInflater, R.drawable.ic_tips_1, R.drawable.ic_tips_text_1, 1, 2));

        mViewPager.setAdapter(new TipsPagerAdapter());
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        mCloseView.setOnClickListener(this);
    }

    /**
     * Builds one page, and because maxcount dots are added per page, maxcount should match the
     * number of pages added in bindViews.
     */
    private View createPagerView(LayoutInflater inflater, int resIdImage, int resIdText, int selected, int maxcount) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.viewpage_item_tips, null);
        ImageView image = (ImageView) layout.findViewById(R.id.image);
        ImageView text = (ImageView) layout.findViewById(R.id.text);
        LinearLayout indexContainer = (LinearLayout) layout.findViewById(R.id.indexContainer);

        // Dot size and gap share one value, 6dp converted to pixels for the activity's density.
        final int size = AndroidUtils.dip2px(mActivity, 6);
        LinearLayout.LayoutParams lp = null;
        ImageView imageView = null;
        for (int i = 0; i < maxcount; i++) {
            imageView = new ImageView(mActivity);
            lp = new LinearLayout.LayoutParams(size, size);
            imageView.setLayoutParams(lp);

            // Only dots after the first get a left margin, so two dots span 6 + 6 + 6 = 18dp.
            if (i > 0)
                lp.leftMargin = size;

            if (i != selected) {
                imageView.setImageResource(R.drawable.xf_dot_tips_unfocused);
            } else {
                imageView.setImageResource(R.drawable.xf_dot_tips_focused);
            }
            indexContainer.addView(imageView);
        }

        image.setImageResource(resIdImage);
        text.setImageResource(resIdText);
        return layout;
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private class TipsPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPagerGroup.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(mPagerGroup.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(mPagerGroup.get(position));
            return mPagerGroup.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

}
