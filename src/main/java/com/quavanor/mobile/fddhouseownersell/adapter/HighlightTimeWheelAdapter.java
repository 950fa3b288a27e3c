/*
 * Feeds a wheel picker from a list of strings, building each row from the shared time layout and
 * marking one row as selected. setSelectedItem only records the index, and rows pick up the
 * highlight the next time getItemView builds them.
 */
package com.quavanor.mobile.fddhouseownersell.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.api.wheel.adapter.AbstractWheelAdapter;

import java.util.ArrayList;

public class HighlightTimeWheelAdapter extends AbstractWheelAdapter {
  Context context;
  private ArrayList<String> items;
  public int selectedIndex = 0;

  public HighlightTimeWheelAdapter(Context context, ArrayList<String> items) {
    // The text id passed here is 0 and is replaced by setItemTextId right after.
    super(context, R.layout.subscribe_time_layout, 0);

    this.context = context;
    this.items = items;
    setItemTextId(R.id.tv_time);
  }

  @Override
  public View getItemView(int index, View convertView, ViewGroup parent) {
    View view = super.getItemView(index, convertView, parent);
    view.setId(index);
    if (view != null) {
      TextView tv = (TextView) view.findViewById(itemTextId);
      // The selected row gets colour text_01 and the selected state; every other row gets text_03
      // and is cleared. This matters for views passed back in for reuse, which may still carry the
      // old state.
      if (selectedIndex == index) {
        tv.setTextColor(context.getResources().getColor(R.color.text_01));
        tv.setSelected(true);
      } else {
        tv.setTextColor(context.getResources().getColor(R.color.text_03));
        tv.setSelected(false);
      }
    }
    return view;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  protected CharSequence getItemText(int index) {
    return items.get(index);
  }

  @Override
  public void setSelectedItem(int i) {
    this.selectedIndex = i;
  }
}
