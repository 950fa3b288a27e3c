/*
 * Gson type token so JSON is parsed into a BuyerBookingDetailVo instance.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.BuyerBookingDetailVo;
import com.google.gson.reflect.TypeToken;

class BuyerBookingTypeToken extends TypeToken<BuyerBookingDetailVo> {}
