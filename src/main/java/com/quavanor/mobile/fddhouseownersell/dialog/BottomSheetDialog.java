/*
 * Abstract base for dialogs anchored to the screen bottom. The constructor picks the bottom
 * animation style, sets bottom gravity and ignores touches outside, and onCreate stretches the
 * window to the full width.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.quavanor.mobile.fddhouseownersell.R;

public abstract class BottomSheetDialog extends BaseDialog {

    public BottomSheetDialog(Context context) {
        super(context, R.style.dialog_anim_from_bottom);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The width fills the screen and the height wraps the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
