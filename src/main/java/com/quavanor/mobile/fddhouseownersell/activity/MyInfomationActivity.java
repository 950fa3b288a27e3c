/*
 * Shows a "my information" screen with views for the user's avatar and name and for housing
 * details such as room type, budget, down payment, exchange need and reason. bindViews sets the
 * title, registers the back button and looks these views up by id. onContentViewReady only defers
 * to the base class. InfoViewHolder groups the same set of views as public fields.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class MyInfomationActivity extends TitleBarActivity {

    private LinearLayout meLayout;
    private LinearLayout recentAppointmentLayout;
    private LinearLayout sellingRoomLayout;

    private ImageView avatarView;
    private TextView userNameView;
    private TextView roomTypeView;
    private TextView budgetView;
    private TextView downPaymentView;
    private TextView needExchangeView;
    private TextView reasonView;
    private TextView detailView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_infomation;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        setTitle("我的信息");
        // The back button is registered with this activity, so its taps reach the onClick below.
        findViewById(R.id.left_btn).setOnClickListener(MyInfomationActivity.this);


        // Looks up the section layouts, the avatar and the profile text views by id, each into a
        // variable declared in this method.
        LinearLayout meLayout = (LinearLayout) findViewById(R.id.ll_me);
        LinearLayout recentAppointmentLayout = (LinearLayout) findViewById(R.id.ll_recent_appointment);
        LinearLayout sellingRoomLayout = (LinearLayout) findViewById(R.id.ll_my_selling_room);
        ImageView avatarView = (ImageView) findViewById(R.id.iv_userheadportrait);
        TextView userNameView =(TextView) findViewById(R.id.tv_user_name);
        TextView roomTypeView = (TextView) findViewById(R.id.tv_roomtype);
        TextView budgetView= (TextView) findViewById(R.id.tv_budget);
        TextView downPaymentView= (TextView) findViewById(R.id.tv_down_payment);
        TextView needExchangeView = (TextView) findViewById(R.id.tv_need_exchange);
        TextView reasonView = (TextView) findViewById(R.id.tv_reason);
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
    }

    /**
     * Only left_btn is handled, through onBackClick. super.onClick is not called, so any handling
     * the base class does for other ids does not run here.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.left_btn:
                onBackClick(v);
                break;

        }
    }


    /**
     * Plain holder that groups the profile views; it holds no logic.
     */
    class InfoViewHolder {
        public TextView nameView;
        public ImageView avatarView;
        public TextView roomTypeView;
        public TextView budgetView;
        public TextView downPaymentView;
        public TextView needExchangeView;
        public TextView reasonView;
        public TextView detailView;
    }
}
