/*
 * Turns an agent punctuality rating into a caption, a bar look and a stored score. Each change
 * truncates the rating to a whole score, shows that score's caption in the text view, swaps the
 * bar's progress drawable and writes the score into slot 0 of the array handed in, where the
 * activity can read it later.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.widget.RatingBar;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;

class AgentRatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final BuyerBookingDetailsActivity activity;
    /**
     * Score holder supplied by the caller; this listener writes only index 0, so the array needs
     * at least one element.
     */
    final int[] values;
    final TextView view;
    final RatingBar bar;

    AgentRatingChangeListener(BuyerBookingDetailsActivity buyerBookingDetailsActivity, TextView textView, RatingBar ratingBar, int[] iArr) {
        this.activity = buyerBookingDetailsActivity;
        this.view = textView;
        this.bar = ratingBar;
        this.values = iArr;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast truncates, so 2.5 stars counts as 2; zero and any value outside 1 to 5 take the
        // default branch, which shows the prompt and stores 0.
        switch ((int) rating) {
            case 1:
                this.view.setText("爽约了，差评！");
                // Scores 1 and 2 switch to sell_rating_bar_1, while 3 to 5 and the default restore
                // sell_rating_bar.
                this.bar.setProgressDrawable(this.activity.getResources().getDrawable(R.drawable.sell_rating_bar_1));
                this.values[0] = 1;
                return;
            case 2:
                this.view.setText("不太守时");
                this.bar.setProgressDrawable(this.activity.getResources().getDrawable(R.drawable.sell_rating_bar_1));
                this.values[0] = 2;
                return;
            case 3:
                this.view.setText("一般");
                this.bar.setProgressDrawable(this.activity.getResources().getDrawable(R.drawable.sell_rating_bar));
                this.values[0] = 3;
                return;
            case 4:
                this.view.setText("较守时");
                this.bar.setProgressDrawable(this.activity.getResources().getDrawable(R.drawable.sell_rating_bar));
                this.values[0] = 4;
                return;
            case 5:
                this.view.setText("超守时，好评！");
                this.bar.setProgressDrawable(this.activity.getResources().getDrawable(R.drawable.sell_rating_bar));
                this.values[0] = 5;
                return;
            default:
                this.view.setText("请评价业主是否守时");
                this.bar.setProgressDrawable(this.activity.getResources().getDrawable(R.drawable.sell_rating_bar));
                this.values[0] = 0;
                return;
        }
    }
}
