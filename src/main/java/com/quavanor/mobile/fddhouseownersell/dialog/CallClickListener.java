/*
 * Click handler for the call and close buttons of a BuyerCallForHelpDialog, which reads and writes
 * that dialog's phone field directly.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CallClickListener implements View.OnClickListener {

    final BuyerCallForHelpDialog dialog;

    CallClickListener(BuyerCallForHelpDialog selfRef) {
        this.dialog = selfRef;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        try {
            switch (view.getId()) {
                case R.id.call:

                    dialog.dismissAllowingStateLoss();

                    // With no known phone, the user's account is used if present, otherwise a
                    // fixed hotline, and a toast says the lookup failed; either way the dial
                    // intent below gets a non-empty number.
                    if (TextUtils.isEmpty(dialog.phone)) {
                        if (TextUtils.isEmpty(CustomerApplication.getInstance().getUserAccount())) {
                            dialog.phone = "400-123-4567";
                        } else {
                            dialog.phone = CustomerApplication.getInstance().getUserAccount();
                        }

                        Toast.makeText(dialog.getActivity(), "获取电话号码失败,您仍可拨打买房热线", Toast.LENGTH_LONG).show();
                    }

                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dialog.phone));
                    dialog.startActivity(intent);

                    dialog.onCallHelpClicked();

                    break;
                case R.id.close:
                    dialog.dismissAllowingStateLoss();
                    break;
            }
        } catch (Exception e) {
            // Any exception from dismissing, dialing or the callback is reported here instead of
            // escaping the click.
            Logger.reportException(e, false);
        }

    }
}
