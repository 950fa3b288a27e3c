/*
 * Supplies rows for a room-count wheel, choosing one of three string arrays loaded from resources
 * by type: 0 for house_shi, 1 for house_ting, any other value for house_wei. Both constructors
 * load the arrays before returning, and getItemCount and getItemText switch on type the same way,
 * so both read one array. The selection is stored by setSelectedItem and shown through each row's
 * selected state.
 */
package com.quavanor.mobile.fddhouseownersell.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.api.wheel.adapter.AbstractWheelAdapter;

import java.util.HashMap;
import java.util.Map;

public class HouseNumberWheelAdapter extends AbstractWheelAdapter {
  Context context;
  /**
   * Any value other than 0 or 1 selects the third array.
   */
  public int type;//shi:0  ting:1  wei:2
  public int selectedIndex = 0;
  String[] shiArray;
  String[] tingArray;
  String[] weiArray;
  int count;

  public HouseNumberWheelAdapter(Context context, int type) {
    super(context, R.layout.subscribe_time_layout, 0);

    this.context = context;
    this.type = type;

    setItemTextId(R.id.tv_time);
    loadArrays();
  }

  public HouseNumberWheelAdapter(Context context, int count, int type) {
    super(context, R.layout.subscribe_time_layout, 0);

    this.context = context;
    this.type = type;
    this.count = count;

    loadArrays();

    if(this.count > 0) {

    }
    setItemTextId(R.id.tv_time);
  }

  /**
   * Reads all three arrays whatever the type; context must be set first, and both constructors set
   * it before calling this.
   */
  private void loadArrays() {
    shiArray = null;
    Resources resources = context.getResources();
    shiArray = resources.getStringArray(R.array.house_shi);
    tingArray = resources.getStringArray(R.array.house_ting);
    weiArray = resources.getStringArray(R.array.house_wei);
  }

  private Map<Integer, String> labelCache = new HashMap<Integer, String>();

  @Override
  public View getItemView(int index, View convertView, ViewGroup parent) {
    View view = super.getItemView(index, convertView, parent);
    view.setId(index);
    if (view != null) {
      TextView tv = (TextView) view.findViewById(itemTextId);
      // A colour state list is used, so the text colour follows the selected flag set below rather
      // than a fixed colour.
      ColorStateList colorList = context.getResources().getColorStateList(R.color.color_black_gary);
      if (colorList != null) {
        tv.setTextColor(colorList);
        if (this.selectedIndex == index) {
          tv.setSelected(true);
        } else {
          tv.setSelected(false);
        }
      }
    }
    return view;
  }

  @Override
  public int getItemCount() {
    // Count and text use the same type switch, so with type 1 both read tingArray.
    return type == 0 ? shiArray.length : (type == 1 ? tingArray.length : weiArray.length);
  }

  @Override
  protected CharSequence getItemText(int index) {
    return type == 0 ? shiArray[index] : (type == 1 ? tingArray[index] : weiArray[index]);
  }

  @Override
  public void setSelectedItem(int i) {
    this.selectedIndex = i;
  }
}
