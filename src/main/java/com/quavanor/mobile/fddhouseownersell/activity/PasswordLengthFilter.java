/*
 * Input filter that caps the weighted length of a field at the owning PasswordActivity's
 * maxLength, which is read on each call. It weighs the current text first, then accepts the
 * longest prefix of the incoming text that keeps the total within the cap.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.text.InputFilter;
import android.text.Spanned;

// Limits input length; characters outside ASCII count twice.
class PasswordLengthFilter implements InputFilter {

    final PasswordActivity activity;

    PasswordLengthFilter(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        int dindex = 0;
        int count = 0;

        // Stops as soon as the total passes maxLength, so dindex ends one past the character that
        // crossed it.
        while (count <= activity.maxLength && dindex < dest.length()) {
            char c = dest.charAt(dindex++);
            if (c < 128) {
                count = count + 1;
            } else {
                count = count + 2;
            }
        }

        if (count > activity.maxLength) {
            return dest.subSequence(0, dindex - 1);
        }

        // Example with maxLength 4 and current text "ab" (weight 2): typing "中x" adds 2 for 中,
        // giving 4, then 1 for x, giving 5, so sindex ends at 2.
        int sindex = 0;
        while (count <= activity.maxLength && sindex < source.length()) {
            char c = source.charAt(sindex++);
            if (c < 128) {
                count = count + 1;
            } else {
                count = count + 2;
            }
        }

        // Backs off the character that crossed the cap; in the example only "中" is accepted.
        if (count > activity.maxLength) {
            sindex--;
        }

        return source.subSequence(0, sindex);

    }

}
