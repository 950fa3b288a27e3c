/*
 * Bottom-anchored dialog base. It uses a bottom-slide style, pins the window to the screen bottom,
 * ignores outside taps, and in onCreate sizes the window to full width and content height.
 */
package com.prinonia.mobile.customer.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.prinonia.mobile.customer.R;

public class BaseDialog extends AbstractCustomDialog {

    public BaseDialog(Context context) {
        super(context, R.style.dialog_anim_from_bottom);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
