/*
 * Runnable that dismisses its EvaluateDialog, allowing state loss, when the posted view runs it.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

class DismissRunnable implements Runnable
{

	DismissRunnable(EvaluateDialog evaluateDialog)
	{
		super();
		this.evaluateDialog = evaluateDialog;
	}

	public void run() 
	{
		this.evaluateDialog.dismissAllowingStateLoss();
	}

	final EvaluateDialog evaluateDialog;

}
