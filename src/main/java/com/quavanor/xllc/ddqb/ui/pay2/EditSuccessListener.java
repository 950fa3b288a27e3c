/*
 * Callback that receives the entered password once editing finishes successfully.
 */
package com.quavanor.xllc.ddqb.ui.pay2;

public interface EditSuccessListener {
    /**
     * 编辑成功的回调
     */
    public void editSucess(String password);



}
