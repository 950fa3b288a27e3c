/*
 * Reacts to a rating bar change by updating a hint text, restyling a second bar and saving the
 * score in the fragment's secondRating. Scores 3 to 5 use the normal bar drawable and 1 and 2 use
 * the alternate one. Any other score resets secondRating to 0 and shows the default hint.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.widget.RatingBar;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;

class RatingChangeListener2 implements RatingBar.OnRatingBarChangeListener {
    final ScheduleDetailListFragment fragment;
    final TextView hintView;
    final RatingBar displayBar;

    RatingChangeListener2(ScheduleDetailListFragment fragment, TextView hintView, RatingBar displayBar) {
        this.fragment = fragment;
        this.hintView = hintView;
        this.displayBar = displayBar;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The float is truncated, so a half-star 3.5 counts as 3 and 0.5 falls to the default
        // case. fromUser is ignored, so changes made in code also update the fields.
        switch ((int)rating) {
            case 5:
                hintView.setText("态度很好");
                displayBar.setProgressDrawable(fragment.getResources().getDrawable(R.drawable.sell_rating_bar));
                fragment.secondRating = 5;
                break;
            case 4:
                hintView.setText("态度不错");
                displayBar.setProgressDrawable(fragment.getResources().getDrawable(R.drawable.sell_rating_bar));
                fragment.secondRating = 4;
                break;
            case 3:
                hintView.setText("一般");
                displayBar.setProgressDrawable(fragment.getResources().getDrawable(R.drawable.sell_rating_bar));
                fragment.secondRating = 3;
                break;
            case 2:
                hintView.setText("态度不太好");
                displayBar.setProgressDrawable(fragment.getResources().getDrawable(R.drawable.sell_rating_bar_1));
                fragment.secondRating = 2;
                break;
            case 1:
                hintView.setText("好冷漠，不咋搭理人T-T");
                displayBar.setProgressDrawable(fragment.getResources().getDrawable(R.drawable.sell_rating_bar_1));
                fragment.secondRating = 1;
                break;
            default:
                hintView.setText("热情介绍房源病解答疑问，好评！");
                displayBar.setProgressDrawable(fragment.getResources().getDrawable(R.drawable.sell_rating_bar));
                // A zero here makes SubmitCommentClickListener refuse to send and ask for a score.
                fragment.secondRating = 0;
                break;
        }
    }
}
