/*
 * Forwards every rating change, whether from the user or from code, to EvaluateDialog.applyRating;
 * fromUser is ignored.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener
{

	RatingChangeListener(EvaluateDialog evaluateDialog)
	{
		super();
		this.evaluateDialog = evaluateDialog;
	}

	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
	{
		this.evaluateDialog.applyRating(rating);
	}

	final EvaluateDialog evaluateDialog;

}
