/*
 * Keeps HouseFilterDialog's price text in step with the SeekBar while it moves, using the same
 * wording that onCreateView uses for the starting value.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.widget.SeekBar;

class PriceSeekListener implements SeekBar.OnSeekBarChangeListener {

    final HouseFilterDialog dialog;

    PriceSeekListener(HouseFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean user) {
        // At the bar's max the text is an open lower bound, such as progress 19 at max giving
        // ￥190万以上. Below the max it is (progress+1)*10, such as progress 4 giving ￥50万.
        if (progress == seekBar.getMax()) {
            dialog.priceView.setText("￥" + progress * 10 + "万以上");
        } else {
            dialog.priceView.setText("￥" + (progress + 1) * 10 + "万");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
