// Stand-in for the Umeng feedback SDK's agent: no feedback server; the user info is kept in memory and the
// default conversation is kept on the device (see Conversation).
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

public class FeedbackAgent {
    private final Context context;
    private UserInfo userInfo;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** No feedback server: nothing to send the user info to. */
    public void updateUserInfo() {
    }

    public Conversation getDefaultConversation() {
        return Conversation.load(context);
    }
}
