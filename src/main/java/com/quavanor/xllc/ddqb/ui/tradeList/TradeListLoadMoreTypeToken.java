/*
 * Subclassing TypeToken fixes the generic type, so getType() gives Gson the
 * List<TransactionRecord> type that the load-more callback parses into.
 */
package com.quavanor.xllc.ddqb.ui.tradeList;

import com.quavanor.xllc.ddqb.model.TransactionRecord;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class TradeListLoadMoreTypeToken extends TypeToken<List<TransactionRecord>> {
    final TradeListLoadMoreCallback callback;

    TradeListLoadMoreTypeToken(TradeListLoadMoreCallback callback) {
        this.callback = callback;
    }
}
