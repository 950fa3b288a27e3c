// Stand-in for the Umeng feedback SDK's user info: the contact details sent along with feedback.
package com.umeng.fb.model;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {
    private Map<String, String> contact = new HashMap<String, String>();

    public void setContact(Map<String, String> contact) {
        this.contact = contact;
    }
}
