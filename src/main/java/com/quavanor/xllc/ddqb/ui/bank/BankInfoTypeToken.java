/*
 * Gson type token that records List<BankMsgModel> for turning a JSON array into bank records.
 */
package com.quavanor.xllc.ddqb.ui.bank;

import com.quavanor.xllc.ddqb.model.BankMsgModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BankInfoTypeToken extends TypeToken<List<BankMsgModel>> {
    final BankInfoCallback callback;

    BankInfoTypeToken(BankInfoCallback callback) {
        this.callback = callback;
    }
}
