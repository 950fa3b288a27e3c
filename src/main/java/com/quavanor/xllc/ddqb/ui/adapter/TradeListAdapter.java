/*
 * ListView adapter for transaction records. Each row shows the record's type and state, both
 * converted to text by the record itself, plus the trade time formatted by DateUtils and the
 * amount. setAmountColor then recolors the amount and adds a minus sign for types 2 and 3. Rows
 * reuse their views through a ViewHolder stored in the view's tag.
 */
package com.quavanor.xllc.ddqb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.util.DateUtils;
import com.quavanor.xllc.ddqb.model.TransactionRecord;
import com.quavanor.xllc.ddqb.ui.base.BaseActivity2;

import java.util.ArrayList;

public class TradeListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<TransactionRecord> records;

    public TradeListAdapter(BaseActivity2 context, ArrayList<TransactionRecord> records) {
        this.inflater = LayoutInflater.from(context);
        this.records = records;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null record list is shown as an empty list.
        return this.records == null ? 0 : this.records.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        TransactionRecord record = this.records.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // The row layout is inflated once per new row; its four TextViews are cached in the
            // holder for reuse.
            convertView = this.inflater.inflate(AppResources.layout.adapter_trade_list_item, null);
            holder.typeText = ((TextView) convertView.findViewById(AppResources.id.tradeType_tv));
            holder.dateText = ((TextView) convertView.findViewById(AppResources.id.tradeDate_tv));
            holder.moneyText = ((TextView) convertView.findViewById(AppResources.id.tradeMoney_tv));
            holder.stateText = ((TextView) convertView.findViewById(AppResources.id.tradeState_tv));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.typeText.setText(record.convertTransType(record.getTransType()));
        holder.dateText.setText(DateUtils.getDateAll(record.getTradeTime()));
        holder.moneyText.setText(record.getAmount());
        holder.stateText.setText(record.convertTransState(record.getTransState()));
        // This must run after the amount text is set above, because it rewrites that text in
        // signed form and sets the color for every row, including recycled ones.
        setAmountColor(holder.moneyText, record.getTransType(), record.getAmount());
        return convertView;
    }

    /**
     * Types 2 and 3 show the amount in the text_color_FF8C6A color with a leading minus; for
     * example, type 2 with "50.00" shows "-50.00". Every other type uses text_color_00B33A and
     * shows the string unchanged.
     */
    void setAmountColor(TextView moneyText, int type, String str) {
        if (type == 2 || type == 3) {
            moneyText.setTextColor(context.getResources().getColor(AppResources.color.text_color_FF8C6A));
            moneyText.setText("-" + str);
        } else {
            moneyText.setTextColor(context.getResources().getColor(AppResources.color.text_color_00B33A));
            moneyText.setText(str);
        }
    }

    /**
     * Caches the four TextViews of one row so recycled rows are refilled without new lookups.
     */
    class ViewHolder {
        public TextView typeText;
        public TextView dateText;
        public TextView moneyText;
        public TextView stateText;
    }
}
