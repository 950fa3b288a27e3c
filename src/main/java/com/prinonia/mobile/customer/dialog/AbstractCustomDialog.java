/*
 * Common base for this package's dialogs, passing the context and optional theme straight to
 * Dialog.
 */
package com.prinonia.mobile.customer.dialog;

import android.app.Dialog;
import android.content.Context;

public class AbstractCustomDialog extends Dialog {

    public AbstractCustomDialog(Context context) {
        super(context);
    }

    public AbstractCustomDialog(Context context, int theme) {
        super(context, theme);
    }

}
