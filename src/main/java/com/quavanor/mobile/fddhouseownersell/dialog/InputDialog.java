/*
 * Abstract edit dialog with a title, one text field and cancel/save buttons; saving passes the
 * text and a caller-supplied payload to an InputCallback. Both constructors look up the views,
 * route button clicks to onClick and ask for the soft keyboard to appear. The second constructor
 * also inflates the layout, sets the input type and key listener, and installs this class as a
 * TextWatcher that trims decimals to two places.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public abstract class InputDialog extends BaseDialog implements
        TextWatcher, View.OnClickListener {

	private TextView titleView;

	private EditText editView;

	/**
	 * Opaque object set through setContent and handed back unchanged in onSave.
	 */
	private Object payload = null;

	private InputCallback callback = null;

	public interface InputCallback {
		public void onSave(String text, Object payload);
	}

	public InputDialog(Context context) {
		super(context, R.style.EditDialog);
		this.setCanceledOnTouchOutside(false);
		titleView = (TextView) this.findViewById(R.id.title);
		editView = (EditText) this.findViewById(R.id.edit);
		this.findViewById(R.id.cancel).setOnClickListener(this);
		this.findViewById(R.id.save).setOnClickListener(this);
        // The keyboard is requested three ways: the window input mode, showSoftInput on the field,
        // and a toggle.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editView, 0);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.dialog_edit;
	}

	
	/**
	 * The content view is inflated here with full width and wrapped height before any findViewById
	 * call.
	 */
	public InputDialog(Context context, int inputType, Boolean isDigitOnly) {
		super(context, R.style.EditDialog);
		this.setCanceledOnTouchOutside(false);
		this.setContentView(this.getLayoutInflater().inflate(
				R.layout.dialog_edit, null), new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		titleView = (TextView) this.findViewById(R.id.title);
		editView = (EditText) this.findViewById(R.id.edit);
		editView.setInputType(inputType);
		editView.setKeyListener(new InputKeyListener(this, isDigitOnly));
		// Registers afterTextChanged below, which limits digits after the decimal point.
		editView.addTextChangedListener(this);
		this.findViewById(R.id.cancel).setOnClickListener(this);
		this.findViewById(R.id.save).setOnClickListener(this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editView, 0);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Both setTitle overrides write into the layout's own title view instead of the window title.
	 */
	@Override
	public void setTitle(int resid) {
		titleView.setText(resid);
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	/**
	 * Moves the cursor to the end of the prefilled text so typing appends.
	 */
	public void setContent(CharSequence value, Object payload) {
		editView.setText(value);
		editView.setSelection(editView.length());
		this.payload = payload;
	}

	public void setCallback(InputCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The dialog closes first for either button; on save the text is read afterwards, and
		// cancel does nothing more.
		this.dismiss();
		int i = v.getId();
		if (i == R.id.cancel) {
		} else if (i == R.id.save) {
			if (callback != null) {
				callback.onSave(editView.getText().toString(), payload);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		String str = s.toString();
		int dotIdx = str.indexOf(".");
		// Keep at most two digits after the decimal point
		if (dotIdx > 0 && (str.length()- dotIdx -1) > 2) {
			// For example, "12.345" has dotIdx 2 and 3 decimals, so delete(5, 6) leaves "12.34".
			// The edit fires this watcher again, so a longer pasted tail is trimmed one character
			// per pass.
			s.delete(dotIdx + 3, dotIdx + 4);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
