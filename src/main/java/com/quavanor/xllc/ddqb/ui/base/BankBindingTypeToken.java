/*
 * Captures the generic type List<BankMsgModel> so BankBindingCallback can pass it to Gson when
 * parsing the card list.
 */
package com.quavanor.xllc.ddqb.ui.base;

import com.quavanor.xllc.ddqb.model.BankMsgModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BankBindingTypeToken extends TypeToken<List<BankMsgModel>> {
    final BankBindingCallback outer;

    BankBindingTypeToken(BankBindingCallback outer) {
        this.outer = outer;
    }
}
