/*
 * Subclassing TypeToken captures List<TransactionRecord> as a runtime type, which the refresh
 * callback passes to Gson.fromJson.
 */
package com.quavanor.xllc.ddqb.ui.tradeList;

import com.quavanor.xllc.ddqb.model.TransactionRecord;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class TradeListRefreshTypeToken extends TypeToken<List<TransactionRecord>> {
    final TradeListRefreshCallback callback;

    TradeListRefreshTypeToken(TradeListRefreshCallback callback) {
        this.callback = callback;
    }
}
