/*
 * A two-button dialog that reports the result of a price-drop notice request; cancel and confirm
 * behave the same, and each only dismisses the dialog while allowing state loss.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.dialog.TwoButtonDialog;

/**
 * Result of a price-drop notice request; both buttons just close it.
 */
public class FocusResultDialog extends TwoButtonDialog {
    final HouseDetailActivity activity;

    /**
     * Android's fragment framework re-creates dialog fragments through a public no-argument
     * constructor; this one leaves every field null.
     */
    public FocusResultDialog() {
        this(null, null, null, null, null);
    }

    FocusResultDialog(HouseDetailActivity activity, String title, String content, String cancelText, String confirmText) {
        super(title, content, cancelText, confirmText);
        this.activity = activity;
    }

    @Override
    protected void onCancelClick() {
        dismissAllowingStateLoss();
    }

    @Override
    protected void onConfirmClick() {
        dismissAllowingStateLoss();
    }
}
