/*
 * Gson type token naming AppointmentVo as the target of JSON deserialization.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.AppointmentVo;
import com.google.gson.reflect.TypeToken;

class AppointmentTypeToken extends TypeToken<AppointmentVo> {}
