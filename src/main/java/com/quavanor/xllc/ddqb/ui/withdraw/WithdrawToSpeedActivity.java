/*
 * Lets the user choose between the two withdrawal speeds. The incoming "state" extra decides which
 * of the two check images is shown. The labels and descriptions are filled in, and each option row
 * gets its own click listener, FastSpeedClickListener or NormalSpeedClickListener. Both listeners
 * receive this activity and can reach its package-visible check images.
 */
package com.quavanor.xllc.ddqb.ui.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.util.ToastUtils;
import com.quavanor.xllc.ddqb.ui.base.BaseActivity2;

/**
 * 提现选择速度
 */
public class WithdrawToSpeedActivity extends BaseActivity2 {

    private LinearLayout fastLayout;
    private LinearLayout normalLayout;
    private TextView fastTextView;
    private TextView fastMsgView;
    /**
     * These two are package-visible, unlike the other views, so the speed click listeners in this
     * package can change them.
     */
    ImageView fastCheckImage;
    ImageView normalCheckImage;
    private TextView normalTextView;
    private TextView normalMsgView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_withdraw_to_speed);
        setTitle(AppResources.string.title_withdraw);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        fastLayout = (LinearLayout) findViewById(AppResources.id.selectQukWe_ll);
        normalLayout = (LinearLayout) findViewById(AppResources.id.selectNolWe_ll);
        fastTextView = (TextView) findViewById(AppResources.id.selectQukWe_tv);
        fastMsgView = (TextView) findViewById(AppResources.id.selectQukMsg_tv);
        normalTextView = (TextView) findViewById(AppResources.id.selectNolWe_tv);
        normalMsgView = (TextView) findViewById(AppResources.id.selectNolMsg_tv);
        fastCheckImage = (ImageView) findViewById(AppResources.id.selectStates_iv);
        normalCheckImage = (ImageView) findViewById(AppResources.id.selectStates2_iv);
    }

    @Override
    protected void initData() {

        if (getIntent() != null) {
            // A missing extra defaults to 1, the fast option. Any value other than 1 or 2 leaves
            // both images as the layout defines them.
            switch (getIntent().getIntExtra("state", 1)) {
                case 1:
                    fastCheckImage.setVisibility(View.VISIBLE);
                    normalCheckImage.setVisibility(View.GONE);
                    break;
                case 2:
                    fastCheckImage.setVisibility(View.GONE);
                    normalCheckImage.setVisibility(View.VISIBLE);
                    break;
            }
        }


        // The labels repeat the texts WithdrawEditActivity shows for the same choice, so both
        // screens describe the options alike.
        fastTextView.setText(ToastUtils.getColorChangeText("快速提现", "(当天无收益)", "#FF9934"));
        normalTextView.setText(ToastUtils.getColorChangeText("普通提现", "(当天有收益)", "#FF9934"));
        fastMsgView.setText("不限额度,不限次数,当天到账");
        normalMsgView.setText("不限额度,不限次数,下一个工作日到账");


        fastLayout.setOnClickListener(new FastSpeedClickListener(this));
        normalLayout.setOnClickListener(new NormalSpeedClickListener(this));

    }


}
