/*
 * Click handler for the evaluation dialog's cancel button: it records the click for tracing and
 * closes the dialog without calling the evaluation callback.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EvaluateCancelListener implements View.OnClickListener
{

	EvaluateCancelListener(EvaluateDialog evaluateDialog)
	{
		super();
		this.evaluateDialog = evaluateDialog;
	}

	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		// Allowing state loss keeps the dismiss from throwing if the click arrives after the host
		// has saved its state.
		this.evaluateDialog.dismissAllowingStateLoss();
	}

	final EvaluateDialog evaluateDialog;
}
