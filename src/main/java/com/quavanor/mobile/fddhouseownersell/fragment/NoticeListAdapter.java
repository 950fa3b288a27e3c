/*
 * Binds string items to notice rows. Each row inflates notification_message_item once and keeps
 * its four child views in a NoticeListFragment.MessageViewHolder stored as the view's tag. The
 * description, detail and time texts are then set on every call.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.adapter.AppendableListAdapter;

class NoticeListAdapter extends AppendableListAdapter<String> {
        /**
         * The fragment supplies the Activity used for inflation and is the outer instance each
         * holder needs.
         */
        final NoticeListFragment fragment;

        NoticeListAdapter(NoticeListFragment enclosingFragment) {
            super();
            fragment = enclosingFragment;
        }

		@Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	NoticeListFragment.MessageViewHolder holder = null;

            if (convertView == null) {
                convertView = View.inflate(fragment.getActivity(),
                        R.layout.notification_message_item,
                        null);
                // MessageViewHolder is an inner class, so it is created with fragment.new, taking
                // this fragment as its outer instance.
                holder = fragment.new MessageViewHolder();
                holder.readFlag = (ImageView)convertView.findViewById(R.id.iv_message_read_flag);
                holder.descText = (TextView)convertView.findViewById(R.id.tv_message_desc);
                holder.detailText = (TextView)convertView.findViewById(R.id.tv_message_detail);
                holder.timeText = (TextView)convertView.findViewById(R.id.tv_message_time);
                
                convertView.setTag(holder);
            } else {
                // The cast relies on every recycled row having been tagged by the branch above.
                holder = (NoticeListFragment.MessageViewHolder)convertView.getTag();
            }
            // TODO 从 position 那个位置取信息正确的信息

            holder.descText.setText("业主黄飞鸿已同意您的预约");
            holder.detailText.setText("中南海1号");
            holder.timeText.setText("2015年7月5号");
            return convertView;
        }
}
