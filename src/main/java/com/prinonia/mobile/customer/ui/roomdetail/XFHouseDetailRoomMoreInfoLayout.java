/*
 * Displays a room's full description by placing an XFHouseDescFragment into its own container,
 * with a back text that closes the host activity. init inflates the inner layout, attaches it and
 * wires the back text. updateViews can be called again, and each call swaps in a new description
 * fragment. The context must be a FragmentActivity, because both the fragment manager and finish
 * come from it.
 */
package com.prinonia.mobile.customer.ui.roomdetail;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.types.HouseDetailOutOption;
import com.prinonia.mobile.customer.ui.housedetail.XFHouseDescFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 描述: 房间详细信息
 */
public class XFHouseDetailRoomMoreInfoLayout extends LinearLayout {
    TextView iv_back;
    /**
     * Holds the fragment from the latest updateViews; each call replaces it.
     */
    private Fragment mFragmentList;


    FragmentActivity mActivity;
    private LayoutInflater mLayoutInflater;


    public XFHouseDetailRoomMoreInfoLayout(Context context) {
        super(context);
        init(context);
    }

    public XFHouseDetailRoomMoreInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void updateViews(HouseDetailOutOption data) {
        mFragmentList = XFHouseDescFragment.getInstance(data);
        // replace removes any earlier fragment in fl_contain. commit runs later rather than at
        // once, and throws if the activity has already saved its state.
        mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_contain, mFragmentList).commit();
    }

    private void init(Context context) {
        // The context must be a FragmentActivity activity, because the fragment manager and finish both come
        // from it; any other context makes this cast throw.
        mActivity = (FragmentActivity) context;
        mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, then added as this layout's child by addView.
        FrameLayout appInnerContainer = (FrameLayout) mLayoutInflater.inflate(R.layout.xf_house_detail_room_more_info_layout, this, false);
        addView(appInnerContainer);
        // Looks up the back text inside the inner layout that was just added.
        iv_back = (TextView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                mActivity.finish();
            }
        });
    }
}
