/*
 * Maps the buyer-intent RatingBar's value to a prompt text, a progress drawable and slot 1 of the
 * scores array. SellerRatingChangeListener writes slot 0 the same way, so the array needs at least
 * two entries. SubmitRatingClickListener sends slot 1 as its second score when it holds the same
 * array.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.widget.RatingBar;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;

class BuyerIntentRatingListener implements RatingBar.OnRatingBarChangeListener {

    BuyerIntentRatingListener(final SellerBookingDetailsActivity activity, final TextView ratingText, final RatingBar ratingBar, final int[] scores) {
        this.activity = activity;
        this.ratingText = ratingText;
        this.ratingBar = ratingBar;
        this.scores = scores;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean toTouch) {
        // The float rating is truncated toward zero, so partial stars round down. For example, 2.5
        // goes to case 2 and 0.5 goes to default.
        switch ((int) rating) {
            case 1:
                ratingText.setText("不太清楚");
                // Ratings 1 and 2 use the sell_rating_bar_1 drawable. Ratings 3 to 5 and the
                // default case use sell_rating_bar.
                this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.sell_rating_bar_1));
                scores[1] = 1;
                break;
            case 2:
                ratingText.setText("较弱");
                this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.sell_rating_bar_1));
                scores[1] = 2;
                break;
            case 3:
                ratingText.setText("一般");
                this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.sell_rating_bar));
                scores[1] = 3;
                break;
            case 4:
                ratingText.setText("较强");
                this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.sell_rating_bar));
                scores[1] = 4;
                break;
            case 5:
                ratingText.setText("强！");
                this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.sell_rating_bar));
                scores[1] = 5;
                break;
            default:
                // Zero, or any value outside 1 to 5, restores the prompt text and stores 0.
                // SubmitRatingClickListener treats 0 as not rated and refuses to submit.
                ratingText.setText("给买家的购房意向打个分吧");
                this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.sell_rating_bar));
                scores[1] = 0;
                break;
        }
    }

    final SellerBookingDetailsActivity activity;
    final TextView ratingText;
    final RatingBar ratingBar;
    final int[] scores;
}
