/*
 * Callback that receives the payment result as a string.
 */
package com.quavanor.xllc.ddqb.ui.pay2;

public interface PayStatusListener {
    /**
     * 支付结果回调
     */
    public void payStatus(String payResult);
}
