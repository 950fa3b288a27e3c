/*
 * Turns an owner attitude rating into a caption, a bar look and a stored score. Each change
 * truncates the rating to a whole score, shows that score's caption, swaps the bar's progress
 * drawable and writes the score into slot 1 of the array handed in, where the activity can read it
 * later.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.widget.RatingBar;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;

class OwnerRatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final BuyerBookingDetailsActivity activity;
    /**
     * Score holder supplied by the caller; this listener writes only index 1, so the array needs
     * at least two elements.
     */
    final int[] values;
    final TextView view;
    final RatingBar bar;

    OwnerRatingChangeListener(BuyerBookingDetailsActivity buyerBookingDetailsActivity, TextView textView, RatingBar ratingBar, int[] iArr) {
        this.activity = buyerBookingDetailsActivity;
        this.view = textView;
        this.bar = ratingBar;
        this.values = iArr;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Truncation makes 4.5 count as 4; zero and values outside 1 to 5 take the default branch,
        // which stores 0.
        switch ((int) rating) {
            case 1:
                this.view.setText("好冷漠，不咋搭理人T-T");
                // Low scores 1 and 2 switch to sell_rating_bar_1; 3 to 5 and the default restore
                // sell_rating_bar.
                this.bar.setProgressDrawable(this.activity.getResources().getDrawable(R.drawable.sell_rating_bar_1));
                this.values[1] = 1;
                return;
            case 2:
                this.view.setText("态度不太好");
                this.bar.setProgressDrawable(this.activity.getResources().getDrawable(R.drawable.sell_rating_bar_1));
                this.values[1] = 2;
                return;
            case 3:
                this.view.setText("一般");
                this.bar.setProgressDrawable(this.activity.getResources().getDrawable(R.drawable.sell_rating_bar));
                this.values[1] = 3;
                return;
            case 4:
                this.view.setText("态度不错");
                this.bar.setProgressDrawable(this.activity.getResources().getDrawable(R.drawable.sell_rating_bar));
                this.values[1] = 4;
                return;
            case 5:
                this.view.setText("态度很好");
                this.bar.setProgressDrawable(this.activity.getResources().getDrawable(R.drawable.sell_rating_bar));
                this.values[1] = 5;
                return;
            default:
                this.view.setText("热情介绍房源病解答疑问，好评！");
                this.bar.setProgressDrawable(this.activity.getResources().getDrawable(R.drawable.sell_rating_bar));
                this.values[1] = 0;
                return;
        }
    }
}
