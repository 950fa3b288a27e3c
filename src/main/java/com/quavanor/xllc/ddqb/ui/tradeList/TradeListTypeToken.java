/*
 * Captures List<TransactionRecord> through TypeToken subclassing, so the first-page callback can
 * tell Gson which element type to build.
 */
package com.quavanor.xllc.ddqb.ui.tradeList;

import com.quavanor.xllc.ddqb.model.TransactionRecord;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class TradeListTypeToken extends TypeToken<List<TransactionRecord>> {
    final TradeListLoadCallback callback;

    TradeListTypeToken(TradeListLoadCallback callback) {
        this.callback = callback;
    }
}
