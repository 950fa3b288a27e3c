package com.quavanor.mobile.fddhouseownersell.dialog;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Refuses to submit until at least one star is set, and shows a prompt instead.
 */
class EvaluateOkListener implements View.OnClickListener
{

	EvaluateOkListener(EvaluateDialog evaluateDialog)
	{
		super();
		this.evaluateDialog = evaluateDialog;
	}

	public void onClick(View paramView)
	{
		NBSEventTrace.onClickEvent(paramView);
		if (this.evaluateDialog.scores[0] <= 0)
			Toast.makeText(paramView.getContext(), "请打分", 0).show();
		else
		{
			this.evaluateDialog.submitEvaluation(paramView);
			this.evaluateDialog.dismissAllowingStateLoss();
		}
	}

	final EvaluateDialog evaluateDialog;

}
