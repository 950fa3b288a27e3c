/*
 * Shows a list of discounted house-type options on a detail page and lets its title row open a
 * full list screen. Construction inflates the module layout into this view. Child views are then
 * looked up either in the code-only constructor or in onFinishInflate for XML inflation.
 * updateViews stores the list and fills the adapter and count label, or hides the whole layout
 * when the list is empty. onClick reads that stored list, so a tap does nothing until updateViews
 * has supplied more than mMaxCount items.
 */
package com.prinonia.mobile.customer.ui.roomdetail;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.adapter.SpecialAdapter;
import com.prinonia.mobile.customer.net.types.DiscountHouseTypeOption;
import com.prinonia.mobile.customer.ui.ACT_NewHouseSpecialList;
import com.prinonia.mobile.customer.widget.FixedHeightListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

public class XFHouseDetailRoomSpecialLayout extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "PromotionLayout";
    private FixedHeightListView lv_special;
    private RelativeLayout mFoldContainer;
    private Activity mActivity;
    private LayoutInflater mLayoutInflater;
    private SpecialAdapter specialAdapter;
    private TextView tv_special_num;
    private List<DiscountHouseTypeOption> discountHouseTypeOptionList;

    private static final int MAX_COUNT_COLLAPSED = 5;
    private static final int MAX_COUNT_EXPANDED = Integer.MAX_VALUE;
    /**
     * Threshold that both updateViews and onClick compare with the list size. With the default of
     * 5, a list of 6 shows the count label and makes the title open the full list; a list of 5
     * does neither.
     */
    private int mMaxCount = MAX_COUNT_COLLAPSED;

    public XFHouseDetailRoomSpecialLayout(Context context) {
        super(context);
        init(context);
        // Only the code-only constructor binds views here, because onFinishInflate runs only when
        // the view is inflated from XML; the attrs constructor relies on that callback instead.
        initViews();
    }

    public XFHouseDetailRoomSpecialLayout(Context context, AttributeSet attrs) {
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
        // Navigation needs a stored list longer than mMaxCount, so a null or short list makes the
        // tap do nothing.
        if (v.equals(mFoldContainer)) {
            if (discountHouseTypeOptionList != null && discountHouseTypeOptionList.size() > mMaxCount){
                if (discountHouseTypeOptionList != null && discountHouseTypeOptionList.size() > 0) {
                        ACT_NewHouseSpecialList.redirectTo(mActivity, discountHouseTypeOptionList);
                }
            }

        }
    }

    public void updateViews(List<DiscountHouseTypeOption> discountHouseTypeOptionList, boolean isFitCityOpen) {
        this.discountHouseTypeOptionList = discountHouseTypeOptionList;
        if (discountHouseTypeOptionList != null && !discountHouseTypeOptionList.isEmpty()) {
            if (discountHouseTypeOptionList.size()>mMaxCount){
                // Shows the total, e.g. a list of 8 with mMaxCount 5 puts the count 8 in the
                // label.
                tv_special_num.setText("共" + discountHouseTypeOptionList.size() + "套");
            }else{
                tv_special_num.setVisibility(View.GONE);
            }
            // A new adapter is built from the whole list on every call, with isFitCityOpen passed
            // through as given.
            specialAdapter = new SpecialAdapter(mActivity, discountHouseTypeOptionList, isFitCityOpen);
            lv_special.setAdapter(specialAdapter);
        } else {
            // A null or empty list hides this entire layout, not just the list view.
            setVisibility(View.GONE);
        }
    }

    private void init(Context context) {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        mActivity = (Activity) context;
        mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot false and then calling addView keeps the inflated root's
        // layout params and adds it exactly once as a child of this layout.
        addView((LinearLayout) mLayoutInflater
                .inflate(R.layout.xf_room_special_house_module, this, false));
    }


    private void initViews() {
        lv_special = (FixedHeightListView) findViewById(R.id.lv_special);
        mFoldContainer = (RelativeLayout) findViewById(R.id.rl_special_title);
        tv_special_num = (TextView) findViewById(R.id.tv_special_num);
        mFoldContainer.setOnClickListener(this);
    }

    private void toShwoToast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }


}
