// Stand-in for the Alipay payment SDK's PayTask (billing): no Alipay client, so every payment answers
// unpaid (resultStatus 6001, cancelled). Only a test's own call to setPaidForTest may make it answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: makes later pay calls answer paid (resultStatus 9000). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** Result string in the form resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo) {
        // Returns at once without contacting Alipay, whereas the Alipay SDK's pay blocks until the
        // payment ends.
        if (paidForTest) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={not paid};result={}";
    }

    /** The stand-in acts as a signed-in Alipay account, so the order request still runs. */
    public boolean checkAccountIfExist() {
        return true;
    }
}
