/*
 * Keeps the withdrawal amount field to a plain decimal number with at most two fractional digits.
 * After each edit it clears a leading dot, trims the last character from any text that breaks the
 * format, and otherwise passes the text to the activity's checkAmountLimit. Each setText here
 * re-enters afterTextChanged, so the checks run again on the shortened text.
 */
package com.quavanor.xllc.ddqb.ui.withdraw;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {
    final WithdrawEditActivity activity;

    AmountTextWatcher(WithdrawEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field is skipped. This also ends the re-entrant call that follows setText("").
        if (!TextUtils.isEmpty(activity.amountEdit.getText())
                && activity.amountEdit.getText().toString().length() != 0) {
            if (activity.amountEdit.getText().toString().startsWith(".")) {
                activity.amountEdit.setText("");
            } else {
                String lastVal = activity.amountEdit.getText().toString();
                // The pattern allows digits, at most one dot, then at most two digits. On a
                // mismatch the last character is dropped, which assumes the offending character
                // was typed at the end. For example, "12.345" becomes "12.34".
                if (!lastVal.matches("[\\d]*[\\.]{0,1}[\\d]{0,2}")) {
                    activity.amountEdit.setText(activity.amountEdit.getText().toString()
                            .substring(0, lastVal.length() - 1));
                    activity.amountEdit.setSelection(lastVal.length() - 1);
                } else {
                    //验证输入小数点个数不能超过1个
                    char[] cs = activity.amountEdit.getText().toString().toCharArray();
                    int leng = 0;
                    for (char x : cs) {
                        if ('.' == x) {
                            leng++;
                        }
                    }
                    if (leng > 1) {
                        activity.amountEdit.setText(activity.amountEdit.getText().toString()
                                .substring(0, cs.length - 1));
                        activity.amountEdit.setSelection(cs.length - 1);
                    } else {
                        if (leng == 1) {
                            String[] str = activity.amountEdit.getText().toString().split("\\.");
                            // For example, "3.141" splits into "3" and "141"; that is three
                            // decimals, so the final digit is removed.
                            if (str.length > 1 && str[1].length() > 2) {
                                activity.amountEdit.setText(activity.amountEdit.getText().toString()
                                        .substring(0, cs.length - 1));
                                activity.amountEdit.setSelection(cs.length - 1);
                            }
                        }
                        activity.checkAmountLimit(activity.amountEdit.getText().toString(), cs);
                    }

                }
            }
        }
    }
}
