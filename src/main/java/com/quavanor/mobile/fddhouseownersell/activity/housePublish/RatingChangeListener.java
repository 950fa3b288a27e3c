/*
 * Adapts the evaluation popup to the chosen rating and records the score and a tier on the
 * activity. From three stars up it keeps the free-text field with the good-style bar, setting
 * evaluateFlag to 1 at four or more and 2 at three, each with its own hint. Below three it hides
 * that field, shows the reason choices with the bad-style bar, copies the typed text into et_other
 * and sets evaluateFlag to 3. SubmitEvaluationClickListener reads evaluateFlag to pick what it
 * sends.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.quavanor.mobile.fddhouseownersell.R;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final ActivityHousePublishMain activity;
    final RatingBar ratingBar;
    final ViewGroup container;
    RatingChangeListener(ActivityHousePublishMain activity, RatingBar ratingBar, ViewGroup container){
        this.activity=activity;
        this.ratingBar=ratingBar;
        this.container=container;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The score is truncated before the clamp below: 0.5 stores 0 and 3.5 stores 3. The rest
        // of this call still uses the unclamped rating, so 0.5 takes the low branch.
        activity.serviceScore=(int)rating;
        if(rating<1){
            this.ratingBar.setRating((float) 1.0);
        }
        // Tiers by rating: 4 to 5 gives flag 1, 3 up to below 4 gives flag 2, and anything lower
        // gives flag 3. For example, 3.5 falls in the middle tier.
        if(rating>=4){
            container.findViewById(R.id.et_evluate).setVisibility(View.VISIBLE);
            container.findViewById(R.id.evluate_radio_2_relase).setVisibility(View.GONE);
            this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.agent_rating_bar_good));
            SpannableString textSize = new SpannableString("客观公正的评价对其他买家帮助很大哦! (50字内)");
            // A size of 17 in dip (the true flag) is applied across the whole hint, and only in
            // this tier.
            textSize.setSpan(new AbsoluteSizeSpan(17, true), 0, textSize.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((EditText) container.findViewById(R.id.et_evluate)).setHint(new SpannedString(textSize));
            activity.evaluateFlag=1;
        }else if(rating>=3){
            container.findViewById(R.id.et_evluate).setVisibility(View.VISIBLE);
            container.findViewById(R.id.evluate_radio_2_relase).setVisibility(View.GONE);
            this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.agent_rating_bar_good));
            ((EditText)container.findViewById(R.id.et_evluate)).setHint("你给TA打了中评,说说看是为什么... (50字内)");
            activity.evaluateFlag=2;
        }else{
            container.findViewById(R.id.et_evluate).setVisibility(View.GONE);
            container.findViewById(R.id.evluate_radio_2_relase).setVisibility(View.VISIBLE);
            this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.agent_rating_bar_bad));
            ((EditText)container.findViewById(R.id.et_other)).setText(((EditText)container.findViewById(R.id.et_evluate)).getText());
            ((EditText)container.findViewById(R.id.et_other)).setHint("TA有什么让你不满的,请告诉我们 (50字内)");
            activity.evaluateFlag=3;
        }
    }
}
