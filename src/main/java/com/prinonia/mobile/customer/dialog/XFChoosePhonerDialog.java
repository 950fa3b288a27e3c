/*
 * Shows a list of phone options in a bottom-style dialog and reports the one the user taps. The
 * two-argument constructor copies the given options, then the base class drives the view setup
 * through initDialogViews and afterDialogViews, which find the list and cancel button and attach
 * the adapter. Each row shows a label and a formatted number with rounded backgrounds by position,
 * and tapping a row dismisses the dialog before calling the registered OnItemClickedListener; the
 * cancel button only dismisses.
 */
package com.prinonia.mobile.customer.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.types.Phone400Option;
import com.prinonia.mobile.customer.widget.share.BaseFollowWeixinDialog;
import com.prinonia.mobile.library.adapter.BaseAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class XFChoosePhonerDialog extends BaseFollowWeixinDialog implements View.OnClickListener {

    private OnItemClickedListener mOnItemClickedListener;
    private LayoutInflater mLayoutInflater;
    private ListView mPhoneListView;
    private PhoneAdapter mPhoneAdapter;
    private List<Phone400Option> mList;
    private TextView mCancel;

    public OnItemClickedListener getOnItemClickedListener() {
        return mOnItemClickedListener;
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.mOnItemClickedListener = onItemClickedListener;
    }

    public XFChoosePhonerDialog(Context context) {
        super(context);
    }

    public XFChoosePhonerDialog(Context context, List<Phone400Option> options) {
        super(context);
        mLayoutInflater = LayoutInflater.from(context);
        // The list is a private copy, so later changes to the caller's list do not reach the
        // adapter, and a null or empty input leaves it empty.
        mList = new ArrayList<Phone400Option>();
        if (options != null && options.isEmpty() == false) {
            mList.addAll(options);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.xf_dialog_choose_phone;
    }

    @Override
    protected void initDialogViews() {
        mPhoneListView = (ListView) findViewById(R.id.phoneList);
        // The adapter is only created here and attached in afterDialogViews, which therefore
        // relies on this method having run first.
        mPhoneAdapter = new PhoneAdapter();
        mCancel = (TextView) findViewById(R.id.tv_cancel);
        mCancel.setOnClickListener(this);
    }

    @Override
    protected void afterDialogViews() {
        mPhoneListView.setAdapter(mPhoneAdapter);
        mPhoneAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v == mCancel) {
            dismiss();
        }
    }

    class PhoneAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Phone400Option getItem(int i) {
            return mList.get(i);
        }

        @Override
        public View getView(int i, View itemView, ViewGroup viewGroup) {
            final Phone400Option item = getItem(i);
            ViewHolder viewholder = null;
            // A recycled row keeps its ViewHolder in the tag, so findViewById runs only once per
            // inflated row.
            if (itemView == null) {
                itemView = mLayoutInflater.inflate(R.layout.xf_item_phone_layout, null);
                viewholder = new ViewHolder();
                viewholder.findViews(itemView);
                itemView.setTag(viewholder);
            }
            viewholder = (ViewHolder) itemView.getTag();
            if (item != null) {

                // The first row is checked before the last, so a single-item list gets the top
                // background; with three items rows get top, middle, bottom.
                if (i == 0) {
                    viewholder.textview.setBackgroundResource(R.drawable.xf_btn_white2_top);
                } else if (i == (getCount() - 1)) {
                    viewholder.textview.setBackgroundResource(R.drawable.xf_btn_white2_bottom);
                } else {
                    viewholder.textview.setBackgroundResource(R.drawable.xf_btn_white2_middle);
                }

                viewholder.textview.setText(item.getText() + "：" + fommatTelTextFriendly(item.getPhone()));
                // The listener is set again on every bind so a recycled row reports the item now
                // shown, not the one it first held.
                viewholder.textview.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        onPhoneItemClicked(item);
                    }
                });
            }
            return itemView;
        }
    }

    private class ViewHolder {
        View parent;
        TextView textview;

        private void findViews(View parent) {
            this.parent = parent;
            textview = (TextView) parent.findViewById(R.id.text);
        }
    }

    final void onPhoneItemClicked(Phone400Option item) {
        // The dialog is dismissed before the listener runs, so a listener that opens another
        // screen does so with this dialog already gone.
        dismiss();
        if (mOnItemClickedListener != null) {
            mOnItemClickedListener.onItemClicked(item);
        }
    }

    /**
     * Replaces both full-width and ASCII commas with the character 转, for example "4001234567,888"
     * becomes "4001234567转888"; null or empty input gives an empty string.
     */
    private String fommatTelTextFriendly(String text) {
        if (TextUtils.isEmpty(text))
            return "";

        return String.valueOf(text.replace("，", "转").replace(",", "转"));
    }

    /**
     * Receives the chosen option once per tap, after the dialog has been dismissed.
     */
    public interface OnItemClickedListener {
        public void onItemClicked(Phone400Option option);
    }
}
