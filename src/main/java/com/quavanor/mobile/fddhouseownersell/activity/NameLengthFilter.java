/*
 * Input filter that caps a name by display width against the activity's maxLength, counting each
 * char at or above 128 as two units and others as one. It first measures the existing text, then
 * accepts as much of the inserted text as still fits.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.text.InputFilter;
import android.text.Spanned;

class NameLengthFilter implements InputFilter {

    final MyNameInputActivity activity;

    NameLengthFilter(MyNameInputActivity myNameInputActivity) {
        activity = myNameInputActivity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
            Spanned dest, int dstart, int dend) {
        // 首先得到已有内容的宽度width
        int width = 0;
        int i = 0;
        // Stops once width exceeds maxLength or the text ends, leaving i one past the char that
        // crossed the limit.
        for (i = 0; width <= activity.maxLength && i < dest.length(); i++) {
            char c = dest.charAt(i);

            // 中文字符
            if (c >= 128) {
                width += 2;
            } else {
                width++;
            }
        }

        // 判断width是否超过最大的length
        if (width > activity.maxLength) {
            return dest.subSequence(0, i - 1);
        }
        // 接着计算在此基础上可以加入的字符
        for (i = 0; width <= activity.maxLength && i < source.length(); i++) {
            char c = source.charAt(i);
            if (c >= 128) {
                width += 2;
            } else {
                width++;
            }
        }
        // 超出最大的length时去掉最后一个字符
        return source.subSequence(0, width > activity.maxLength ? i - 1
                : i);
    }
}
