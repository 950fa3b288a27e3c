/*
 * Translucent, square loading dialog with an optional message line that an outside tap cannot
 * close.
 */
package com.prinonia.mobile.customer.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prinonia.mobile.customer.R;

/**
 * Loading dialog
 */
public class FddProgressDialog extends AbstractCustomDialog {
    /**
     * Found through the platform id android.R.id.message in the layout.
     */
    TextView tvMessage;

    public FddProgressDialog(Context context) {
        // set custom theme
        super(context, R.style.fdd_dialog);
        toInit();
    }

    /**
     * requestWindowFeature must be called before setContentView, which is why the title bar is
     * removed first.
     */
    private void toInit() {
        // without titleBar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fdd_progress_dialog);
        tvMessage = (TextView) findViewById(android.R.id.message);
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The 0.7 alpha applies to the whole window, content included.
        layoutParams.alpha = 0.7f;
        // square window, half the screen width
        layoutParams.width = displayMetrics.widthPixels / 2;
        // For example, a screen 1080 pixels wide gives a 540 × 540 window.
        layoutParams.height = layoutParams.width;
        window.setAttributes(layoutParams);
        // touch outside
        setCanceledOnTouchOutside(false);
    }


    /**
     * Null or empty text hides the message view, leaving the rest of the layout.
     */
    public void setMessage(CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        }
    }

    /**
     * Unlike the text overload, this one never changes visibility, so a message hidden earlier
     * stays hidden.
     */
    public void setMessage(int idText) {
        tvMessage.setText(idText);
    }
}
