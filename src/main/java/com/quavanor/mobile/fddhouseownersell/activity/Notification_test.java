/*
 * A list screen with a pull-to-refresh layout of notification messages titled "ceshijiemian". It
 * uses the tttttttest layout, attaches NotificationItemClickListener, calls refreshData when the
 * content is ready, and loads each page through loadMessages with a NotificationDebugCallback.
 * createItemView reuses the notification row layout and its holder pattern.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.RefreshListActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.vo.MyMessage;

import java.util.List;

public class Notification_test extends RefreshListActivity<MyMessage> {
    List<MyMessage> messages = null;

    @Override
    public int getLayoutId() {

        return R.layout.tttttttest;
    }

    @Override
    public void bindViews() {
        super.bindViews();

        // initRefreshLayout must run before the list view is read from refreshLayout on the next
        // line.
        super.initRefreshLayout();
        refreshLayout.getContentListView().setOnItemClickListener(new NotificationItemClickListener(this));
        setTitle("ceshijiemian");
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        refreshData();
    }

    /**
     * The base class's network check hook goes straight to loadMessages.
     */
    @Override
    public void checkNetwork(Object... args) {
        loadMessages();
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {

        MyMessage message = refreshHelper.getItem(position);
        TestViewHolder viewHolder;
        // The row is inflated and its holder built only when there is no recycled view; otherwise
        // the holder is read back from the tag.
        if (convertView == null) {
            convertView = View.inflate(getActivity2(), R.layout.notification_message_item, null);
            viewHolder = new TestViewHolder();
            viewHolder.readFlagView = (ImageView) convertView.findViewById(R.id.iv_message_read_flag);
            viewHolder.descView = (TextView) convertView.findViewById(R.id.tv_message_desc);
            viewHolder.detailView = (TextView) convertView.findViewById(R.id.tv_message_detail);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_message_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Notification_test.TestViewHolder) convertView.getTag();
        }
        // Each row shows the message title and its createTime.
        viewHolder.descView.setText(message.title);
        viewHolder.detailView.setText(message.createTime);
        viewHolder.timeView.setText(message.createTime);

        return convertView;
    }

    public void loadMessages() {
        // Sends the base class's current page size and page index, so paging state stays with
        // RefreshListActivity.
        FddApiClient.getInstance(getActivity2()).requestMessages(new NotificationDebugCallback(this), getPageSize(), getPageIndex());
    }

    class TestViewHolder {
        public ImageView readFlagView;
        public TextView descView;
        public TextView detailView;
        public TextView timeView;
    }
}
