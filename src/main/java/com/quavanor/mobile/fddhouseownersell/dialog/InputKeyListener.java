/*
 * Limits the keys that reach the edit box: digitOnly picks digits alone or digits plus '.', and
 * picks the matching input type so the soft keyboard offers a decimal point only when '.' is
 * accepted.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Lets only digits into the edit box, plus the decimal point unless the dialog is digit-only.
 * The two-decimal limit itself is kept by InputDialog.afterTextChanged.
 */
class InputKeyListener extends NumberKeyListener {
    final InputDialog dialog;
    final Boolean digitOnly;

    InputKeyListener(InputDialog dialog, Boolean digitOnly) {
        this.dialog = dialog;
        this.digitOnly = digitOnly;
    }

    @Override
    protected char[] getAcceptedChars() {
        // A null flag counts as not digit-only, so the decimal point is allowed.
        if (digitOnly != null && digitOnly) {
            return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
        }
        return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.'};
    }

    @Override
    public int getInputType() {
        // This follows the same null-means-decimal rule as getAcceptedChars, so the keyboard type
        // and the accepted characters always agree.
        if (digitOnly != null && digitOnly) {
            return InputType.TYPE_CLASS_NUMBER;
        }
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    }
}
