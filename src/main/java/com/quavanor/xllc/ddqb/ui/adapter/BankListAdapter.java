/*
 * ListView adapter that shows one row per BankCardInfo: bank logo, bank name, transaction amount
 * and opening mode. getView reuses recycled rows through a ViewHolder kept in the view's tag, so
 * the child views are looked up only when a row is first inflated. Logos are loaded from their
 * path with Picasso.
 */
package com.quavanor.xllc.ddqb.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.model.BankCardInfo;
import com.quavanor.xllc.ddqb.ui.base.BaseActivity2;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BankListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<BankCardInfo> items;

    public BankListAdapter(BaseActivity2 context, ArrayList<BankCardInfo> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list instead of failing.
        return this.items == null ? 0 : this.items.size();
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
        // position must be within the list, since getView reads the item before checking for a
        // recycled view.
        BankCardInfo bankInfo = this.items.get(position);
        // When no recycled view exists, inflate the row layout and cache its four child views in a
        // new holder attached as the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = this.inflater.inflate(AppResources.layout.adapter_bank_list_item, null);
            holder.logo = ((ImageView) convertView.findViewById(AppResources.id.bankLogo_iv));
            holder.bankName = ((TextView) convertView.findViewById(AppResources.id.bankName_tv));
            holder.amount = ((TextView) convertView.findViewById(AppResources.id.transAmount_tv));
            holder.openMode = ((TextView) convertView.findViewById(AppResources.id.openMode_tv));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bankName.setText(bankInfo.getBankName());
        holder.amount.setText(bankInfo.getTransAmount());
        holder.openMode.setText(bankInfo.getOpenMode());
        //加载图片
        if (!TextUtils.isEmpty(bankInfo.getLogoPath())) {
            // Picasso loads the image from the logo path into the holder's ImageView; rows whose
            // path is null or empty skip this call.
            Picasso.with(context).load(bankInfo.getLogoPath()).into(holder.logo);
        }
        return convertView;
    }

    /**
     * Holds one row's child views, so a recycled row can be refilled without new findViewById
     * lookups.
     */
    class ViewHolder {
        public ImageView logo;
        public TextView bankName;
        public TextView amount;
        public TextView openMode;
    }
}
