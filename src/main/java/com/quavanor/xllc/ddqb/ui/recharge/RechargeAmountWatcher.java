/*
 * Keeps the recharge amount field numeric and below nine digits. onTextChanged drops the last
 * character when the new text is not numeric. afterTextChanged normalizes the value through
 * BigInteger and trims it once it reaches nine digits. Both edits call setText on the same field,
 * so they re-enter this watcher until the text passes both checks.
 */
package com.quavanor.xllc.ddqb.ui.recharge;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.math.BigInteger;

import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.quavanor.xllc.ddqb.util.ToastUtils;

/**
 * 充值输入文本框改变 输入框只能输入数字类型
 */
class RechargeAmountWatcher implements TextWatcher {

	/**
	 * Activity whose bankNumberInput field this watcher both reads and rewrites.
	 */
	final RechargeSelectAcitvity activity;

	RechargeAmountWatcher(RechargeSelectAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		// The field already holds the changed text, so cutting its last character drops a
		// non-numeric character typed at the end, and the caret is moved to the new end.
		String str = this.activity.bankNumberInput.getText().toString();
		if (!CommonUtils.isNumeric(charSequence.toString())) {
			this.activity.bankNumberInput.setText(str.substring(0, str.length() - 1));
			this.activity.bankNumberInput.setSelection(str.length() - 1);
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (!TextUtils.isEmpty(this.activity.bankNumberInput.getText())) {
			if (this.activity.bankNumberInput.getText().toString().length() != 0) {
				// BigInteger drops leading zeros, e.g. "00012" becomes "12"; the normalized form
				// is written back only when the limit is hit.
				String str = new BigInteger(this.activity.bankNumberInput.getText().toString()).toString();

				// Nine or more significant digits are rejected, e.g. "123456789" is cut back to
				// "12345678".
				if (str.length() >= 9) {
					ToastUtils.showShortToast(this.activity, "很抱歉，充值金额超出限额！");
					this.activity.bankNumberInput.setText(str.substring(0, str.length() - 1));
					this.activity.bankNumberInput.setSelection(this.activity.bankNumberInput.length());
				}

			}
		}
	}

}
