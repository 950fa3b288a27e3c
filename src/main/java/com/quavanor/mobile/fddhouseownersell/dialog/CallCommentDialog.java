/*
 * An activity shown as a dialog that asks the user to rate a free call by picking one of five
 * mutually exclusive reasons, the last of which takes free text. Intent extras give the call type,
 * the callee and the house, plus an optional appointment id. bindViews reads them and relabels the
 * choices for types 2, 3 and 4, and onContentViewReady wires the clicks and preselects the first
 * choice. On submit, mapReasonCode turns the chosen position into a reason code, which is sent
 * with the text through FddApiClient while a loading indicator shows.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.utils.StringUtils;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 点评
 */
public class CallCommentDialog extends BaseActivity2 implements View.OnFocusChangeListener {


    private final String logTag = "CallCommentDialog";
    // checkbox
    private TextView reasonOne;
    private TextView reasonTwo;
    private TextView reasonThree;
    private TextView reasonFour;
    private TextView reasonOther;

    // 其他原因输入框
    private EditText reasonInput;
    // 取消按钮
    private TextView cancelButton;
    // 确认按钮
    private TextView submitButton;

    private long appointmentId;// 预约到访id
    private long houseId;
    private long calleeId;
    /**
     * Call type from the intent; it picks both the choice labels and the reason-code mapping.
     */
    private int type;

    /**
     * -1 means no valid reason, 0 means free text, and positive values come from mapReasonCode or
     * the fixed 3.
     */
    private int reasonCode = -1;
    private String reasonText;

    /**
     * Tag of the request in flight, kept so a repeated submit can cancel the earlier one.
     */
    private String requestTag;

    LoadingController loadingHelper;

    /**
     * Read in bindViews and onBackPressed; setting it to false hides the cancel button and its
     * divider and makes the back key do nothing.
     */
    public boolean cancelable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before any content is set, so it is called first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        loadingHelper = new LoadingController(getSupportFragmentManager(), null, getResources().getColor(R.color.bg_04));
        // Without this extra, appointmentId stays 0 and that 0 is sent on submit.
        if (getIntent().hasExtra("appointment_id")) {
            appointmentId = (Long) getExtra("appointment_id");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_call_comment;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        reasonOne = (TextView) findViewById(R.id.tv_checkbox1);
        reasonTwo = (TextView) findViewById(R.id.tv_checkbox2);
        reasonThree = (TextView) findViewById(R.id.tv_checkbox3);
        reasonFour = (TextView) findViewById(R.id.tv_checkbox4);
        reasonOther = (TextView) findViewById(R.id.tv_checkbox_else);
        reasonInput = (EditText) findViewById(R.id.et_yuanyin);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        submitButton = (TextView) findViewById(R.id.tv_enter);

        if (!cancelable) {
            cancelButton.setVisibility(View.GONE);
            findViewById(R.id.middle_line).setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        // All three extras are required; if any is missing the activity finishes.
        if (intent.hasExtra("type")
                && intent.hasExtra("calleeId")
                && intent.hasExtra("houseId")
                ) {

            type = (Integer) getExtra("type");
            calleeId = (Long) getExtra("calleeId");
            houseId = (Long) getExtra("houseId");
        } else {
            finish();
        }

        // Only the first, second and fourth labels change; for type 1 or any other value the
        // layout's own texts stay.
        if (type == 2 || type == 4) {
            reasonOne.setText("顺利约到经纪人了,棒棒哒");
            reasonTwo.setText("经纪人不靠谱");
            reasonFour.setText("接不通经纪人\ue406");
        } else if (type == 3) {
            reasonOne.setText("顺利约上买家了,棒棒哒");
            reasonTwo.setText("和买家重新约时间了");
            reasonFour.setText("接不通买家\ue406");
        }
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();

        reasonOne.setOnClickListener(this);
        reasonTwo.setOnClickListener(this);
        reasonThree.setOnClickListener(this);
        reasonFour.setOnClickListener(this);
        reasonOther.setOnClickListener(this);

        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The first reason starts selected, and the call below clears the other choices and hides
        // the free-text input.
        reasonOne.setSelected(true);
        reasonInput.setOnFocusChangeListener(this);

        updateCheckboxes(reasonOne, reasonTwo, reasonThree, reasonFour, reasonOther);
    }

    @Override
    public void onBackPressed() {
        if (cancelable) {
            super.onBackPressed();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);

        // Each branch toggles the tapped choice, then passes it first to updateCheckboxes so the
        // rest are cleared; tapping the selected choice again leaves none selected.
        if (v == reasonOne) {
            reasonOne.setSelected(!reasonOne.isSelected());
            updateCheckboxes(reasonOne, reasonTwo, reasonThree, reasonFour, reasonOther);
        } else if (v == reasonTwo) {
            reasonTwo.setSelected(!reasonTwo.isSelected());
            updateCheckboxes(reasonTwo, reasonOne, reasonThree, reasonFour, reasonOther);
        } else if (v == reasonThree) {
            reasonThree.setSelected(!reasonThree.isSelected());
            updateCheckboxes(reasonThree, reasonTwo, reasonOne, reasonFour, reasonOther);
        } else if (v == reasonFour) {
            reasonFour.setSelected(!reasonFour.isSelected());
            updateCheckboxes(reasonFour, reasonTwo, reasonThree, reasonOne, reasonOther);
        } else if (v == reasonOther) {
            reasonOther.setSelected(!reasonOther.isSelected());
            updateCheckboxes(reasonOther, reasonOne, reasonTwo, reasonThree, reasonFour);
        } else if (v == submitButton) {
            // Choices are checked in order and the first selected one wins, though the mutual
            // exclusion keeps at most one selected.
            if (reasonOne.isSelected()) {
                reasonCode = mapReasonCode(type, 1);
                reasonText = reasonOne.getText().toString();
            } else if (reasonTwo.isSelected()) {
                reasonCode = mapReasonCode(type, 2);
                reasonText = reasonTwo.getText().toString();
            } else if (reasonThree.isSelected()) {
                // The third choice maps to 3 for every type.
                reasonCode = 3;
                reasonText = reasonThree.getText().toString();
            } else if (reasonFour.isSelected()) {
                reasonCode = mapReasonCode(type, 4);
                reasonText = reasonFour.getText().toString();
            } else if (reasonOther.isSelected()) {
                reasonCode = 0;
                // The trimmed free text is the reason, and code 0 marks it as free text.
                reasonText = reasonInput.getText().toString().trim();
            } else {
                reasonText = "";
                reasonCode = -1;
            }

            // mapReasonCode returns -1 for a type outside 1 to 4, which also ends in the
            // choose-a-reason toast. For example, type 3 with the fourth choice gives 7 and is
            // submitted.
            if (reasonCode >= 0) {
                if (reasonCode == 0 && StringUtils.isEmptyOrNullString(reasonText)) {
                    Toast.makeText(activity, "请填写其他原因", Toast.LENGTH_SHORT).show();
                } else {
                    // Characters from U+E001 to U+E537 become spaces, so the U+E406 added to the
                    // fourth label is sent as a space.
                    reasonText = reasonText.replaceAll("[\\ue001-\\ue537]", " ");
                    submitComment(appointmentId);
                }
            } else {
                Toast.makeText(activity, "请选择原因", Toast.LENGTH_SHORT).show();
            }
        } else if (v == cancelButton) {
            finish();
        }
    }

    /**
     * Type 1 passes the position through. Types 2 and 4 map positions 1, 2 and 4 to 8, 10 and 9,
     * and type 3 maps them to 5, 6 and 7. Any other type, or position 3 under types 2 to 4, yields
     * -1, but the caller never passes 3.
     */
    private int mapReasonCode(int type, int position) {
        int reasonCode = -1;
        switch (type) {
            case 1:
                reasonCode = position;
                break;
            case 2:
            case 4:
                switch (position) {
                    case 1:
                        reasonCode = 8;
                        break;
                    case 2:
                        reasonCode = 10;
                        break;
                    case 4:
                        reasonCode = 9;
                        break;
                }
                break;
            case 3:
                switch (position) {
                    case 1:
                        reasonCode = 5;
                        break;
                    case 2:
                        reasonCode = 6;
                        break;
                    case 4:
                        reasonCode = 7;
                        break;
                }
                break;

        }
        return reasonCode;
    }

    private void submitComment(long appointmentId) {
        // Cancelling by the stored tag drops an earlier submit still in the queue before a new one
        // is sent.
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        loadingHelper.showLoading();

        // The returned tag is kept for that cancellation, and the callback is given this activity.
        requestTag = FddApiClient.getInstance(activity).remarkFreeCall(reasonCode, reasonText, 1, appointmentId, calleeId, houseId, new CommentCallback(CallCommentDialog.this));

    }

    /**
     * 互斥处理
     */
    private void updateCheckboxes(TextView selectedView, TextView first, TextView second, TextView three, TextView four) {

        // The others are cleared only when the first argument is now selected; deselecting leaves
        // them as they were.
        if (selectedView.isSelected()) {
            first.setSelected(false);
            second.setSelected(false);
            three.setSelected(false);
            four.setSelected(false);
        }

        // The free-text input shows whenever the other-reason choice is selected, whichever view
        // was tapped.
        if (reasonOther.isSelected()) {
            reasonInput.setVisibility(View.VISIBLE);
        } else {
            reasonInput.setVisibility(View.GONE);
        }
    }

}
