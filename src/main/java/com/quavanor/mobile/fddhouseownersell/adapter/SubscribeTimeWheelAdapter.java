/*
 * Wheel adapter over the shared time layout that stores a list of strings but reports zero items,
 * returns no text and ignores selection changes.
 */
package com.quavanor.mobile.fddhouseownersell.adapter;

import android.content.Context;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.api.wheel.adapter.AbstractWheelAdapter;

import java.util.List;

public class SubscribeTimeWheelAdapter extends AbstractWheelAdapter {
  Context context;
  List<String> items;

  public SubscribeTimeWheelAdapter(Context context, List<String> items) {
    // Unlike the other wheel adapters here, the text view id goes straight to the super
    // constructor.
    super(context, R.layout.subscribe_time_layout, R.id.tv_time);
    this.items = items;
  }

  @Override
  protected CharSequence getItemText(int i) {
    return null;
  }

  @Override
  public int getItemCount() {
    return 0;
  }

  @Override
  public void setSelectedItem(int i) {

  }
}
