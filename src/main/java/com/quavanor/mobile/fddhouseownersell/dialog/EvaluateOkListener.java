/*
 * Click handler for the evaluation dialog's OK button: it refuses to submit until a star score is
 * set, otherwise it submits and closes the dialog.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EvaluateOkListener implements View.OnClickListener
{

	EvaluateOkListener(EvaluateDialog evaluateDialog)
	{
		super();
		this.evaluateDialog = evaluateDialog;
	}

	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		// A score of zero means no rating was made yet, because onCreateView resets scores[0] to
		// 0.
		if (this.evaluateDialog.scores[0] <= 0)
			Toast.makeText(view.getContext(), "请打分", Toast.LENGTH_SHORT).show();
		else
		{
			// Submission reads the dialog's views, so it must run before the dismiss.
			this.evaluateDialog.submitEvaluation(view);
			this.evaluateDialog.dismissAllowingStateLoss();
		}
	}

	final EvaluateDialog evaluateDialog;

}
