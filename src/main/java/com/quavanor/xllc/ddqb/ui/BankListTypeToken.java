/*
 * Captures the generic type List<BankMsgModel> for Gson when BankListCallback parses the card
 * list.
 */
package com.quavanor.xllc.ddqb.ui;

import com.quavanor.xllc.ddqb.model.BankMsgModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BankListTypeToken extends TypeToken<List<BankMsgModel>> {
    final BankListCallback outer;

    BankListTypeToken(BankListCallback outer) {
        this.outer = outer;
    }
}
