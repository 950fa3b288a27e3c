/*
 * Gson type token naming MyFragmentLinkVo as the target of JSON deserialization.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.MyFragmentLinkVo;
import com.google.gson.reflect.TypeToken;

class MyFragmentLinkTypeToken extends TypeToken<MyFragmentLinkVo> {}
