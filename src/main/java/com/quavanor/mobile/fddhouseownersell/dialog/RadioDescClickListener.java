/*
 * Click handler for the text labels next to the complaint radio buttons: a tap on a label checks
 * the radio button that is the first child of the label's parent layout, so the label works as
 * part of the button.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RadioDescClickListener implements View.OnClickListener
{

	RadioDescClickListener(EvaluateDialog evaluateDialog)
	{
		super();
		this.evaluateDialog = evaluateDialog;
	}

	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		// Clicking a description label checks the radio button in front of it
		if (((view instanceof TextView)) && ((view.getParent() instanceof ViewGroup)))
		{
			view = ((ViewGroup)view.getParent()).getChildAt(0);
			if ((view instanceof RadioButton))
				((RadioButton)view).setChecked(true);
		}
	}

	final EvaluateDialog evaluateDialog;

}
