/*
 * Dialog fragment that asks for a one-to-five-star rating plus a comment and hands the result to
 * an EvaluateCallback. onCreateView wires the views to helper listeners in this package.
 * RatingChangeListener feeds each rating change into applyRating, which records the score and a
 * category in scores and switches between the comment box and the complaint radio group.
 * EvaluateOkListener checks that a score exists, then calls submitEvaluation, which builds the
 * comment text and invokes the callback. A dialog is only kept open when autoDismiss is set, which
 * showEvaluate does.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

public class EvaluateDialog extends DialogFragment
{
	/**
	 * scores[0] holds the star count as an int; scores[1] holds the category: 1 for four stars or
	 * more, 2 for three, 3 for less than three, and 0 before any rating.
	 */
	int[] scores = { 0, 0 };

	private RatingBar ratingBar;

	private LinearLayout radioGroup;

	RadioButton radioOne;

	RadioButton radioTwo;

	RadioButton radioThree;

	private TextView okView;

	private TextView cancelView;

	private EditText evaluateEdit;

	EditText otherEdit;

	/**
	 * False by default, so an instance shown without showEvaluate is dismissed as soon as its view
	 * is posted.
	 */
	private boolean autoDismiss = false;

	public void setAutoDismiss(boolean autoDismiss) {
		this.autoDismiss = autoDismiss;
	}

	public interface EvaluateCallback
	{
		void onEvaluate(int score, String comment);
	}

	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The style must be set before super.onCreateDialog builds the Dialog, or the no-title
		// theme would not apply.
		super.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.default_dialog_theme);
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reset on every view creation so a reused fragment does not carry the previous rating
		// into a new showing.
		this.scores[0] = 0;
		this.scores[1] = 0;
		
		View view = inflater.inflate(R.layout.dialog_evaluate_agent,
				container, false);
		this.cancelView = ((TextView) view.findViewById(R.id.evluate_cancel));
		this.cancelView.setOnClickListener(new EvaluateCancelListener(this));
		this.okView = ((TextView) view.findViewById(R.id.evluate_ok));
		this.okView.setOnClickListener(new EvaluateOkListener(this));
		this.evaluateEdit = ((EditText) view.findViewById(R.id.et_evluate));
		this.otherEdit = ((EditText) view.findViewById(R.id.et_other));
		this.ratingBar = ((RatingBar) view.findViewById(R.id.ratingbar_evluate));
		this.radioGroup = ((LinearLayout) view.findViewById(R.id.evluate_radio_2_relase));

		this.radioOne = ((RadioButton) view.findViewById(R.id.ck_1));
		view.findViewById(R.id.ck_1_desc).setOnClickListener(this.radioDescListener);
		this.radioTwo = ((RadioButton) view.findViewById(R.id.ck_2));
		view.findViewById(R.id.ck_2_desc).setOnClickListener(this.radioDescListener);
		this.radioThree = ((RadioButton) view.findViewById(R.id.ck_3));
		view.findViewById(R.id.ck_3_desc).setOnClickListener(this.radioDescListener);
		// Each radio button carries its index 0, 1 or 2 under the R.raw.tag_0 key for the shared
		// check listener.
		this.radioOne.setTag(R.raw.tag_0, Integer.valueOf(0));
		this.radioTwo.setTag(R.raw.tag_0, Integer.valueOf(1));
		this.radioThree.setTag(R.raw.tag_0, Integer.valueOf(2));
		
		this.radioOne.setOnCheckedChangeListener(this.radioCheckListener);
		this.radioTwo.setOnCheckedChangeListener(this.radioCheckListener);
		this.radioThree.setOnCheckedChangeListener(this.radioCheckListener);

		this.ratingBar.setRating(0.0F);
		this.ratingBar.setStepSize(1.0F);
		this.ratingBar.setNumStars(5);
		this.ratingBar.setOnTouchListener(new Toolkit.RatingBarTouchListener());
		this.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
		// Only dialogs shown through showEvaluate stay open
		if (!autoDismiss) {
			// Posting defers the dismiss until after onCreateView returns and the view is
			// attached.
			view.post(new DismissRunnable(this));
		}
		return view;
	}

	private View.OnClickListener radioDescListener = new RadioDescClickListener(this);

	private CompoundButton.OnCheckedChangeListener radioCheckListener = new RoomCountCheckListener(this);

	/**
	 * Category thresholds: for example, 4 or 5 stars gives category 1 with the comment box, 3
	 * gives category 2 with the comment box, and 1 or 2 gives category 3 with the radio group.
	 */
	void applyRating(float rating)
	{
		this.scores[0] = ((int)rating);
		if (rating < 1.0F)
			this.ratingBar.setRating(1.0F);
		if (rating >= 4.0F)
		{
			this.evaluateEdit.setVisibility(View.VISIBLE);
			this.radioGroup.setVisibility(View.GONE);
			this.ratingBar.setProgressDrawable(getResources().getDrawable(
					R.drawable.agent_rating_bar_good));
			this.evaluateEdit.setHint("客观公正的评价对其他买家帮助很大哦! (50字内)");
			this.scores[1] = 1;
		} else if (rating >= 3.0F) {
			this.evaluateEdit.setVisibility(View.VISIBLE);
			this.radioGroup.setVisibility(View.GONE);
			this.ratingBar.setProgressDrawable(getResources().getDrawable(
					R.drawable.agent_rating_bar_good));
			this.evaluateEdit.setHint("你给TA打了中评,说说看是为什么... (50字内)");
			this.scores[1] = 2;
		} else {
			this.evaluateEdit.setVisibility(View.GONE);
			this.radioGroup.setVisibility(View.VISIBLE);
			this.ratingBar.setProgressDrawable(getResources().getDrawable(
					R.drawable.agent_rating_bar_bad));
			// Text already typed in the comment box is carried into the complaint box when the
			// rating drops into the bad range.
			this.otherEdit.setText(this.evaluateEdit.getText());
			this.otherEdit.setHint("TA有什么让你不满的,请告诉我们 (50字内)");
			this.scores[1] = 3;
		}
	}

	/**
	 * Later checks overwrite earlier ones. The fixed label for categories 1 and 2 is replaced by
	 * any typed comment, and in category 3 a checked radio replaces both. With no radio checked,
	 * the typed comment or the empty string is sent.
	 */
	void submitEvaluation(View view) {
		String str = "";
		if (this.scores[1] == 1)
			str = "好评";
		if (this.scores[1] == 2)
			str = "中评";
		if (!TextUtils.isEmpty(this.evaluateEdit.getText()))
			str = this.evaluateEdit.getText().toString();
		if (this.scores[1] == 3) {
			if (this.radioOne.isChecked())
				str = "态度较差，不够主动积极或敷衍了事";
			if (this.radioTwo.isChecked())
				str = "不够专业，没有为我提供有用的信息";
			if (this.radioThree.isChecked())
				str = this.otherEdit.getText().toString();
		}
		if (this.callback != null)
			this.callback.onEvaluate(this.scores[0], str);
	}

	private EvaluateCallback callback = null;

	public void setCallback(EvaluateCallback callback)
	{
		this.callback = callback;
	}

	/**
	 * Reuses a fragment already registered under tag, turns on autoDismiss so it stays open, and
	 * only calls show when it is not yet added. Any exception is swallowed, so the result is null
	 * if the lookup itself throws.
	 */
	public static EvaluateDialog showEvaluate(FragmentManager fragmentManager, String tag)
	{
		EvaluateDialog dialog = null;
		try {
			Fragment f = fragmentManager.findFragmentByTag(tag);
			if ((f instanceof EvaluateDialog )) {
				dialog = (EvaluateDialog)f;
			} else {
				dialog = new EvaluateDialog();
			}
			dialog.setAutoDismiss(true);
			if (!dialog.isAdded()) {
				dialog.show(fragmentManager,tag);
			}
		} catch (Exception e) {
		}
		return dialog;
	}
}
