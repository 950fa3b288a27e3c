/*
 * Shows a chat-style feedback thread built on the Umeng feedback SDK and lets the user add replies
 * to it. bindViews creates the loading controller and calls onPlayComplete. onPlayComplete
 * registers the stored mobile and user name as contact info, takes the agent's default
 * conversation, attaches FeedbackAdapter and starts a sync through FeedbackRefreshListener. The
 * adapter reads conversation.getReplyList() on every call instead of keeping a copy, so after a
 * sync only notifyDataSetChanged is needed. sendReply shows the loading controller, appends the
 * typed text as a user reply and syncs again through FeedbackSyncListener.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.widget.CircleImageView;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackActivity extends TitleBarActivity {

	private String userName;
	private String mobile;

	ListView listView;
	EditText inputEdit;
	Conversation conversation;
	FeedbackAdapter adapter;

	/**
	 * Read from UserPreferences in bindViews. A null or empty value makes user rows show the
	 * default head image instead of a loaded one.
	 */
	private String avatarUrl = null;
	LoadingController loadingDialog4 = null;

	@Override
	public void bindViews() {
		super.bindViews();
		super.setTitle("");
		loadingDialog4 = new LoadingController(getSupportFragmentManager(),
				null, 2013265920);
		onPlayComplete();
		avatarUrl = UserPreferences.getUserAvatar();
	}

	private void onPlayComplete() {
		userName = UserPreferences.getUserName();
		mobile = UserPreferences.getUserMobile();
		inputEdit = (EditText) findViewById(R.id.feedback_edit);
		listView = (ListView) findViewById(R.id.list);

		findViewById(R.id.btn_send).setOnClickListener(sendClickListener);

		FeedbackAgent agent = new FeedbackAgent(this);
		UserInfo info = new UserInfo();
		Map<String, String> contact = new HashMap<String, String>();
		// Both contact entries are put even when the stored value is null or empty, since HashMap
		// accepts null values.
		contact.put("mobile", mobile);
		contact.put("username", userName);
		info.setContact(contact);
		agent.setUserInfo(info);
		// updateUserInfo follows setUserInfo, so it acts on the contact map just attached.
		agent.updateUserInfo();

		conversation = agent.getDefaultConversation();
		adapter = new FeedbackAdapter(this);
		listView.setAdapter(adapter);
		syncConversation();
		// Jumps to the last reply already held locally, before the sync has answered. With 5
		// cached replies this selects index 4.
		listView.setSelection(adapter.getCount() - 1);

	}

	/**
	 * Initialised when the activity is constructed, before any lifecycle callback, so it is
	 * already non-null when onPlayComplete registers it on the send button.
	 */
	public View.OnClickListener sendClickListener = new SendButtonClickListener(this);

	/**
	 * Takes the input text as it is, with no empty check in this method. It relies on
	 * onPlayComplete having set conversation and inputEdit.
	 */
	final void sendReply() {
		loadingDialog4.showLoading();
		conversation.addUserReply(inputEdit.getText().toString());
		conversation.sync(new FeedbackSyncListener(this));
	}

	private void syncConversation() {
		conversation.sync(new FeedbackRefreshListener(this));
	}

	/**
	 * Renders each Reply of the shared conversation as a left or right chat bubble. It holds no
	 * list of its own, so getCount, getView and getItem all read the conversation's current reply
	 * list.
	 */
	class FeedbackAdapter extends BaseAdapter {
		final FeedbackActivity activity = FeedbackActivity.this;

		LayoutInflater inflater;
		Context context;

		public FeedbackAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(this.context);
		}

		@Override
		public int getCount() {
			List<Reply> replies = conversation.getReplyList();
			return replies == null ? 0 : replies.size();
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ReplyViewHolder viewHolder;

			// Only a freshly inflated row gets a new holder. Recycled rows reuse the holder stored
			// in their tag, which is why every view below is set again on each call.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.activity_feedback_item, null);
				viewHolder = new ReplyViewHolder();

				viewHolder.frameLayout = (LinearLayout) convertView
						.findViewById(R.id.rl_frame);
				viewHolder.contentLayout = (LinearLayout) convertView
						.findViewById(R.id.rl_content);

				viewHolder.timeView = (TextView) convertView
						.findViewById(R.id.time);
				viewHolder.contentView = (TextView) convertView
						.findViewById(R.id.content);

				viewHolder.serverAvatar = (CircleImageView) convertView
						.findViewById(R.id.fdd_server_avatar);
				viewHolder.userAvatar = (CircleImageView) convertView
						.findViewById(R.id.fdd_user_avatar);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ReplyViewHolder) convertView.getTag();
			}

			Reply reply = conversation.getReplyList().get(position);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Replies whose type is dev_reply sit on the left with the service avatar. Every other
			// type, null included, sits on the right with the user avatar. The -1 passed to
			// addRule is RelativeLayout.TRUE.
			if ("dev_reply".equals(reply.type)) {
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
				viewHolder.frameLayout.setLayoutParams(params);
				viewHolder.contentLayout
						.setBackgroundResource(R.drawable.chatroomadapter_custom_chat);
				viewHolder.serverAvatar.setVisibility(View.VISIBLE);
				viewHolder.userAvatar.setVisibility(View.GONE);
			} else {
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
				viewHolder.frameLayout.setLayoutParams(params);
				viewHolder.contentLayout
						.setBackgroundResource(R.drawable.chatroomadapter_sale_chat);
				viewHolder.serverAvatar.setVisibility(View.GONE);
				viewHolder.userAvatar.setVisibility(View.VISIBLE);
			}

			// created_at is turned into a Long and treated as epoch milliseconds by the default
			// locale's date-time format.
			viewHolder.timeView.setText(SimpleDateFormat.getDateTimeInstance().format(
					Long.valueOf(reply.created_at)));
			viewHolder.contentView.setText(reply.content);

			// When a URL exists, the user avatar is loaded synchronously through ImageLoader each
			// time a row is bound.
			if (!TextUtils.isEmpty(avatarUrl)) {
				Bitmap bitmap = ImageLoader.getInstance().loadImageSync(
						avatarUrl);
				if (bitmap != null) {
					viewHolder.userAvatar.setImageBitmap(bitmap);
				}
			} else {
				viewHolder.userAvatar
						.setImageResource(R.drawable.iv_default_head);
			}
			return convertView;
		}

		@Override
		public Object getItem(int position) {
			return conversation.getReplyList().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ReplyViewHolder {
			TextView timeView;
			TextView contentView;
			LinearLayout contentLayout;
			LinearLayout frameLayout;
			CircleImageView userAvatar;
			CircleImageView serverAvatar;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			runOnUiThread(new ScrollToBottomTask(this));
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_feedback;
	}

}
