/*
 * Forwards every finished edit of the name field to NameInputDialog.checkInput and keeps no state
 * of its own.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.text.Editable;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

/**
 * Re-checks the name and gender after every edit of the name, so the confirm button's look
 * follows the input.
 */
class NameTextWatcher extends Toolkit.EmptyTextWatcher {
    final NameInputDialog dialog;

    NameTextWatcher(NameInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.checkInput();
    }
}
