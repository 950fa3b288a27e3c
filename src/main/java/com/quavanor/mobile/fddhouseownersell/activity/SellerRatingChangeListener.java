/*
 * Maps the punctuality RatingBar's value to a prompt text, a progress drawable and slot 0 of the
 * scores array. BuyerIntentRatingListener does the same for slot 1. SubmitRatingClickListener
 * requires both slots to be at least 1 before it sends anything.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.widget.RatingBar;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;

class SellerRatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    SellerRatingChangeListener(final SellerBookingDetailsActivity activity, final TextView ratingText, final RatingBar ratingBar, final int[] scores) {
        this.activity = activity;
        this.ratingText = ratingText;
        this.ratingBar = ratingBar;
        this.scores = scores;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean toTouch) {
        // The cast truncates toward zero. For example, 4.5 goes to case 4, and 0.5 goes to the
        // default case, which stores 0.
        switch ((int)rating) {
            case 1:
                ratingText.setText("爽约了，差评！");
                // Ratings 1 and 2 get sell_rating_bar_1. Ratings 3 to 5 and the default case keep
                // sell_rating_bar, the same split the buyer-intent bar uses.
                this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.sell_rating_bar_1));
                scores[0] = 1;
                break;
            case 2:
                ratingText.setText("不太守时");
                this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.sell_rating_bar_1));
                scores[0] = 2;
                break;
            case 3:
                ratingText.setText("一般");
                this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.sell_rating_bar));
                scores[0] = 3;
                break;
            case 4:
                ratingText.setText("较守时");
                this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.sell_rating_bar));
                scores[0] = 4;
                break;
            case 5:
                ratingText.setText("超守时，好评！");
                this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.sell_rating_bar));
                scores[0] = 5;
                break;
            default:
                ratingText.setText("请评价买家是否守时");
                this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.sell_rating_bar));
                // Storing 0 marks the slot as unrated, so SubmitRatingClickListener shows its
                // rating prompt instead of submitting.
                scores[0] = 0;
                break;
        }
    }

    final SellerBookingDetailsActivity activity;
    final TextView ratingText;
    final RatingBar ratingBar;
    final int[] scores;
}
