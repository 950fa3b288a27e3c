/*
 * Maps the punctuality rating bar's value to activity.houseScore, which
 * AppointmentCommentSubmitListener requires to be at least 1 before it submits. The float rating
 * is truncated to an int, so 4.5 stars counts as 4. Values 1 to 5 store that number, and anything
 * else resets the score to 0 and shows the prompt. Ratings 1 and 5 show their own messages, and 2
 * to 4 clear the text. Ratings 1 and 2 use the sell_rating_bar_1 drawable, and all other values
 * use sell_rating_bar.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.widget.RatingBar;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;

class PunctualityRatingListener implements RatingBar.OnRatingBarChangeListener {

    final ActivityHousePublishMain activity;
    final TextView ratingText;
    final RatingBar ratingBar;

    PunctualityRatingListener(ActivityHousePublishMain activity, TextView ratingText, RatingBar ratingBar) {
        this.activity = activity;
        this.ratingText = ratingText;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The default branch, though written first, runs only for values outside 1 to 5, for
        // example 0. The update happens whatever fromUser is, so a reset done in code also zeroes
        // houseScore.
        switch ((int) rating) {
            default:
                ratingText.setText("\u8bf7\u8bc4\u4ef7\u4e70\u5bb6\u662f\u5426\u5b88\u65f6");
                // this.ratingBar is the bar given at construction; the parameter with the same
                // name is the bar that fired the event.
                this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(
                        R.drawable.sell_rating_bar));
                activity.houseScore = 0;
                break;
            case 1:
                ratingText.setText("\u723d\u7ea6\u4e86\uff0c\u5dee\u8bc4\uff01");
                this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(
                        R.drawable.sell_rating_bar_1));
                activity.houseScore = 1;
                break;
            case 2:
                ratingText.setText("");
                this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(
                        R.drawable.sell_rating_bar_1));
                activity.houseScore = 2;
                break;
            case 3:
                ratingText.setText("");
                this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(
                        R.drawable.sell_rating_bar));
                activity.houseScore = 3;
                break;
            case 4:
                ratingText.setText("");
                this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(
                        R.drawable.sell_rating_bar));
                activity.houseScore = 4;
                break;
            case 5:
                ratingText.setText("\u8d85\u5b88\u65f6\uff0c\u597d\u8bc4\uff01");
                this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(
                        R.drawable.sell_rating_bar));
                activity.houseScore = 5;
                break;
        }
    }
}
