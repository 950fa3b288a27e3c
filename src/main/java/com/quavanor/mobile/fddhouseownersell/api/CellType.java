/*
 * Subclasses Gson's TypeToken to expose Cell as a parse target type, holding the given
 * FddApiClient.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.Cell;
import com.google.gson.reflect.TypeToken;

class CellType extends TypeToken<Cell> {
    final FddApiClient owner;

    CellType(FddApiClient owner) {
        this.owner = owner;
    }
}
