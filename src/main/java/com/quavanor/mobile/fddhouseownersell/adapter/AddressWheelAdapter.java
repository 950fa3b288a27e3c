/*
 * Supplies the rows of a wheel picker from a list of strings and colours each row by how far it
 * sits from the selected row. The picker calls setSelectedItem and then asks for views again, so
 * the colours follow the current selection. The selected row gets the text_04 colour, its two
 * neighbours text_01, and all other rows text_03.
 */
package com.quavanor.mobile.fddhouseownersell.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.api.wheel.adapter.AbstractWheelAdapter;

import java.util.ArrayList;

public class AddressWheelAdapter extends AbstractWheelAdapter {

    private int selectedPosition = 0;
    private Context context;
    private ArrayList<String> items;

    public AddressWheelAdapter(Context context, ArrayList<String> items) {
        // The layout is inflated by the base class, and setTextViewId tells it which TextView
        // should receive getItemText.
        super(context, R.layout.item_wheel_view_address, 0);
        this.context = context;
        this.items = items;
        setTextViewId(R.id.tv_address);
    }

    @Override
    public View getItemView(int index, View cachedView, ViewGroup parent) {
        View view = super.getItemView(index, cachedView, parent);
        view.setId(index);
        if (null != view) {
            TextView textView = (TextView) view.findViewById(textViewId);
            // For example, with selectedPosition 3: row 3 is highlighted and marked selected, rows
            // 2 and 4 get the neighbour colour, and rows 0, 1 and 5 onward get the far colour.
            if (selectedPosition == index) {
                textView.setTextColor(context.getResources().getColor(R.color.text_04));
                textView.setSelected(true);
            } else if (index == selectedPosition - 1 || index == selectedPosition + 1) {
                textView.setTextColor(context.getResources().getColor(R.color.text_01));
                textView.setSelected(false);
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.text_03));
                textView.setSelected(false);
            }
        }

        return view;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return items.get(index);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void setSelectedItem(int index) {
        // Only stores the index. Rows pick up the new colours when the wheel next asks for their
        // views.
        this.selectedPosition = index;
    }

}
