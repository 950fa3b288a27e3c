/*
 * Pay-password dialog built in code with a title, an amount line, an optional bank line, a
 * six-digit password field and a cancel button. One constructor serves checkout with just the
 * amount. The other serves recharge and withdraw with a caller-given label and card. The dialog
 * listens to its own input: once exactly six digits are present, it closes itself and hands the
 * password to EditSuccessListener. Cancel closes it without calling the listener.
 */
package com.quavanor.xllc.ddqb.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.xllc.ddqb.ui.pay2.EditSuccessListener;

/**
 * 支付密码输入框。输满6位数字后关闭，并把密码交给 EditSuccessListener。
 */
public class PasswordDialog extends Dialog implements TextWatcher, View.OnClickListener {

    private final Activity activity;
    private final EditSuccessListener listener;
    private EditText passwordInput;

    /**
     * 收银台付款：显示付款金额
     */
    public PasswordDialog(Activity activity, String money, EditSuccessListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        // Passing null for the bank text leaves out the bank line.
        initViews("付款金额：￥" + money, null);
    }

    /**
     * 充值、提现：显示操作、金额和银行卡
     */
    public PasswordDialog(Activity activity, String cardNum, String amount, String bankName, String label,
                          EditSuccessListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        // Example: label "提现", amount "100" and cardNum "1234" give "提现金额：￥100" and
        // "<bankName>(尾号1234)".
        initViews(label + "金额：￥" + amount, bankName + "(尾号" + cardNum + ")");
    }

    /**
     * Requires activity to be set first, since it reads the display density and creates every view
     * from it.
     */
    private void initViews(String amountText, String bankText) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);

        TextView titleView = new TextView(activity);
        titleView.setText("请输入支付密码");
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        layout.addView(titleView);

        TextView amountView = new TextView(activity);
        amountView.setText(amountText);
        amountView.setGravity(Gravity.CENTER);
        layout.addView(amountView);

        if (bankText != null) {
            TextView bankView = new TextView(activity);
            bankView.setText(bankText);
            bankView.setGravity(Gravity.CENTER);
            layout.addView(bankView);
        }

        passwordInput = new EditText(activity);
        // Asks for a numeric keyboard and masks what is typed.
        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The six-character cap means the sixth digit completes the entry and further typing is
        // rejected.
        passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        passwordInput.setHint("6位数字支付密码");
        passwordInput.setGravity(Gravity.CENTER);
        passwordInput.addTextChangedListener(this);
        layout.addView(passwordInput);

        Button cancelButton = new Button(activity);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(this);
        layout.addView(cancelButton);

        setContentView(layout);
    }

    @Override
    public void show() {
        // Unlike LoadingDialog, it does not check isShowing, so a second show call still reaches
        // super.show.
        if (!activity.isFinishing()) {
            super.show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 输满6位数字即完成
     */
    @Override
    public void afterTextChanged(Editable s) {
        String password = s.toString();
        // The digit check keeps any six-character text that is not all digits from completing.
        if (password.length() == 6 && TextUtils.isDigitsOnly(password)) {
            // Dismissing before the callback means the listener runs with the dialog already
            // closed.
            dismiss();
            if (listener != null) {
                listener.editSucess(password);
            }
        }
    }

    /**
     * 取消
     */
    @Override
    public void onClick(View v) {
        // Closes without calling the listener, so the caller gets neither a password nor a cancel
        // signal.
        dismiss();
    }
}
