/*
 * A two-button dialog: the confirm action opens the stored url through AppUtils.openUrl and then
 * closes the dialog, and the cancel action only closes it. Title, text and button labels go
 * straight to TwoButtonDialog.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.dialog.TwoButtonDialog;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;

public class AgentProfileDialog extends TwoButtonDialog {
    /**
     * Passes null for every value, so a dialog built this way has no activity and no url. The
     * framework needs a public no-argument constructor to re-create a fragment.
     */
    public AgentProfileDialog() {
        this(null, null, null, null, null, null);
    }

    AgentProfileDialog(final AgentProfileActivity activity, String title, String desc, String leftBtn, String rightBtn, final String url) {
        super(title, desc, leftBtn, rightBtn);
        this.activity = activity;
        this.url = url;
    }

    @Override
    protected void onCancelClick() {
        dismissAllowingStateLoss();
    }

    @Override
    protected void onConfirmClick() {
        // Uses the fragment's own getActivity() as the context, not the stored activity field.
        AppUtils.openUrl(getActivity(), url);
        dismissAllowingStateLoss();
    }

    final AgentProfileActivity activity;
    final String url;
}
