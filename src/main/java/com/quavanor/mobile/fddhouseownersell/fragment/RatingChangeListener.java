/*
 * Maps a RatingBar value to a comment text, a progress drawable and the fragment's rating field,
 * which holds 0 to 5. The rating is cut to an int before the switch, so 4.5 counts as 4.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.widget.RatingBar;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
	
	final ScheduleDetailListFragment fragment;
	final TextView commentLabel;
	final RatingBar ratingBar;
	
	RatingChangeListener(ScheduleDetailListFragment fragment, TextView commentLabel, RatingBar ratingBar){
		this.fragment = fragment;
		this.commentLabel = commentLabel;
		this.ratingBar = ratingBar;
	}

	@Override
	public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
		switch ((int) rating) {
		// Ratings 1 and 2 use the sell_rating_bar_1 drawable, while 3 to 5 and the default use
		// sell_rating_bar. Only 1 and 5 show a remark, a negative one and a positive one, and 2 to
		// 4 clear the label.
		case 1:
			commentLabel.setText("爽约了，差评！");
			ratingBar.setProgressDrawable(fragment.getResources().getDrawable(R.drawable.sell_rating_bar_1));
			fragment.rating = 1;
			break;
		case 2:
			commentLabel.setText("");
			ratingBar.setProgressDrawable(fragment.getResources().getDrawable(R.drawable.sell_rating_bar_1));
			fragment.rating = 2;
			break;
		case 3:
			commentLabel.setText("");
			ratingBar.setProgressDrawable(fragment.getResources().getDrawable(R.drawable.sell_rating_bar));
			fragment.rating = 3;
			break;
		case 4:
			commentLabel.setText("");
			ratingBar.setProgressDrawable(fragment.getResources().getDrawable(R.drawable.sell_rating_bar));
			fragment.rating = 4;
			break;
		case 5:
			commentLabel.setText("超守时，好评！");
			ratingBar.setProgressDrawable(fragment.getResources().getDrawable(R.drawable.sell_rating_bar));
			fragment.rating = 5;
			break;
		// Zero, or any value that truncates outside 1 to 5 such as 0.5, shows the prompt text and
		// stores rating 0.
		default:
			commentLabel.setText("请评价业主是否守时");
			ratingBar.setProgressDrawable(fragment.getResources().getDrawable(R.drawable.sell_rating_bar));
			fragment.rating = 0;

			break;
		}
	}
	
}
