package com.quavanor.mobile.fddhouseownersell.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Assumes the radio button is the first child of the label's parent; any other layout does
 * nothing.
 */
class RadioDescClickListener implements View.OnClickListener
{

	RadioDescClickListener(EvaluateDialog evaluateDialog)
	{
		super();
		this.evaluateDialog = evaluateDialog;
	}

	public void onClick(View paramView)
	{
		NBSEventTrace.onClickEvent(paramView);
		// Clicking a description label checks the radio button in front of it
		if (((paramView instanceof TextView)) && ((paramView.getParent() instanceof ViewGroup)))
		{
			paramView = ((ViewGroup)paramView.getParent()).getChildAt(0);
			if ((paramView instanceof RadioButton))
				((RadioButton)paramView).setChecked(true);
		}
	}

	final EvaluateDialog evaluateDialog;

}
