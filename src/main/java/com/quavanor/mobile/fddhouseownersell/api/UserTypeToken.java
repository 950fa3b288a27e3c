/*
 * Gson type token naming UserVo as the target of JSON deserialization.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.UserVo;
import com.google.gson.reflect.TypeToken;

class UserTypeToken extends TypeToken<UserVo> {}
