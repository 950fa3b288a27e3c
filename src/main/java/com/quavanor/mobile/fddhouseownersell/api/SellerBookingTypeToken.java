package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.SellerBookingDetailVo;
import com.google.gson.reflect.TypeToken;

/**
 * Carries SellerBookingDetailVo for Gson deserialization.
 */
class SellerBookingTypeToken extends TypeToken<SellerBookingDetailVo> {}
