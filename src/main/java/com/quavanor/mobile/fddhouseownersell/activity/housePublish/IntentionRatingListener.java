/*
 * Maps the buyer-intention rating bar's value to activity.houseEvaluateFlag, which
 * AppointmentCommentSubmitListener requires to be at least 1 before it submits. The float rating
 * is truncated to an int, so 2.5 stars counts as 2. Values 1 to 5 store that number. Anything
 * else, including 0, goes to the default branch, which resets the flag to 0 and shows the prompt
 * text. Ratings 1 and 2 switch the bar to the sell_rating_bar_1 drawable, while 3 to 5 and the
 * default use sell_rating_bar.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.widget.RatingBar;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;

class IntentionRatingListener implements RatingBar.OnRatingBarChangeListener {

    final ActivityHousePublishMain activity;
    final TextView ratingText;
    final RatingBar ratingBar;

    IntentionRatingListener(ActivityHousePublishMain activity, TextView ratingText, RatingBar ratingBar) {
        this.activity = activity;
        this.ratingText = ratingText;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onRatingChanged(RatingBar ratings, float rating, boolean fromUser) {
        // default is written first but Java still takes a matching case; it runs only for values
        // outside 1 to 5, such as 0 or a truncated 0.5. The change applies whatever fromUser is,
        // so resetting the bar in code also resets the flag.
        switch ((int) rating) {
            default:
                ratingText.setText("\u7ed9\u4e70\u5bb6\u7684\u8d2d\u623f\u610f\u5411\u6253\u4e2a\u5206\u5427");
                this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(
                        R.drawable.sell_rating_bar));
                activity.houseEvaluateFlag = 0;
                break;
            case 1:
                ratingText.setText("");
                this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(
                        R.drawable.sell_rating_bar_1));
                activity.houseEvaluateFlag = 1;
                break;
            case 2:
                ratingText.setText("");
                this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(
                        R.drawable.sell_rating_bar_1));
                activity.houseEvaluateFlag = 2;
                break;
            case 3:
                ratingText.setText("");
                this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(
                        R.drawable.sell_rating_bar));
                activity.houseEvaluateFlag = 3;
                break;
            case 4:
                ratingText.setText("");
                this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(
                        R.drawable.sell_rating_bar));
                activity.houseEvaluateFlag = 4;
                break;
            case 5:
                ratingText.setText("");
                this.ratingBar.setProgressDrawable(activity.getResources().getDrawable(
                        R.drawable.sell_rating_bar));
                activity.houseEvaluateFlag = 5;
                break;
        }
    }
}
