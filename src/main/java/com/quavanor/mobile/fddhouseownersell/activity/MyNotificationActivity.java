/*
 * Shows paged notification messages in a pull-to-refresh list. bindViews sets the title, sets up
 * the refresh layout, the empty view and the LoadingController, and attaches
 * MessageItemClickListener to the list. onContentViewReady triggers refreshData, and the base
 * class's checkNetwork hook calls loadMessages. loadMessages requests the current page size and
 * index with a MessageListCallback. createItemView fills a recycled row from refreshHelper,
 * marking unread messages with a visible flag.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.RefreshListActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.MyMessage;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

//通知
public class MyNotificationActivity extends RefreshListActivity<MyMessage> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_notification_1;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        setTitle("通知");
        // initContent runs before the item listener is set, because the content list view is only
        // used after initRefreshLayout.
        initContent();
        refreshLayout.getContentListView().setOnItemClickListener(new MessageItemClickListener(this));
    }

    private void initContent() {
        initRefreshLayout();
        // When the list has no items, the view with id list_empty inside the refresh layout is
        // shown instead.
        refreshLayout.getContentListView().setEmptyView(refreshLayout.findViewById(R.id.list_empty));
        // The loading controller is placed in container_layout and is given refreshTask.
        loadingView = new LoadingController(getSupportFragmentManager(), R.id.container_layout, refreshTask);
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        refreshData();

    }

    /**
     * Every load the base class triggers ends in loadMessages, whatever args it passes.
     */
    @Override
    public void checkNetwork(Object... args) {
        loadMessages();
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        MyMessage message = refreshHelper.getItem(position);
        NotificationViewHolder viewHolder;
        // A new row is inflated and its views cached in the tag only when there is no recycled
        // view; otherwise the cached holder is reused.
        if (convertView == null) {
            viewHolder = new NotificationViewHolder();
            convertView = View.inflate(getActivity2(), R.layout.notification_message_item, null);
            viewHolder.readFlagView = (ImageView) convertView.findViewById(R.id.iv_message_read_flag);
            viewHolder.descView = (TextView) convertView.findViewById(R.id.tv_message_desc);
            viewHolder.detailView = (TextView) convertView.findViewById(R.id.tv_message_detail);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_message_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NotificationViewHolder) convertView.getTag();
        }
        viewHolder.descView.setText(message.title);
        viewHolder.detailView.setText(message.content);
        viewHolder.timeView.setText(message.createTime);
        // Only isRead equal to 1 hides the flag. Any other value, such as 0, shows it, and
        // INVISIBLE keeps the flag's space so row layout stays the same.
        if (message.isRead == 1) {
            viewHolder.readFlagView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.readFlagView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Only the back button is handled, and super.onClick is not called.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (R.id.left_btn == v.getId()) {
            onBackClick(v);
        }
    }

    public void loadMessages() {
        FddApiClient.getInstance(getActivity2()).requestMessages(new MessageListCallback(this), getPageSize(), getPageIndex());
    }

    class NotificationViewHolder {
        public ImageView readFlagView;
        public TextView descView;
        public TextView detailView;
        public TextView timeView;
    }
}
